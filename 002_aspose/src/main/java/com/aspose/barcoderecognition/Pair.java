/*
 * A mutable two-value holder with value equality: equals rejects non-Pair objects, uses the hash
 * codes as a quick filter, and only then compares both elements with their own equals.
 */
package com.aspose.barcoderecognition;

class Pair<T1, T2> {
    public T1 getFirst() {
        return _first;
    }

    public void setFirst(T1 value) {
        _first = value;
    }

    public T2 getSecond() {
        return _second;
    }

    public void setSecond(T2 value) {
        _second = value;
    }

    private T1 _first;
    private T2 _second;

    /**
     * first and second must be non-null.
     */
    public Pair(T1 first, T2 second) {
        super();
        setFirst(first);
        setSecond(second);
    }

    @Override
    public int hashCode() {
        // XOR of the two element hashes, so a pair and its swapped pair hash alike; that is why
        // equals still compares element by element after the hash check.
        return getFirst().hashCode() ^ getSecond().hashCode();
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Pair<?, ?>))
            return false;

        Pair<T1, T2> objAsPair = null;
        try {
            objAsPair = (Pair<T1, T2>) obj;
        } catch (Throwable ex) {
            return false;
        }

        if (hashCode() != objAsPair.hashCode()) {
            return false;
        }

        return getFirst().equals(objAsPair.getFirst()) && getSecond().equals(objAsPair.getSecond());
    }
}
