/*
 * Static logging facility that writes timestamped lines to standard output and, after setLogFile,
 * also to a file. Every public err, log and warn overload goes through the synchronized write,
 * which prints one line per non-null stream when the message's level is no greater than the global
 * level; overloads without a level use DEBUG.
 */
package com.zenvotro.util.misc;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Date;

public class LogManager{
    /**
     * A message prints when its level is at or below the current setting: with the default DEBUG
     * (5), messages at PRODUCTION (0) or DEBUG print and messages at ALL (10) do not.
     */
    public static final int PRODUCTION      = 0;
    public static final int DEBUG           = 5;
    public static final int ALL             = 10;
    
    private static final int PRIORITY_NONE  = 0;
    private static final int PRIORITY_ERR   = 10;
    private static final int PRIORITY_WARN  = 20;
    private static final int PRIORITY_LOG   = 30;
    
    private static Date date;
    
    private static int level = DEBUG;

    /**
     * Slot 0 is the console and slot 1 the optional file; write skips null slots.
     */
    private static PrintStream[] streams = {
        System.out,
        null
    };

    static{
        date = new Date();
    }
    
    /**
     * Closes and replaces any previous file stream; on failure, output stays where it was.
     */
    public static void setLogFile(String filename){
        try{
            // Opening a FileOutputStream this way truncates an existing file rather than
            // appending, and it happens before the old stream is closed.
            FileOutputStream f = new FileOutputStream(filename);
            if(streams[1] != null) streams[1].close();
            streams[1] = new PrintStream(f);
        } catch(IOException e){
            // This report goes through the normal err path at DEBUG level, so it does not appear
            // if the level is set below DEBUG.
            err("LogManager", "Unable to log to file "+filename);
        }
    }

    public static void setLevel(int newlevel){
        level = newlevel;
    }

    /**
     * The timestamp is taken separately for each stream, so the console and file lines for one
     * message can differ slightly.
     */
    private static synchronized void write(int priority, int ilevel,
                              String prefix, String label,
                              String message, Exception e){
        int i;
        for(i = 0; i < streams.length; i++){
            if(streams[i] != null && ilevel <= level){
                streams[i].print(prefix);
                streams[i].print(" (");
                // The shared static Date is reset on each write; write is synchronized, so
                // concurrent callers keep their own timestamps.
                date.setTime(System.currentTimeMillis());
                streams[i].print(date.toString());
                streams[i].print(") [");
                streams[i].print(label);
                streams[i].print("]: ");
                streams[i].println(message);
                // The stack trace goes to standard error, not to the streams, and is printed once
                // for each stream that got the message, so with a log file set it appears twice.
                if(e != null){
                    e.printStackTrace();
                }
            }
        }
    }
    
    public static void err(int level, String label, String s, Exception e){
        write(PRIORITY_ERR, level, "ERR", label, s, e);
    }
    
    public static void err(int level, String label, String s){
        write(PRIORITY_ERR, level, "ERR", label, s, null);
    }
    
    public static void err(String label, String s, Exception e){
        write(PRIORITY_ERR, DEBUG, "ERR", label, s, e);
    }
    
    public static void err(String label, String s){
        write(PRIORITY_ERR, DEBUG, "ERR", label, s, null);
    }

    public static void log(int level, String label, String s){
        write(PRIORITY_LOG, level, "LOG", label, s, null);
    }
    
    public static void log(String label, String s){
        write(PRIORITY_LOG, DEBUG, "LOG", label, s, null);
    }

    public static void warn(String label, String s, Exception e){
        write(PRIORITY_WARN, DEBUG, "WARN", label, s, e);
    }

    public static void warn(String label, String s){
        write(PRIORITY_WARN, DEBUG, "WARN", label, s, null);
    }


}
