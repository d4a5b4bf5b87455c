package com.zenvotro.util.localization;

import com.zenvotro.util.misc.DateTimeParser;
import com.zenvotro.util.misc.NumberParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.Format;
import java.text.ParseException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 * This class implements the LocalizationManager
 * interface for reading a particular resource bundle.
 *
 */
public class DefaultLocalizationManager implements LocalizationManager {
	// formatters
	private DateTimeParser dateTimeParser;
	private NumberParser numberParser;

	// resources
	private ResourceBundle resourceBundle;
	private Hashtable formats;

	// locale we are using
	private Locale locale = Locale.US;

	/**
	 * Constructs a LocalizationManager with the
	 * resources for the US locale.
	 *
	 * @param url the URL address where to find localization resources
	 * @throws java.net.MalformedURLException
	 * @throws java.io.IOException
	 * @throws java.text.ParseException
	 */
	public DefaultLocalizationManager(URL url)
		throws ParseException, IOException, MalformedURLException {

		// use the US locale - no modification
		loadResources(url);
	}

	/**
	 * Constructs a LocalizationManager with
	 * resources for a given locale.
	 *
	 * @param url the URL address where to find localization resources
	 * @param locale a Locale object
	 * @throws IOException
	 * @throws java.net.MalformedURLException
	 */
	public DefaultLocalizationManager(URL url, Locale locale)
		throws ParseException, IOException, MalformedURLException {

		// The locale must be set before loadResources, because the locale selects both file names.
		this.locale = locale;
		loadResources(url);
	}
	
	/**
	 * Returns the value of the given resource.
	 *
	 * @param id the resource ID
	 * @return the resource's localized value
	 */
	public String getResourceValue(String id) throws MissingResourceException {
		// This throws MissingResourceException when the id is not in the loaded resources file.
		return resourceBundle.getString(id);
	}

	/**
	 * Tests if the given resource is valid in the current language.
	 *
	 * @param id the resource ID
	 * @return true if most likely valid, false if null or zero length.
	 */
	public boolean isResourceValid(String id) {
		// check for zero-length, or no resource
		// ResourceBundle.getObject throws MissingResourceException for an unknown id, so ask first.
		String value = resourceBundle.containsKey(id) ? (String)resourceBundle.getObject(id) : null;
		if (value == null)
			return false;
		if (value.length() == 0)
			return false;
		return true;
	}

	/**
	 * Formats a date value.
	 *
	 * @param formatID the format resource ID
	 * @param date a date value
	 * @return a string of the value formatted
	 * @exception MissingPropertyException if the format ID is not defined
	 */
	public String formatValue(String formatID, Date date)
		throws IllegalArgumentException, MissingPropertyException {

		// look up format information
		Format format = (Format)formats.get(formatID);
		// The ID must come from the formats file; unknown IDs are reported as a checked exception,
		// not as null.
		if (format == null)
			throw new MissingPropertyException(formatID);

		// return formatting
		return format.format(date);
	}

	/**
	 * Formats a double value.
	 *
	 * @param formatID the format resource ID
	 * @param value a double value
	 * @return a string of the value formatted
	 * @exception MissingPropertyException if the format ID is not defined
	 */	
	public String formatValue(String formatID, double value)
		throws MissingPropertyException {

		// look up format information
		Format format = (Format)formats.get(formatID);
		if (format == null)
			throw new MissingPropertyException(formatID);

		// return formatting
		return format.format(new Double(value));
	}

	/**
	 * Formats a long value.
	 *
	 * @param formatID the format resource ID
	 * @param value a long value
	 * @return a string of the value formatted
	 * @exception MissingPropertyException if the format ID is not defined
	 */	
	public String formatValue(String formatID, long value)
		throws MissingPropertyException {

		// look up format information
		Format format = (Format)formats.get(formatID);
		if (format == null)
			throw new MissingPropertyException(formatID);

		// return formatting
		return format.format(new Long(value));
	}

