/*
 * A regex group result that carries its matched value and, when given, the input and pattern
 * needed to find repeated captures. getCaptures builds the CaptureCollection on first use by
 * running the pattern over the input and keeping each match's text. The result is cached in
 * captures, so later calls reuse it.
 */
package com.aspose.barcode.internal.regex;

import com.aspose.barcode.internal.collections.ObjectList;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Group extends Capture
{
	public String value;
	public int index = 0;
	public boolean success;
	public CaptureCollection captures;
	public String input;
	public String pattern;
	/**
	 * One shared instance stands for groups with no value, and every caller gets the same object.
	 */
	public static Group Empty = new Group("", false);

	public Group(String value, boolean success){
		this(value,"", success);
	}

	public Group(String value, String pattern, boolean success)
	{
		super(value);
		this.value = value;
		this.success = success;
		this.pattern = pattern;
	}

	public Group(String value, String pattern, boolean success, int index)
	{
		this(value, pattern, success);
		this.index = index;
	}

	public Group(String value, String input, String pattern, boolean success, int index)
	{
  		super(value);
  		this.value = value;
  		this.success = success;
  		this.index = index;
  		this.input = input;
  		this.pattern = pattern;
	}

	public boolean isSuccess()
	{
		return success;
	}

	@Override
	public String getValue()
	{
  		return value;
	}

	@Override
	public int getLength()
	{
  		// The length comes from the stored value, not the inherited length field, which these
  		// constructors leave at 0.
  		return value.length();
	}

	public void matchGroups()
	{
  		try
  		{
   			Pattern p = Pattern.compile(pattern);
   			Matcher m  = p.matcher(input);
   			ObjectList<String> strs = new ObjectList<String>();
   			while (m.find())
   			{
    			strs.add(m.group());
   			}
   			captures = new CaptureCollection(strs.size());
   			for (int i = 0; i < strs.size(); i++)
   			{
    			// Each capture's text is only the matched string, with start 0 and its full
    			// length, so positions in the original input are not kept.
    			captures.insertCapture(new Capture(strs.get(i), 0, strs.get(i).length()),i);             
   			}
  		}
  		catch (NullPointerException e )
  		{
   			captures = new CaptureCollection(0);
  		}
	}

    public CaptureCollection getCaptures() {
        if(captures == null) {
            matchGroups();
        }
        return captures;
    }
}
