/*
 * Generic mutable pair whose hash code is the XOR of both members' hash codes, computed once in
 * the constructor, so both constructor arguments must be non-null.
 */
package com.aspose.barcode;

class Pair<T1, T2> {
    private final int hash;
    private T1 first;

    public T1 getFirst() {
        return this.first;
    }

    public void setFirst(T1 first) {
        this.first = first;
    }

    private T2 second;

    public T2 getSecond() {
        return this.second;
    }

    public void setSecond(T2 second) {
        this.second = second;
    }

    public Pair(T1 frst, T2 scnd) {
        setFirst(frst);
        setSecond(scnd);
        hash = frst.hashCode() ^ scnd.hashCode();
    }

    public int hashCode() {
        return hash;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof Pair)) {
            return false;
        }
        Pair<T1, T2> pair2 = null;
        try {
            pair2 = (Pair<T1, T2>) obj;
        } catch (Throwable e) {
            return false;
        }
        // Different cached hashes rule out equality early; otherwise both members are compared
        // with their own equals.
        if (hash != pair2.hash)
            return false;
        return (getFirst().equals(pair2.getFirst()) && (getSecond().equals(pair2.getSecond())));
    }
}
