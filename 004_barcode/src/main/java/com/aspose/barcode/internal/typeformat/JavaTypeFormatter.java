/*
 * Renders reflected classes, methods, constructors, fields and generic types as Java-like text.
 * Every member formatter builds on formatTypes and formatType, which recurse through parameterized
 * types. Names and punctuation pass through four overridable hooks (formatRaw, formatName,
 * formatNamed, formatSymbol) that return their input unchanged here, so subclasses can add markup
 * without changing the traversal. Only the separator comma and the parentheses go through
 * formatSymbol; angle brackets and spaces are always literal.
 */
package com.aspose.barcode.internal.typeformat;

import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.core.StringHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.List;

/**
 * A simple generics-compatible member formatter.
 */
public class JavaTypeFormatter implements TypeNameFormatter
{
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean value) { enabled = value; }
    public boolean enabled = false;

    @Override
    public String formatClass(Class cls)
    {
        StringBuilder sb = new StringBuilder();
        // The class name goes through formatName, whereas types inside signatures go through
        // formatRaw; e.g. java.util.Map gives "java.util.Map<K, V>".
        sb.append(formatName(cls.getName()));
        sb.append(formatTypeParameters(cls.getTypeParameters()));
        return sb.toString();
    }

    @Override
    public String formatMethod(Method mi)
    {
        StringBuilder sb = new StringBuilder();
        // The return type comes first; e.g. List's add(int, E) yields "void add(int, E)".
        sb.append(formatTypes(new Type[] { mi.getGenericReturnType() }));
        sb.append(" ");
        sb.append(formatNamed(mi.getName(), MemberKind.Method));
        sb.append(formatSymbol("("));
        sb.append(formatTypes(mi.getGenericParameterTypes()));
        sb.append(formatSymbol(")"));
        return sb.toString();
    }

    @Override
    public String formatConstructor(Constructor ci)
    {
        StringBuilder sb = new StringBuilder();
        // Constructors are named by the literal "ctor", not by the class, e.g. "ctor(int,
        // java.lang.String)".
        sb.append(formatNamed("ctor", MemberKind.Ctor));
        sb.append(formatSymbol("("));
        sb.append(formatTypes(ci.getGenericParameterTypes()));
        sb.append(formatSymbol(")"));
        return sb.toString();
    }

    @Override
    public String formatField(Field fi)
    {
        StringBuilder sb = new StringBuilder();
        sb.append(formatTypes(new Type[] { fi.getGenericType() }));
        sb.append(" ");
        sb.append(formatNamed(fi.getName(), MemberKind.Field));
        return sb.toString();
    }

    @Override
    public String formatTypes(Type[] types)
    {
        StringBuilder sb = new StringBuilder();
        List<String> items = new ArrayList<String>();
        for (Type t: types)
        {
            items.add(formatType(t));
        }
        String[] parameterStrings = items.toArray(new String[items.size()]);
        // The formatted types are joined with formatSymbol(",") followed by a space.
        sb.append(StringHelper.join(formatSymbol(",") + " ", parameterStrings));
        return sb.toString();
    }

    @Override
    public String formatType(Type type)
    {
        if (type instanceof ParameterizedType)
        {
            StringBuilder sb = new StringBuilder();

            List<String> items = new ArrayList<String>();
            ParameterizedType ptype = (ParameterizedType)type;
            // The raw type passes through formatRaw twice, once in the recursive formatType call
            // and once here, so a formatRaw override applies to it twice.
            sb.append(formatRaw(formatType(ptype.getRawType())));
            for (Type t2 : ptype.getActualTypeArguments())
            {
                // Type arguments recurse, so a List<Map<K, V>> renders as
                // "java.util.List<java.util.Map<K, V>>".
                items.add(formatType(t2));
            }
            sb.append("<");
            String[] parameterStrings = items.toArray(new String[items.size()]);
            sb.append(StringHelper.join(formatSymbol(",") + " ", parameterStrings));
            sb.append(">");
            return sb.toString();
        }
        else if (type instanceof TypeVariable<?>)
        {
            TypeVariable<?> tvt = (TypeVariable<?>)type;
            // Only the variable's name is used; its bounds are dropped.
            return formatRaw(tvt.getName());
        }
        else if (type instanceof GenericArrayType)
        {
            GenericArrayType garray = (GenericArrayType)type;
            // Generic arrays and wildcards use the reflection toString, e.g. "? extends
            // java.lang.Number".
            return formatRaw(garray.toString());
        }
        else if (type instanceof WildcardType)
        {
            WildcardType wcard = (WildcardType)type;
            return formatRaw(wcard.toString());
        }
        else if (type instanceof Class<?>)
        {
            Class<?> cls = (Class<?>)type;
            // Class.getName gives binary names, so int[] becomes "[I" and nested classes contain
            // '$'.
            return formatRaw(cls.getName());
        }
        // No other Type implementation is handled.
        throw new NotImplementedException();
    }

    /** Convert a raw type definition referenced in a field or method prototype. */
    public String formatRaw(String rawName)
    {
        return rawName;
    }

    /** Convert a type name to its formatted representation. */
    public String formatName(String legacyName)
    {
        return legacyName;
    }

    /** Decorates member raw name to be identified as a method/field/constructor. */
    public String formatNamed(String name, MemberKind category)
    {
        return name;
    }

    /** Decorates symbolic literals. */
    public String formatSymbol(String value)
    {
        return value;
    }

    public final String formatTypeParameters(TypeVariable<?>[] tp)
    {
        StringBuilder sb = new StringBuilder();
        List<String> parameters = new ArrayList<String>();
        for (TypeVariable<?> item : tp)
        {
            parameters.add(formatType(item));
        }

        // A non-generic class gets an empty string, so no empty "<>" is emitted.
        if (parameters.size() > 0)
        {
            sb.append("<");
            String[] parameterStrings = parameters.toArray(new String[parameters.size()]);
            sb.append(StringHelper.join(formatSymbol(",") + " ", parameterStrings));
            sb.append(">");
        }
    
        return sb.toString();
    }

    public enum MemberKind
    {
        Ctor,
        Field,
        Method;

        public static MemberKind[] allKinds()
        {
            // A new array is returned on each call, so callers may modify it.
            return new MemberKind[] { Ctor, Field, Method };
        }
    }
}
