/*
 * Wraps a Java Class as a runtime type and answers member, nested-type and annotation queries
 * about it. Most lookups follow one path: parseMemberName turns the requested name and binding
 * flags into an adjusted name and a lookup mode, the lazily built MemberCache returns candidates
 * for that mode, and a flag subset test plus the match helpers filter them. Single-result lookups
 * then either reject a second survivor with AmbiguousMatchException or hand the candidates to a
 * Binder. Primitive classes are resolved to a boxed class at construction; that resolved class
 * backs the cache, modifiers and hierarchy, while the raw class supplies names.
 */
package com.aspose.barcode.internal.metadata2;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.j7.ReflectionHelper;
import com.aspose.barcode.internal.core.Annotation2;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.core.FieldMarker;
import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.core.StringHelper;

import java.lang.annotation.Annotation;
import java.lang.reflect.Modifier;

/**
 * Flags are plain int bit masks throughout; each filter tests individual bits, so callers combine
 * them with bitwise OR.
 */
@Annotation2
public class RuntimeType extends com.aspose.barcode.internal.core.RuntimeType {

    /**
     * The Class exactly as passed to the constructor, possibly primitive; name queries and
     * getRuntimeClass read this one.
     */
    public final Class rawClass;
    /**
     * Same as rawClass unless that is primitive, in which case it is the class
     * ReflectionHelper.boxedOf returns; modifier, hierarchy, array and member-cache queries use
     * this one.
     */
    public final Class resolvedClass;
    /**
     * Returned by getUnderlyingSystemType: this object itself for non-primitive classes, otherwise
     * the type registered for the boxed class.
     */
    public final com.aspose.barcode.internal.core.RuntimeType wrapperType;
    /**
     * Type of the Java declaring class, or null for a top-level class; it doubles as both the
     * reflected type and the value type.
     */
    public final com.aspose.barcode.internal.core.RuntimeType enclosingType;
    /**
     * Computed once by getTypeFlags in the constructor and returned unchanged by getAttributeBits.
     */
    public final int flags;
    /**
     * Built on first use by getMemberCache; read it through that method, since direct reads can
     * see null.
     */
    @FieldMarker
    public MemberCache memberCache;

    /**
     * Picks bit 16 for public or 32 otherwise, then ORs a fixed mask chosen by the other two
     * arguments. Example: (true, true, true) gives 16 | 74 = 90, and (false, false, false) gives
     * 32 | 4 = 36.
     */
    public static int getBindingFlags(boolean isPublic, boolean mem, boolean isInstance) {

        int baseFlags = isPublic ? 16 : 32;

        if (mem) {
            if (isInstance)
                return baseFlags | 74;
            else
                return baseFlags | 6;
        } else {
            if (isInstance)
                return baseFlags | 8;
            else
                return baseFlags | 4;
        }
    }

    /**
     * Results come back through one-element arrays: name[0] is rewritten in place, and isWildcard,
     * ignoreCase and mode are outputs. Mode is 2 when bit 1 is set, 1 otherwise, and 0 for a null
     * name or a wildcard. Example with bit 1 and parseWildcard: "GET*" becomes "get*", then "get",
     * with isWildcard true and mode 0.
     */
    public static void parseMemberName(int bindingFlags, String[] name, boolean parseWildcard, boolean[] isWildcard, boolean[] ignoreCase, int[] mode) {
        // Both flags are reset first, so any value the caller stored in them is discarded.
        isWildcard[0] = false;
        ignoreCase[0] = false;

        String simpleName = name[0];

        if (simpleName != null) {
            if ((bindingFlags & 1) != 0) {
                // Lowercasing uses the invariant culture so matchesName can compare against member
                // names lowercased the same way.
                name[0] = StringHelper.toLowerCase(simpleName, CultureInfo.getInvariantCulture());
                ignoreCase[0] = true;
                mode[0] = 2;
            } else {
                mode[0] = 1;
            }
            // The trailing star is checked after lowercasing, so the wildcard overrides the mode
            // chosen just above.
            if (parseWildcard && StringHelper.endsWith(name[0], "*", (short) 4)) {
                name[0] = StringHelper.substring(name[0], 0, name[0].length() - 1);
                isWildcard[0] = true;
                mode[0] = 0;
            }
            return;
        }
        // A null name leaves name[0] null and selects mode 0, which the cache lookups receive
        // along with the null name.
        mode[0] = 0;
    }

    /**
     * Same parsing with wildcards disabled, so a trailing star stays part of the name; the
     * wildcard result is thrown away.
     */
    public static void parseMemberNameSimple(int bindingFlags, String[] name, boolean[] ignoreCase, int[] mode) {
        boolean[] isWildcard = new boolean[1];
        isWildcard[0] = false;

        parseMemberName(bindingFlags, name, false, isWildcard, ignoreCase, mode);
    }

    /**
     * The type counts as public when it is public or nested public, and isNestedAssembly is
     * forwarded in the isInstance position. After the member checks pass, a non-null pkg must
     * equal the type's namespace name exactly; a null pkg skips that test.
     */
    public static boolean matchesType(com.aspose.barcode.internal.core.RuntimeType type, int bindingFlags, String simpleName, boolean ignoreCase, String pkg) {
        boolean isPublic = (type.isPublic() || (type.isNestedPublic()));
        if (matchesMember(type, bindingFlags, isPublic, type.isNestedAssembly(), false, simpleName, ignoreCase)) {
            return (pkg != null && !type.getNamespaceName().equals(pkg)) ? false : true;
        }
        return false;
    }

