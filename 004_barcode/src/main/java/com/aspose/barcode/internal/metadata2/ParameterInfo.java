/*
 * Describes one parameter, or the return value, of a reflected method or constructor, built from
 * MethodBase parameter types. parseParameters turns each Java reflection Type into a ParameterInfo
 * holding a runtime type, that type's class name as its name, its position and zero modifiers;
 * getParameter uses the same path for the return type. Attribute queries pass the parameter to
 * AnnotationUtils, which reads annotations from the owning member's reflection object at the
 * parameter's position.
 */
package com.aspose.barcode.internal.metadata2;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.core.RuntimeType;
import com.aspose.barcode.internal.math.NumberUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public class ParameterInfo implements ValueProvider {
	public RuntimeType parameterType;
	public MemberInfoBase member;
	public String name;
	public int position;
	public int modifiers;
	
	public ParameterInfo() {}

	public ParameterInfo(RuntimeType parameterType, MemberInfoBase member, String name, int position, int modifiers) {
		this.parameterType = parameterType;
		this.member = member;
		this.name = name;
		this.position = position;
		this.modifiers = modifiers;
	}

	public static ParameterInfo[] getParameters(MethodBase method, MemberInfoBase member) {
		return parseParameters(method, new ParameterInfo[1], false);
	}
	
	/**
	 * With returnOnly, only the return type is parsed into returnInfo[0] and null is returned.
	 * Otherwise returnInfo is untouched and the result has one entry per parameter. For a
	 * constructor of a non-static member class, the first reflected parameter is taken as the
	 * enclosing instance and skipped, so (Outer, int) yields a single entry for int at position 0.
	 */
	public static ParameterInfo[] parseParameters(MethodBase mi, ParameterInfo[] returnInfo, boolean returnOnly) {
		Type[] parameters = mi.getParameterTypes();
		ParameterInfo[] result = null;
		int index = 0;

		boolean isInnerClass = false;
		if (mi instanceof ConstructorInfoBase) {
			RuntimeType type = mi.getReflectedType();
			if (type.getRuntimeClass().isMemberClass()
					&& !Modifier.isStatic(type.getRuntimeClass().getModifiers()))
				isInnerClass = true;
		}

		Type retType = mi.getReturnType();
		
		if (returnOnly)
			result = null;
		else 
			result = new ParameterInfo[isInnerClass ? parameters.length-1 : parameters.length];

		if (returnOnly) {
			returnInfo[index] = parseParameter(retType, mi, index);
		}
		else {
			for (int i = (isInnerClass ? 1 : 0), e = parameters.length, index2 = index; i < e; i++, index2++) {
				Type pt = parameters[i];
				result[index2] = parseParameter(pt, mi, index2);
			}
		}

		return result;
	}

	/**
	 * Non-class types are reduced to a class: generic arrays become Object[], type variables
	 * become Object, and parameterized types recurse on their raw type, so List<String> yields
	 * java.util.List as both type and name. Any other Type fails the ParameterizedType cast and is
	 * rethrown as NotImplementedException.
	 */
	public static ParameterInfo parseParameter(Type p, MethodBase mi, int index) {
		if (p instanceof Class) {
			Class parameter = (Class) p;
			return new ParameterInfo(NumberUtil.typeOf(parameter), mi, parameter.getName(), index, 0);
		}
		else {
			try {
				if (p instanceof GenericArrayType)
					return new ParameterInfo(NumberUtil.typeOf(Object[].class), mi, Object[].class.getName(), index, 0);
				else if (p instanceof TypeVariable<?>)
					return new ParameterInfo(NumberUtil.typeOf(Object.class), mi, Object.class.getName(), index, 0);
				else {
					Type rt = ((ParameterizedType)p).getRawType();
					return parseParameter(rt, mi, index); 
				}
			}
			catch (Exception e) { 
				throw new NotImplementedException("Parameter type is unsupported: " + p.getClass().getName() + "! " + e.getMessage(), e);
			}
		}
	}
	
	public static ParameterInfo getParameter(MethodBase mi, MemberInfoBase member) {
		ParameterInfo[] returnInfo = new ParameterInfo[1];
		parseParameters(mi, returnInfo, true);

		return returnInfo[0];
	}

	public RuntimeType getParameterType()  {
		return parameterType;
	}
	
	public int getModifiers()  {
		return modifiers;
	}

	/**
	 * The masks match java.lang.reflect.Modifier: 1 public, 2 private, 4 protected, 8 static, 0x10
	 * final. Parameters built by parseParameter carry modifiers 0, so every one of these checks
	 * returns false for them.
	 */
	public boolean isPublic()
	{
		return (getModifiers() & 1) != 0;
	}

	public boolean isProtected() 
	{
		return (getModifiers() & 4) != 0;
	}

	public boolean isFinal()
	{
		return (getModifiers() & 0x10) != 0;
	}

	public boolean isOptional()
	{
		return isFinal();
	}

	public boolean isPrivate()
	{
		return (getModifiers() & 2) != 0;
	}

	public boolean isStatic()
	{
		return (getModifiers() & 8) != 0;
	}

	public MemberInfoBase getMember()  {
		return member;
	}

	public String getName()  {
		return name;
	}

	public int getPosition()  {
		return position;
	}

	/**
	 * Passing Object as the attribute type disables filtering, so every annotation on the
	 * parameter is returned. The inherit argument plays no part.
	 */
	@Override
	public Object[] getCustomAttributes(boolean inherit)
	{
		return AnnotationUtils.getAnnotations(this, NumberUtil.typeOf(Object.class));
	}

	/**
	 * A null attributeType throws ArgumentNullException. An underlying system type that is not the
	 * metadata RuntimeType throws ArgumentException. The inherit argument plays no part.
	 */
	@Override
	public Object[] getCustomAttributes(RuntimeType attributeType, boolean inherit) {
		if (attributeType != null) {
			com.aspose.barcode.internal.metadata2.RuntimeType runtimeType =
				NumberUtil.asType(
						attributeType.getUnderlyingSystemType(),
						com.aspose.barcode.internal.metadata2.RuntimeType.class);

			if (runtimeType != null)
				return AnnotationUtils.getAnnotations(this, runtimeType);

			throw new ArgumentException("Type must be a type provided by the runtime.",
					"attributeType");
		}

		throw new ArgumentNullException("attributeType");
	}

	@Override
	public boolean isDefined(RuntimeType attributeType, boolean inherit)	{
		return AnnotationUtils.isAnnotationPresent(this, attributeType);
	}

	/**
	 * Finds this parameter's index by scanning the member's getParameters() with equals, which
	 * ParameterInfo does not override, so a match needs the same instance. That index then selects
	 * the row in the reflection method's or constructor's annotation table. Members of any other
	 * kind give null.
	 */
	public Annotation[] getParameterAnnotations() {
		Annotation[] result = null;
		MemberInfoBase mi = getMember();
		if (mi instanceof MethodInfoBase) {
			ParameterInfo[] pia = ((MethodInfoBase) mi).getParameters();

			int pos = 0;
			for (int i=0, e = pia.length; i < e; i++) {
				if (pia[i].equals(this))
					break;

				pos++;
			}

			result = ((MethodInfoBase) mi).getReflectionMethod().getParameterAnnotations()[pos];
		}
		else if (mi instanceof ConstructorInfoBase) {
			ParameterInfo[] pia = ((ConstructorInfoBase) mi).getParameters();

			int pos = 0;
			for (int i=0, e = pia.length; i < e; i++) {
				if (pia[i].equals(this))
					break;

				pos++;
			}

			result = ((ConstructorInfoBase) mi).getReflectionConstructor().getParameterAnnotations()[pos];
		}
		
		return result;
	}
}
