/*
 * Keeps one static, process-wide locale. getCulture returns the JVM default while none is set, and
 * reset clears it.
 */
package com.aspose.barcode.internal.core;

import java.util.Locale;

public class CultureContext {
	
    public static Locale culture;
    
    
	public static void setCulture(Locale value)
	{
		culture = value;
	}
	
	public static Locale getCulture()
	{
		return culture != null ? culture : Locale.getDefault();
	}
	
	public static void reset()
	{
		culture = null;
	}
}
