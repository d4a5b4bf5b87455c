/*
 * Parses numeric text for one locale by trying plain, currency and percent NumberFormat instances
 * built in initFormats. Each parseTo method walks the formats from percent down to plain, returns
 * the first result converted to its own type, and throws ParseException only when all three fail.
 */
package com.zenvotro.util.misc;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public class NumberParser{
    public final static int NUMBER_NORMAL = 0;
    public final static int NUMBER_CURRENCY = 1;
    public final static int NUMBER_PERCENT = 2;
    /**
     * A count rather than a format: it sizes the array and gives each search its starting index,
     * NUMBER_LAST - 1.
     */
    public final static int NUMBER_LAST = 3;
    
    private NumberFormat[] numberFormats;
    
    private Locale locale;
    
    public NumberParser(){
        locale = Locale.US;
        initFormats();
    }
    
    public NumberParser(Locale locale){
        this.locale = locale;
        initFormats();
    }
    
    public NumberFormat getNumberFormat(int level){
        return numberFormats[level];
    }
    
    /**
     * In the US locale, "50%" is taken by the percent format as 0.5; "$3.25" fails percent and
     * gives 3.25 from currency; "1,234" falls through to the plain format as 1234.0.
     */
    public double parseToDouble(String value)
      throws ParseException{
        int i;
        for(i = NUMBER_LAST - 1; i >= 0; i--){
            try{
                return numberFormats[i].parse(value).doubleValue();
            } catch(ParseException e){
                continue;
            }
        }
        throw new ParseException("Unable to parse ["+value+"] as a double.", 0);
    }
    
    /**
     * The fraction is dropped after parsing, so "2.9" gives 2 and "50%" gives 0.
     */
    public long parseToLong(String value)
        throws ParseException{
        int i;
        for(i = NUMBER_LAST - 1; i >= 0; i--){
            try{
                return numberFormats[i].parse(value).longValue();
            } catch(ParseException e){
                continue;
            }
        }
        throw new ParseException("Unable to parse ["+value+"] as a long.", 0);
    }
    
    public int parseToInt(String value)
        throws ParseException{
        int i;
        for(i = NUMBER_LAST - 1; i >= 0; i--){
            try{
                return numberFormats[i].parse(value).intValue();
            } catch(ParseException e){
                continue;
            }
        }
        throw new ParseException("Unable to parse ["+value+"] as an integer.", 0);
    }

    public float parseToFloat(String value)
        throws ParseException{
        int i;
        for(i = NUMBER_LAST - 1; i >= 0; i--){
            try{
                return numberFormats[i].parse(value).floatValue();
            } catch(ParseException e){
                continue;
            }
        }
        throw new ParseException("Unable to parse ["+value+"] as an float.", 0);
    }

    /**
     * Slots are filled by explicit index, so the order of these statements does not matter.
     */
    private void initFormats(){
        numberFormats = new NumberFormat[NUMBER_LAST];
        numberFormats[NUMBER_CURRENCY] = NumberFormat.getCurrencyInstance(locale);
        numberFormats[NUMBER_PERCENT] = NumberFormat.getPercentInstance(locale);
        numberFormats[NUMBER_NORMAL] = NumberFormat.getNumberInstance(locale);
    }
}
