/*
 * Keeps the last maxResults bandwidth readings, each filled by a BandwidthTestThread; testThread
 * is non-null while a test runs, allowing one at a time.
 */
package com.zenvotro.util.net;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

public class BandwidthTester {

  private URL testUrl = null;
  protected int size = -1;  
  private Vector results;
  private int maxResults;
  private double lastResult;

  public BandwidthTester(int maxResults, String url) 
    throws MalformedURLException {
    results = new Vector();    
    testUrl = new URL(url);
    this.maxResults = maxResults;
  }

  public URL getTestURL() {
    return testUrl;
  }
  
  public int getTestURLSize() {
    return size;
  }
  
  public synchronized double getLastResults(int index) {
    if (index >= results.size()) return -1.0;
    // Index 0 is the newest: with 3 results, index 0 reads element 2.
    return ((Double)results.elementAt(results.size()-index-1)).doubleValue();
  }
  
  protected synchronized void addResult(long time) {
    // Drops the oldest reading to stay within maxResults.
    if (results.size() >= maxResults) {
      results.removeElementAt(0);
    }
    
    // Negative times store 100000000; otherwise bits per second, e.g. 80000 bits in 400 ms gives
    // 200000.
    if (time < 0) results.addElement(new Double(100000000));
    else results.addElement(new Double( (double)size/(double)time * 1000));
    
  }
  
  public synchronized void testDone() {
    testThread = null;
    notifyAll();
  }

  public synchronized boolean doTest() {
    if (testThread != null) return false;
    testThread = new Thread(new BandwidthTestThread(this));
    testThread.start();
    return true;
  }

  protected Thread testThread;

}
