package com.aspose.barcode.internal.ms.System;

import com.aspose.barcode.internal.core.NullReferenceException;
import com.aspose.barcode.internal.ms.lang.TypeHelper;

public class ObjectHelper {

	/**
	 * Provides value comparison for two objects.
	 * 
	 * @param obj1
	 *            The first object to compare.
	 * @param obj2
	 *            The second object to compare.
	 * @return true if the specified objects are equal, otherwise false.
	 */
	public static boolean valueEquals(Object obj1, Object obj2) {
		// Null equals only null; otherwise the result depends on obj1.equals alone.
		return obj1 == obj2 || obj1 != null && obj2 != null && obj1.equals(obj2);
	}

	/**
	 * The static Object.Equals under the name callers use: see valueEquals.
	 */
	public static boolean areEqual(Object obj1, Object obj2) {
		return valueEquals(obj1, obj2);
	}

	/**
	 * Provides reference comparison for two objects.
	 * 
	 * @param obj1
	 *            The first object to compare.
	 * @param obj2
	 *            The second object to compare.
	 * @return true if the specified objects are referenced to the one object,
	 *         otherwise false.
	 */
	public static boolean referenceEquals(Object obj1, Object obj2) {
		return obj1 == obj2;
	}

	/**
	 * Gets the type object that represents the type of the given instance.
	 * 
	 * @return An object that represents the type of the given instance.
	 */
	public static Type getType(Object obj) {
		// A null instance has no type, just as dereferencing null fails.
		if (obj == null) {
			throw new NullReferenceException();
		}
		// A MemoryStream is wrapped first, so the reported type is the class of what wrap returns
		// for it.
		if (obj instanceof MemoryStream) {
			MemoryStream ms = (MemoryStream) obj;
			obj = MemoryStream.wrap(ms);
		}
		return TypeHelper.getTypeInfo(obj.getClass());
	}

	
}
