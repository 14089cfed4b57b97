package com.aspose.barcode.internal.j7;

import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.core.ObjectUtil;
import com.aspose.barcode.internal.core.RuntimeType;
import com.aspose.barcode.internal.metadata2.MethodInfoBase;
import com.aspose.barcode.internal.metadata2.ParameterInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 *
 * Helper methods to make dealing with reflections easier
 *
 */
public final class ReflectionHelper {

    /**
     * Rows are the argument type and columns the parameter type, both in the order of
     * primitiveTypeCode. A true cell means the argument widens to the parameter. Example: row int,
     * column long is true; row double, column float is false. boolean and void have no row.
     */
    public static final boolean[][] argumentCompatibility = new boolean[][] {
            // char,byte,shrt,int ,long,dble,float
    		/*char*/{true, false,false,true, true, true, true},
    		/*byte*/{false,true, true, true, true, true, true},
    		/*shrt*/{false,false,true, true, true, true, true},
    		/*int */{false,false,false,true, true, true, true},
    		/*long*/{false,false,false,false,true, true, true},
    		/*dble*/{false,false,false,false,false,true, false},
    		/*float*/{false, false,false,false,false,true, true}
    };

    /**
     *
     * Tests whether a method accepts arguments of the specified types.
     * Same signature is also OK for boxed primitives
     *
     */
    public static boolean acceptsClassArgs( final Method p_Method,
            Class<?>... p_ArgTypes ) {
        // The argument count must equal the parameter count. A varargs method counts its trailing
        // array as one parameter, and arguments are never spread into it.
        final Class<?>[] paramTypes = p_Method.getParameterTypes();
        if ( p_ArgTypes.length != paramTypes.length ) {
            return false;
        }

        // Each argument goes through isAssignable, so boxing, unboxing, primitive widening and
        // ArrayBase/array conversion all count as a match.
        for ( int i = 0; i < p_ArgTypes.length; i++ ) {
            final Class<?> p = paramTypes[i];
            // checking if we can widen it in the worst case, accepting
            // complications caused by boxed types vs primitives
            if ( !isAssignable( p_ArgTypes[i], p ) ) {
                return false;
            }
        }

        return true;
    }

    /**
     *
     * Tests whether a method takes the specified args
     * Same signature is also OK for boxed primitives
     *
     */
    public static boolean acceptsValueArgs( final Method p_Method,
            Object... p_ArgTypes ) {
        final Class<?>[] paramTypes = p_Method.getParameterTypes();
        if ( p_ArgTypes.length != paramTypes.length ) {
            return false;
        }

        for ( int i = 0; i < p_ArgTypes.length; i++ ) {
            // Arguments are matched by their runtime class. Primitive values arrive boxed, so 5 is
            // seen as Integer and still fits an int or a long parameter.
            final Object vi = p_ArgTypes[i];

            if ( vi == null ) {
                // f(null) matches only if there is no (int) method,
                // but there may be f(Object) for instance
                if ( paramTypes[i].isPrimitive() ) { // no match
                    return false;
                }
            }

            else {
                final Class<?> p = paramTypes[i];
                // checking if we can widen it in the worst case, accepting
                // complications caused by boxed types vs primitives
                final Class<?> c = vi.getClass();
                if ( !isAssignable( c, p ) ) {
                    return false;
                }
            }

        }

        return true;
    }

    /**
     *
     * Tests whether a ctor accepts arguments of the specified types.
     * Same signature is also OK for boxed primitives
     *
     */
    public static boolean ctorAcceptsClassArgs( Constructor<?> p_Ctor,
            Class<?>... p_ArgTypes ) {
        // Same rules as acceptsClassArgs, applied to a constructor.
        Class<?>[] paramTypes = p_Ctor.getParameterTypes();
        if ( p_ArgTypes.length != paramTypes.length ) {
            return false;
        }

        for ( int i = 0; i < p_ArgTypes.length; i++ ) {
            // checking if we can widen it in the worst case, accepting
            // complications caused by boxed types vs primitives
            if ( !isAssignable( p_ArgTypes[i], paramTypes[i] ) ) {
                return false;
            }
        }

        return true;
    }