	/**
	 * Formats a string value.
	 *
	 * @param formatID the format resource ID
	 * @param value a string value
	 * @return the value unchanged
	 */
	public String formatValue(String formatID, String value)
		throws MissingPropertyException {

		// formatID is ignored
		return value;
	}	

	/**
	 * Parses a string as date format only.
	 * No time value will be created.
	 *
	 * @param datetimeString a date and/or time string
	 * @return a Date object converted from the time string
	 *
	 * @exception ParseException if string parsing fails.
	 */
	public Date parseAsDateOnly(String datetimeString)
		throws ParseException {
		// delegate
		return dateTimeParser.parseAsDateOnly(datetimeString);
	}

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
		throws ParseException {
		// delegate
		return dateTimeParser.parseAsTimeOnly(datetimeString);
	}	

	/**
	 * Parses a date string.
	 *
	 * @param datetimeString a date string
	 * @param autoSuggestion parsing can only be lenient while suggesting
	 * @param dateOnly whether only a date format should be attempted
	 * @return a Date object converted from the date string
	 *
	 * @exception ParseException if string parsing fails.
	 */
	public Date parseToDate(String datetimeString, boolean autoSuggestion, boolean dateOnly)
		throws ParseException {
		// delegate
		return dateTimeParser.parseToDate(datetimeString, autoSuggestion, dateOnly);
	}

	/**
	 * Parses a string to a double value.
	 *
	 * @param numberString the number string
	 * @return a double value parsed from the number string
	 *
	 * @exception ParseException if string parsing fails.
	 */
	public double parseToDouble(String numberString) throws ParseException {
		// delegate
		return numberParser.parseToDouble(numberString);
	}

	/**
	 * Parses a string to an integer value
	 *
	 * @param integerString the integer number string
	 * @return an int value parsed from the number string
	 *
	 * @exception ParseException if string parsing fails.
	 */
	public int parseToInt(String integerString) throws ParseException {
		// delegate
		return numberParser.parseToInt(integerString);
	}
	
	/**
	 * Parses a string to a float value.
	 *
	 * @param numberString the number string
	 * @return a float value parsed from the number string
	 *
	 * @exception ParseException if string parsing fails.
	 */
	public float parseToFloat(String numberString) throws ParseException {
		// delegate
		return numberParser.parseToFloat(numberString);
	}

	/**
	 * Parses a string to a long value.
	 *
	 * @param integerString the integer number string
	 * @return a long value parsed from the number string
	 *
	 * @exception ParseException if string parsing fails.
	 */
	public long parseToLong(String integerString) throws ParseException {
		// delegate
		return numberParser.parseToLong(integerString);
	}	
		
	/**
	 * Loads resource and format files from specifications.
	 */
	private void loadResources(URL baseURL)
		throws ParseException, IOException, MalformedURLException {

		// select resources
		String filename = "resources_" + locale.getLanguage() + "_" + locale.getCountry() + locale.getVariant() + ".txt" ;
		// The file name is resolved relative to baseURL, so a base ending in a directory needs a
		// trailing slash or its last segment is replaced. For Locale.US the name is
		// resources_en_US.txt; the variant is appended with no separator.
		URL u = new URL( baseURL, filename);
		URLConnection uc = u.openConnection();
		InputStream is = uc.getInputStream();
		// The stream is read as a properties file. Any open or read failure surfaces as an
		// IOException from the constructor.
		try {
			resourceBundle = new PropertyResourceBundle(is);
		} finally {
			is.close();
		}

		// select formats
		filename = "formats_" + locale.getLanguage() + "_" + locale.getCountry() + locale.getVariant() + ".txt" ;
		u = new URL( baseURL, filename);
		uc = u.openConnection();
		is = uc.getInputStream();

		// load formats
		try {
			loadFormats(new PropertyResourceBundle(is));
		} finally {
			is.close();
		}
	}

