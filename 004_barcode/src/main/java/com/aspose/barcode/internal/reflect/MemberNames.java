package com.aspose.barcode.internal.reflect;

import com.aspose.barcode.internal.typeformat.TypeNameFormatter;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Set;
import java.util.TreeSet;

/**
 * Collects formatted names of the public members of a class.
 */
public class MemberNames
{
    /**
     * Merges field, constructor and method names into one case-insensitive sorted set; names
     * differing only in case collapse to one entry.
     */
    public static Set<String> getAllMemberNames(Class type, TypeNameFormatter formatter) {
        Set<String> result = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
        result.addAll(getFieldNames(type, formatter));
        result.addAll(getConstructorNames(type, formatter));
        result.addAll(getMethodNames(type, formatter));
        return result;
    }

    /**
     * Gets the names of all public constructors with parameters of specified class.
     *
     * @param type The type.
     *
     * @return The set of constructor names.
     */
    public static Set<String> getConstructorNames(Class type, TypeNameFormatter formatter) {
        // Only members declared on this class are examined; inherited public members are not
        // included.
        Constructor[] constructors = type.getDeclaredConstructors();
        Set<String> result = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
        for (Constructor constructor : constructors) {
            // No-argument constructors are left out, so a class with only a default constructor
            // contributes no constructor names.
            if (constructor.getParameterTypes().length == 0) {
                continue;
            }
            int modifiers = constructor.getModifiers();
            if (!isPublicModifier(modifiers)) {
                continue;
            }
            result.add(formatter.formatConstructor(constructor));
        }
        return result;
    }

    /**
     * Gets the names of all public methods of specified class.
     *
     * @param type The type.
     *
     * @return The set of method names.
     */
    public static Set<String> getMethodNames(Class type, TypeNameFormatter formatter) {
        Method[] methods = type.getDeclaredMethods();
        Set<String> result = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
        for (Method method : methods) {
            int modifiers = method.getModifiers();
            if (!isPublicModifier(modifiers)) {
                continue;
            }
            result.add(formatter.formatMethod(method));
        }
        return result;
    }

    /**
     * Gets the names of all public fields of specified class.
     *
     * @param type The type.
     *
     * @return The set of field names.
     */
    public static Set<String> getFieldNames(Class type, TypeNameFormatter formatter) {
        Field[] fields = type.getDeclaredFields();
        Set<String> result = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
        for (Field field : fields) {
            int modifiers = field.getModifiers();
            if (!isPublicModifier(modifiers)) {
                continue;
            }
            result.add(formatter.formatField(field));
        }
        return result;
    }

    /**
     * Kept as a single test point so every member kind is filtered by the same rule.
     */
    public static boolean isPublicModifier(int modifiers) {
        return Modifier.isPublic(modifiers);
    }

}