    /**
     *
     * Tests whether a ctor takes the specified args
     * Same signature is also OK for boxed primitives
     *
     */
    public static boolean ctorAcceptsValueArgs( Constructor<?> p_Ctor,
            Object... p_ArgTypes ) {
        // Same rules as acceptsValueArgs: null fits any non-primitive parameter and is refused by
        // a primitive one.
        Class<?>[] paramTypes = p_Ctor.getParameterTypes();
        if ( p_ArgTypes.length != paramTypes.length ) {
            return false;
        }

        for ( int i = 0; i < p_ArgTypes.length; i++ ) {
            Object vi = p_ArgTypes[i];

            if ( vi == null ) {
                // f(null) matches only if there is no (int) method,
                // but there may be f(Object) for instance
                if ( paramTypes[i].isPrimitive() ) { // no match
                    return false;
                }
            }

            else {
                Class<?> p = paramTypes[i];
                // checking if we can widen it in the worst case, accepting
                // complications caused by boxed types vs primitives
                Class<?> c = vi.getClass();
                if ( !isAssignable( c, p ) ) {
                    return false;
                }
            }

        }

        return true;
    }

    /**
     *
     * Checks whether the specified types match the parameter types of the method.
     * Same signature is also OK for boxed primitives
     *
     */
    public static boolean argsMatchParameters( MethodInfoBase p_MethodInfo,
            RuntimeType... p_Values ) {
        // Unlike the accepts* methods, each type must equal its parameter type. There is no
        // widening or boxing, so int does not match Integer here.
        ParameterInfo[] params = p_MethodInfo.getParameters();
        if ( p_Values.length != params.length ) {
            return false;
        }

        for ( int i = 0; i < p_Values.length; i++ ) {
            // must be exact
            Class<?> cL = p_Values[i].getRuntimeClass();
            Class<?> cR = params[i].getParameterType().getRuntimeClass();
            if ( !sameType( cL, cR ) ) {
                return false;
            }
        }

        return true;
    }