    /**
     * Filters one member against a binding-flag mask and returns false at the first failing rule.
     * Visibility needs bit 16 for public members and bit 32 otherwise. A member counts as
     * inherited when its reflected type differs from its value type; for this class both return
     * enclosingType, so a RuntimeType is never inherited here.
     */
    public static boolean matchesMember(MemberInfoBase member, int bindingFlags, boolean isPublic, boolean isInstance, boolean isConstructor, String name, boolean ignoreCase) {
        if (isPublic) {
            if ((bindingFlags & 16) == 0) {
                return false;
            }
        } else if ((bindingFlags & 32) == 0) {
            return false;
        }
        boolean isInherited = member.getReflectedType() != member.getValueType();
        // Bit 2 rejects every inherited member outright.
        if (((bindingFlags & 2) != 0) && isInherited) {
            return false;
        }
        // Members whose member type is 32 or 128 skip the next bit checks; for others,
        // constructor-style checks need bit 8 (and bit 64 too when inherited), while the rest need
        // bit 4.
        if ((member.getMemberType() != 32) && (member.getMemberType() != 128)) {
            if (isConstructor) {
                if (isInherited && (bindingFlags & 64) == 0) {
                    return false;
                }
                if ((bindingFlags & 8) == 0) {
                    return false;
                }
            } else {
                if ((bindingFlags & 4) == 0) {
                    return false;
                }
            }
        }
        // The ignoreCase argument only decides whether a name check happens at all; bit 1 of the
        // mask then picks case-insensitive or exact prefix matching.
        if (ignoreCase) {
            boolean ignoreCaseFlag = (bindingFlags & 1) != 0;
            if (!matchesName(member, name, ignoreCaseFlag)) {
                return false;
            }
        }
        // For an inherited instance member asked for with bits 32 and 4 but not 2, only a
        // MethodInfoBase that isFamily or isFamORAssem passes; any other member kind is rejected.
        if (((bindingFlags & 2) == 0) && isInherited && isInstance && (bindingFlags & 32) != 0 && !isConstructor && (bindingFlags & 4) != 0) {
            MethodInfoBase m = NumberUtil.asType(member, MethodInfoBase.class);
            if (m == null) {
                return false;
            }
            if (!m.isFamily() && !m.isFamORAssem()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks calling convention and argument list against the requested types. Each of convention
     * bits 1 and 2 the caller sets must also be set on the method, except that requesting both (3)
     * skips the check; the lookups in this class pass 3. A null types array accepts any parameter
     * list.
     */
    public static boolean matchesMethod(MethodBase method, int bindingFlags, int callConvention, com.aspose.barcode.internal.core.RuntimeType[] types) {
        ParameterInfo[] pars;
        if ((callConvention & 3) != 3) {
            if (((callConvention & 2) != 0) && (method.getCallingConvention() & 2) == 0) {
                return false;
            }
            if (((callConvention & 1) != 0) && (method.getCallingConvention() & 1) == 0) {
                return false;
            }
        }
        if (types != null) {
            pars = method.getParameters();
            if (types.length != pars.length) {
                // A count mismatch is fatal unless some bit of mask 13056 is set.
                if ((bindingFlags & 13056) != 0)
                {
                	// Extra arguments are only accepted when the method's own calling convention
                	// has bit 2.
                	if (types.length > pars.length)
                	{
                		if ((method.getCallingConvention() & 2) == 0)
                		{
                			return false;
                		}
                	}
                	else if (((bindingFlags & 262144) == 0) || !pars[types.length].isOptional())
                	{
                        if (pars.length == 0) {
                            return false;
                        } else if (types.length < pars.length - 1) {
                            return false;
                        }

                        if (!pars[pars.length - 1].getParameterType().isArray()) {
                            return false;
                        }
                     }
                } else {
                    return false;
                }
            } else if (((bindingFlags & 65536) != 0) && ((bindingFlags & 256) == 0)) {
                for (int j = 0; j < pars.length; j++) {
                    if (types[j] != null && pars[j].getParameterType() != types[j]) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Prefix test, not equality: with a search name of "get" and ignoreCase, "GetValue" lowercases
     * to "getvalue" and matches. The search name is not lowercased here, so case-insensitive
     * callers must pass one already lowercased by parseMemberName.
     */
    public static boolean matchesName(MemberInfoBase m, String name, boolean ignoreCase) {
        if (ignoreCase) {
            if (!StringHelper.startsWith(StringHelper.toLowerCase(m.getName(), CultureInfo.getInvariantCulture()), name, (short) 4)) {
                return false;
            }
        } else {
            if (!StringHelper.startsWith(m.getName(), name, (short) 4)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Lazily builds the cache from resolvedClass and keeps it in the shared field for every later
     * lookup on this instance.
     */
    public final MemberCache getMemberCache() {
        if (memberCache == null) {
            memberCache = new MemberCache(resolvedClass);
        }
        return memberCache;
    }

    /**
     * Returns the ConstructorMember entries the cache's findConstructors yields for the parsed
     * name and mode, filtered by flags, matchesMethod and, for a wildcard, the prefix rule.
     * isGetMember decides whether a trailing star acts as a wildcard; the i argument is passed on
     * as the calling convention.
     */
    public final ConstructorInfoBase[] findMethods(String name, int bindingFlags, int i, com.aspose.barcode.internal.core.RuntimeType[] types, boolean isGetMember) {
        String[] name1 = new String[1];
        name1[0] = name;
        boolean[] isWildcard = new boolean[1];
        isWildcard[0] = false;
        boolean[] ignoreCase = new boolean[1];
        ignoreCase[0] = false;
        int[] mode = new int[1];
        mode[0] = 0;
        parseMemberName(bindingFlags, name1, isGetMember, isWildcard, ignoreCase, mode);
        name = name1[0];
        ObjectList list = new ObjectList();

        ObjectList members = getMemberCache().findConstructors(mode[0], name);

        // Bit 2 is inverted before filtering, so an entry whose own flags include bit 2 survives
        // only when the caller did not set it. matchesMethod tests no mask containing bit 2, so
        // the inversion only affects the subset test.
        bindingFlags ^= 2;
        for (int j = 0; j < members.size(); j++) {
            ConstructorMember cm = (ConstructorMember) members.getItem(j);

            // Every bit of the entry's own flags must be in the mask. Example: an entry with flags
            // 20 against mask 90 gives 90 & 20 = 16, not 20, so it is skipped.
            if ((bindingFlags & cm.getBindingFlags()) != cm.getBindingFlags()) {
                continue;
            }
            if (!matchesMethod(cm, bindingFlags, i, types)) {
                continue;
            }
            // Only wildcard queries need this extra test; otherwise the cache lookup for the mode
            // is relied on to match the name.
            if (isWildcard[0] && !matchesName(cm, name, ignoreCase[0])) {
                continue;
            }
            list.addItem(cm);
        }
        return (ConstructorInfoBase[]) list.toArray(new ConstructorInfoBase[0]);
    }

    /**
     * Same pipeline as findMethods but over the cache's findMethods result, producing MethodMember
     * entries typed as MethodInfoBase.
     */
    public final MethodInfoBase[] findProperties(String name, int bindingFlags, int i, com.aspose.barcode.internal.core.RuntimeType[] types, boolean isGetMember) {
        String[] name1 = new String[1];
        name1[0] = name;
        boolean[] isWildcard = new boolean[1];
        isWildcard[0] = false;
        boolean[] ignoreCase = new boolean[1];
        ignoreCase[0] = false;
        int[] mode = new int[1];
        mode[0] = 0;
        parseMemberName(bindingFlags, name1, isGetMember, isWildcard, ignoreCase, mode);
        name = name1[0];
        ObjectList list = new ObjectList();

        // Mode and the adjusted name from parseMemberName tell the cache how to compare; a null
        // name gives mode 0.
        ObjectList members = getMemberCache().findMethods(mode[0], name);

        bindingFlags ^= 2;
        for (int j = 0; j < members.size(); j++) {
            MethodMember mm = (MethodMember) members.getItem(j);

            if ((bindingFlags & mm.getBindingFlags()) != mm.getBindingFlags()) {
                continue;
            }
            if (!matchesMethod(mm, bindingFlags, i, types)) {
                continue;
            }
            if (isWildcard[0] && !matchesName(mm, name, ignoreCase[0])) {
                continue;
            }
            list.addItem(mm);
        }
        return (MethodInfoBase[]) list.toArray(new MethodInfoBase[0]);
    }

    /**
     * Collects FieldMember entries from the cache's findFields, applying only the inverted-bit-2
     * subset test and the wildcard prefix rule; no signature check applies here.
     */
    public final FieldInfo[] findEvents(String name, int bindingFlags, boolean isGetMember) {
        String[] name1 = new String[1];
        name1[0] = name;
        boolean[] isWildcard = new boolean[1];
        isWildcard[0] = false;
        boolean[] ignoreCase = new boolean[1];
        ignoreCase[0] = false;
        int[] mode = new int[1];
        mode[0] = 0;
        parseMemberName(bindingFlags, name1, isGetMember, isWildcard, ignoreCase, mode);
        name = name1[0];
        ObjectList list = new ObjectList();

        ObjectList events = getMemberCache().findFields(mode[0], name);

        bindingFlags ^= 2;
        for (int i = 0; i < events.size(); i++) {
            FieldMember fm = (FieldMember) events.getItem(i);

            if ((bindingFlags & fm.getBindingFlags()) != fm.getBindingFlags()) {
                continue;
            }
            if (isWildcard[0] && !matchesName(fm, name, ignoreCase[0])) {
                continue;
            }
            list.addItem(fm);
        }
        return (FieldInfo[]) list.toArray(new FieldInfo[0]);
    }

    /**
     * Collects RuntimePropertyInfo entries from the cache's findMergedMethods. Beyond the subset
     * and wildcard tests, a non-null types array keeps only entries whose index-parameter count
     * equals its length; parameter types themselves are not compared.
     */
    public final RuntimeProperty[] findIndexers(String name, int bindingFlags, com.aspose.barcode.internal.core.RuntimeType[] types, boolean isGetMember) {
        String[] name1 = new String[1];
        name1[0] = name;
        boolean[] isWildcard = new boolean[1];
        isWildcard[0] = false;
        boolean[] ignoreCase = new boolean[1];
        ignoreCase[0] = false;
        int[] mode = new int[1];
        mode[0] = 0;

        parseMemberName(bindingFlags, name1, isGetMember, isWildcard, ignoreCase, mode);
        name = name1[0];
        ObjectList list = new ObjectList();

        ObjectList props = getMemberCache().findMergedMethods(mode[0], name);
        bindingFlags ^= 2;
        for (int i = 0 ; i < props.size() ; i++) {
            RuntimePropertyInfo pm = (RuntimePropertyInfo) props.getItem(i);

            if ((bindingFlags & pm.getBindingFlags()) != pm.getBindingFlags()) {
                continue;
            }
            if (isWildcard[0] && !matchesName(pm, name, ignoreCase[0])) {
                continue;
            }
            if (types == null || pm.getIndexParameters().length == types.length) {
                list.addItem(pm);
            }
        }

        return (RuntimeProperty[]) list.toArray(new RuntimeProperty[0]);
    }

    /**
     * Collects PropertyMember entries from the cache's emptyLookup with the same subset and
     * wildcard filtering; fOriginalName plays the role of isGetMember, enabling trailing-star
     * wildcards.
     */
    public final MemberBase[] findFields(String name, int fieldFlags, boolean fOriginalName) {
        String[] nameHolder = new String[1];
        nameHolder[0] = name;
        boolean[] matchAll = new boolean[1];
        matchAll[0] = false;
        boolean[] ignoreCase = new boolean[1];
        ignoreCase[0] = false;
        int[] mode = new int[1];
        mode[0] = 0;

        parseMemberName(fieldFlags, nameHolder, fOriginalName, matchAll, ignoreCase, mode);
        name = nameHolder[0];
        ObjectList list = new ObjectList();

        ObjectList fields = getMemberCache().emptyLookup(mode[0], name);

        fieldFlags ^= 2;
        for (int i = 0; i < fields.size(); i++) {
            PropertyMember fm = (PropertyMember) fields.getItem(i);

            if ((fieldFlags & fm.getBindingFlags()) != fm.getBindingFlags()) {
                continue;
            }
            if (matchAll[0] && !matchesName(fm, name, ignoreCase[0])) {
                continue;
            }
            list.addItem(fm);
        }
        return (MemberBase[]) list.toArray(new MemberBase[0]);
    }

    /**
     * Field order matters: resolvedClass must be set before getTypeFlags runs, because that method
     * reads it. Primitive classes get a separate wrapper type, while the enclosing type is taken
     * from the raw class's declaring class.
     */
    public RuntimeType(Class cls) {
        rawClass = cls;
        boolean isPrimitive = rawClass.isPrimitive();
        resolvedClass = isPrimitive ? ReflectionHelper.boxedOf(cls) : cls;
        wrapperType = isPrimitive ? NumberUtil.getType(resolvedClass) : this;
        flags = getTypeFlags();
        enclosingType = rawClass.getDeclaringClass() != null ? NumberUtil.getType(rawClass.getDeclaringClass()) : null;
    }

    /**
     * Builds an attribute bit set from the resolved class's modifiers: 32 for interfaces, 128 for
     * abstract classes, 256 for final, then a visibility value. Example: a public final nested
     * class gives 256 | 2 = 258, and a public top-level class gives 1.
     */
    public final int getTypeFlags() {
        int f = 0;

        int modifiers = resolvedClass.getModifiers();
        
        if (resolvedClass.isInterface()) {
            f = 32;
        }
        
        // Java reports interfaces as abstract, so they are excluded here to keep 128 for abstract
        // classes only.
        if (Modifier.isAbstract(modifiers) && !resolvedClass.isInterface()) {
            f = f | 128;
        }
        
        if (Modifier.isFinal(modifiers)) {
            f = f | 256;
        }
        
        // Nested classes take one of the values 2, 3, 4 or 5 by visibility; top-level classes get
        // 1 when public and nothing otherwise.
        if (resolvedClass.getDeclaringClass() != null) {
            if (Modifier.isPublic(modifiers)) {
                f = f | 2;
            } else if (Modifier.isPrivate(modifiers)) {
                f = f | 3;
            } else if (Modifier.isProtected(modifiers)) {
                f = f | 4;
            } else {
                f = f | 5;
            }
        } else if (Modifier.isPublic(modifiers)) {
            f = f | 1;
        }
        return f;
    }

    /**
     * Splits at the last dot into namespace and simple name, returned through one-element arrays.
     * Example: "a.b.C" gives namespace "a.b" and simple name "C", with dot index 3 and 5 - 3 - 1 =
     * 1 trailing character. A trailing dot yields an empty simple name, no dot yields a null
     * namespace, and a null input leaves both null.
     */
    public static void splitQualifiedName(String QualifiedName, String[] simpleName, String[] ns) {
        simpleName[0] = null;
        ns[0] = null;

        if (QualifiedName != null) {
            int i = StringHelper.lastIndexOf3(QualifiedName, ".", (short) 4);
            if (i != -1) {
                ns[0] = StringHelper.substring(QualifiedName, 0, i);
            	int length = QualifiedName.length() - ns[0].length() - 1;
                if(length != 0)
                {
                    simpleName[0] = StringHelper.substring(QualifiedName, i + 1, length);            	
                }
                else
                {
                    simpleName[0] = "";
                }

            } else {
                simpleName[0] = QualifiedName;
            }
        }
    }

    /**
     * Bit 8 is cleared before matching and only the simple-name part is parsed, so a namespace
     * prefix is compared separately in matchesType. Candidates come from the cache's
     * findHierarchyTypes; the wildcard result is passed into matchesType's ignoreCase slot, so the
     * prefix name check runs only for wildcard queries.
     */
    public final com.aspose.barcode.internal.core.RuntimeType[] findNestedTypes(String name, int bindingFlags, boolean isGetMember) {

        String[] simpleName = new String[1];
        simpleName[0] = "";
        String[] ns = new String[1];
        ns[0] = "";
        boolean[] isWildcard = new boolean[1];
        isWildcard[0] = false;
        boolean[] ignoreCase = new boolean[1];
        ignoreCase[0] = false;
        int[] mode = new int[1];
        mode[0] = 0;

        bindingFlags &= ~8;
        splitQualifiedName(name, simpleName, ns);
        parseMemberName(bindingFlags, simpleName, isGetMember, isWildcard, ignoreCase, mode);

        ObjectList list = new ObjectList();

        ObjectList types = getMemberCache().findHierarchyTypes(mode[0], simpleName[0]);

        for (int i = 0; i < types.size(); i++) {
            RuntimeType type = (RuntimeType) types.getItem(i);

            if (matchesType(type, bindingFlags, simpleName[0], isWildcard[0], ns[0])) {
                list.addItem(type);
            }
        }
        return (com.aspose.barcode.internal.core.RuntimeType[]) list.toArray(new com.aspose.barcode.internal.core.RuntimeType[0]);
    }

    /**
     * Resolved class's superclass, or null when Java reports none, as for Object and interfaces.
     */
    @Override
	public com.aspose.barcode.internal.core.RuntimeType getBaseType() {
        if (resolvedClass.getSuperclass() != null) {
            return NumberUtil.getType(resolvedClass.getSuperclass());
        }
        return null;
    }

    /**
     * True for Java array classes and for any class assignable to ArrayBase.
     */
    @Override
	public boolean isGenericTypeDefinition() {
        return resolvedClass.isArray() || ArrayBase.class.isAssignableFrom(resolvedClass);
    }

    /**
     * True when the resolved class declares at least one type parameter.
     */
    @Override
	public boolean isByRef() {
        return resolvedClass.getTypeParameters().length > 0;
    }

    @Override
    public com.aspose.barcode.internal.core.RuntimeType[] getGenericParameters() {
        return super.getGenericParameters();
    }

    /**
     * Element type for arrays only; every other class gives null.
     */
    @Override
	public com.aspose.barcode.internal.core.RuntimeType getUnderlyingType() {
        if (resolvedClass.isArray()) {
            return NumberUtil.getType(resolvedClass.getComponentType());
        }
        else {
            return null;
        }
    }

    /**
     * Counts array dimensions by walking component types: int[][] gives 2. A non-array class
     * throws ArgumentException.
     */
    @Override
    public int getArgumentCount() {
        if (resolvedClass.isArray()) {
            int argCount = 0;
			Class cls = resolvedClass;
            while (cls.isArray()) {
                argCount++;
                cls = cls.getComponentType();
            }
            return argCount;
        }
        else {
            throw new ArgumentException();
        }
    }

    /**
     * Returns the bits cached in the constructor, so changes to getTypeFlags take effect only for
     * newly built instances.
     */
    @Override
    public int getAttributeBits() {
        return flags;
    }

    /**
     * Delegates to AnnotationUtils with the type for Object as the filter.
     */
    @Override
    public Object[] getCustomAttributes(boolean inherit) {
        return AnnotationUtils.getAnnotations(this, NumberUtil.getType(Object.class), inherit);
    }

    /**
     * The filter is unwrapped through getUnderlyingSystemType, so a primitive type resolves to its
     * boxed wrapper; null throws ArgumentNullException, and anything that does not unwrap to this
     * RuntimeType class throws ArgumentException.
     */
    @Override
    public Object[] getCustomAttributes(com.aspose.barcode.internal.core.RuntimeType attributeType, boolean inherit) {
        if (attributeType == null) {
            throw new ArgumentNullException("attributeType");
        }
        RuntimeType runtimeType = NumberUtil.asType(attributeType.getUnderlyingSystemType(), RuntimeType.class);
        if (runtimeType != null) {
            return AnnotationUtils.getAnnotations(this, runtimeType, inherit);
        }
        throw new ArgumentException("Argument must be a Type", "attributeType");
    }

    /**
     * Reads annotations from the resolved class, so a primitive reports its boxed class's
     * annotations.
     */
    @Override
    public Annotation[] getAnnotations() {
        return resolvedClass.getAnnotations();
    }

    @Override
    public boolean checkContextBound() {
        // A Java class is never bound to a context.
        return false;
    }

    /**
     * Same null and type checks as getCustomAttributes, then asks AnnotationUtils whether the
     * annotation is present.
     */
    @Override
    public boolean isDefined(com.aspose.barcode.internal.core.RuntimeType attributeType, boolean inherit) {
        if (attributeType == null) {
            throw new ArgumentNullException("attributeType");
        }
        RuntimeType runtimeType = NumberUtil.asType(attributeType.getUnderlyingSystemType(), RuntimeType.class);
        if (runtimeType != null) {
            return AnnotationUtils.isAnnotationPresent(this, runtimeType, inherit);
        }
        throw new ArgumentException("Type must be a type provided by the runtime.", "attributeType");
    }

    /**
     * Calls the base class versions explicitly, so the isByRef override in this class is not used
     * here.
     */
    @Override
    public boolean isMethodDefinition() {
        return super.isArray() || super.isPointerType() || super.isByRef();
    }

    /**
     * Runs every find method with a null name and no wildcard, then concatenates the results in a
     * fixed order: properties, methods, indexers, fields, events, nested types. Passing 3 as the
     * calling convention makes matchesMethod skip convention checks.
     */
    @Override
    public MemberInfoBase[] getMembersByFlags(int bindingFlags) {
        MethodInfoBase[] property = findProperties(null, bindingFlags, 3, null, false);
        ConstructorInfoBase[] method = findMethods(null, bindingFlags, 3, null, false);

        RuntimeProperty[] indexArray = findIndexers(null, bindingFlags, null, false);
        MemberBase[] field = findFields(null, bindingFlags, false);
        FieldInfo[] event = findEvents(null, bindingFlags, false);

        com.aspose.barcode.internal.core.RuntimeType[] types = findNestedTypes(null, bindingFlags, false);
        MemberInfoBase[] memberInfos = new MemberInfoBase[property.length + method.length + indexArray.length + event.length + field.length + types.length];
        System.arraycopy(property, 0, memberInfos, 0, property.length);
        System.arraycopy(method, 0, memberInfos, property.length, method.length);
        System.arraycopy(indexArray, 0, memberInfos, property.length + method.length, indexArray.length);
        System.arraycopy(field, 0, memberInfos, property.length + method.length + indexArray.length, field.length);
        System.arraycopy(event, 0, memberInfos, property.length + method.length + indexArray.length + field.length, event.length);
        System.arraycopy(types, 0, memberInfos, property.length + method.length + indexArray.length + field.length + event.length, types.length);

        return memberInfos;
    }

    /**
     * Runs only the lookups whose bit is set in memberType, with wildcards enabled, leaving the
     * rest as empty arrays. An exact single-kind value returns that array directly, 9 merges
     * properties and methods, and any other value concatenates everything in the same order as
     * getMembersByFlags. Example: memberType 3 falls to the default branch and returns methods
     * followed by fields.
     */
    @Override
    public MemberInfoBase[] getMembersFiltered(String name, int bindingFlags, int memberType) {
        if (name == null) {
            throw new ArgumentNullException();
        }
        MethodInfoBase[] property = new MethodInfoBase[0];
        ConstructorInfoBase[] method = new ConstructorInfoBase[0];
        RuntimeProperty[] indexArray = new RuntimeProperty[0];
        MemberBase[] field = new MemberBase[0];
        FieldInfo[] event = new FieldInfo[0];
        com.aspose.barcode.internal.core.RuntimeType[] types = new com.aspose.barcode.internal.core.RuntimeType[0];
        if ((memberType & 8) != 0) {
            property = findProperties(name, bindingFlags, 3, null, true);
        }
        if ((memberType & 1) != 0) {
            method = findMethods(name, bindingFlags, 3, null, true);
        }
        if ((memberType & 16) != 0) {
            indexArray = findIndexers(name, bindingFlags, null, true);
        }
        if ((memberType & 2) != 0) {
            field = findFields(name, bindingFlags, true);
        }
        if ((memberType & 4) != 0) {
            event = findEvents(name, bindingFlags, true);
        }
        // Mask 160 covers both 32 and 128, so either bit triggers the nested-type lookup.
        if ((memberType & 160) != 0) {
            types = findNestedTypes(name, bindingFlags, true);
        }
        switch (memberType) {
            case 1:
                return method;
            case 2:
                return field;
            case 4:
                return event;
            case 8:
                return property;
            case 16:
                return indexArray;
            case 32:
            case 128:
                return types;
            case 9:
                // Both source arrays are copied into one MethodBase array, so their elements must
                // be MethodBase instances for arraycopy to succeed.
                MethodBase[] tempArr = new MethodBase[property.length + method.length];
                System.arraycopy(property, 0, tempArr, 0, property.length);
                System.arraycopy(method, 0, tempArr, property.length, method.length);
                return tempArr;
            default:
                MemberInfoBase[] memberInfos = new MemberInfoBase[
                        property.length +
                                method.length +
                                indexArray.length +
                                field.length +
                                event.length +
                                types.length
                        ];

                // The running offset advances even when a part is empty, so each part lands
                // directly after the previous one.
                int sourceArrayOffset = 0;

                if (property.length > 0) {
                    System.arraycopy(
                            property,
                            0,
                            memberInfos,
                            sourceArrayOffset,
                            property.length);
                }
                sourceArrayOffset += property.length;
                if (method.length > 0) {
                    System.arraycopy(
                            method,
                            0,
                            memberInfos,
                            sourceArrayOffset,
                            method.length);
                }
                sourceArrayOffset += method.length;
                if (indexArray.length > 0) {
                    System.arraycopy(
                            indexArray,
                            0,
                            memberInfos,
                            sourceArrayOffset,
                            indexArray.length);
                }
                sourceArrayOffset += indexArray.length;
                if (field.length > 0) {
                    System.arraycopy(
                            field,
                            0,
                            memberInfos,
                            sourceArrayOffset,
                            field.length);
                }
                sourceArrayOffset += field.length;
                if (event.length > 0) {
                    System.arraycopy(
                            event,
                            0,
                            memberInfos,
                            sourceArrayOffset,
                            event.length);
                }
                sourceArrayOffset += event.length;
                if (types.length > 0) {
                    System.arraycopy(
                            types,
                            0,
                            memberInfos,
                            sourceArrayOffset,
                            types.length);
                }
                return memberInfos;
        }
    }

    /**
     * Same as findMethods with a null name, no argument types and both convention bits.
     */
    @Override
    public ConstructorInfoBase[] getConstructorsFiltered(int bindingFlags) {
        return findMethods(null, bindingFlags, 3, null, false);
    }

    /**
     * Looks up candidates with the requested types (the callConvention argument is not used; 3 is
     * passed instead), returns null when none survive, and short-circuits to the only candidate
     * when no types were asked for and it has no parameters. Otherwise bit 65536 sends the choice
     * to DefaultBinder's static selectMethod, and any other mask uses the given binder or
     * getBinder.
     */
    @Override
    public ConstructorInfoBase createConstructor(int bindingFlags, Binder binder, int callConvention, com.aspose.barcode.internal.core.RuntimeType[] types, FlagArray[] modifiers) {
        ConstructorInfoBase[] list = findMethods(null, bindingFlags, 3, types, false);
        ConstructorInfoBase cm = null;
        ParameterInfo[] pars;
        if (binder == null) {
            binder = getBinder();
        }

        if (list.length == 0) {
            return null;
        }

        if (types.length == 0 && list.length == 1 && ((pars = list[0].getParameters()) == null || pars.length == 0)) {
            cm = list[0];
            return cm;
        }

        if ((bindingFlags & 65536) != 0) {

            cm = NumberUtil.asType(DefaultBinder.selectMethod(list, types, modifiers), ConstructorInfoBase.class);
        }
        else {
            cm = NumberUtil.asType(binder.selectMethod(bindingFlags, list, types, modifiers), ConstructorInfoBase.class);
        }

        return cm;
    }

    /**
     * Candidates are filtered by name, convention and types. With no types, a single candidate
     * wins directly; with a null types array and several candidates, all must share the first
     * one's signature or AmbiguousMatchException is thrown, and DefaultBinder.findMostDerived then
     * picks among them.
     */
    @Override
    public MethodInfoBase createMethod(String name, int bindingFlags, Binder binder, int callConvention, com.aspose.barcode.internal.core.RuntimeType[] types, FlagArray[] modifiers) {

        MethodInfoBase[] list = findProperties(name, bindingFlags, callConvention, types, false);
    	MethodInfoBase m = null;

    	if (list.length == 0) {
            return null;
        }
        
        if (types == null || types.length == 0) {
            if (list.length == 1) {
                m = list[0];
                return m;
            } else if (types == null) {
                for (int i = 1; i < list.length; i++) {
                    
                	if (!DefaultBinder.hasSameSignature(list[i], list[0])) {
                        throw new AmbiguousMatchException("Ambiguous match found.");
                    }
                }
                m = NumberUtil.asType(DefaultBinder.findMostDerived(list, list.length), MethodInfoBase.class);
                return m;
            }
        }



        // Reached with a non-empty types array, or an empty one with several candidates; the
        // binder makes the final choice.
        if (binder == null) {
            binder = getBinder();
        }
        
        m = NumberUtil.asType(binder.selectMethod(bindingFlags, list, types, modifiers), MethodInfoBase.class);

        return m;
    }

    @Override
    public MethodInfoBase[] getMethods(int bindingFlags) {
        return findProperties(null, bindingFlags, 3, null, false);
    }

    /**
     * Exact-name lookup without wildcards that returns one FieldMember or null. Two candidates
     * from the same reflected type are ambiguous. Otherwise the first match is replaced by a later
     * one whose reflected type is a subclass of it, or whenever the current match comes from an
     * interface.
     */
    @Override
    public FieldInfo findField(String name, int bindingFlags) {
        if (name == null) {
            throw new ArgumentNullException();
        }
        String[] name1 = new String[1];
        name1[0] = name;
        boolean[] ignoreCase = new boolean[1];
        ignoreCase[0] = false;
        int[] mode = new int[1];
        mode[0] = 0;

        parseMemberNameSimple(bindingFlags, name1, ignoreCase, mode);
        name = name1[0];

        ObjectList events = getMemberCache().findFields(mode[0], name);

        FieldMember found = null;
        bindingFlags ^= 2;
        boolean dc = false;

        for (int i = 0; i < events.size(); i++) {
            FieldMember fm = (FieldMember) events.getItem(i);

            if ((bindingFlags & fm.getBindingFlags()) != fm.getBindingFlags()) {
                continue;
            }
            if (found != null) {

                if (fm.getReflectedType() == found.getReflectedType()) {
                    throw new AmbiguousMatchException("Ambiguous match found.");
                }
                // Remembers that two interface candidates were seen, so an interface result at the
                // end is reported as ambiguous instead of being returned.
                if (found.getReflectedType().isInterface() && fm.getReflectedType().isInterface()) {
                    dc = true;
                }
            }

            if (found == null) {
                found = fm;
                continue;
            }
            if (fm.getReflectedType().isSubclassOf(found.getReflectedType())) {
                found = fm;
                continue;
            }
            if (found.getReflectedType().isInterface()) {
                found = fm;
                continue;
            }
        }
        // dc is only set after found is assigned, so found is never null here when dc is true.
        if (dc && found.getReflectedType().isInterface()) {
            throw new AmbiguousMatchException("Ambiguous match found.");
        }

        return found;
    }

    /**
     * Same as findEvents with a null name and no wildcard.
     */
    @Override
    public FieldInfo[] getFields(int bindingFlags) {
        return findEvents(null, bindingFlags, false);
    }

    /**
     * Null name throws; candidates are filtered by name and index-parameter count. With no types,
     * one candidate is returned only when returnType is null or identical to its property type,
     * otherwise null, and several candidates without a returnType are ambiguous. Remaining cases
     * go to DefaultBinder when bit 65536 is set, else to the binder.
     */
    @Override
    public RuntimeProperty createProperty(String name, int bindingFlags, Binder binder, com.aspose.barcode.internal.core.RuntimeType returnType, com.aspose.barcode.internal.core.RuntimeType[] types, FlagArray[] modifiers) {

        if (name == null) {
            throw new ArgumentNullException();
        }
        RuntimeProperty pmi = null;
        RuntimeProperty[] list = findIndexers(name, bindingFlags, types, false);
        if (binder == null) {
            binder = getBinder();
        }


        if (list.length == 0) {
            return null;
        }

        if (types == null || types.length == 0) {
            if (list.length == 1) {
            	pmi = list[0];
                if ((returnType != null) && (returnType != pmi.getPropertyType())) {
                    pmi = null;
                }

                return pmi;
            } else if (returnType == null) {
                throw new AmbiguousMatchException("Ambiguous match found.");
            }
        }

        if ((bindingFlags & 65536) != 0) {

            pmi = DefaultBinder.selectProperty(list, returnType, types, modifiers);

        }
        else {

            pmi = binder.selectProperty(bindingFlags, list, returnType, types, modifiers);
        }
        return pmi;
    }

    /**
     * Same as findIndexers with a null name and no types.
     */
    @Override
    public RuntimeProperty[] getProperties(int bindingFlags) {
        return findIndexers(null, bindingFlags, null, false);
    }

    /**
     * Returns the single PropertyMember passing the subset test, null when none does, and throws
     * as soon as a second one passes; wildcards are not parsed.
     */
    @Override
    public MemberBase findEvent(String name, int bindingFlags) {
        if (name == null) {
            throw new ArgumentNullException();
        }
        String[] name1 = new String[1];
        name1[0] = name;
        boolean[] ignoreCase = new boolean[1];
        ignoreCase[0] = false;
        int[] mode = new int[1];
        mode[0] = 0;

        parseMemberNameSimple(bindingFlags, name1, ignoreCase, mode);
        name = name1[0];

        ObjectList fields = getMemberCache().emptyLookup(mode[0], name);

        PropertyMember found = null;
        bindingFlags ^= 2;

        for (int i = 0; i < fields.size(); i++) {
            PropertyMember pm = (PropertyMember) fields.getItem(i);

            if ((bindingFlags & pm.getBindingFlags()) != pm.getBindingFlags()) {
                continue;
            }
            if (found != null) {
                throw new AmbiguousMatchException("Ambiguous match found.");
            }
            found = pm;
        }

        return found;
    }

    /**
     * Same as findFields with a null name and no wildcard.
     */
    @Override
    public MemberBase[] getEventsFiltered(int bindingFlags) {
        return findFields(null, bindingFlags, false);
    }

    /**
     * The fixed mask 48 sets both visibility bits, and ignoreCase adds bit 1 (49), which makes
     * parsing lowercase the name and select mode 2. Name filtering is left to the cache's
     * findNestedTypes, since matchesType gets false for its name check; matchesType still enforces
     * visibility and namespace, and a second match throws AmbiguousMatchException.
     */
    @Override
    public com.aspose.barcode.internal.core.RuntimeType findNestedType(String fullName, boolean ignoreCase) {

        String simpleName = "";
        String ns = "";
        RuntimeType result = null;

        if (fullName == null) {
            throw new ArgumentNullException();
        }
        
        int bindingFlags = 48;

        if (ignoreCase) {
            bindingFlags = 49;
        }

        String[] arrSimpleName = new String[1];
        arrSimpleName[0] = simpleName;
        String[] arrNS = new String[1];
        arrNS[0] = ns;
        int[] mode = new int[1];
        mode[0] = 0;
        boolean[] ignoreCase1 = new boolean[1];
        // The caller's ignoreCase is copied in, but parseMemberName overwrites it from bit 1
        // anyway.
        ignoreCase1[0] = ignoreCase;

        splitQualifiedName(fullName, arrSimpleName, arrNS);
        ns = arrNS[0];
        parseMemberNameSimple(bindingFlags, arrSimpleName, ignoreCase1, mode);
        simpleName = arrSimpleName[0];
        
        ObjectList types = getMemberCache().findNestedTypes(mode[0], simpleName);

        for (int i = 0; i < types.size(); i++) {
            RuntimeType type = (RuntimeType) types.getItem(i);
            if (matchesType(type, bindingFlags, simpleName, false, ns)) {
                if (result != null) {
                    throw new AmbiguousMatchException("Ambiguous match found.");
                }
                result = type;
            }
        }
        
        return result;
    }

    /**
     * Mode 0 with a null name asks the cache for every nested type, which is copied out without
     * any flag filtering.
     */
    @Override
    public com.aspose.barcode.internal.core.RuntimeType[] getNestedTypes() {
        ObjectList types = getMemberCache().findNestedTypes(0, null);
        com.aspose.barcode.internal.core.RuntimeType[] ret = new com.aspose.barcode.internal.core.RuntimeType[types.size()];
        for (int i = 0; i < types.size(); i++) {
            ret[i] = (com.aspose.barcode.internal.core.RuntimeType) types.getItem(i);
        }
        return ret;
    }

    /**
     * Returns the raw class, so a primitive stays primitive here even though lookups use the boxed
     * class.
     */
    @Override
    public Class getRuntimeClass() {
        return rawClass;
    }

    @Override
    public RuntimeAssembly getAssembly() {
        return RuntimeAssembly.getInstance();
    }

    /**
     * Class.getName of the raw class, so nested classes carry the Java '$' separator, not a dot.
     */
    @Override
    public String getFullName() {
        Class classRef = this.getRuntimeClass();

    	String fullName = classRef.getName();
        
        return fullName;
    }

    /**
     * Class.getPackage can return null, as for primitives and arrays, in which case the empty
     * string stands in for the namespace.
     */
    @Override
    public String getNamespaceName() {
        Package pkg = this.getRuntimeClass().getPackage();
        return pkg != null ? pkg.getName() : "";
    }

    /**
     * Types whose Java name starts with "java" or "sun" report no enclosing type; all others defer
     * to the base class.
     */
    @Override
    public com.aspose.barcode.internal.core.RuntimeType getEnclosingType() {
        String fullName = this.getFullName();
        if (fullName.startsWith("java") || fullName.startsWith("sun")) {
            return null;
        }
        
        return super.getEnclosingType();
    }

    /**
     * Returns the reflected type, which is enclosingType, so matchesMember treats a RuntimeType as
     * declared where it is reflected.
     */
    @Override
    public com.aspose.barcode.internal.core.RuntimeType getValueType() {
        return this.getReflectedType();
    }

    @Override
    public TypeInfoBase getDeclaringClass() {
        return null;
    }

    /**
     * Simple name of the raw class, so a primitive reports its keyword, such as "int".
     */
    @Override
    public String getName() {
        return this.getRuntimeClass().getSimpleName();
    }

    @Override
    public com.aspose.barcode.internal.core.RuntimeType getReflectedType() {
        return enclosingType;
    }

    @Override
    public com.aspose.barcode.internal.core.RuntimeType getUnderlyingSystemType() {
        return wrapperType;
    }

    /**
     * Same as findNestedTypes with a null name and no wildcard.
     */
    @Override
    public com.aspose.barcode.internal.core.RuntimeType[] getInterfaceTypesFiltered(int bindingFlags) {
        return findNestedTypes(null, bindingFlags, false);
    }

    /**
     * Like findNestedTypes but without wildcards: bit 8 is cleared, the name is split into
     * namespace and simple name, candidates come from findHierarchyTypes, and exactly one match is
     * returned, null for none, or AmbiguousMatchException for two.
     */
    @Override
    public com.aspose.barcode.internal.core.RuntimeType findInterface(String name, int bindingFlags) {
        String simpleName = "";
        String ns = "";

        if (name == null) {
            throw new ArgumentNullException();
        }

        String[] arrSimpleName = new String[1];
        arrSimpleName[0] = simpleName;
        String[] arrNS = new String[1];
        arrNS[0] = ns;

        boolean[] ignoreCase = new boolean[1];
        ignoreCase[0] = false;
        int[] mode = new int[1];
        mode[0] = 0;

        bindingFlags &= ~8;

        splitQualifiedName(name, arrSimpleName, arrNS);
        ns = arrNS[0];
        parseMemberNameSimple(bindingFlags, arrSimpleName, ignoreCase, mode);
        simpleName = arrSimpleName[0];

        ObjectList interfaces = getMemberCache().findHierarchyTypes(mode[0], simpleName);

        RuntimeType found = null;

        for (int i = 0; i < interfaces.size(); i++) {
            RuntimeType iface = (RuntimeType) interfaces.getItem(i);
            if (matchesType(iface, bindingFlags, simpleName, false, ns)) {
                if (found != null) {
                    throw new AmbiguousMatchException("Ambiguous match found.");
                }
                found = iface;
            }
        }
        return found;
    }

    /**
     * Every call throws NotImplementedException.
     */
    @Override
    public Object invokeMember(String name, int invokeAttr, Binder binder, Object target, Object[] args, FlagArray[] modifiers, CultureInfo culture, String[] namedParameters) {
        throw new NotImplementedException();
    }

}
