/*
 * Marks a MeetingDocument as not a file; every constructor reaches the two-argument one, with the
 * name defaulting to null and visibility to true.
 */
package com.zenvotro.util.misc;

public class URLDocument extends MeetingDocument
{
	public URLDocument(String nam, boolean vis)
	{
		super();
		m_name=nam;
		m_visible=vis;
		m_isFile = false;
	}

	public URLDocument()
	{
		this(null, true);
	}

	public URLDocument(String nam)
	{
		this(nam, true);
	}

	public URLDocument(boolean vis)
	{
		this(null, vis);
	}
}
