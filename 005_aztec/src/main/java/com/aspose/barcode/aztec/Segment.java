package com.aspose.barcode.aztec;

/**
 * Contains a sequence of bytes of the same encoding between start and end
 */
final class Segment {
    char type;
    int start;
    int end;
    int size;

    Segment(char type, int start, int end) {
        this.type = type;
        this.start = start;
        this.end = end;

        // The size is end minus start, so end is exclusive; a start of 2 and an end of 5 give a
        // size of 3.
        size = end - start;
    }
}
