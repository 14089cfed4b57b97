package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point2;

/**
 * A finder center found on a candidate scan line: its kind of pattern and where it lies. Two
 * centers of the same kind at the same position mark the same symbol (see
 * CandidateBarcodeScanner.isDuplicate).
 */
class CodeCenter
{
    final int kind;
    private final Point2 position;

    CodeCenter(int kind, Point2 position)
    {
        this.kind = kind;
        this.position = position.copy();
    }

    Point2 getPosition()
    {
        return position;
    }
}
