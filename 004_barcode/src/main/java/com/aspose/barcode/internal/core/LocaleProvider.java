package com.aspose.barcode.internal.core;

import java.util.Locale;

/**
 * The process culture (CultureContext) under the name the formatting exceptions use.
 */
public class LocaleProvider extends CultureContext {

	public static Locale getLocale()
	{
		return getCulture();
	}
}
