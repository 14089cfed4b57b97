/*
 * Describes a type as a reflection-style object built over a Java Class, in the manner of .NET
 * type metadata. Static helpers turn type names into descriptors: they try Class.forName, then map
 * .NET-style "System." names and a fixed set of array names, and wrap the result with
 * NumberUtil.toRuntimeType. Instance predicates read bit fields from the attribute word a subclass
 * supplies through getAttributeBits. Member lookups check their arguments, fill in default flags,
 * and hand off to abstract create/get methods that subclasses implement. Equality and hashing go
 * by the wrapped Java class, and the static state holds a few shared type descriptors and a lazily
 * built default binder.
 */
package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.metadata2.AsyncInvoker;
import com.aspose.barcode.internal.metadata2.Binder;
import com.aspose.barcode.internal.metadata2.FlagArray;
import com.aspose.barcode.internal.metadata2.MemberInfoBase;
import com.aspose.barcode.internal.metadata2.MethodBase;
import com.aspose.barcode.internal.metadata2.RuntimeAssembly;
import com.aspose.barcode.internal.math.Holder;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.metadata2.SerializableMarker;

import java.util.UUID;

@SerializableMarker
public abstract class RuntimeType extends com.aspose.barcode.internal.metadata2.MemberInfoBase implements com.aspose.barcode.internal.metadata2.MemberFactory
{
    public static Object placeholder;

    public static boolean isNotAssignableFrom(final RuntimeType parent, final RuntimeType child) {
        return !isAssignableFrom(parent, child);
    }

    /**
     * Identity is tested first, so two nulls count as assignable while a null on only one side
     * does not. Otherwise the two must wrap the same Java class; the base chain is never walked,
     * so a subclass is not assignable to its parent here.
     */
    public static boolean isAssignableFrom(final RuntimeType parent, final RuntimeType child) {
        final boolean b = parent == child;
        return b || (parent != null && child != null && parent.isSameClass(child));
    }

    public static RuntimeType resolveType(final String key, final boolean b, final boolean b2) {
        throw new NotImplementedException();
    }

    /**
     * Resolution takes two attempts. For example, "System.Int32, SomeAssembly" fails in
     * Class.forName as written, is cut to "System.Int32", mapped to "java.lang.Integer" and then
     * loaded. The flag b chooses between returning null and throwing when both attempts fail.
     */
    public static RuntimeType getTypeByName(final String s, final boolean b) {
        Class type;
        try {
            // The first attempt uses the string exactly as given, so plain Java binary names
            // resolve with no mapping.
            type = Class.forName(s);
            return NumberUtil.toRuntimeType(type);
        } catch (ClassNotFoundException ex) {
        }
        // Retry with the part before the first comma, mapped from a .NET name if needed
        try {
            final String mapSystemTypeName = mapSystemTypeName(StringHelper.split(s, ',')[0]);
            final Holder<Class> value = new Holder<Class>(null);
            Class forName;
            // An array name is recognized only when tryGetArrayType knows it. Any other name,
            // including one ending in "[]", goes to Class.forName and resolves only if that call
            // accepts it.
            if (StringHelper.contains(mapSystemTypeName, "[]") && tryGetArrayType(mapSystemTypeName, value)) {
                forName = value.value;
            } else {
                forName = Class.forName(mapSystemTypeName);
            }
            type = forName;
            return NumberUtil.toRuntimeType(type);
        } catch (ClassNotFoundException ex2) {
            // The error message quotes the caller's original string s, not the mapped name.
            if (!b) {
                return null;
            }
            throw new TypeLoadException(StringHelper.format("Type '{0}' is not found", new Object[] {
                s
            }));
        }
    }

    /**
     * Matching is exact and case-sensitive against short names such as "int[]" or "Integer[]",
     * never package-qualified ones. Only one-dimensional arrays of the eight primitives, their
     * wrappers and Object are known. On a miss the holder is left untouched and false is returned.
     */
    public static boolean tryGetArrayType(final String s, final Holder<Class> holder) {
        Class value;
        if (StringHelper.isEqual(s, "byte[]")) {
            value = byte[].class;
        }
        else if (StringHelper.isEqual(s, "Byte[]")) {
            value = Byte[].class;
        }
        else if (StringHelper.isEqual(s, "boolean[]")) {
            value = boolean[].class;
        }
        else if (StringHelper.isEqual(s, "Boolean[]")) {
            value = Boolean[].class;
        }
        else if (StringHelper.isEqual(s, "char[]")) {
            value = char[].class;
        }
        else if (StringHelper.isEqual(s, "Character[]")) {
            value = Character[].class;
        }
        else if (StringHelper.isEqual(s, "short[]")) {
            value = short[].class;
        }
        else if (StringHelper.isEqual(s, "Short[]")) {
            value = Short[].class;
        }
        else if (StringHelper.isEqual(s, "int[]")) {
            value = int[].class;
        }
        else if (StringHelper.isEqual(s, "Integer[]")) {
            value = Integer[].class;
        }
        else if (StringHelper.isEqual(s, "long[]")) {
            value = long[].class;
        }
        else if (StringHelper.isEqual(s, "Long[]")) {
            value = Long[].class;
        }
        else if (StringHelper.isEqual(s, "float[]")) {
            value = float[].class;
        }
        else if (StringHelper.isEqual(s, "Float[]")) {
            value = Float[].class;
        }
        else if (StringHelper.isEqual(s, "double[]")) {
            value = double[].class;
        }
        else if (StringHelper.isEqual(s, "Double[]")) {
            value = Double[].class;
        }
        else {
            if (!StringHelper.isEqual(s, "Object[]")) {
                return false;
            }
            value = Object[].class;
        }
        holder.value = value;
        return true;
    }

