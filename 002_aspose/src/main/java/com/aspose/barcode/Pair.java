/*
 * Holds two mutable elements. The hash is the XOR of both elements' current hash codes, so
 * Pair(a, b) and Pair(b, a) hash alike. Neither element may be null. equals compares the hashes
 * first and then each element in turn.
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
     * Initializes a new instance of the Pair class.
     *
     * @param f The first element.
     * @param s The second element.
     */
    public Pair(T1 f, T2 s) {
        setFirst(f);
        setSecond(s);
    }

    /**
     * Computes the hash code for the pair.
     *
     * @return A 32-bit signed integer hash code for the current {@link Pair}.
     */
    @Override
    public int hashCode() {
        return getFirst().hashCode() ^ getSecond().hashCode();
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

            // A differing hash rejects quickly; equal hashes still need both elements to
            // compare equal.
            if (hashCode() != rhs.hashCode()) {
                return false;
            }

            return getFirst().equals(rhs.getFirst())
                    && getSecond().equals(rhs.getSecond());
    }

    return false;
}
}
