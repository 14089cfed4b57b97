/*
 * Builds reflection member lists for one Java class and caches lookups over them filtered by name.
 * The constructor has ClassMembers gather fields and methods from the class and its superclasses
 * below Object, plus the class's declared constructors. Each find method lazily creates its own
 * ResultCache and returns the stored list for the name if there is one. Otherwise it filters the
 * gathered members with a NameFilter and stores the result. findMergedMethods pairs getter and
 * setter methods into RuntimePropertyInfo entries, favouring the most derived reflected type. Each
 * ResultCache holds up to ten named lists plus one null-key list, all under a lock.
 */
package com.aspose.barcode.internal.metadata2;

import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.AsyncFunction;
import com.aspose.barcode.internal.core.RuntimeType;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.j7.ReflectionHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class MemberCache {
    /**
     * Class whose members are reflected; the inner classes read it through getTargetClass.
     */
    public Class targetClass;
    public ClassMembers members;
    /**
     * Each cache stays null until its find method first runs.
     */
    public ResultCache<ConstructorMember> constructorCache;
    public ResultCache<MethodMember> methodCache;
    public ResultCache<FieldMember> fieldCache;
    public ResultCache<RuntimePropertyInfo> mergedMethodCache;
    public ResultCache<com.aspose.barcode.internal.metadata2.RuntimeType> hierarchyTypeCache;
    public ResultCache<com.aspose.barcode.internal.metadata2.RuntimeType> nestedTypeCache;

    public MemberCache(Class targetClass) {
        members = new ClassMembers();
        this.targetClass = targetClass;
        // initialize must follow the targetClass assignment because it reads the class through
        // getTargetClass(owner); building ClassMembers earlier is fine since its constructor only
        // stores the owner.
        members.initialize();
    }

    /**
     * The cache key is the name alone. A later call with the same name but other flags gets the
     * list built for the first flags. An empty name filters like null but is stored under the
     * empty key rather than in the null slot.
     */
    public ObjectList<FieldMember> findFields(int flags, String name) {
        if (fieldCache == null) {
            fieldCache = new ResultCache<FieldMember>();
        }

        ObjectList<FieldMember> cached = fieldCache.get(name);
        if (cached == null) {
            String filterName = StringHelper.isNullOrEmpty(name) ? null : name;
            ObjectList<FieldMember> result = collectFields(new NameFilter(filterName, flags));
            fieldCache.put(name, result);
            cached = result;
        }
        // The same list object goes to every caller with this name, so a change made to it is seen
        // by later lookups.
        return cached;
    }

    /**
     * Ignores both arguments and returns a new empty list on every call; nothing is cached.
     */
    public ObjectList<PropertyMember> emptyLookup(int flags, String name) {
        return new ObjectList();
    }

    /**
     * Same lookup-then-store pattern as findFields, over the constructors ClassMembers gathered;
     * flags are again not part of the key.
     */
    public ObjectList<ConstructorMember> findConstructors(int flags, String name) {
        if (constructorCache == null) {
            constructorCache = new ResultCache<ConstructorMember>();
        }

        ObjectList<ConstructorMember> cached = constructorCache.get(name);
        if (cached == null) {
            String filterName = StringHelper.isNullOrEmpty(name) ? null : name;
            ObjectList<ConstructorMember> result = collectConstructors(new NameFilter(filterName, flags));
            constructorCache.put(name, result);
            cached = result;
        }
        return cached;
    }

    /**
     * Lists interfaces reachable from targetClass whose simple names pass the filter, in the order
     * collectHierarchyTypes visits them.
     */
    public ObjectList<com.aspose.barcode.internal.metadata2.RuntimeType> findHierarchyTypes(int flags, String name) {
        if (hierarchyTypeCache == null) {
            hierarchyTypeCache = new ResultCache<com.aspose.barcode.internal.metadata2.RuntimeType>();
        }

        ObjectList<com.aspose.barcode.internal.metadata2.RuntimeType> cached = hierarchyTypeCache.get(name);
        if (cached == null) {
            String filterName = StringHelper.isNullOrEmpty(name) ? null : name;
            ObjectList<com.aspose.barcode.internal.metadata2.RuntimeType> result = new ObjectList();
            collectHierarchyTypes(new NameFilter(filterName, flags), targetClass, result);
            hierarchyTypeCache.put(name, result);
            cached = result;
        }
        return cached;
    }

    /**
     * resolveOverloads calls this with a null name, so the full method list lands in this cache's
     * null slot and is shared with any direct null-name lookup.
     */
    public ObjectList<MethodMember> findMethods(int flags, String name) {
        if (methodCache == null) {
            methodCache = new ResultCache<MethodMember>();
        }

        ObjectList<MethodMember> cached = methodCache.get(name);
        if (cached == null) {
            String filterName = StringHelper.isNullOrEmpty(name) ? null : name;
            ObjectList<MethodMember> result = collectMethods(new NameFilter(filterName, flags));
            methodCache.put(name, result);
            cached = result;
        }
        return cached;
    }

    /**
     * Only classes declared directly in targetClass are listed; nested classes of superclasses are
     * not read.
     */
    public ObjectList<com.aspose.barcode.internal.metadata2.RuntimeType> findNestedTypes(int flags, String name) {
        if (nestedTypeCache == null) {
            nestedTypeCache = new ResultCache<com.aspose.barcode.internal.metadata2.RuntimeType>();
        }

        ObjectList<com.aspose.barcode.internal.metadata2.RuntimeType> cached = nestedTypeCache.get(name);
        if (cached == null) {
            String filterName = StringHelper.isNullOrEmpty(name) ? null : name;
            ObjectList<com.aspose.barcode.internal.metadata2.RuntimeType> result = new ObjectList();
            collectDeclaredClasses(new NameFilter(filterName, flags), targetClass, result);
            nestedTypeCache.put(name, result);
            cached = result;
        }
        return cached;
    }

    /**
     * resolveOverloads runs with the flags of whichever call first finds the null slot empty. A
     * null name then stores the filtered list back into that same slot, replacing the full one.
     */
    public ObjectList<RuntimePropertyInfo> findMergedMethods(int flags, String name) {
        if (mergedMethodCache == null) {
            mergedMethodCache = new ResultCache<RuntimePropertyInfo>();
        }

        ObjectList<RuntimePropertyInfo> cached = mergedMethodCache.get(name);
        if (cached == null) {
            // the unfiltered list is cached under the null key
            ObjectList<RuntimePropertyInfo> allMethods = mergedMethodCache.get(null);
            if (allMethods == null) {
                allMethods = resolveOverloads(flags);
                mergedMethodCache.put(null, allMethods);
            }

            String filterName = StringHelper.isNullOrEmpty(name) ? null : name;
            ObjectList<RuntimePropertyInfo> result = filterByName(new NameFilter(filterName, flags), allMethods);
            mergedMethodCache.put(name, result);
            cached = result;
        }
        return cached;
    }

    /**
     * Each matching field gets flags from getBindingFlags(public, inherited, static), where
     * inherited means its declaring class differs from targetClass. For example, a public instance
     * field declared in a superclass gives (true, true, false).
     */
    public final ObjectList<FieldMember> collectFields(NameFilter criteria) {
        ObjectList<FieldMember> fields = new ObjectList<FieldMember>();
        Field[] fieldArray = members.getFields();
        int length = fieldArray.length;

        for (int i = 0; i < length; ++i) {
            Field f = fieldArray[i];
            if (criteria.matches(f.getName())) {
                int modifiers = f.getModifiers();
                boolean isPublic = Modifier.isPublic(modifiers);
                boolean isStatic = Modifier.isStatic(modifiers);
                int flags = com.aspose.barcode.internal.metadata2.RuntimeType.getBindingFlags(isPublic, !f.getDeclaringClass().equals(targetClass), isStatic);
                fields.addItem(new FieldMember(f, flags));
            }
        }
        return fields;
    }

    /**
     * Constructors and methods are never marked as inherited here. The first binding argument is
     * the public bit.
     */
    public final ObjectList<ConstructorMember> collectConstructors(NameFilter criteria) {
        // The array comes from getDeclaredConstructors of targetClass in initialize, so
        // constructors of every access level are candidates.
        ObjectList<ConstructorMember> constructors = new ObjectList<ConstructorMember>();
        Constructor[] constructorArray = members.getConstructors();
        int length = constructorArray.length;

        for (int i = 0; i < length; ++i) {
            Constructor<?> c = constructorArray[i];
            if (criteria.matches(c.getName())) {
                int modifiers = c.getModifiers();
                boolean isPublic = Modifier.isPublic(modifiers);
                boolean isStatic = Modifier.isStatic(modifiers);
                int flags = com.aspose.barcode.internal.metadata2.RuntimeType.getBindingFlags(isPublic, false, isStatic);
                constructors.addItem(new ConstructorMember(c, flags));
            }
        }
        return constructors;
    }

    /**
     * Runs over the hierarchy-wide method list, in which overridden base methods were already
     * replaced by their overrides, so each override appears once.
     */
    public final ObjectList<MethodMember> collectMethods(NameFilter criteria) {
        ObjectList<MethodMember> methods = new ObjectList<>();
        Method[] methodArray = members.getMethods();
        int length = methodArray.length;

        for (int i = 0; i < length; ++i) {
            Method m = methodArray[i];
            if (criteria.matches(m.getName())) {
                int modifiers = m.getModifiers();
                boolean isPublic = Modifier.isPublic(modifiers);
                boolean isStatic = Modifier.isStatic(modifiers);
                int flags = com.aspose.barcode.internal.metadata2.RuntimeType.getBindingFlags(isPublic, false, isStatic);
                methods.addItem(new MethodMember(m, flags));
            }
        }
        return methods;
    }

    /**
     * Takes getter and setter candidates from the full method list, keeps one per signature from
     * the most derived reflected type, then pairs them into properties.
     */
    public final ObjectList<RuntimePropertyInfo> resolveOverloads(int flags) {
        ObjectList<MethodMember> allMethods = findMethods(flags, null);
        ObjectList<MethodMember> getters = filterByPredicate(allMethods, new AsyncFunction<MethodMember>() {
            @Override
            public boolean evaluate(MethodMember method) {
                return method.isSpecialName() && method.isGetter;
            }
        });
        ObjectList<MethodMember> setters = filterByPredicate(allMethods, new AsyncFunction<MethodMember>() {
            @Override
            public boolean evaluate(MethodMember method) {
                return method.isSpecialName() && method.isSetter;
            }
        });

        getters = filterMostSpecific(getters);
        setters = filterMostSpecific(setters);

        return matchOverloads(getters, setters);
    }

    /**
     * Every method is paired with every other and one of each pair goes to addMostSpecific;
     * current is used instead of other when it shares the signature and its type isSubclassOf
     * other's. Example: getX in Base and an override in Derived, with Derived a subclass of Base.
     * Base is added first, then Derived replaces it. The second outer pass offers Derived again,
     * but it is already present, giving [Derived.getX].
     */
    public final ObjectList<MethodMember> filterMostSpecific(ObjectList<MethodMember> methods) {
        ObjectList<MethodMember> result = new ObjectList<MethodMember>();
        for (MethodMember current : methods) {

            for (MethodMember other : methods) {
                if (isSameSignature(current, other)) {
                    // prefer the more specific type
                    if (current.getReflectedType().isSubclassOf(other.getReflectedType())) {
                        other = current;
                    }
                }
                addMostSpecific(result, other);
            }
        }

        return result;
    }

    /**
     * A candidate already present is skipped. If an entry with the same signature exists, the
     * candidate replaces it only when its reflected type isSubclassOf that entry's; otherwise the
     * candidate is dropped. Only the first same-signature entry found is compared.
     */
    public final void addMostSpecific(ObjectList<MethodMember> result, MethodMember candidate) {
        if (result.containsItem(candidate)) {
            return;
        }

        MethodMember existing = null;
        for (MethodMember current : result) {
            if (isSameSignature(current, candidate)) {
                existing = current;
                break;
            }
        }
        if (existing != null) {
            if (candidate.getReflectedType().isSubclassOf(existing.getReflectedType())) {
                result.removeItem(existing);
                result.addItem(candidate);
            }
        } else {
            result.addItem(candidate);
        }
    }

    /**
     * The parameter check runs one way, from first's parameters against second's types, so
     * argument order matters. The identity test keeps a method from matching itself.
     */
    public final boolean isSameSignature(MethodMember first, MethodMember second) {
        return StringHelper.isEqual(first.getName(), second.getName()) && ReflectionHelper.paramsAssignableFrom(first.method, second.method.getParameterTypes()) && first != second;
    }

    /**
     * Decides whether method can serve as the setter for getter current. Names must agree after
     * StringHelper.substringFrom(name, 3), so getWidth and setWidth compare their endings. Then
     * method must accept current's parameter types followed by its return type. Example: String
     * getItem(int) yields [int, String], which setItem(int, String) matches.
     */
    public final boolean isCompatible(MethodMember current, MethodMember method) {
        String s1 = current.getName();
        String s2 = method.getName();

        if (!StringHelper.isEqual(StringHelper.substringFrom(s1, 3), StringHelper.substringFrom(s2, 3))) {
            return false;
        }

        // Reference comparison: both must report the identical reflected type object.
        if (current.getReflectedType() != method.getReflectedType()) {
            return false;
        }

        // check signature compatibility
        ParameterInfo returnParameter = current.getReturnParameter();
        ObjectList<RuntimeType> types = new ObjectList<>();
        for (ParameterInfo parameter : current.getParameterInfos()) {
            types.addItem(parameter.getParameterType());
        }
        types.addItem(returnParameter.getParameterType());

        return ReflectionHelper.argsMatchParameters(method, types.toArray(new RuntimeType[0]));
    }

    /**
     * Keeps, in order, the methods isCompatible accepts for current; matchOverloads treats more
     * than one as ambiguous.
     */
    public final ObjectList<MethodMember> filterCompatible(MethodMember current, ObjectList<MethodMember> methods) {
        ObjectList<MethodMember> result = new ObjectList<MethodMember>();
        for (MethodMember method : methods) {
            if (isCompatible(current, method)) {
                result.addItem(method);
            }
        }

        return result;
    }

    /**
     * Each getter yields one property, with its single compatible setter or none; two or more
     * compatible setters throw AmbiguousMatchException. The slot comes from the getter when
     * present, else from the setter.
     */
    public final ObjectList<RuntimePropertyInfo> matchOverloads(ObjectList<MethodMember> getters, ObjectList<MethodMember> setters) {
        ObjectList<RuntimePropertyInfo> result = new ObjectList<RuntimePropertyInfo>();

        // match getters and setters and create properties
        for (MethodMember current : getters) {
            ObjectList<MethodMember> compatibleSetters = filterCompatible(current, setters);
            if (compatibleSetters.size() > 1) {
                throw new AmbiguousMatchException();
            }
            MethodMember setter = compatibleSetters.size() == 1 ? compatibleSetters.getItem(0) : null;

            // remove the setter from the list
            if (setter != null) {
                // Removing a paired setter from the caller's list keeps it from also becoming a
                // setter-only property in the second loop.
                setters.removeItem(setter);
            }
            result.addItem(new RuntimePropertyInfo(current, setter, current.getSlot()));
        }
        // create property for each remaining setter
        for (MethodMember setter : setters) {
            result.addItem(new RuntimePropertyInfo(null, setter, setter.getSlot()));
        }

        return removeDuplicateMatches(result);
    }

    /**
     * Keeps one property per name through addMatch, in first-seen order, except that a replacement
     * moves the more derived entry to the end.
     */
    public final ObjectList<RuntimePropertyInfo> removeDuplicateMatches(ObjectList<RuntimePropertyInfo> list) {
        ObjectList<RuntimePropertyInfo> newList = new ObjectList<RuntimePropertyInfo>();
        for (RuntimePropertyInfo match : list) {
            if (newList.containsItem(match)) {
                continue;
            }

            addMatch(newList, match);
        }

        return newList;
    }

    /**
     * A name clash is settled by the reflected type of the getter, or of the setter when there is
     * no getter. The newcomer replaces the existing entry only when its type isSubclassOf the old
     * one's; otherwise it is discarded. matchOverloads always supplies at least one of the two
     * methods.
     */
    public final void addMatch(ObjectList<RuntimePropertyInfo> list, RuntimePropertyInfo newMatch) {
        if (list.containsItem(newMatch)) {
            return;
        }

        RuntimeProperty existing = null;
        for (RuntimePropertyInfo current : list) {
            if (current.getName().equals(newMatch.getName())) {
                existing = current;
                break;
            }
        }
        if (existing != null) {
            // compare types
            RuntimeType newType = newMatch.getGetMethod() != null ? newMatch.getGetMethod().getReflectedType() : newMatch.getSetMethod().getReflectedType();
            RuntimeType oldType = existing.getGetMethod() != null ? existing.getGetMethod().getReflectedType() : existing.getSetMethod().getReflectedType();

            // prefer more specific type
            if (newType.isSubclassOf(oldType)) {
                ((ObjectList) list).removeItem(existing);
                list.addItem(newMatch);
            }
        } else {
            list.addItem(newMatch);
        }
    }

    /**
     * Keeps properties whose names pass criteria, in list order; mode 1 with a null name keeps
     * every property with a non-null name.
     */
    public final ObjectList<RuntimePropertyInfo> filterByName(NameFilter criteria, ObjectList<RuntimePropertyInfo> methods) {
        ObjectList<RuntimePropertyInfo> result = new ObjectList<RuntimePropertyInfo>();
        for (RuntimePropertyInfo m : methods) {
            if (criteria.matches(m.getName())) {
                result.addItem(m);
            }
        }
        return result;
    }

    /**
     * Returns a new list of the methods for which predicate.evaluate is true, in order, leaving
     * the input unchanged.
     */
    public final ObjectList<MethodMember> filterByPredicate(ObjectList<MethodMember> methods, AsyncFunction<MethodMember> predicate) {
        ObjectList<MethodMember> result = new ObjectList<MethodMember>();
        for (MethodMember m : methods) {
            if (predicate.evaluate(m)) {
                result.addItem(m);
            }
        }
        return result;
    }

    /**
     * Looks only at type's own declared member classes, without recursion, and skips entries
     * result already contains.
     */
    public final void collectDeclaredClasses(NameFilter criteria, Class type, ObjectList<com.aspose.barcode.internal.metadata2.RuntimeType> result) {
        for (Class nestedType : type.getDeclaredClasses()) {
            if (criteria.matches(nestedType.getSimpleName())) {
                com.aspose.barcode.internal.metadata2.RuntimeType t = new com.aspose.barcode.internal.metadata2.RuntimeType(nestedType);
                if (!result.containsItem(t)) {
                    result.addItem(t);
                }
            }
        }
    }

    /**
     * Walks the superclass chain to the root first, then adds type if it is a matching interface,
     * then recurses into each direct interface; classes are never added. Example: C extends B
     * implements I, B implements J, and J extends K, with a filter accepting all. The result is
     * [J, K, I], and containsItem stops an interface reached twice from appearing twice.
     */
    public final void collectHierarchyTypes(NameFilter criteria, Class type, ObjectList<com.aspose.barcode.internal.metadata2.RuntimeType> result) {
        if (type.getSuperclass() != null) {
            collectHierarchyTypes(criteria, type.getSuperclass(), result);
        }
        if (type.isInterface() && criteria.matches(type.getSimpleName())) {
            com.aspose.barcode.internal.metadata2.RuntimeType t = new com.aspose.barcode.internal.metadata2.RuntimeType(type);
            if (!result.containsItem(t)) {
                result.addItem(t);
            }
        }
        for (Class iface : type.getInterfaces()) {
            collectHierarchyTypes(criteria, iface, result);
        }
    }

    /**
     * Static accessor the inner classes use to reach targetClass through their owner reference.
     */
    public static Class getTargetClass(MemberCache cache) {
        return cache.targetClass;
    }

    /**
     * Holds the raw reflected arrays for one MemberCache. initialize fills all three, and each
     * getter falls back to the class's public-only getFields, getConstructors or getMethods only
     * while its array is still null.
     */
    public class ClassMembers {
        public final MemberCache owner;

        public Field[] fields;
        public Constructor[] constructors;
        public Method[] methods;

        public void initialize() {
            ObjectList<Field> fieldList = new ObjectList();
            ObjectList<Method> methodList = new ObjectList();

            // recursively collect fields and methods from the hierarchy
            collectMembers(MemberCache.getTargetClass(owner), fieldList, methodList);

            fields = fieldList.toArray(new Field[0]);
            // Constructors are read from targetClass alone and include non-public ones.
            constructors = MemberCache.getTargetClass(owner).getDeclaredConstructors();
            methods = methodList.toArray(new Method[0]);
        }

        public Field[] getFields() {
            if (fields == null) {
                fields = MemberCache.getTargetClass(owner).getFields();
            }
            return fields;
        }

        public Constructor[] getConstructors() {
            if (constructors == null) {
                constructors = MemberCache.getTargetClass(owner).getConstructors();
            }
            return constructors;
        }

        public Method[] getMethods() {
            if (methods == null) {
                methods = MemberCache.getTargetClass(owner).getMethods();
            }
            return methods;
        }

        /**
         * Recursion goes up to the highest superclass below Object first, so base members come
         * before derived ones. Object's members are never gathered, and interfaces are not walked.
         * Example: Base has private int a, protected int b and run(); Derived extends Base with
         * private int c and its own run(). For target Derived, fields are [b, c] and methods are
         * [Derived.run].
         */
        public final void collectMembers(Class type, ObjectList<Field> fieldList, ObjectList<Method> methodList) {
            if (type.getSuperclass() != null && type.getSuperclass() != Object.class) {
                collectMembers(type.getSuperclass(), fieldList, methodList);
            }

            // fields
            Field[] declaredFields = type.getDeclaredFields();
            // Fields are never de-duplicated, so a field hidden by a same-named subclass field is
            // listed twice, base first.
            for (Field field : declaredFields) {
                // exclude private base fields
                if (type.equals(MemberCache.getTargetClass(owner)) || !Modifier.isPrivate(field.getModifiers())) {
                    fieldList.addItem(field);
                }
            }

            // methods
            Method[] declaredMethods = type.getDeclaredMethods();
            for (Method method : declaredMethods) {
                int modifiers = method.getModifiers();
                // exclude private base methods
                if (Modifier.isPrivate(modifiers) && !type.equals(MemberCache.getTargetClass(owner))) {
                    continue;
                }

                // exclude bridge methods
                if (method.isBridge()) {
                    continue;
                }

                // replace an overridden base method with the overriding one
                Method[] baseMethod = new Method[1];
                // Base methods are already in the list because recursion runs superclass first. A
                // failed removal throws IllegalStateException rather than leaving both versions
                // listed.
                if (findOverridden(method, methodList, baseMethod) && !methodList.removeItem(baseMethod[0])) {
                    throw new IllegalStateException();
                }
                methodList.addItem(method);
            }
        }

        /**
         * The one-element array is an out parameter. On a match it receives the first matching
         * method from methods and the result is true; with no match it is left untouched and the
         * result is false.
         */
        public final boolean findOverridden(Method method, ObjectList<Method> methods, Method[] baseMethod) {
            for (Method m : methods) {
                if (isMatchingMethod(m, method)) {
                    baseMethod[0] = m;
                    return true;
                }
            }

            return false;
        }

        /**
         * Equal names plus ReflectionHelper.paramsAssignableFrom of the earlier method m against
         * the new method's parameter types; return types are not compared.
         */
        public final boolean isMatchingMethod(Method m, Method method) {
            return m.getName().equals(method.getName()) ? ReflectionHelper.paramsAssignableFrom(m, method.getParameterTypes()) : false;
        }

        public ClassMembers() {
            owner = MemberCache.this;
        }
    }

    /**
     * Every read and write synchronizes on lock, but a get followed by a put is not atomic. Two
     * threads can both build a list for one name, and the first stored named entry is the one
     * kept.
     */
    public class ResultCache<T> {
        public final MemberCache owner;

        public final Object lock = new Object();
        public final Dictionary<String, ObjectList<T>> map = new Dictionary<>();
        public ObjectList<T> nullKeyValue = null;
        /**
         * Keys in insertion order; index 0 is the oldest and is the one evicted.
         */
        public final ObjectList<String> recentKeys = new ObjectList<>();

        /**
         * A named key is stored only when absent, so an existing list is never overwritten, while
         * a null key always replaces the null slot. Reads do not reorder keys, so eviction is
         * first in, first out. With ten keys held, an eleventh drops the first one stored.
         */
        public void put(String key, ObjectList<T> value) {
            if (key == null) {
                synchronized (lock) {
                    nullKeyValue = value;
                }
            } else {
                synchronized (lock) {
                    if (!map.containsKey(key)) {
                        map.addEntry(key, value);
                        recentKeys.addItem(key);
                        // keep only the ten most recently added keys
                        if (recentKeys.size() > 10) {
                            String oldestKey = recentKeys.getItem(0);
                            map.removeKey(oldestKey);
                            recentKeys.removeAt(0);
                        }
                    }
                }
            }
        }

        /**
         * A null key reads the separate slot; otherwise tryGetValue fills the one-element array,
         * and the find methods take a null return as a miss and rebuild.
         */
        public ObjectList<T> get(String key) {
            if (key == null) {
                synchronized (lock) {
                    return nullKeyValue;
                }
            }

            synchronized (lock) {
                ObjectList<T>[] tmp = new ObjectList[1];
                map.tryGetValue(key, tmp);
                return tmp[0];
            }
        }

        public ResultCache() {
            owner = MemberCache.this;
        }
    }

    /**
     * mode is the flags value passed to the find methods, used as is.
     */
    public static class NameFilter {
        public int mode;
        public String name;

        /**
         * Mode 1 with a null filter name accepts any non-null name, else compares with
         * StringHelper.isEqual. Mode 2 compares with StringHelper.isEqualWith and option 3. Any
         * other mode accepts everything. Example: flags 1 with name Width accepts Width and
         * rejects Height, while flags 0 accepts every member.
         */
        public boolean matches(String name) {
            if (mode == 1) {
                return (this.name == null && name != null) || StringHelper.isEqual(this.name, name);
            } else if (mode == 2) {
                return StringHelper.isEqualWith(this.name, name, (short) 3);
            }
            return true;
        }

        public NameFilter(String name, int flags) {
            this.mode = flags;
            this.name = name;
        }
    }
}