    // Maps .NET "System." type names to the matching Java class names
    public static String mapSystemTypeName(final String anotherString) {
        String s;
        // Each test is an exact equals, so a null name throws NullPointerException here. Both
        // "System.Byte" and "System.SByte" map to the single Java Byte wrapper.
        if (anotherString.equals("System.String")) {
            s = String.class.getName();
        }
        else if (anotherString.equals("System.Boolean")) {
            s = Boolean.class.getName();
        }
        else if (anotherString.equals("System.Byte") || anotherString.equals("System.SByte")) {
            s = Byte.class.getName();
        }
        else if (anotherString.equals("System.Char")) {
            s = Character.class.getName();
        }
        else if (anotherString.equals("System.Double")) {
            s = Double.class.getName();
        }
        else if (anotherString.equals("System.Single")) {
            s = Float.class.getName();
        }
        else if (anotherString.equals("System.Int32")) {
            s = Integer.class.getName();
        }
        else if (anotherString.equals("System.Int64")) {
            s = Long.class.getName();
        }
        else if (anotherString.equals("System.Int16")) {
            s = Short.class.getName();
        }
        else if (anotherString.equals("System.Object")) {
            s = Object.class.getName();
        }
        else if (anotherString.startsWith("System.")) {
            s = "com.aspose.ms." + anotherString;
        }
        else {
            // Names without the "System." prefix pass through unchanged, so Java names survive the
            // second lookup as they are.
            s = anotherString;
        }
        return s;
    }

    /**
     * This is the non-throwing form: it returns null when neither lookup finds the name.
     */
    public static RuntimeType tryGetType(final String s) {
        return getTypeByName(s, false);
    }

    public static RuntimeType resolveTypeChecked(final String s, final boolean b, final boolean b2) {
        throw new NotImplementedException();
    }

    public static RuntimeType loadType(final String s) {
        throw new NotImplementedException();
    }

    public static RuntimeType findType(final String s, final boolean b) {
        throw new NotImplementedException();
    }

    public static RuntimeType getTypeWithAssembly(final String s, final String s2) {
        throw new NotImplementedException();
    }

    public static RuntimeType getTypeWithAssemblyChecked(final String s, final String s2, final boolean b) {
        throw new NotImplementedException();
    }

    public static RuntimeType getTypeOf(final UUID ean13Decoder) {
        throw new NotImplementedException();
    }

    public static RuntimeType getTypeOfChecked(final UUID ean13Decoder, final boolean b) {
        throw new NotImplementedException();
    }

    public static RuntimeType getTypeOfWithName(final UUID ean13Decoder, final String s) {
        throw new NotImplementedException();
    }

    public static RuntimeType getTypeOfWithNameChecked(final UUID ean13Decoder, final String s, final boolean b) {
        throw new NotImplementedException();
    }

    public static int typeCodeOf(final RuntimeType buiType) {
        // A null type gives 0, which is apart from every value getTypeCode can return, so callers
        // can tell a missing type from an unrecognized one (1).
        return (buiType == null) ? 0 : buiType.getTypeCode();
    }

    /**
     * Each element's own runtime type is taken through ObjectUtil.typeOf, so a mixed array gives a
     * mixed result in the same order. A null array fails with the parameter name "args"; a null
     * element fails with no name. An empty array gives an empty result.
     */
    public static RuntimeType[] toTypeArray(final Object[] array) {
        if (array == null) {
            throw new ArgumentNullException("args");
        }
        final int length = array.length;
        final RuntimeType[] array2 = new RuntimeType[length];
        for (int i = 0; i < length; ++i) {
            final Object o = array[i];
            if (o == null) {
                throw new ArgumentNullException();
            }
            array2[i] = ObjectUtil.typeOf(o);
        }
        return array2;
    }

    public abstract Class getRuntimeClass();

    public abstract RuntimeAssembly getAssembly();

    public abstract String getFullName();

    public abstract String getNamespaceName();

    /**
     * Every attribute predicate below reads through this method, so a subclass that overrides it
     * changes all of them together.
     */
    public int getAttributes() {
        return this.getAttributeBits();
    }

    public abstract int getAttributeBits();

    @Override
    public int getMemberType() {
        return 32;
    }

    @Override
    public RuntimeType getReflectedType() {
        // The base descriptor reflects to itself. The loop in isValueTypeLike relies on this to
        // stop.
        return this;
    }

    public MethodBase getGenericTypeInfo() {
        return null;
    }

    @Override
    public RuntimeType getValueType() {
        return this;
    }

    public String toDisplayString() {
        // The result is the full name, a comma and a space, then the assembly's vendor, so
        // getAssembly must return a non-null assembly.
        return StringHelper.format("{0}, {1}", new Object[] {
            this.getFullName(),
            this.getAssembly().getVendor()
        });
    }

