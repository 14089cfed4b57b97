/*
 * Opens a file as a StreamBase over a BufferedRandomAccessFile, checking arguments and the read
 * and write flags before each delegated call. The constructor validates the path, the mode code 1
 * to 6 and the access code 1 to 3, and rejects illegal pairs. It then deletes, requires or appends
 * depending on whether the file exists. releaseAsync closes the underlying file and clears the
 * flags, after which canSeek and isOpen report false.
 */
package com.aspose.barcode.internal.io;

import com.aspose.barcode.internal.filesystem.StreamBase;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.Exceptions.FileNotFoundException;
import com.aspose.barcode.internal.Exceptions.IOException;
import com.aspose.barcode.internal.io.BufferedRandomAccessFile;
import com.aspose.barcode.internal.ms.System.StringFormatter;

import java.io.File;

public class FileStream extends StreamBase
{
	private BufferedRandomAccessFile stream;	
	private boolean canRead;
	private boolean canWrite;
	private final String path;
	private boolean isOpen;	
	
	public FileStream(String filePath, int mode)
	{	
		// Without an access code, mode 6 gets 2 (write only) and every other mode gets 3 (read and
		// write).
		this(filePath,mode,mode == 6 ? 2 : 3);
	}
	
	public FileStream(String filePath, int mode, int access)
    {
        // -2 selects the underlying file's own default buffer size.
        this(-2, filePath, mode, access);
    }
	
	private FileStream(int bufferSize, String filePath, int mode, int access)
	{		
		String accessString;
		
		// -2 is the only non-positive size allowed.
		if(bufferSize != -2 && bufferSize <= 0)
            throw new ArgumentOutOfRangeException("bufferSize");

	    boolean hasBuffer = bufferSize > 0;
        path = filePath;

	     if (path == null)
            throw new ArgumentNullException("path");
		 else if (StringFormatter.trim(path).length () == 0)
            throw new ArgumentException("File path can't be \"\".");
	    
        if (mode < 1 || mode > 6)
            throw new IndexOutOfBoundsException("Illegal FileMode: " + mode + ".");
		
		if (access < 1 || access > 3)
            throw new IndexOutOfBoundsException("access = " + access);
        
        // Access 1 reads only, 2 writes only and 3 does both; access 2 still opens the file with
        // "rw", so canRead alone blocks reads.
        if (access == 1)
        {
            canRead = true;
            canWrite = false;

            accessString = "r";
        }
        else if (access == 2)
        {
            canRead = false;
            canWrite = true;

            accessString = "rw";
        }
        else
        {
            canRead = true;
            canWrite = true;

            accessString = "rw";
        }

	    File f = new File (path);
        // Append needs write-only access, and modes 1, 2 and 5 reject read-only access.
        if (mode == 6 && access != 2)
            throw new ArgumentException("Append mode can be requested only in write-only access");

        if ((mode == 2 || mode == 1 || mode == 5) && access == 1)
            throw new ArgumentException("Illegal FileAccess for FileMode");

        // If the file exists, mode 1 fails, modes 2 and 5 delete it before it is reopened, and
        // mode 6 moves to the end; if it does not exist, modes 3 and 5 fail and the others open
        // it.
        if (f.exists ())
        {
            if (mode == 1)
                throw new IOException("Can't create new file. File '" + path + "' already exist.");

            if (mode == 2 || mode == 5)            
				f.delete();						
			
			if (hasBuffer)			
                stream = new BufferedRandomAccessFile(f, accessString, bufferSize);
            else
                stream = new BufferedRandomAccessFile(f, accessString);

            // append mode starts at the end of the file
            if (mode == 6)
                stream.seek(stream.length());
        }
        else if (mode == 3 || mode == 5)
        {
            throw new FileNotFoundException("Can't find file: " + path + ".", path);
        }
        else
        {
            if (hasBuffer)            
            	stream = new BufferedRandomAccessFile(f, accessString, bufferSize);
            else
            	stream = new BufferedRandomAccessFile(f, accessString);
        }

        isOpen = true;
	}

	public boolean canRead()
	{
	    return canRead;
	}
	
	public boolean canWrite()
	{
	    return canWrite;
	}

