package com.zenvotro.util.localization;

import java.text.ParseException;
import java.util.Date;
import java.util.MissingResourceException;

/**
 * The LocalizationManager interface provides for localizing/internationalizing
 * formattable resources and getting formatted resources.
 */
public interface LocalizationManager {
	/**
	 * Returns the value of the given resource.
	 *
	 * @param id the resource ID
	 * @return the resource's localized value
	 */
	public String getResourceValue(String id) throws MissingResourceException;

	/**
	 * Tests if the given resource is valid in the current language.
	 *
	 * @param id the resource ID
	 * @return true if most likely valid, false if null or zero length.
	 */
	public boolean isResourceValid(String id);
	
	/**
	 * Formats a date value.
	 *
	 * @param formatID the format resource ID
	 * @param date a date value
	 * @return a string of the value formatted
	 * @exception IllegalArgumentException on invalid format ID
	 */
	public String formatValue(String formatID, Date date)
		throws IllegalArgumentException, MissingPropertyException;

	/**
	 * Formats a double value.
	 *
	 * @param formatID the format resource ID
	 * @param value a double value
	 * @return a string of the value formatted
	 * @exception IllegalArgumentException on invalid format ID
	 */	
	public String formatValue(String formatID, double value)
		throws IllegalArgumentException, MissingPropertyException;

	/**
	 * Formats a long value.
	 *
	 * @param formatID the format resource ID
	 * @param value a long value
	 * @return a string of the value formatted
	 * @exception IllegalArgumentException on invalid format ID
	 */	
	public String formatValue(String formatID, long value)
		throws IllegalArgumentException, MissingPropertyException;

	/**
	 * Formats a string value.
	 *
	 * @param formatID the format resource ID
	 * @param value a string value
	 * @return a string of the value formatted
	 * @exception IllegalArgumentException on invalid format ID
	 */
	public String formatValue(String formatID, String value)
		throws IllegalArgumentException, MissingPropertyException;

	/**
	 * Parses a string as date only.
	 * No time value will be created.
	 *
	 * @param datetimeString a date and/or time string
	 * @return a Date object converted from the date string
	 *
	 * @exception ParseException if string parsing fails.
	 */
	public Date parseAsDateOnly(String datetimeString)
		throws ParseException;

	/**
	 * Parses a string as time only.
	 * Only a time value will be created.
	 *
	 * @param datetimeString a date and/or time string
	 * @return a Date object converted from the time string
	 *
	 * @exception ParseException if string parsing fails.
	 */
	public Date parseAsTimeOnly(String datetimeString)
		throws ParseException;

	/**
	 * Parses a date string
	 *
	 * @param datetimeString a date and/or time string
	 * @param autoSuggestion parsing can only be lenient while suggesting
	 * @param dateOnly whether only a date format should be attempted
	 * @return a Date object converted from the time string
	 *
	 * @exception ParseException if string parsing fails.
	 */
	public Date parseToDate(String datetimeString, boolean autoSuggestion, boolean dateOnly)
		throws ParseException;
	
	/**
	 * Parses a string to a double value.
	 *
	 * @param numberString the number string
	 * @return a double value parsed from the number string
	 *
	 * @exception ParseException if string parsing fails.
	 */
	public double parseToDouble(String numberString)
		throws ParseException;

	/**
	 * Parses a string to an int value.
	 *
	 * @param numberString the number string
	 * @return an int value parsed from the number string
	 *
	 * @exception ParseException if string parsing fails.
	 */
	public int parseToInt(String numberString)
		throws ParseException;
	
	/**
	 * Parses a string to a float value.
	 *
	 * @param numberString the number string
	 * @return a float value parsed from the number string
	 *
	 * @exception ParseException if string parsing fails.
	 */
	public float parseToFloat(String numberString)
		throws ParseException;
			
	
	/**
	 * Parses a string to a long value.
	 *
	 * @param numberString the number string
	 * @return a long value parsed from the number string
	 *
	 * @exception ParseException if string parsing fails.
	 */
	public long parseToLong(String numberString)
		throws ParseException;
}
