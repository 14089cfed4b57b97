/*
 * Compares strings through StringHelper.isEqualWith with mode 4 and hashes them with a seeded
 * shift-and-xor loop followed by shift-subtract mixing. The Object-typed interface methods cast to
 * String and route to these, so a non-String argument throws ClassCastException and a null key
 * throws NullPointerException while hashing.
 */
package com.aspose.barcode.internal.blobs;

import com.aspose.barcode.internal.generic.IEqualityComparer;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.core.SystemEnvironment;

public class StringEqualityComparer implements IEqualityComparer
{
    public int seed;

    public StringEqualityComparer() {
        this.seed = SystemEnvironment.getZeroValue();
    }

    public final boolean equalsText(String lhs, String rhs) {
        return StringHelper.isEqualWith(lhs, rhs, (short)4);
    }

    @Override
    public boolean equals(Object x, Object y) {
        return this.areEqual(x, y);
    }

    public boolean matchesText(String x, String y) {
        return this.equalsText(x, y);
    }

    @Override
    public int getHashCode(Object obj) {
        return this.computeHash((String) obj);
    }

    public int computeHash(String text) {
        // For each char the hash grows by (hash << 7) xor the char, with int overflow wrapping,
        // and the three final steps fold high bits downward. For a seed of 0, the text a gives 97,
        // and since 97 >> 17 and 97 >> 11 are 0 the result is 97 - 3 = 94.
        int hash = this.seed;
        for (int i = 0; i < text.length(); ++i) {
            hash += (hash << 7 ^ text.charAt(i));
        }
        hash -= hash >> 17;
        hash -= hash >> 11;
        return hash - (hash >> 5);
    }

    public int hashKey(String text) {
        return this.computeHash(text);
    }

    @Override
    public int getKeyHash(Object obj) {
        return this.hashKey((String) obj);
    }

    @Override
    public boolean areEqual(Object x, Object y) {
        return this.equalsText((String) x, (String) y);
    }

    @Override
    public boolean areMatching(Object x, Object y) {
        return this.matchesText((String) x, (String) y);
    }
}
