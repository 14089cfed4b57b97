/*
 * Parses a long in a given radix, starting at a position held in a one-element array, and writes
 * the end position back into that array. With style 8192, only the optional minus sign and the
 * digits after the start are taken. Otherwise the rest of the string is parsed.
 */
package com.aspose.barcode.internal.ms.System;

import com.aspose.barcode.internal.core.ArgumentNullException;

public class LongParser
{
  public static long parseLongAt (String s, int radix, int styles, int[] i)
  {
	  if (s == null)
	  {
		  throw new ArgumentNullException("s");
	  }
		
	  // i[0] is an in-out cursor: it is read here and overwritten below with the end position.
	  int startIndex =  i[0];
	  int endIndex = s.length();
	  
	  // with this style only the leading digits are parsed
	  if (styles == 8192)
	  {
		  endIndex = findDigitsEnd(s, radix, startIndex);
	  }
	  
	  String number = s.substring(startIndex, endIndex);
	  // The cursor moves before parsing, so it has already advanced when Long.parseLong throws
	  // NumberFormatException.
	  i[0] = endIndex;

	  return Long.parseLong(number, radix);
  }
  
  private static int findDigitsEnd(String s, int radix, int startIndex)
  {
	  int endIndex = startIndex;

	  // A minus sign at startIndex is stepped over.
	  if (endIndex < s.length() && s.charAt(endIndex) == '-')
	  {
		  endIndex++;
	  }
	  
	  for (; endIndex < s.length(); endIndex++)
	  {
		  // Character.digit returns -1 for any character that is not a digit in the radix. For
		  // "-12ab" in radix 10 from index 0, the end is 3 and "-12" is parsed.
		  if (Character.digit(s.charAt(endIndex), radix) == -1)
		  {
			 break;
		  }
	  }
	  
	  return endIndex;
  }
}
