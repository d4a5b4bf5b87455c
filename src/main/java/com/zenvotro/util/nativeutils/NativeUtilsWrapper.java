/*
 * Holds a table of app entries keyed by integer id and exposes native methods from a library
 * loaded in the constructor. getCurApps first calls the native getCurAppsList and then returns the
 * live table, not a copy.
 */
package com.zenvotro.util.nativeutils;

import com.zenvotro.util.misc.LogManager;

import java.util.Hashtable;

public class NativeUtilsWrapper {

    public static final String DLL_PATH = "zenvotro/bin/NativeUtils";

    /**
     * Keys are Integer ids and values are SharedAppInfo; putting an id again replaces its entry.
     */
    private Hashtable curApps;

    public static class SharedAppInfo {
	private int id;
	private String name;
	public SharedAppInfo(int id, String name) {
	    this.id = id;
	    this.name = name;
	}
	public int getId() {
	    return id;
	}
	public String getName() {
	    return name;
	}
	public String toString() {
	    return name;
	}
    }

    public NativeUtilsWrapper() {

	// This must succeed before any native method is called; on failure it throws
	// UnsatisfiedLinkError and construction stops.
	System.loadLibrary(DLL_PATH);
	curApps = new Hashtable();
    }

    /** Adds an app to the current list, clearing the list first when requested */
    public void addToCurApps(int id, String name, boolean floatMode) { 
	// With floatMode true, the table afterwards holds only this one app.
	if (floatMode)
	    curApps.clear();
	curApps.put(new Integer(id), new SharedAppInfo(id, name));
	
    }
    
    public Hashtable getCurApps() {
	getCurAppsList();
	return curApps;
    }

    /** Clears the list of current apps */
    public void clearCurApps() {
	curApps.clear();
    }

    public static native int launch(String cmd);
    public static native boolean setValue(String key, String value);
    public static native String getValue(String key);

    public static native String getAllSupportedFileTypes();

    public native void getCurAppsList();

    public native boolean SetRegion_Win32(String sId, String strRgn);
    public native boolean ShowTitlebar_Win32(String sId, boolean bShow);

    private void log(String msg) {
        LogManager.log("NativeUtilsWrapper", msg);
    }

    public static void main(String[] args) {

	// Construction only loads the library and creates an empty table.
	new NativeUtilsWrapper();

    }
    
}
