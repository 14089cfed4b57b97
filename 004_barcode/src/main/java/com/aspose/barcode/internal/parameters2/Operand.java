/*
 * Abstract base with no members; PairOperand and TextOperand extend it.
 */
package com.aspose.barcode.internal.parameters2;

public abstract class Operand
{
}
