package com.aspose.barcode.internal.core;

/**
 * Represents a named runtime object.
 *
 */
public abstract class NamedObject extends ObjectBase {

    /**
     * Gets the name of this object.
     */
    public String getName() {
        // The default name is null, so subclasses without a name use equals for comparison.
        return null;
    }

    /**
     * Checks if both objects are equals.
     *
     * @param a The first object.
     * @param b The second object.
     * @return True if both objects are equal; otherwise, false.
     */
    public static boolean isEqual(NamedObject a, NamedObject b) {
        // Two nulls are equal, and null is never equal to a non-null value.
        if (a == null) {
            return (b == null) ? true : false;
        }

        String name = a.getName();
        // When either name is missing the check falls back to equals; otherwise only the names are
        // compared, so different objects with the same name are equal.
        if (name == null || b == null || b.getName() == null) {
            return a.equals(b);
        }

        return name.equals(b.getName());
    }

    /**
     * Checks if both objects are not equals.
     *
     * @param a The first object.
     * @param b The second object.
     * @return True if both objects are not equal; otherwise, false.
     */
    public static boolean isNotEqual(NamedObject a, NamedObject b) {
        // This is the exact negation of isEqual, with the same null and name rules.
        if (a == null) {
            return (b != null) ? true : false;
        }

        String name = a.getName();
        if (name == null || b == null || b.getName() == null) {
            return !a.equals(b);
        }

        return !name.equals(b.getName());
    }

    /**
     * Not supported.
     */
    @Override
    public final ObjectBase[] getInvocationList() {
        throw new NotImplementedException();
    }

    /**
     * Not supported.
     */
    @Override
    public final ObjectBase removeWith(ObjectBase obj) {
        throw new NotImplementedException();
    }

    /**
     * Not supported.
     */
    @Override
    public ObjectBase combineWith(ObjectBase obj) {
        throw new NotImplementedException();
    }
}
