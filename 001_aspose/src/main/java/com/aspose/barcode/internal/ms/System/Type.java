/*
 * Abstract type descriptor over a Java class. Subclasses supply the class, names, base type and
 * underlying type, and this class builds subtype checks, equality, hashing and text on them. Two
 * descriptors are the same type when their Java classes are equal.
 */
package com.aspose.barcode.internal.ms.System;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.enums.EnumRegistry;
import com.aspose.barcode.internal.ms.lang.ObjectCast;
import com.aspose.barcode.internal.reflect.MemberInfo;

public abstract class Type extends MemberInfo {
	private static final Type valueTypeBase = ObjectCast.toType(ValueType.class);
	private static final Type referenceBase = ObjectCast.toType(EnumRegistry.class);
	public static char nestedSeparator = '.';
	public static Type[] emptyTypes = new Type[0];
	public static final Object objectType = ObjectCast.toType(Object.class);
	public static final Object classType = ObjectCast.toType(Class.class);

	protected Type() {
	}

	public abstract Class getJavaClass();

	public abstract String getFullName();

	public abstract Type getBaseType();

	public abstract Type getUnderlyingType();

	public boolean isSubtypeOf(Type type) {
		if (type == null) {
			throw new ArgumentNullException("type");
		} else {
			// Starts from the base type, so the loop never counts a type as its own subtype.
			Type current = this.getBaseType();

			while (current != null) {
				if (current.isSameType(type)) {
					return true;
				}

				current = current.getBaseType();
			}

			// Covers types whose chain ends without reaching Object, such as interfaces with no
			// superclass; Object itself still is not its own subtype.
			return type.isSameType(ObjectCast.toType(Object.class)) && !type.isSameType(this);
		}
	}

	public String toString() {
		return StringFormatter.format("Name = {0}, FullName = {1}", new Object[] { this.getSimpleName(), this.getFullName() });
	}

	public boolean equals(Object obj) {
		return obj instanceof Type && this.isSameType((Type) obj);
	}

	public boolean isSameType(Type value) {
		// A null argument throws NullPointerException from the getJavaClass call.
		return this.getJavaClass().equals(value.getJavaClass());
	}

	public int hashCode() {
		Type underlying = this.getUnderlyingType();
		// When the underlying type is a different object, its hash is used in place of the
		// inherited one.
		return underlying != this ? underlying.hashCode() : super.hashCode();
	}
}
