/*
 * Holds casing data for one culture: its numeric id, its CultureInfo and a CaseMapping whose upper
 * character backs getCharString. toUpper handles ASCII directly, applies culture-dependent special
 * cases and falls back to Char.toUpper. Equality and hashing use the culture id, and clone copies
 * every field after filling the lazily cached strings.
 */
package com.aspose.barcode.internal.culture;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.ms.System.Char;

public class TextInfo  {
    private int culture;
    private int seed;
    private boolean initialized;
    private String charString;
    private String cultureName;
    private CultureInfo cultureInfo;
    private boolean turkish;
    private CaseMapping mapping;

    TextInfo(com.aspose.barcode.internal.culture.CultureInfo info, int cultureId, com.aspose.barcode.internal.culture.TextInfo.CaseMapping data)
	{
	    if (data == null)
			throw new ArgumentNullException("data");
		if (info == null)
			throw new ArgumentNullException("CultureInfo");
		culture = cultureId;
		cultureInfo = info;
		mapping = data;

		// cultures that use the dotted capital I
		switch (info.getCultureId())
		{
		    case 31:
		    case 44:
		        turkish = true;
		        break;
		}		
	}

	public String getCharString()
	{
		// Built once from the mapping's upper character, then cached.
		if (charString == null)
			charString = Character.toString(CaseMapping.getUpper(mapping));
		return charString;
	}

	public String getCultureName()
	{
		if (cultureName == null)
			cultureName = cultureInfo.getName();
		return cultureName;
	}
		
	@Override
	public boolean equals(Object obj)
	{		
		if(this == obj)
			return true;

	    if(obj == null || getClass() != obj.getClass())
            return false;

	    TextInfo other = (TextInfo)obj;
		
		if(culture != other.culture)
            return false;
				
	    if (cultureInfo != null ? !cultureInfo.equals(other.cultureInfo) : other.cultureInfo != null)
            return false;
	    
		return true;
	}

	@Override
    public int hashCode()
	{
		// Equal objects always share the culture id, so hashing by it agrees with equals.
		return culture;
	}
	
	@Override
    public String toString() {
		return "TextInfo - " + culture;
	}
	
    public char toUpper(char ch)
	{    	        
	    // Code points below 0x60 include the ASCII capitals and digits, which are already
	    // uppercase or have no case.
	    if(ch < 0x60) // "`"
	        return ch;

	    // ASCII letters shift down by 0x20, so 'q' gives 'Q'; in the dotted-I cultures 'i' skips
	    // this step and reaches the switch, which maps it to U+0130.
	    if(0x61 <= ch && ch <= 0x7a && (!turkish || ch != 0x69)) // "a" <= ch <= "z"
	        return (char)(ch - 0x20); // "A"		    

	    // These mappings are skipped when the culture id is 127; otherwise dotless i U+0131 gives
	    // plain 'I', and U+01C5, for example, gives U+01C4.
	    if (cultureInfo != null && cultureInfo.getCultureId() != 127)
	        switch (ch)
	        {
	            case 0x0131: return 'I';
	            case 0x0069: if (turkish) return '\u0130'; else break;
	            case 0x01C5: return '\u01C4';
	            case 0x01C8: return '\u01C7';
	            case 0x01CB: return '\u01CA';
	            case 0x01F2: return '\u01F1';
	            case 0x0390: return '\u03AA';
	            case 0x03B0: return '\u03AB';
	            case 0x03D0: return '\u0392';
	            case 0x03D1: return '\u0398';
	            case 0x03D5: return '\u03A6';
	            case 0x03D6: return '\u03A0';
	            case 0x03F0: return '\u039A';
	            case 0x03F1: return '\u03A1';
                default:
                    break;
	        }

	    return Char.toUpper(ch);
	}
			
	public static class CaseMapping
	{
		private int lowCode, highCode, baseValue, extra;
		private char upper;
		
		public CaseMapping(int lowCode, int highCode, int baseValue, int extra, char upper)
		{
			this.lowCode = lowCode;
			this.highCode = highCode;
			this.baseValue = baseValue;
			this.extra = extra;
			this.upper = upper;
		}
		
		static char getUpper(CaseMapping _this)
		{
			return _this.upper;
		}
	}			
			
	public Object clone()
	{
		return new TextInfo(this);
	}
	
	/**
	 * Calling the getters instead of reading the fields makes the clone carry computed charString
	 * and cultureName values.
	 */
	private TextInfo(TextInfo other) 
	{
		this.culture = other.culture;
        this.seed = other.seed;
		this.initialized = other.initialized;
		this.charString = other.getCharString();
		this.cultureName = other.getCultureName();
		this.cultureInfo = other.cultureInfo;
		this.turkish = other.turkish;		
		this.mapping = other.mapping;
	}		 	 
}
