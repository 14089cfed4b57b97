package com.aspose.barcode.generation;

import com.aspose.barcode.internal.parameters2.Operand;

/**
 * A segment of an extended codetext, under 003's name: it is 004's Operand.
 */
public abstract class ExtCodetextSegment extends Operand {
}
