/*
 * Contract for turning reflected classes, members and types into display strings;
 * JavaTypeFormatter implements it and MarkupTypeFormatter layers markup on top.
 */
package com.aspose.barcode.internal.typeformat;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

public interface TypeNameFormatter {

	public String formatClass(Class clazz);
	
	public String formatMethod(Method method);
	
	public String formatConstructor(Constructor clazz);
	
	public String formatField(Field field);
	
	public String formatTypes(Type[] types);
	
	public String formatType(Type type);
}