	// A file stream can seek while it is open.
	public boolean canSeek()
	{
	    return isOpen;
	}
	
	public boolean isOpen()
	{
	    return isOpen;
	}
	
	public long getLength()
	{
	    return stream.length();
	}
	
	public long getPosition()
    {
        return stream.getFilePointer();
    }
	 
	public void setPosition(long value)
    {
        // Only negative positions are rejected here; a position past the end goes to seek
        // unchanged.
        if (value  < 0)        
            throw new ArgumentOutOfRangeException("value", "Position cannot be negative");
		
		stream.seek(value);
    }
	
	public void flush()
	{
	    stream.flush();    
	}
	
	public long seek(long offset, int origin)
	{
	    // Origin 0 is absolute, 1 is relative to the current pointer and 2 to the length, so on a
	    // 100-byte file seek(-10, 2) lands on 90; the new pointer is returned.
	    switch (origin)
        {
	        case 0: stream.seek(offset); break;
	        case 1: stream.seek(stream.getFilePointer() + offset); break;
	        case 2: stream.seek(stream.length() + offset); break;
	         
	        default: throw new ArgumentException("Unknown SeekOrigin type.");
	    }

	    return stream.getFilePointer();
    }
	
	 public void releaseAsync(boolean managed)
     {
	    	
	    	 // The finally block clears the flags and calls the base release even if closing the
	    	 // file throws, and an already closed file is not closed again.
	    	 try
	    	 {
	    		 if (stream != null)
	    		
	    			 if(stream.isClosed() == false)
	    				 stream.close();
	    	 }
	    	 finally
	    	 {
	    		 canRead = false;
	             canWrite = false;
	             isOpen = false;
	    		 
	    		 super.releaseAsync(managed);
	    	 }
     }
	 
	 public void setLength(long value)
    {
        // Long.MAX_VALUE and negative lengths are rejected before the call reaches the file.
        if (value == Long.MAX_VALUE)
            throw new ArgumentOutOfRangeException("value", "file length too big");

        if (value < 0)
            throw new ArgumentOutOfRangeException("value", "length cannot be negative");

		stream.setLength(value);
    }
	 
	 public int read(byte[] array, int offset, int count)
	    {
	        // Argument checks run before the access check, so a bad range is reported even on a
	        // write-only stream.
	        if (array == null)
	            throw new ArgumentNullException("array", "array is null");		

	        if (count < 0)
	            throw new ArgumentOutOfRangeException("count", "count should be greater or equals to 0");

	        if (offset < 0)
	            throw new ArgumentOutOfRangeException("offset", "offset should be greater or equals to 0");

	        if (array.length - offset < count)       
	            throw new ArgumentException("offset+count", "The size of the buffer is less than offset + count.");

	        if (!canRead)
	            throw new IllegalStateException("Unable to read");
			
	        int ret = stream.read(array, offset, count);
			
			// end of file is reported as zero bytes read
			if(ret==-1)
				ret = 0;
						
			return ret;	        
	    }
	 
	 public int readByte()
	    {	        
	        if (!canRead)
	            throw new IllegalStateException("Unable to read");

	        // Unlike read, this passes the underlying result through without mapping -1 to 0.
	        return stream.read();
	    }
	
	 public void write(byte[] array, int offset, int count)
	    {
	        // Uses the same checks in the same order as read, with canWrite in place of canRead.
	        if (array == null)
	            throw new ArgumentNullException("array", "array is null");	        

	        if (count < 0)
	            throw new ArgumentOutOfRangeException("count", "count should be greater or equals to 0");

	        if (offset < 0)
	            throw new ArgumentOutOfRangeException("offset", "offset should be greater or equals to 0");

	        if (array.length - offset < count)
	            throw new ArgumentException("offset+count", "The size of the buffer is less than offset + count.");

	        if (!canWrite)
	            throw new IllegalStateException("Unable to write");
			
	        stream.write(array, offset, count);	       
	    }
		
		 public void writeByte(byte value)
		    {
		        // Only the write flag is checked before the single byte is passed on.
		        if (!canWrite)
		            throw new IllegalStateException("Unable to write");
				
		        stream.write(value);
		    }
}
