package com.aspose.barcoderecognition;

/**
 * One pattern alternative together with the symbol position it stands for.
 */
class PositionedPattern {
    final int position;
    final IntList pattern;

    PositionedPattern(int position, IntList pattern) {
        this.position = position;
        this.pattern = pattern;
    }
}
