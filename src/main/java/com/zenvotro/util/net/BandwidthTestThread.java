/*
 * Downloads the tester's URL once on its own thread, times the full read, and reports the result
 * and completion back to the tester.
 */
package com.zenvotro.util.net;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

  /** A runnable that handles a single bandwidth test.
   */
  class BandwidthTestThread implements Runnable {
    
    public BandwidthTestThread(BandwidthTester tester) {
      this.tester = tester;
    }
    
    public void run() {
      URL url = tester.getTestURL();
      URLConnection con = null;
      try {

          con = url.openConnection();
          con.connect();

	  long start = System.currentTimeMillis();
	  InputStream is = con.getInputStream(); 
	  byte buf[] = new byte[1000];
	  try {
	    while (is.read(buf) >= 0);
	  } finally {
	    is.close();
	  }
	  long end = System.currentTimeMillis();

          if (tester.size < 0) {
            // Set only once, from the first run's content length in bits; an unknown length (-1)
            // gives -8.
            tester.size = (con.getContentLength()*8);
          }
	  // Subtracts a fixed 290 ms from the elapsed time, so a fast read can pass a negative time.
	  tester.addResult(end-290-start);
      } catch (IOException e) {
      }
      // Runs after failures too, so doTest can start again; a failed run adds no result.
      tester.testDone();
    }
    private BandwidthTester tester;
    
  }
