/*
 * Empty abstract base extended by EncodedPosition, FloatValue, IndexFlag, LongValue and
 * TaggedLong.
 */
package com.aspose.barcode.internal.layout3;

public abstract class Value {
    public Value() {
    }
}
