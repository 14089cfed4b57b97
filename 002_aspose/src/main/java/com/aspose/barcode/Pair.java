/*
 * Holds two mutable elements. The hash is taken once in the constructor as the XOR of both
 * elements' hash codes, so Pair(a, b) and Pair(b, a) hash alike. A null element makes the
 * constructor throw NullPointerException. equals compares that stored hash first and then each
 * element in turn.
 */
package com.aspose.barcode;

/**
 * Represents a pair of two elements.
 * Provides implementations of equals and hashCode methods.
 *
 */
class Pair<T1,T2> {
    private T1 first;

    public T1 getFirst() {
        return first;
    }

    public void setFirst(T1 value) {
        first = value;
    }

    private T2 second;

    public T2 getSecond() {
        return second;
    }

    public void setSecond(T2 value) {
        second = value;
    }

    /**
     * Set once in the constructor from the initial elements; setFirst and setSecond leave it as it
     * is.
     */
    private final int hash;

    /**
     * Initializes a new instance of the Pair class.
     *
     * @param f The first element.
     * @param s The second element.
     */
    public Pair(T1 f, T2 s) {
        setFirst(f);
        setSecond(s);
        hash = f.hashCode() ^ s.hashCode();
    }

    /**
     * Computes the hash code for the pair.
     *
     * @return A 32-bit signed integer hash code for the current {@link Pair}.
     */
    @Override
    public int hashCode() {
        return hash;
    }

    /**
     * Determines whether the {@link Pair} is equal to the specified {@link Object} instance.
     *
     * @param obj The {@link Object} to compare.
     * @return true if the specified {@link Object} is equal to the current {@link Pair}; otherwise,
     * false;
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Pair<?, ?>) {
            Pair<?, ?> rhs;
            try {
                rhs = (Pair<?, ?>) obj;
            } catch (Throwable ex) {
                return false;
            }

            // A differing stored hash rejects quickly; equal hashes still need both elements to
            // compare equal.
            if (hash != rhs.hash) {
                return false;
            }

            return getFirst().equals(rhs.getFirst())
                    && getSecond().equals(rhs.getSecond());
    }

    return false;
}
}
