/*
 * Tests DefaultComparer.invariantComparer with two small fixtures. TextLength compares itself to
 * any object by the length of that object's string form, while Plain is not Comparable. Comparing
 * in both orders shows that the comparer uses whichever side is Comparable and flips the sign when
 * that side is the second. Nulls come before any value and equal each other.
 */
package com.aspose.barcode.internal.collections3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DefaultComparerTest {
    /** Comparable with any object by the length of its text. */
    static final class TextLength implements Comparable<Object> {
        final int length;

        TextLength(int length) {
            this.length = length;
        }

        public int compareTo(Object other) {
            // Against a Plain, String.valueOf gives "abc", so a length of 1 compares below 3 and
            // the result is negative.
            return Integer.compare(length, String.valueOf(other).length());
        }
    }

    /** Not Comparable; its text is "abc". */
    static final class Plain {
        public String toString() {
            return "abc";
        }
    }

    @Test
    public void orderIsReversedWhenOnlyTheSecondIsComparable() {
        DefaultComparer comparer = DefaultComparer.invariantComparer;
        TextLength shorter = new TextLength(1);
        Plain plain = new Plain();

        assertTrue(comparer.compare(shorter, plain) < 0);
        // Only the second argument is Comparable, so its negative result must be negated to a
        // positive one.
        assertTrue(comparer.compare(plain, shorter) > 0);
    }

    @Test
    public void nullSortsFirst() {
        DefaultComparer comparer = DefaultComparer.invariantComparer;
        assertEquals(0, comparer.compare(null, null));
        assertTrue(comparer.compare(null, 1) < 0);
        assertTrue(comparer.compare(1, null) > 0);
    }
}
