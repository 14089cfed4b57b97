/*
 * Plain holder for macro values: segment index, file name, time stamp, sender, addressee, file
 * size and checksum. The fields are public and are also reachable through getters and setters,
 * which read and write the same fields without checks.
 */
package com.aspose.barcode.internal.pdf417.decoding;

import java.time.LocalDateTime;
import java.time.ZoneId;

public class MacroMetadata
{
	public int getSegmentIndex()
	{
	    return this.segmentIndex;
	}
	
	public void setSegmentIndex(int value)
	{
	    this.segmentIndex = value;
	}
	
	public String getFileName()
	{
	    return this.fileName;
	}
	
	public void setFileName(String value)
	{
	    this.fileName = value;
	}
	
	public LocalDateTime getTimeStamp()
	{
	    return this.timeStamp;
	}
	
	public void setTimeStamp(LocalDateTime value)
	{
	    this.timeStamp = value;
	}
	
	public String getSender()
	{
	    return this.sender;
	}
	
	public void setSender(String value)
	{
	    this.sender = value;
	}
	
	public String getAddressee()
	{
	    return this.addressee;
	}
	
	public void setAddressee(String value)
	{
	    this.addressee = value;
	}
	
	public int getFileSize()
	{
	    return this.fileSize;
	}
	
	public void setFileSize(int value)
	{
	    this.fileSize = value;
	}
	
	public int getChecksum()
	{
	    return this.checksum;
	}
	
	public void setChecksum(int value)
	{
	    this.checksum = value;
	}
	public int segmentIndex;
	public String fileName;
	/**
	 * Defaults to the Unix epoch taken in UTC, so an unset time stamp is not null. The string
	 * fields default to null and the ints to 0.
	 */
	public java.time.LocalDateTime timeStamp = java.time.Instant.ofEpochMilli(0).atZone(ZoneId.of("UTC")).toLocalDateTime();
	public String sender;
	public String addressee;
	public int fileSize;
	public int checksum;
}
