/*
 * Holds the two wildcard characters, '*' and '?', in a shared array.
 */
package com.aspose.barcode.internal.filesystem;

public class WildcardChars {
    public static char[] wildcardChars = new char[] {
            '*',
            '?'
    };
}