    public abstract RuntimeType getBaseType();

    public com.aspose.barcode.internal.metadata2.ConstructorInfoBase getConstructor() {
        // This looks up a parameterless constructor. The shared emptyTypes array passes
        // findConstructor's null checks, and flag value 56 with the fixed 3 go on to
        // createConstructor.
        return this.findConstructor(56, null, 3, RuntimeType.emptyTypes, null);
    }

    public boolean hasBaseType() {
        return this.getReflectedType() != null;
    }

    public int getArrayRank() {
        throw new NotImplementedException();
    }

    public boolean isValueTypeLike() {
        // When the low visibility field is not the nested-public value, the answer is just
        // isPublic.
        if (!this.isNestedPublic()) {
            return this.isPublic();
        }
        // Since getReflectedType on this base class returns this, the loop also ends when a type
        // reflects to itself, as well as when a subclass returns null along the chain.
        for (RuntimeType runtimeType = this.getReflectedType(); runtimeType != null; runtimeType = (runtimeType.getReflectedType() == runtimeType) ? null : runtimeType.getReflectedType()) {
            // Each link on the chain must be public or nested public; one link failing both tests
            // makes the whole type fail.
            if (!runtimeType.isPublic() && !runtimeType.isNestedPublic()) {
                return false;
            }
        }
        return true;
    }

    public boolean isNotPublic() {
        // The low three bits (mask 0x7) form one visibility field with eight values, and each of
        // the eight predicates here tests exactly one of them. For any attribute word, exactly one
        // predicate is true.
        return (this.getAttributes() & 0x7) == 0x0;
    }

    public boolean isPublic() {
        return (this.getAttributes() & 0x7) == 0x1;
    }

    public boolean isNestedPublic() {
        return (this.getAttributes() & 0x7) == 0x2;
    }

    public boolean isNestedPrivate() {
        return (this.getAttributes() & 0x7) == 0x3;
    }

    public boolean isNestedFamily() {
        return (this.getAttributes() & 0x7) == 0x4;
    }

    public boolean isNestedAssembly() {
        return (this.getAttributes() & 0x7) == 0x5;
    }

    public boolean isNestedFamilyAndAssembly() {
        return (this.getAttributes() & 0x7) == 0x6;
    }

    public boolean isNestedFamilyOrAssembly() {
        return (this.getAttributes() & 0x7) == 0x7;
    }

    public boolean isAutoLayout() {
        // Bits 3 and 4 (mask 0x18) hold the layout field. The values 0, 0x8 and 0x10 are tested
        // here; a word carrying 0x18 matches none of the three layout predicates.
        return (this.getAttributes() & 0x18) == 0x0;
    }

    public boolean isSequentialLayout() {
        return (this.getAttributes() & 0x18) == 0x8;
    }

    public boolean isExplicitLayout() {
        return (this.getAttributes() & 0x18) == 0x10;
    }

    public boolean isClass() {
        // A type counts as a class only when bit 0x20 is clear and it is not a value type. A value
        // type with the bit clear is therefore neither a class nor an interface.
        return (this.getAttributes() & 0x20) == 0x0 && !this.isValueType();
    }

    public boolean isInterface() {
        return (this.getAttributes() & 0x20) == 0x20;
    }

    public boolean isValueType() {
        return this.isValueTypeCheck();
    }

    public boolean isValueTypeCheck() {
        this.getRuntimeClass();
        // True for a strict subclass of either shared marker descriptor, nullType or dynamicType,
        // and for anything the subclass's checkContextBound reports. The markers themselves are
        // excluded unless they are context-bound.
        return (this != RuntimeType.nullType && this != RuntimeType.dynamicType && (this.isSubclassOf(RuntimeType.nullType) || this.isSubclassOf(RuntimeType.dynamicType))) || this.isContextBound();
    }

    public boolean isAbstract() {
        // Each of these tests one bit: 0x80, 0x100, 0x400 and 0x1000, one per predicate.
        return (this.getAttributes() & 0x80) != 0x0;
    }

    public boolean isSealed() {
        return (this.getAttributes() & 0x100) != 0x0;
    }

    public boolean isEnum() {
        // Enums are strict subclasses of dynamicType, so they also pass the subclass test in
        // isValueTypeCheck and count as value types.
        return this.isSubclassOf(RuntimeType.dynamicType);
    }

    public boolean isPrimitive() {
        throw new NotImplementedException();
    }

    public boolean isSpecialName() {
        return (this.getAttributes() & 0x400) != 0x0;
    }

    public boolean isImport() {
        return (this.getAttributes() & 0x1000) != 0x0;
    }

    public boolean isSerializable() {
        // The shared object descriptor always counts as serializable. For any other type, at least
        // one SerializableMarker custom attribute must be found, with inherited attributes not
        // searched (false).
        if (this.equals(RuntimeType.objectType)) {
            return true;
        }
        final int length = this.getCustomAttributes(NumberUtil.toRuntimeType(SerializableMarker.class), false).length;
        return length != 0;
    }

    public boolean isAnsiClass() {
        // Bits 16 and 17 (mask 0x30000) hold the string-format field. The values 0, 0x10000 and
        // 0x20000 are tested here; 0x30000 matches none.
        return (this.getAttributes() & 0x30000) == 0x0;
    }

