/*
 * Plain token object; EMPTY is a single shared instance created when the class loads.
 */
package com.aspose.barcode.internal.core;

public class Token {
    public static final Token EMPTY = new Token();

    public Token() {
    }
}
