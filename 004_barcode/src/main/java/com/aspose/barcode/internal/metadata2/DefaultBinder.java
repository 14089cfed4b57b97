/*
 * Picks one member from a list of candidate methods or properties by comparing their parameter
 * types with the requested types. The overridden selectMethod first asks the static selectMethod
 * for an exact match and, only if that finds nothing, keeps every method whose parameters accept
 * the types. selectProperty filters in the same way by property type and index types. Each path
 * collects matches into the front of a scratch array and passes the filled count to
 * findMostDerived. findMostDerived returns the member whose declaring type has the most base
 * types, or throws when the deepest level holds more than one.
 */
package com.aspose.barcode.internal.metadata2;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.core.RuntimeType;
import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.j7.ReflectionHelper;

/**
 * The binder RuntimeType uses when the caller passes none. Selection takes the candidates whose
 * parameter types accept the given types; the static helpers take exact matches only. Of several
 * matches the one declared deepest in the class hierarchy wins, and a tie is ambiguous.
 */
public class DefaultBinder extends Binder {

    @Override
    public FieldInfo bindField(int bindingAttr, FieldInfo[] match, Object value, CultureInfo culture) {
        throw new NotImplementedException();
    }

    @Override
    public MethodBase bindMethod(int bindingAttr, MethodBase[] match, Object[][] args,
                                 FlagArray[] modifiers, CultureInfo culture, String[] names, Object[] state) {
        throw new NotImplementedException();
    }

    @Override
    public MethodBase selectMethod(int bindingAttr, MethodBase[] match, RuntimeType[] types, FlagArray[] modifiers) {
        // A null or empty list is an ArgumentException here, while the static overloads do no such
        // check and need a non-null array.
        if (match == null || match.length == 0) {
            throw new ArgumentException("No methods to select from.", "match");
        }
        // Exact matches win even over a looser match declared deeper. With f(Object) in a derived
        // type and f(String) in its base, asking for {String} returns the base f(String); only the
        // loose pass would let the derived f(Object) win. Two exact matches declared at the same
        // depth already throw here.
        MethodBase exact = selectMethod(match, types, modifiers);
        if (exact != null) {
            return exact;
        }
        // At most every member matches, so the array is sized to match; count marks the filled
        // prefix, the only part findMostDerived reads.
        MethodBase[] candidates = new MethodBase[match.length];
        int count = 0;
        for (MethodBase m : match) {
            if (parametersAccept(m.getParameters(), types, false)) {
                candidates[count++] = m;
            }
        }
        return count == 0 ? null : findMostDerived(candidates, count);
    }

    @Override
    public RuntimeProperty selectProperty(int bindingAttr, RuntimeProperty[] match, RuntimeType returnType,
                                          RuntimeType[] indexes, FlagArray[] modifiers) {
        if (match == null || match.length == 0) {
            throw new ArgumentException("No properties to select from.", "match");
        }
        RuntimeProperty[] candidates = new RuntimeProperty[match.length];
        int count = 0;
        for (RuntimeProperty p : match) {
            // A null returnType or a null indexes skips that test, so passing both null keeps
            // every property.
            if ((returnType == null || accepts(p.getPropertyType(), returnType, false))
                    && (indexes == null || parametersAccept(p.getIndexParameters(), indexes, false))) {
                candidates[count++] = p;
            }
        }
        return count == 0 ? null : findMostDerived(candidates, count);
    }

    @Override
    public Object changeType(Object value, RuntimeType type, CultureInfo culture) {
        throw new NotImplementedException();
    }

    @Override
    public void reorderArguments(Object[][] args, Object state) {
        throw new NotImplementedException();
    }

    /**
     * The candidate whose parameter types equal the given ones; null when none does.
     */
    public static MethodBase selectMethod(MethodBase[] match, RuntimeType[] types, FlagArray[] modifiers) {
        MethodBase[] candidates = new MethodBase[match.length];
        int count = 0;
        for (MethodBase m : match) {
            // In exact mode a null entry in types matches nothing, so a request with an unknown
            // type never finds a method here.
            if (parametersAccept(m.getParameters(), types, true)) {
                candidates[count++] = m;
            }
        }
        return count == 0 ? null : findMostDerived(candidates, count);
    }

