/*
 * Int-valued, enum-like constants that can be combined as bit flags. Each instance built with a
 * value is added to a shared registry keyed by its concrete class. Names come either from
 * initNames, which copies static field names onto the constants, or from getName, which builds
 * them from the registry. Bitwise results are new instances made reflectively through fromInt.
 * Equality looks only at the value.
 */
package com.aspose.barcode.internal.math;

import com.aspose.barcode.internal.core.Marker;
import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.logging.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

@Deprecated
public abstract class FlagEnum<T extends FlagEnum<T>>
{
    /**
     * Maps each concrete subclass to a LinkedHashSet of its registered instances, in registration
     * order. Each set is stored as Object, so readers cast it.
     */
    public static transient volatile HashMap<Class, Object> registry = new LinkedHashMap<>();
    public static transient volatile HashMap<Class, Boolean> annotationCache = new LinkedHashMap<>();

    public int value;
    public String name;

    public FlagEnum()
    {
    }

    /**
     * Registration goes through the set's equals, which compares only value. A later constant of
     * the same class with the same value is therefore not added, and the first one keeps its
     * place.
     */
    public FlagEnum(int value)
    {
        this.value = value;
        register(this);
    }

    public static boolean hasFlagAnnotation(Class c)
    {
        Boolean hasAnnotation = annotationCache.get(c);
        if (hasAnnotation == null)
        {
            hasAnnotation = c.getAnnotation(Marker.class) != null;
            annotationCache.put(c, hasAnnotation);
        }
        return hasAnnotation;
    }

    /**
     * Uses the public no-argument constructor reflectively. Any failure is logged and null is
     * returned, and lookup then fails with a NullPointerException when it sets the value.
     */
    public static <T extends FlagEnum<T>> T instantiate(Class<T> type)
    {
        T descriptor = null;
        try
        {
            descriptor = type.newInstance();
        }
        catch (Exception e)
        {
            Logger.debugThrowable(e.toString(), e);
        }
        return descriptor;
    }

    /**
     * Always builds a new instance and never searches the registry. The result equals a registered
     * constant of the same value but is a different object.
     */
    public static <T extends FlagEnum<T>> T lookup(int value, Class<T> type)
    {
        T descriptor = instantiate(type);
        descriptor.value = value;
        return descriptor;
    }

    public static <T extends FlagEnum<T>> T find(int value, Class<T> type)
    {
        return lookup(value, type);
    }

    /**
     * Call after the static constants exist. Each static field whose type can hold a c instance is
     * read, and the instance gets the field's name, which buildName and contains rely on.
     */
    public static void initNames(Class c)
    {
        for (Field field : c.getDeclaredFields())
        {
            final int modifier = field.getModifiers();
            if (Modifier.isStatic(modifier) && field.getType().isAssignableFrom(c))
            {
                field.setAccessible(true);
                try
                {
                    final FlagEnum value = (FlagEnum) field.get(null);
                    value.name = field.getName();
                }
                catch (IllegalAccessException e)
                {
                    Logger.debugThrowable(e.toString(), e);
                }
            }
        }
    }

    /**
     * Matches by FlagEnum value, by a Number's intValue or by name. An empty registered set
     * returns false without checking the argument's type; otherwise any other argument type throws
     * on the first element.
     */
    public static <T extends FlagEnum<T>> Boolean contains(Class<T> type, final Object value)
    {
        final HashSet<T> collection = (HashSet<T>) FlagEnum.registry.get(type);
        for (final FlagEnum other : collection)
        {
            if (value instanceof FlagEnum)
            {
                if (other.equals((FlagEnum) value))
                {
                    return true;
                }
            }
            else if (value instanceof Number)
            {
                if (other.value == ((Number) value).intValue())
                {
                    return true;
                }
            }
            else if (value instanceof String)
            {
                if (other.name.equals((String) value))
                {
                    return true;
                }
            }
            else
            {
                throw new IllegalStateException("value is not type BaseEnum, Integer or String");
            }
        }
        return false;
    }

    public static <T extends FlagEnum<T>> Iterable<T> values(Class<T> type)
    {
        throw new NotImplementedException();
    }

    public int getValue()
    {
        return value;
    }

    public T or(T b)
    {
        return fromInt(b.value | value);
    }

    public T xor(T b)
    {
        return fromInt(b.value ^ value);
    }

    public T and(T b)
    {
        return fromInt(b.value & value);
    }

    /**
     * Compares value only and ignores class, so constants of two subclasses with the same value
     * are equal, and a constant equals any Number with that int value.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj instanceof Number)
        {
            return value == ((Number) obj).intValue();
        }
        else if (obj instanceof FlagEnum)
        {
            return value == ((FlagEnum) obj).value;
        }
        else
        {
            return false;
        }
    }

    @Override
    public int hashCode()
    {
        return value ^ (value >>> 32);
    }

    /**
     * Sets name to the empty string before the lookup, so a class with no registered instances
     * gets and keeps an empty name. Otherwise the built name is cached, and later registrations do
     * not change it.
     */
    public String getName()
    {
        if (name == null)
        {
            final Class key = getClass();
            final HashSet<T> registryEntry = (HashSet<T>) registry.get(key);
            name = "";
            if (registryEntry != null)
            {
                final boolean processContains = hasFlagAnnotation(getClass());
                name = buildName(registryEntry, processContains);
            }
        }
        return name;
    }

    public String describe()
    {
        return getClass().getSimpleName() + '{' +
                "value=" + value +
                ", name='" + getName() + '\'' +
                '}';
    }

    @Override
    public String toString()
    {
        return getName();
    }

    public final void register(FlagEnum item)
    {
        final Class key = item.getClass();
        Object entry = registry.get(key);
        if (entry == null)
        {
            entry = new LinkedHashSet<>();
            registry.put(key, entry);
        }
        ((HashSet) entry).add(item);
    }

    public final T fromInt(int value)
    {
        return lookup(value, (Class<T>) getClass());
    }

    /**
     * Takes an exact match by identity or value first, which clears v. Only for Marker-annotated
     * classes with no exact match does it then take, in registration order, every nonzero constant
     * whose bits all lie in v. Leftover bits become a numeric part. With A=1, B=2 and C=4, value 3
     * gives "A, B" when annotated and "3" otherwise.
     */
    @SuppressWarnings("unchecked")
    public final String buildName(HashSet<T> registryEntry, boolean processContains)
    {
        final HashSet<T> names = new LinkedHashSet<>();
        int v = value;
        for (final Object o : registryEntry)
        {
            final FlagEnum other = (FlagEnum) o;
            if (this == other || v == other.value)
            {
                names.add((T) other);
                v ^= other.value;
                break;
            }
        }
        if (processContains && names.size() == 0)
        {
            for (final Object o : registryEntry)
            {
                final FlagEnum other = (FlagEnum) o;
                if (!(this == other))
                {
                    final int ov = other.value;
                    if (ov != 0 && (v & ov) == ov)
                    {
                        names.add((T) other);
                        v ^= other.value;
                    }
                }
            }
        }
        if (v != 0)
        {
            final T mixed = fromInt(v);
            mixed.name = Long.toString(v);
            names.add(mixed);
        }

        final StringBuilder sb = new StringBuilder();
        final Iterator<T> i = names.iterator();
        while (i.hasNext()) {
            sb.append(i.next().name);
            if (i.hasNext()){
                sb.append(", ");
            }
        }
        return sb.toString();
    }
}
