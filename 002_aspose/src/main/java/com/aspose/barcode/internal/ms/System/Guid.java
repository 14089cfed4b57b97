/*
 * Wraps a UUID that copyTo can replace, so instances are mutable. Equality, hashing and text all
 * defer to the held UUID.
 */
package com.aspose.barcode.internal.ms.System;

import java.util.UUID;

/**
 * A 128-bit identifier (.NET System.Guid), a value that copyTo writes into another instance.
 */
public final class Guid {
    public static final Guid EMPTY = new Guid();

    private UUID value;

    public Guid() {
        value = new UUID(0L, 0L);
    }

    public Guid(String text) {
        // UUID.fromString throws IllegalArgumentException for text not in the hyphenated form.
        value = UUID.fromString(text);
    }

    private Guid(UUID value) {
        this.value = value;
    }

    public static Guid newGuid() {
        return new Guid(UUID.randomUUID());
    }

    public void copyTo(Guid target) {
        // The target shares this instance's UUID; because UUID is immutable, a later copyTo into
        // either Guid replaces it rather than changing the other.
        target.value = value;
    }

    public static boolean areEqual(Guid a, Guid b) {
        // Two nulls are equal, while a null and a non-null are not.
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Guid && value.equals(((Guid) obj).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    public String toGuidString() {
        return value.toString();
    }

    @Override
    public String toString() {
        return toGuidString();
    }
}
