/*
 * Holds a meeting document's name, its visibility flag and whether it is a file. Constructors
 * given fewer than three arguments default visibility and the file flag to true; subclasses assign
 * the protected fields directly.
 */
package com.zenvotro.util.misc;

public class MeetingDocument
{
	protected String m_name;
	protected boolean m_visible;
	/**
	 * URLDocument clears this flag and FileDocument sets it.
	 */
	protected boolean m_isFile;

	public MeetingDocument(String nam, boolean vis, boolean isfile)
	{
		m_name=nam;
		m_visible=vis;
		m_isFile = isfile;
	}

	public MeetingDocument()
	{
		this(null,true, true);
	}

	public MeetingDocument( String nam )
	{
		this(nam,true, true);
	}

	public MeetingDocument( String nam, boolean vis)
	{
		this(nam,vis, true);
	}

	public String getName()
	{
		return m_name;
	}

	public void setName(String nam)
	{
		m_name = nam;
	}

	public boolean isVisible()
	{
		return m_visible;
	}

	public void setVisible(boolean vis)
	{
		m_visible = vis;
	}

	public boolean isFile(){
		return m_isFile;
	}
	public void setFile(boolean isfile){
		m_isFile = isfile;
	}

}
