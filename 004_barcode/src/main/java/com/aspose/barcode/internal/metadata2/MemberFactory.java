/*
 * Contract for reflection-style access to a type: look up or list methods, fields, properties and
 * members, each narrowed by an int of binding flags, and invoke a member by name. The longer
 * findProperty overload also takes a binder, return type, parameter types and modifier arrays.
 */
package com.aspose.barcode.internal.metadata2;

import com.aspose.barcode.internal.core.RuntimeType;
import com.aspose.barcode.internal.globalization.CultureInfo;

public interface MemberFactory {

    MethodInfoBase createMethod(String name, int bindingFlags, Binder binder, RuntimeType[] types, FlagArray[] modifiers);

    MethodInfoBase findMethod(String name, int bindingFlags);

    MethodInfoBase[] getMethods(int bindingFlags);

    FieldInfo findField(String name, int bindingFlags);

    FieldInfo[] getFields(int bindingFlags);

    RuntimeProperty findProperty(String name, int bindingFlags);

    RuntimeProperty findProperty(String name, int bindingFlags, Binder binder, RuntimeType returnType, RuntimeType[] types, FlagArray[] modifiers);

    RuntimeProperty[] getProperties(int bindingFlags);

    MemberInfoBase[] findMembers(String name, int bindingFlags);

    MemberInfoBase[] getMembersByFlags(int bindingFlags);

    Object invokeMember(String name, int bindingFlags, Binder binder, Object target, Object[] args, FlagArray[] modifiers, CultureInfo culture, String[] namedParameters);

    RuntimeType getUnderlyingSystemType();
}