	/**
	 * Loads format properties and initializes the formatters.
	 */
	private void loadFormats(PropertyResourceBundle props)
		throws ParseException {
		
		// Each load replaces the table and both parsers, so formats always match the current
		// locale.
		formats = new Hashtable(10);

		// date/time formatter
		dateTimeParser = new DateTimeParser(locale);

		// numbers formatter
		numberParser = new NumberParser(locale);
		
		//
		// select formatters
		//
		
		Format format = null;
		// The styles are reset on each DATE_ value by the switches below; -1 means that part is
		// absent.
		int dateStyle = -1;
		int timeStyle = -1;

		// parse available properties
		for (Enumeration e = props.getKeys(); e.hasMoreElements(); ) {
			// A format ID maps to exactly one Format. Every property must be a recognised value or
			// loading fails for the whole file.
			String propertyID = (String)e.nextElement();
			String propertyValue = props.getString(propertyID);

			// parse style format
			if (propertyValue.startsWith("DATE_")) {
				// A DATE_ value needs at least two style letters after the prefix, one for the
				// date and one for the time. For example, DATE_MS gives a medium date with a short
				// time.
				if (propertyValue.length() < 7)
					throw new ParseException("Invalid date & time format[" + propertyValue + "] for property " + propertyID, 0);

				// parse out the date and time
				char dateChar = propertyValue.charAt(5);
				char timeChar = propertyValue.charAt(6);

				// remap styles to the style codes used by DateTimeParser
				switch (dateChar) {
				case 'F':
					dateStyle = DateTimeParser.DT_FULL;
					break;
				case 'L':
					dateStyle = DateTimeParser.DT_LONG;
					break;
				case 'M':
					dateStyle = DateTimeParser.DT_MEDIUM;
					break;
				case 'S':
					dateStyle = DateTimeParser.DT_SHORT;
					break;
				case 'X':
					// no date
					dateStyle = -1;
					break;
				default:
					throw new ParseException("Invalid date style [" + propertyValue + "] for property " + propertyID, 0);
				}
				switch (timeChar) {
				case 'F':
					timeStyle = DateTimeParser.DT_FULL;
					break;
				case 'L':
					timeStyle = DateTimeParser.DT_LONG;
					break;
				case 'M':
					timeStyle = DateTimeParser.DT_MEDIUM;
					break;
				case 'S':
					timeStyle = DateTimeParser.DT_SHORT;
					break;
				case 'X':
					// no time
					timeStyle = -1;
					break;
				default:
					throw new ParseException("Invalid time style [" + propertyValue + "] for property " + propertyID, 0);
				}
				
				// require one style
				if (dateStyle == -1 && timeStyle >= 0) {
					// time
					format = dateTimeParser.getTimeFormat(timeStyle);
				} else if (dateStyle >= 0 && timeStyle == -1) {
					// date
					format = dateTimeParser.getDateFormat(dateStyle);
				} else if (dateStyle >= 0 && timeStyle >= 0) {
					// datetime
					format = dateTimeParser.getDateTimeFormat(dateStyle, timeStyle);
				} else {
					// bad
					throw new ParseException("Invalid date & time style [" + propertyValue + "] for property " + propertyID, 0);
				}

			// determine number formats
			} else if (propertyValue.equals("$")) {
				// The values "$", "%" and "#" must match exactly, with no surrounding text.
				format = numberParser.getNumberFormat(NumberParser.NUMBER_CURRENCY);
			} else if (propertyValue.equals("%")) {
				format = numberParser.getNumberFormat(NumberParser.NUMBER_PERCENT);
			} else if (propertyValue.equals("#")) {
				format = numberParser.getNumberFormat(NumberParser.NUMBER_NORMAL);

			} else {
				// throw exception when prop value is not recognized
				throw new ParseException("Invalid format [" + propertyValue + "] for property " + propertyID, 0);
			}

			// store select format
			formats.put(propertyID, format);
		} // end of format parsing loop
	}
}
