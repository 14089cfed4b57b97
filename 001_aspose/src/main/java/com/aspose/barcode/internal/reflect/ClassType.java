/*
 * Describes a Java class, primitives included, as a Type. The constructor keeps the given class as
 * the raw class and resolves a primitive to its wrapper. The Java class and names come from the
 * raw class, while the base type, flags and underlying type come from the wrapper. For a
 * non-primitive class both are the same, and the underlying type is this instance.
 */
package com.aspose.barcode.internal.reflect;

import com.aspose.barcode.internal.ms.System.Type;
import com.aspose.barcode.internal.ms.lang.ObjectCast;
import com.aspose.barcode.internal.primitives.PrimitiveTypes;
import net.sf.retrotranslator.runtime.java.lang._Class;

import java.lang.reflect.Modifier;

class ClassType extends Type {
	private final Class resolvedClass;
	private final Class rawClass;
	private final int flags;
	private final Type boxedType;
	private final Type declaringType;

	public ClassType(Class klass) {
		rawClass = klass;
		boolean isPrimitive = klass.isPrimitive();
		resolvedClass = isPrimitive ? PrimitiveTypes.toWrapper(klass) : klass;
		boxedType = isPrimitive ? ObjectCast.toType(resolvedClass) : this;
		// computeFlags reads resolvedClass, so it must run after that field is set.
		flags = computeFlags();

		// Taken from the raw class, so for a primitive it is null.
		Class declaringClass = klass.getDeclaringClass();
		declaringType = declaringClass != null ? ObjectCast.toType(declaringClass) : null;
	}

	@Override
	public Type getBaseType() {
		// For a primitive this uses the wrapper's superclass, so int reports the type for Number
		// as its base.
		return resolvedClass.getSuperclass() != null ? ObjectCast.toType(resolvedClass.getSuperclass()) : null;
	}

	// Builds the type attribute bits from the Java modifiers.
	private int computeFlags()
	{
		// Bits 0x20, 0x80 and 0x100 mark interface, non-interface abstract and final. The low bits
		// hold one visibility value: 1 for top-level public, or 2 to 5 for nested. For int, the
		// wrapper Integer is public, final and top-level, which gives 0x101.
		int flag = 0;
		int mod = resolvedClass.getModifiers();
		if (resolvedClass.isInterface())
			flag |= 0x20; // interface
		if (Modifier.isAbstract(mod) && !resolvedClass.isInterface())
			flag |= 0x80; // abstract
		if (Modifier.isFinal(mod))
			flag |= 0x100; // sealed
		if (resolvedClass.getDeclaringClass() != null)
		{
			if (Modifier.isPublic(mod))
				flag |= 2; // nested public
			else if (Modifier.isPrivate(mod))
				flag |= 3; // nested private
			else if (Modifier.isProtected(mod))
				flag |= 4; // nested family
			else
				flag |= 5; // nested assembly
		}
		else
		{
			if (Modifier.isPublic(mod))
				flag |= 1; // public
		}
		return flag;
	}

	@Override
	public Class getJavaClass() {
		return rawClass;
	}

	@Override
	public String getFullName() {
		return getJavaClass().getName();
	}

    @Override
    public String getSimpleName() {
        return  _Class.getSimpleName(getJavaClass());
    }

	@Override
	public Type getUnderlyingType() {
		return boxedType;
	}
}