    public boolean isUnicodeClass() {
        return (this.getAttributes() & 0x30000) == 0x10000;
    }

    public boolean isAutoClass() {
        return (this.getAttributes() & 0x30000) == 0x20000;
    }

    public boolean isGenericType() {
        return this.isGenericTypeDefinition();
    }

    public abstract boolean isGenericTypeDefinition();

    /**
     * The array check a subclass makes in isGenericTypeDefinition, under the name callers use.
     */
    public boolean isArray() {
        return this.isGenericTypeDefinition();
    }

    public boolean isByRef() {
        // The base type is never by-ref, a pointer or a generic parameter; only subclasses that
        // override these can say otherwise.
        return false;
    }

    public boolean isPointerType() {
        return false;
    }

    public boolean isGenericParameter() {
        return false;
    }

    public int getGenericParameterPosition() {
        throw new NotImplementedException();
    }

    public boolean isByRefOrPointer() {
        // Only isByRef is consulted, so a subclass that overrides just isPointerType does not
        // change this result.
        return this.isByRef();
    }

    public boolean isReferenceType() {
        // This is the exact complement of isValueType, so both follow the same subclass chain and
        // context-bound check.
        return !this.isValueType();
    }

    public boolean isContextful() {
        return false;
    }

    public boolean isContextBound() {
        return this.checkContextBound();
    }

    public abstract boolean checkContextBound();

    public boolean isComImport() {
        return false;
    }

    public boolean isGenericMethod() {
        // The result comes straight from the subclass's isMethodDefinition.
        return this.isMethodDefinition();
    }

    public abstract boolean isMethodDefinition();

    public boolean isConstructedGeneric() {
        throw new NotImplementedException();
    }

    public boolean isMarshalled() {
        throw new NotImplementedException();
    }

    @Override
    public abstract RuntimeType getUnderlyingSystemType();

    public RuntimeType getReflectedType2() {
        throw new NotSupportedException();
    }

    public RuntimeType getArrayElementType() {
        throw new NotSupportedException();
    }

    public RuntimeType getDeclaringType2() {
        throw new NotSupportedException();
    }

    public RuntimeType getTypeArgument(final int n) {
        throw new NotSupportedException();
    }

    public int getArgumentCount() {
        // The base form always throws. Any subclass that reports isGenericType must override this,
        // because isCastableFrom calls it on both sides for generic types.
        throw new InvalidStateException("Derived classes must provide an implementation.");
    }

    public com.aspose.barcode.internal.metadata2.ConstructorInfoBase getConstructorFor(final RuntimeType[] array) {
        // Flag value 20 is applied with no binder and no modifiers. Validation of the types
        // happens in getConstructorWith.
        return this.getConstructorWith(20, null, array, null);
    }

    public com.aspose.barcode.internal.metadata2.ConstructorInfoBase getConstructorWith(final int n, final Binder binder, final RuntimeType[] array, final FlagArray[] array2) {
        // The array and each element are checked before the subclass is called. Both failures
        // report "types", so the message does not say which check failed. An empty array passes.
        if (array == null) {
            throw new ArgumentNullException("types");
        }
        for (int i = 0; i < array.length; ++i) {
            if (array[i] == null) {
                throw new ArgumentNullException("types");
            }
        }
        // The third argument is fixed at 3 here, whereas findConstructor lets the caller choose
        // it.
        return this.createConstructor(n, binder, 3, array, array2);
    }

    public com.aspose.barcode.internal.metadata2.ConstructorInfoBase findConstructor(final int n, final Binder binder, final int n2, final RuntimeType[] array, final FlagArray[] array2) {
        // The validation is the same as in getConstructorWith; the only difference is that the
        // caller's n2 reaches createConstructor.
        if (array == null) {
            throw new ArgumentNullException("types");
        }
        for (int i = 0; i < array.length; ++i) {
            if (array[i] == null) {
                throw new ArgumentNullException("types");
            }
        }
        return this.createConstructor(n, binder, n2, array, array2);
    }

    public abstract com.aspose.barcode.internal.metadata2.ConstructorInfoBase createConstructor(final int p0, final Binder p1, final int p2, final RuntimeType[] p3, final FlagArray[] p4);

    public com.aspose.barcode.internal.metadata2.ConstructorInfoBase[] getConstructorsFiltered() {
        return this.getConstructorsFiltered(20);
    }

    public abstract com.aspose.barcode.internal.metadata2.ConstructorInfoBase[] getConstructorsFiltered(final int p0);

    public com.aspose.barcode.internal.metadata2.MethodInfoBase getMethod(final String s) {
        if (s == null) {
            throw new ArgumentNullException("name");
        }
        // Only the name is checked. Null types and null modifiers reach createMethod as they are,
        // with default flag value 28 and the fixed 3.
        return this.createMethod(s, 28, null, 3, null, null);
    }

    @Override
    public com.aspose.barcode.internal.metadata2.MethodInfoBase findMethod(final String s, final int n) {
        if (s == null) {
            throw new ArgumentNullException("name");
        }
        // Like getMethod, but the caller's flags replace the default 28.
        return this.createMethod(s, n, null, 3, null, null);
    }

