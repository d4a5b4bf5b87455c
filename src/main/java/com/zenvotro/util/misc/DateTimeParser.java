/*
 * Parses date and time strings for one locale by trying a fixed set of DateFormat instances until
 * one accepts the text. A constructor fixes the locale (US by default) and calls initFormats,
 * which fills date-only, time-only and date-by-time arrays indexed by the DT_ style constants.
 * parseToDate uses its two flags to choose which parse helpers to try, and in what order.
 */
package com.zenvotro.util.misc;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

public class DateTimeParser{

    /**
     * These values double as array indexes 0 to 3; initFormats maps them in order to DateFormat
     * SHORT, MEDIUM, LONG and FULL, so reordering them changes which style each index holds.
     */
    public static final int DT_SHORT = 0;
    public static final int DT_MEDIUM = 1;
    public static final int DT_LONG = 2;
    public static final int DT_FULL = 3;
    
    public static final int DATE_REQUIRED = 0;
    public static final int DATE_OPTIONAL = 1;
    
    public static final int TIME_REQUIRED = 0;
    public static final int TIME_OPTIONAL = 1;

    /**
     * DateFormat instances are not synchronized, and these are shared by every call on this
     * parser, so one parser should not parse from several threads at once.
     */
    private DateFormat[] dateFormats;
    private DateFormat[][] dateTimeFormats;
    private DateFormat[] timeFormats;

    private Locale locale;
    
    public DateTimeParser(){
        locale = Locale.US;
        initFormats();
    }
    
    public DateTimeParser(Locale locale){
        this.locale = locale;
        initFormats();
    }
    
    /**
     * Tries time styles from FULL down to SHORT and returns the first success;
     * DateFormat.parse(String) only needs to parse a leading part of the text, so trailing
     * characters do not cause a failure.
     */
    public Date parseAsTimeOnly(String value) throws ParseException{
        int i;
        for(i = DT_FULL; i>= 0; i--){
            try{
                return timeFormats[i].parse(value);
            } catch(ParseException e){
                continue;
            }
        }
        throw new ParseException("Unable to understand time format: "+value, 0);
    }
    
    /**
     * Unlike the time search, date styles are tried from SHORT up to FULL.
     */
    public Date parseAsDateOnly(String value) throws ParseException{
        int i;
        for(i = DT_SHORT; i <= DT_FULL; i++){
            try{
                return dateFormats[i].parse(value);
            } catch(ParseException e){
                continue;
            }
        }
        throw new ParseException("Unable to understand date format: "+value, 0);
    }
    
    /**
     * level must be one of the DT_ constants; any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public DateFormat getDateFormat(int level){
        return dateFormats[level];
    }

    public DateFormat getDateTimeFormat(int dateLevel,
                                        int timeLevel){
        return dateTimeFormats[dateLevel][timeLevel];
    }

    public DateFormat getTimeFormat(int level){
        return timeFormats[level];
    }
    
    /**
     * With both flags set, only date-time formats are tried; with the date required and the time
     * optional, date-time formats come first and then date-only; with the time required and the
     * date optional, time-only comes first and then date-time. For example, text holding only a
     * date fails every date-time format and is then taken by parseAsDateOnly.
     */
    public Date parseToDate(String value,
                            boolean dateRequired,
                            boolean timeRequired)
        throws IllegalArgumentException,
               ParseException{
        Date date;

        if(dateRequired && timeRequired){
            date = parseAsDateTime(value);
        } else if(dateRequired && !timeRequired){
            try{
                date = parseAsDateTime(value);
            } catch(ParseException e){
                try{
                    date = parseAsDateOnly(value);
                } catch(ParseException e2){
                    throw new ParseException("Unable to understand "+value+
                                             "[Date is required and Time is"+
                                             " optional].", 0);
                }
            }
        } else if(!dateRequired && timeRequired){
            try{
                date = parseAsTimeOnly(value);
            } catch(ParseException e){
                try{
                    date = parseAsDateTime(value);
                } catch(ParseException e2){
                    throw new ParseException("Unable to understand "+value+
                                             "[Date is optional and Time is"+
                                             " required].", 0);
                }
            }
        } else {
            // Both flags false is rejected before any parsing is attempted.
            throw new IllegalArgumentException("Both date and time can not be"+
                                               " optional for parsing");
        }
        return date;
    }

    /**
     * Date style is the outer loop, so a SHORT date is paired with all four time styles before a
     * MEDIUM date is tried; the first success wins.
     */
    private Date parseAsDateTime(String value) throws ParseException{
        int i, j;
        
        for(i = DT_SHORT; i<= DT_FULL; i++){
            for(j = DT_SHORT; j<= DT_FULL; j++){
                try{
                    return dateTimeFormats[i][j].parse(value);
                } catch(ParseException e){
                    continue;
                }
            }
        }
        throw new ParseException("Unable to understand date&time format: "+value, 0);
    }
    
    private void initFormats(){
        int[] formats = {
            DateFormat.SHORT,
            DateFormat.MEDIUM,
            DateFormat.LONG,
            DateFormat.FULL
        };

        dateFormats = new DateFormat[4];
        dateTimeFormats = new DateFormat[4][4];
        timeFormats = new DateFormat[4];
        
        int i, j;
        for(i = DT_SHORT; i<= DT_FULL; i++){
            dateFormats[i] = DateFormat.getDateInstance(formats[i], locale);
            timeFormats[i] = DateFormat.getTimeInstance(formats[i], locale);
            for(j = 0; j < formats.length; j++){
                dateTimeFormats[i][j] = 
                    DateFormat.getDateTimeInstance(formats[i], formats[j],
                                                   locale);
            }
        }
    }
}