    /**
     * Check whether the specified types are the same. Same signature is also OK
     * for boxed primitives
     *
     */
    public static boolean paramsAssignableFrom( Method p_M,
            Class<?>... p_ArgTypes ) {
        // The comparison is exact: a subclass argument does not match a superclass parameter.
        Class<?>[] paramTypes = p_M.getParameterTypes();
        if ( p_ArgTypes.length != paramTypes.length ) {
            return false;
        }

        for ( int i = 0; i < p_ArgTypes.length; i++ ) {
            // must be exact
            if ( !sameType( p_ArgTypes[i], paramTypes[i] ) ) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns true as soon as any branch holds; c and p must be non-null. Example: Integer to long
     * fails the first five checks. It then passes isConvertibleTo, which unboxes to int and reads
     * the int/long cell.
     */
    public static boolean isAssignable( Class c, Class p ) {

        if (
            // types are compatible with widening (not boxed primitives)
        p.isAssignableFrom( c ) ||
                // c is a primitive and p accepts its boxed type
                ( c.isPrimitive()
                        && p.isAssignableFrom( boxedOf( c ) ) ) ||
                // c is boxed type and p is the primitive
                ( p.isPrimitive() && sameTypeAsBoxed( c, p ) ) ||
                // p is array and c is ArrayBase (automatic conversion to array
                // with proxy)
                ( p.isArray()
                        && ArrayBase.class.isAssignableFrom( c ) ) ||
                // c is array and p is ArrayBase (automatic conversion to proxy
                // with array)
                ( c.isArray()
                        && ArrayBase.class.isAssignableFrom( p ) )
                ||
                isConvertibleTo(
                        c, p ) ) {
            return true;
        }

        return false;
    }

    /**
     * Returns a sequential number according char, byte, short, int, long,
     * double, float.
     *
     * @param p
     *            one of these primitive class types
     * @return -1 if neither of these, otherwise convertability order
     */
    public static byte primitiveTypeCode( Class<?> p ) {
        // These codes index argumentCompatibility, so this order must stay in step with the
        // table's rows and columns.
        if ( p.equals( char.class ) ) {
            return 0;
        } else if ( p.equals( byte.class ) ) {
            return 1;
        } else if ( p.equals( short.class ) ) {
            return 2;
        } else if ( p.equals( int.class ) ) {
            return 3;
        } else if ( p.equals( long.class ) ) {
            return 4;
        } else if ( p.equals( double.class ) ) {
            return 5;
        } else if ( p.equals( float.class ) ) {
            return 6;
        } else {
            return -1;
        }
    }

    /**
     * For a reference parameter only the identical class passes. For a primitive parameter a boxed
     * argument is unboxed first. boolean and void get -1 below, so they match only through the
     * exact or boxed checks in isAssignable.
     */
    public static boolean isConvertibleTo( Class<?> c, Class<?> p ) {
        if ( !p.isPrimitive() ) {
            // reference types must be equal
            return p.equals( c );
        }

        // here we have a primitive p type
        if ( !c.isPrimitive() ) {
            // convert it to primitive first
            c = primitiveOf( c );
        }

        if ( c == null ) {
            // boxed to primitive value failed, it's a reference type
            return false;
        }

        byte code2 = primitiveTypeCode( p );
        byte code1 = primitiveTypeCode( c );
        if ( code2 == -1 || code1 == -1 ) {
            return false; // function args are not primitives
        }

        return argumentCompatibility[code1][code2];
    }

    /**
     * Filled once by the static block. boxedToPrimitive is derived from primitiveToBoxed, so a new
     * pair only needs adding to the first map.
     */
    public static final HashMap<Class, Class> primitiveToBoxed = new HashMap<Class, Class>();
    public static final HashMap<Class, Class> boxedToPrimitive = new HashMap<Class, Class>();
    static {
        primitiveToBoxed.put( byte.class, Byte.class );
        primitiveToBoxed.put( short.class, Short.class );
        primitiveToBoxed.put( int.class, Integer.class );
        primitiveToBoxed.put( long.class, Long.class );
        primitiveToBoxed.put( float.class, Float.class );
        primitiveToBoxed.put( double.class, Double.class );
        primitiveToBoxed.put( boolean.class, Boolean.class );
        primitiveToBoxed.put( char.class, Character.class );
        primitiveToBoxed.put( void.class, Void.class );
        // all other types are reference types

        for ( Map.Entry<Class, Class> item : primitiveToBoxed.entrySet() ) {
            // The reverse map is built only after every forward entry is in place, so both maps
            // hold the same pairs.
            boxedToPrimitive.put( item.getValue(), item.getKey() );
        }
    }

    @SuppressWarnings("unchecked")
    public static boolean sameType( Class c1, Class c2 ) {
        return ObjectUtil.areEqual( c1, c2 );
    }

    /**
     * Returns null for any class that is not primitive.
     */
    public static Class boxedOf( Class c ) {
        return primitiveToBoxed.get( c );
    }

    /**
     * Returns null for any class that is not a wrapper, primitives included.
     */
    public static Class primitiveOf( Class c ) {
        return boxedToPrimitive.get( c );
    }

    /**
     * p is expected to be primitive; this checks that c is its wrapper, e.g. Integer for int.
     */
    public static boolean sameTypeAsBoxed( Class c, Class p ) {
        Class boxC = boxedOf( p );
        return sameType( c, boxC );
    }

    /**
     * Reverse of sameTypeAsBoxed: p is expected to be a wrapper and c its primitive.
     */
    public static boolean sameTypeAsPrimitive( Class c, Class p ) {
        Class primC = primitiveOf( p );
        return sameType( c, primC );
    }


}