    public com.aspose.barcode.internal.metadata2.MethodInfoBase getMethodWithTypes(final String s, final RuntimeType[] array) {
        // The name is checked before the types, so a call with both null reports "name".
        if (s == null) {
            throw new ArgumentNullException("name");
        }
        if (array == null) {
            throw new ArgumentNullException("types");
        }
        for (int i = 0; i < array.length; ++i) {
            if (array[i] == null) {
                throw new ArgumentNullException("types");
            }
        }
        return this.createMethod(s, 28, null, 3, array, null);
    }

    public com.aspose.barcode.internal.metadata2.MethodInfoBase getMethodWithTypesAndModifiers(final String s, final RuntimeType[] array, final FlagArray[] array2) {
        if (s == null) {
            throw new ArgumentNullException("name");
        }
        if (array == null) {
            throw new ArgumentNullException("types");
        }
        for (int i = 0; i < array.length; ++i) {
            if (array[i] == null) {
                throw new ArgumentNullException("types");
            }
        }
        return this.createMethod(s, 28, null, 3, array, array2);
    }

    @Override
    public com.aspose.barcode.internal.metadata2.MethodInfoBase createMethod(final String s, final int n, final Binder binder, final RuntimeType[] array, final FlagArray[] array2) {
        if (s == null) {
            throw new ArgumentNullException("name");
        }
        if (array == null) {
            throw new ArgumentNullException("types");
        }
        for (int i = 0; i < array.length; ++i) {
            if (array[i] == null) {
                throw new ArgumentNullException("types");
            }
        }
        return this.createMethod(s, n, binder, 3, array, array2);
    }

    /**
     * Every argument is passed on unchanged after the same checks, so this is the only
     * method-lookup entry that lets the caller set both n and n2.
     */
    public com.aspose.barcode.internal.metadata2.MethodInfoBase getMethodChecked(final String s, final int n, final Binder binder, final int n2, final RuntimeType[] array, final FlagArray[] array2) {
        if (s == null) {
            throw new ArgumentNullException("name");
        }
        if (array == null) {
            throw new ArgumentNullException("types");
        }
        for (int i = 0; i < array.length; ++i) {
            if (array[i] == null) {
                throw new ArgumentNullException("types");
            }
        }
        return this.createMethod(s, n, binder, n2, array, array2);
    }

    public abstract com.aspose.barcode.internal.metadata2.MethodInfoBase createMethod(final String p0, final int p1, final Binder p2, final int p3, final RuntimeType[] p4, final FlagArray[] p5);

    public com.aspose.barcode.internal.metadata2.MethodInfoBase[] getMethods() {
        // 28 is the default flag value used by the no-argument and name-only lookups here:
        // methods, fields, events, properties, interfaces and members. Constructors default to 20
        // instead.
        return this.getMethods(28);
    }

    @Override
    public abstract com.aspose.barcode.internal.metadata2.MethodInfoBase[] getMethods(final int p0);

    @Override
    public abstract com.aspose.barcode.internal.metadata2.FieldInfo findField(final String p0, final int p1);

    public com.aspose.barcode.internal.metadata2.FieldInfo getField(final String s) {
        // No null check is made on the name here; that is left to the subclass's findField.
        return this.findField(s, 28);
    }

    public com.aspose.barcode.internal.metadata2.FieldInfo[] getFields() {
        return this.getFields(28);
    }

    @Override
    public abstract com.aspose.barcode.internal.metadata2.FieldInfo[] getFields(final int p0);

    public RuntimeType getNestedType(final String s) {
        // The name is passed on with false as the second argument, and null is not rejected here.
        return this.findNestedType(s, false);
    }

    public abstract RuntimeType findNestedType(final String p0, final boolean p1);

    public abstract RuntimeType[] getNestedTypes();

    public com.aspose.barcode.internal.metadata2.MemberBase getEvent(final String s) {
        return this.findEvent(s, 28);
    }

    public abstract com.aspose.barcode.internal.metadata2.MemberBase findEvent(final String p0, final int p1);

    public com.aspose.barcode.internal.metadata2.MemberBase[] getEvents() {
        return this.getEventsFiltered(28);
    }

    public abstract com.aspose.barcode.internal.metadata2.MemberBase[] getEventsFiltered(final int p0);

    public com.aspose.barcode.internal.metadata2.RuntimeProperty getProperty(final String s) {
        // Unlike the method lookups, the property lookups that take only a name pass null for both
        // the return type and the index types.
        if (s == null) {
            throw new ArgumentNullException("name");
        }
        return this.createProperty(s, 28, null, null, null, null);
    }

    @Override
    public com.aspose.barcode.internal.metadata2.RuntimeProperty findProperty(final String s, final int n) {
        if (s == null) {
            throw new ArgumentNullException("name");
        }
        return this.createProperty(s, n, null, null, null, null);
    }

    /**
     * Only this overload requires a non-null return type; getPropertyWithTypes and
     * getPropertyChecked accept a null one.
     */
    public com.aspose.barcode.internal.metadata2.RuntimeProperty getPropertyByType(final String s, final RuntimeType runtimeType) {
        if (s == null) {
            throw new ArgumentNullException("name");
        }
        if (runtimeType == null) {
            throw new ArgumentNullException("returnType");
        }
        return this.createProperty(s, 28, null, runtimeType, null, null);
    }

