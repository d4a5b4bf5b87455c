/*
 * Records a document backed by a file: its path, last-modified time, size, and upload and prepared
 * flags, on top of MeetingDocument's name and visibility. Every constructor ends in the
 * six-argument one, which marks the document as a file; shorter ones default visibility and
 * prepared to true and fill a missing time or size with -1.
 */
package com.zenvotro.util.misc;

public class FileDocument extends MeetingDocument
{
	private String path;
	private long lastModified;
	private long size;
	private boolean uploadedSuccessfully;
	private boolean prepared=true;

	public FileDocument(String nam, String pth, boolean vis, long lm, long size, boolean isPre)
	{
		// super() first sets the name to null and both flags to true; the lines below then
		// overwrite them.
		super();
		m_name=nam;
		path=pth;
		m_visible=vis;
		lastModified=lm;
		this.size=size;
		m_isFile = true;
		uploadedSuccessfully=false;
		prepared=isPre;
	}

	public FileDocument(String nam, String pth, boolean vis, long lm, long size)
	{
		this(nam, pth, vis, lm, size, true);
	}

	public FileDocument()
	{
		this(null, null, true, -1,-1);
	}

	public FileDocument(String nam, String wspath)
	{
		this(nam, wspath, true, -1,-1);
	}

	public FileDocument(String nam, String wspath, boolean vis)
	{
		this(nam, wspath, vis, -1,-1);
	}
	public FileDocument(String nam, String wspath,long lm)
	{
		this(nam, wspath, true, lm,-1);
	}
	public FileDocument(String nam, String wspath,long lm,long s)
	{
		this(nam, wspath, true, lm,s);
	}
	
	public String getpath()
	{
		return path;
	}

	public void setpath(String pth)
	{
		path = pth;
	}
	
	public long getLastModified()
	{
		return lastModified;
	}
	
	public void setLastModified(long lm)
	{
		lastModified = lm;
	}
	public long getSize()
	{
		return size;
	}
	public void setsize(long s)
	{
		size=s;
	}
	public boolean isUploadedSuccessfully(){
		return uploadedSuccessfully;
	}
	public void setUploadedSuccessfully(boolean uploaded){
		this.uploadedSuccessfully = uploaded;
	}
	/**
	 * There is no setter, so the value fixed by the constructor stays for the object's life.
	 */
	public boolean isPrepared(){
		return prepared;
	}

}
