package com.aspose.barcode.internal.ms.System;

/**
 * Object.GetType (ObjectHelper's getType) under the name these callers use.
 */
public class TypeUtil extends ObjectHelper
{
	/** The Type of the instance (the one TypeHelper's typeOf gives for its class). */
	public static Type typeOf(Object obj)
	{
		return getType(obj);
	}
}