    /**
     * The index-type array must be non-null, but its elements are not checked, unlike the method
     * and constructor lookups.
     */
    public com.aspose.barcode.internal.metadata2.RuntimeProperty getPropertyWithIndex(final String s, final RuntimeType[] array) {
        if (s == null) {
            throw new ArgumentNullException("name");
        }
        if (array == null) {
            throw new ArgumentNullException("types");
        }
        return this.createProperty(s, 28, null, null, array, null);
    }

    public com.aspose.barcode.internal.metadata2.RuntimeProperty getPropertyWithTypes(final String s, final RuntimeType runtimeType, final RuntimeType[] array) {
        if (s == null) {
            throw new ArgumentNullException("name");
        }
        if (array == null) {
            throw new ArgumentNullException("types");
        }
        return this.createProperty(s, 28, null, runtimeType, array, null);
    }

    public com.aspose.barcode.internal.metadata2.RuntimeProperty getPropertyChecked(final String s, final RuntimeType runtimeType, final RuntimeType[] array, final FlagArray[] array2) {
        if (s == null) {
            throw new ArgumentNullException("name");
        }
        if (array == null) {
            throw new ArgumentNullException("types");
        }
        return this.createProperty(s, 28, null, runtimeType, array, array2);
    }

    @Override
    public com.aspose.barcode.internal.metadata2.RuntimeProperty findProperty(final String s, final int n, final Binder binder, final RuntimeType runtimeType, final RuntimeType[] array, final FlagArray[] array2) {
        if (s == null) {
            throw new ArgumentNullException("name");
        }
        if (array == null) {
            throw new ArgumentNullException("types");
        }
        return this.createProperty(s, n, binder, runtimeType, array, array2);
    }

    public abstract com.aspose.barcode.internal.metadata2.RuntimeProperty createProperty(final String p0, final int p1, final Binder p2, final RuntimeType p3, final RuntimeType[] p4, final FlagArray[] p5);

    @Override
    public abstract com.aspose.barcode.internal.metadata2.RuntimeProperty[] getProperties(final int p0);

    public com.aspose.barcode.internal.metadata2.RuntimeProperty[] getProperties() {
        return this.getProperties(28);
    }

    public RuntimeType[] getInterfaceTypes() {
        return this.getInterfaceTypesFiltered(28);
    }

    public abstract RuntimeType[] getInterfaceTypesFiltered(final int p0);

    public RuntimeType getInterface(final String s) {
        return this.findInterface(s, 28);
    }

    public abstract RuntimeType findInterface(final String p0, final int p1);

    public com.aspose.barcode.internal.metadata2.MemberInfoBase[] getMembers(final String s) {
        return this.findMembers(s, 28);
    }

    @Override
    public com.aspose.barcode.internal.metadata2.MemberInfoBase[] findMembers(final String s, final int n) {
        // The flag value 191 is fixed. The base getMembersFiltered always throws, so getMembers
        // and this method work only when a subclass overrides it.
        return this.getMembersFiltered(s, 191, n);
    }

    public com.aspose.barcode.internal.metadata2.MemberInfoBase[] getMembersFiltered(final String s, final int n, final int n2) {
        throw new NotSupportedException("Derived classes must provide an implementation.");
    }

    public com.aspose.barcode.internal.metadata2.MemberInfoBase[] getAllMembers() {
        // Unlike getMembers(String), this goes through the abstract getMembersByFlags, so every
        // subclass supplies it.
        return this.getMembersByFlags(28);
    }

    @Override
    public abstract com.aspose.barcode.internal.metadata2.MemberInfoBase[] getMembersByFlags(final int p0);

    public Object invoke(final String s, final int n, final Binder binder, final Object o, final Object[] array) {
        // Modifiers, culture and named parameters are all passed as null; invokeWithBinder differs
        // only in forwarding a culture.
        return this.invokeMember(s, n, binder, o, array, null, null, null);
    }

    public Object invokeWithBinder(final String s, final int n, final Binder binder, final Object o, final Object[] array, final CultureInfo cultureInfo) {
        return this.invokeMember(s, n, binder, o, array, null, cultureInfo, null);
    }

    @Override
    public abstract Object invokeMember(final String p0, final int p1, final Binder p2, final Object p3, final Object[] p4, final FlagArray[] p5, final CultureInfo p6, final String[] p7);

    public MemberInfoBase[] getGenericArguments() {
        throw new NotImplementedException();
    }

    public RuntimeType[] getGenericParameterConstraints() {
        if (!this.isGenericParameter()) {
            throw new InvalidStateException("Method may only be called on a Type for which Type.IsGenericParameter is true.");
        }
        throw new InvalidStateException();
    }

    public RuntimeType makeGenericType(final RuntimeType[] array) {
        throw new NotSupportedException("Derived classes must provide an implementation.");
    }

    public abstract RuntimeType getUnderlyingType();

    public RuntimeType[] getGenericParameters() {
        throw new NotSupportedException("Derived classes must provide an implementation.");
    }

    public RuntimeType getEnclosingType() {
        throw new NotSupportedException("Derived classes must provide an implementation.");
    }

