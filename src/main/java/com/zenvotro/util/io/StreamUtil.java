package com.zenvotro.util.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtil {
  /**
   * Reads the stream to its end; the stream is left open for the caller.
   */
  public static byte[] inputStreamToBytes(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[4096];
    int n;
    while ( (n = in.read(buffer)) != -1 ) {
      out.write(buffer,0,n);
    }
    return out.toByteArray();
  }
}