    /**
     * The property whose type (when returnType is given) and index parameter types equal the given
     * ones; null when none does.
     */
    public static RuntimeProperty selectProperty(RuntimeProperty[] match, RuntimeType returnType,
                                                 RuntimeType[] types, FlagArray[] modifiers) {
        RuntimeProperty[] candidates = new RuntimeProperty[match.length];
        int count = 0;
        for (RuntimeProperty p : match) {
            // Unlike the instance overload, a null types array is not skipped: it counts as zero
            // types, so only properties without index parameters pass.
            if ((returnType == null || accepts(p.getPropertyType(), returnType, true))
                    && parametersAccept(p.getIndexParameters(), types, true)) {
                candidates[count++] = p;
            }
        }
        return count == 0 ? null : findMostDerived(candidates, count);
    }

    /**
     * Two methods match when their names are equal, their parameter counts are equal and each pair
     * of parameter types is the same class; return types are not compared.
     */
    public static boolean hasSameSignature(MethodBase a, MethodBase b) {
        if (!a.getName().equals(b.getName())) {
            return false;
        }
        ParameterInfo[] pa = a.getParameters();
        ParameterInfo[] pb = b.getParameters();
        if (pa.length != pb.length) {
            return false;
        }
        for (int i = 0; i < pa.length; i++) {
            if (!accepts(pa[i].getParameterType(), pb[i].getParameterType(), true)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Of the first count members, the one whose declaring type has the longest chain of base
     * types.
     */
    public static <T extends MemberInfoBase> T findMostDerived(T[] match, int count) {
        T found = null;
        // Starting below any real depth makes the first member win at once; with count 0 the loop
        // never runs and null is returned.
        int foundDepth = -1;
        boolean tie = false;
        for (int i = 0; i < count; i++) {
            int depth = depthOf(declaringTypeOf(match[i]));
            if (depth > foundDepth) {
                found = match[i];
                foundDepth = depth;
                // A deeper member clears any earlier tie, so only a tie at the deepest level
                // throws. Depths 2,3,3 throw; depths 3,3,4 return the depth-4 member.
                tie = false;
            } else if (depth == foundDepth) {
                tie = true;
            }
        }
        if (tie) {
            throw new AmbiguousMatchException("Ambiguous match found.");
        }
        return found;
    }

    /**
     * A property gives its declaring type through getDeclaringType, other members through
     * getReflectedType.
     */
    private static RuntimeType declaringTypeOf(MemberInfoBase member) {
        return member instanceof RuntimeProperty ? ((RuntimeProperty) member).getDeclaringType() : member.getReflectedType();
    }

    private static int depthOf(RuntimeType type) {
        int depth = 0;
        // The type itself counts as one, so a type with no base has depth 1 and a null type 0;
        // each base adds one more.
        for (RuntimeType t = type; t != null; t = t.getBaseType()) {
            depth++;
        }
        return depth;
    }

    private static boolean parametersAccept(ParameterInfo[] pars, RuntimeType[] types, boolean exact) {
        // A null types array and a null parameter array both count as empty, so a parameterless
        // member matches a null request; a count mismatch fails before any type is compared.
        int n = types == null ? 0 : types.length;
        if ((pars == null ? 0 : pars.length) != n) {
            return false;
        }
        for (int i = 0; i < n; i++) {
            if (!accepts(pars[i].getParameterType(), types[i], exact)) {
                return false;
            }
        }
        return true;
    }

    private static boolean accepts(RuntimeType parameter, RuntimeType argument, boolean exact) {
        if (argument == null) {
            // A null argument type is a wildcard when loose and never matches when exact.
            return !exact;
        }
        return exact ? parameter.isSameClass(argument)
                : ReflectionHelper.isAssignable(argument.getRuntimeClass(), parameter.getRuntimeClass());
    }
}