    public boolean isSubclassOf(final RuntimeType runtimeType) {
        // The base chain is walked from the parent up, comparing Java classes, so a type is never
        // reported as a subclass of itself. If the chain ends without a match, the Object
        // descriptor still counts as a superclass of every type other than Object. For example, a
        // descriptor for Integer asked about Object returns true even when its own chain stops
        // early.
        if (runtimeType == null) {
            throw new ArgumentNullException("type");
        }
        for (RuntimeType baseType = this.getBaseType(); baseType != null; baseType = baseType.getBaseType()) {
            if (baseType.isSameClass(runtimeType)) {
                return true;
            }
        }
        return runtimeType.isSameClass(NumberUtil.toRuntimeType(Object.class)) && !runtimeType.isSameClass(this);
    }

    public boolean isInstanceOf(final Object o) {
        // A null object throws NullPointerException here. The object's class is wrapped fresh on
        // each call.
        final RuntimeType runtimeType = NumberUtil.toRuntimeType(o.getClass());
        if (this.isClass()) {
            // The walk starts at the object's own class, so an object of exactly this class
            // matches; isSubclassOf, by contrast, starts one level up.
            for (RuntimeType runtimeType2 = runtimeType; runtimeType2 != null; runtimeType2 = runtimeType2.getBaseType()) {
                if (runtimeType2.isSameClass(this)) {
                    return true;
                }
            }
        }
        else if (this.isInterface()) {
            // For an interface, the object's type is asked for a nested type under this
            // interface's simple name. Kinds that are neither class nor interface, such as value
            // types, give false.
            return runtimeType.getNestedType(this.getName()) != null;
        }
        return false;
    }

    public boolean isCastableFrom(final RuntimeType runtimeType) {
        // A null source gives false. Otherwise the source is accepted if it is the same class or a
        // subclass, if this is an interface whose name the source resolves as a nested type, or if
        // both are generic with the same underlying type and the same argument count.
        return runtimeType != null && ((runtimeType.isSameClass(this) || runtimeType.isSubclassOf(this)) || (this.isInterface() && runtimeType.getNestedType(this.getName()) != null) || (runtimeType.isGenericType() && this.isGenericType() && runtimeType.getUnderlyingType().isSameClass(this.getUnderlyingType()) && runtimeType.getArgumentCount() == this.getArgumentCount()));
    }

    @Override
    public String toString() {
        return this.getFullName();
    }

    @Override
    public boolean equals(final Object o) {
        // Equality depends only on the wrapped Java class, so two distinct descriptor objects over
        // one Class are equal.
        return o instanceof RuntimeType && this.isSameClass((RuntimeType)o);
    }

    public boolean isSameClass(final RuntimeType runtimeType) {
        // A null argument throws NullPointerException rather than returning false. Classes are
        // compared with Class.equals.
        return this.getRuntimeClass().equals(runtimeType.getRuntimeClass());
    }

    @Override
    public int hashCode() {
        final RuntimeType underlyingSystemType = this.getUnderlyingSystemType();
        // When the underlying system type is a different descriptor, that descriptor's hash is
        // returned in place of this one's.
        if (underlyingSystemType != this) {
            return underlyingSystemType.hashCode();
        }
        // This falls back to the hash of the Java class, matching equals, which compares by class,
        // so separate wrappers of one Class hash alike.
        return this.getRuntimeClass().hashCode();
    }

    public int getTypeCode() {
        // Each primitive and its wrapper share a code, so int and Integer both give 9, and double
        // and Double both give 14. UInt64 and Decimal each get their own code, String gives 18,
        // and any other class, including Object and arrays, falls through to 1.
        Class<?> clazz = this.getRuntimeClass();
        if (clazz.equals(Boolean.class) || clazz.equals(Boolean.TYPE)) {
            return 3;
        }
        if (clazz.equals(Character.class) || clazz.equals(Character.TYPE)) {
            return 4;
        }
        if (clazz.equals(Byte.class) || clazz.equals(Byte.TYPE)) {
            return 6;
        }
        if (clazz.equals(Short.class) || clazz.equals(Short.TYPE)) {
            return 7;
        }
        if (clazz.equals(Integer.class) || clazz.equals(Integer.TYPE)) {
            return 9;
        }
        if (clazz.equals(UInt64.class)) {
            return 12;
        }
        if (clazz.equals(Long.class) || clazz.equals(Long.TYPE)) {
            return 11;
        }
        if (clazz.equals(Decimal.class)) {
            return 15;
        }
        if (clazz.equals(Double.class) || clazz.equals(Double.TYPE)) {
            return 14;
        }
        if (clazz.equals(Float.class) || clazz.equals(Float.TYPE)) {
            return 13;
        }
        if (clazz.equals(DateTime.class)) {
            return 16;
        }
        if (clazz.equals(String.class)) {
            return 18;
        }
        return 1;
    }

    public void setBaseType(final RuntimeType runtimeType) {
        // The base form always throws; a subclass must override it for its base type to be
        // changed.
        throw new NotSupportedException("Derived classes must provide an implementation.");
    }

