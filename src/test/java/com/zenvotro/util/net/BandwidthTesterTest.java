/*
 * Measures a bandwidth tester against a local HTTP server whose response delay is set by the
 * request path. It checks the rates the tester records and how many it keeps. runTest starts a
 * test, checks that a second start is refused while the first runs, and waits for the tester's
 * thread to end before results are read.
 */
package com.zenvotro.util.net;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.Test;

public class BandwidthTesterTest {
  /**
   * Payload size; at 8 bits per byte the tester reports 40000 as the test URL size.
   */
  static final int BYTES = 5000;

  /** Serves BYTES bytes after the delay in milliseconds named by the path, from this machine. */
  static HttpServer server() throws Exception {
    // Port 0 lets the system pick a free port, read back later through getAddress.
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", new HttpHandler() {
      public void handle(HttpExchange exchange) {
        try {
          // Path /600 makes the handler sleep 600 ms before replying, giving each test's duration
          // a known lower bound.
          Thread.sleep(Long.parseLong(exchange.getRequestURI().getPath().substring(1)));
          exchange.sendResponseHeaders(200, BYTES);
          OutputStream out = exchange.getResponseBody();
          out.write(new byte[BYTES]);
          out.close();
        } catch (Exception e) {
        }
      }
    });
    server.start();
    return server;
  }

  /** Runs one test and answers the longest time it can have measured. */
  static long runTest(BandwidthTester tester) throws Exception {
    long start = System.currentTimeMillis();
    assertTrue(tester.doTest());
    assertFalse("a second test must wait for the first", tester.doTest());
    // Waits on the tester's own monitor until its testThread field is cleared, rechecking after
    // each wake-up.
    synchronized (tester) {
      while (tester.testThread != null)
        tester.wait();
    }
    // This span covers the whole run, so it bounds the tester's measured time from above.
    return System.currentTimeMillis() - start;
  }

  @Test
  public void recordsRatesNewestFirstAndKeepsAtMostMax() throws Exception {
    HttpServer server = server();
    try {
      String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
      BandwidthTester fast = new BandwidthTester(2, base + "600");
      long fastMax = runTest(fast);
      assertEquals(BYTES * 8, fast.getTestURLSize());
      // the tester takes 290 ms off the time it measured, which is at least the server's delay
      double rate = fast.getLastResults(0);
      // Worked: 40000 bits in at least 600 - 290 = 310 ms gives at most about 129032 bits per
      // second.
      assertTrue(rate <= BYTES * 8 * 1000.0 / (600 - 290));
      assertTrue(rate >= BYTES * 8 * 1000.0 / (fastMax - 290));

      // A new tester that keeps at most two results.
      BandwidthTester tester = new BandwidthTester(2, base + "1800");
      runTest(tester);
      double slow = tester.getLastResults(0);
      assertTrue(slow <= BYTES * 8 * 1000.0 / (1800 - 290));
      // After one run the second slot holds -1, meaning no result yet.
      assertEquals(-1.0, tester.getLastResults(1), 0);
      runTest(tester);
      runTest(tester);
      // Three runs with room for two: the third slot reads -1 and the second holds a real rate.
      assertEquals(-1.0, tester.getLastResults(2), 0);
      assertTrue(tester.getLastResults(1) > 0);
    } finally {
      server.stop(0);
    }
  }
}