    public RuntimeType[] filterNestedTypes(final AsyncInvoker typeFilter, final Object o2) {
        // The filter is called once for each nested type, with o2 as its second argument, and the
        // matches keep their order. If all of them pass, the very array from getNestedTypes is
        // returned rather than a copy; an empty result comes back the same way, since 0 equals 0.
        // For example, with five nested types of which three pass, a new array of length 3 is
        // returned.
        if (typeFilter == null) {
            throw new ArgumentNullException("filter");
        }
        final RuntimeType[] nestedTypes = this.getNestedTypes();
        final RuntimeType[] array = new RuntimeType[nestedTypes.length];
        int n = 0;
        for (int i = 0; i < nestedTypes.length; ++i) {
            if (typeFilter.invoke(nestedTypes[i], o2)) {
                array[n++] = nestedTypes[i];
            }
        }
        if (n == nestedTypes.length) {
            return nestedTypes;
        }
        final RuntimeType[] array2 = new RuntimeType[n];
        System.arraycopy(array, 0, array2, 0, n);
        return array2;
    }

    /**
     * The bits of n pick the member kinds: 0x8 methods, 0x1 constructors, 0x4 fields, 0x10
     * properties, 0x2 events and 0x80 interfaces. The n2 flags go to each getter, and a null
     * filter keeps everything. Results always appear in that fixed kind order whatever the bits,
     * so n = 0x9 gives the methods first and then the constructors.
     */
    public com.aspose.barcode.internal.metadata2.MemberInfoBase[] findMembers(final int n, final int n2, final AsyncInvoker asyncInvoker, final Object o) {
        final ObjectList<MemberInfoBase> list = new ObjectList<MemberInfoBase>();
        if ((n & 0x8) != 0x0) {
            final com.aspose.barcode.internal.metadata2.MethodInfoBase[] methods = this.getMethods(n2);
            for (int i = 0; i < methods.length; ++i) {
                if (asyncInvoker == null || asyncInvoker.invoke(methods[i], o)) {
                    list.addItem(methods[i]);
                }
            }
        }
        if ((n & 0x1) != 0x0) {
            final com.aspose.barcode.internal.metadata2.ConstructorInfoBase[] constructorsFiltered = this.getConstructorsFiltered(n2);
            for (int j = 0; j < constructorsFiltered.length; ++j) {
                if (asyncInvoker == null || asyncInvoker.invoke(constructorsFiltered[j], o)) {
                    list.addItem(constructorsFiltered[j]);
                }
            }
        }
        if ((n & 0x4) != 0x0) {
            final com.aspose.barcode.internal.metadata2.FieldInfo[] fields = this.getFields(n2);
            for (int k = 0; k < fields.length; ++k) {
                if (asyncInvoker == null || asyncInvoker.invoke(fields[k], o)) {
                    list.addItem(fields[k]);
                }
            }
        }
        if ((n & 0x10) != 0x0) {
            final com.aspose.barcode.internal.metadata2.RuntimeProperty[] properties = this.getProperties(n2);
            for (int l = 0; l < properties.length; ++l) {
                if (asyncInvoker == null || asyncInvoker.invoke(properties[l], o)) {
                    list.addItem(properties[l]);
                }
            }
        }
        if ((n & 0x2) != 0x0) {
            // Events come from getEventsFiltered, so the n2 flags are applied to them as well.
            final com.aspose.barcode.internal.metadata2.MemberBase[] events = this.getEventsFiltered(n2);
            for (int index = 0; index < events.length; ++index) {
                if (asyncInvoker == null || asyncInvoker.invoke(events[index], o)) {
                    list.addItem(events[index]);
                }
            }
        }
        if ((n & 0x80) != 0x0) {
            final RuntimeType[] interfaceTypesFiltered = this.getInterfaceTypesFiltered(n2);
            for (int n3 = 0; n3 < interfaceTypesFiltered.length; ++n3) {
                if (asyncInvoker == null || asyncInvoker.invoke(interfaceTypesFiltered[n3], o)) {
                    list.addItem(interfaceTypesFiltered[n3]);
                }
            }
        }
        return list.toArray(new com.aspose.barcode.internal.metadata2.MemberInfoBase[0]);
    }

    /**
     * These are declared as Object but hold type descriptors, which is why isSerializable can
     * compare against objectType through equals.
     */
    public static final Object objectType;
    public static final Object classType;
    public static final RuntimeType nullType;
    public static final RuntimeType dynamicType;
    public static Binder binder;
    public static char nestedSeparator = '.';
    public static RuntimeType[] emptyTypes = new RuntimeType[0];
    static {
        // Class static initializers run in text order, so emptyTypes, nestedSeparator and a null
        // binder are already set when this block wraps the four shared descriptors.
        objectType = NumberUtil.toRuntimeType(Object.class);
        classType = NumberUtil.toRuntimeType(Class.class);
        nullType = NumberUtil.toRuntimeType(Copyable.class);
        dynamicType = NumberUtil.toRuntimeType(EnumBase.class);
    }

    // Lazily creates the shared default binder
    public static com.aspose.barcode.internal.metadata2.Binder getBinder() {
        // Only the first call with a null field creates a DefaultBinder; later calls return that
        // same instance. Because the field is public, assigning it replaces the binder, and
        // setting it back to null makes the next call build a new one.
        if (RuntimeType.binder == null) {
            RuntimeType.binder = new com.aspose.barcode.internal.metadata2.DefaultBinder();
        }
        return RuntimeType.binder;
    }
}
