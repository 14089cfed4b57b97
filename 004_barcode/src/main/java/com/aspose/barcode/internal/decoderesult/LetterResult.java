/*
 * Extends ExtendedResult with two letters stored as short values. It can be built from any
 * ExtendedResult, in which case both letters keep their 'A' default.
 */
package com.aspose.barcode.internal.decoderesult;

public class LetterResult extends ExtendedResult {

    public LetterResult(ExtendedResult source) {
        super(source);
    }

    public LetterResult(final LetterResult source) {
        super(source);
        firstLetter = source.firstLetter;
        secondLetter = source.secondLetter;
    }

    @Override
    public DecodeResult copy() {
        return new LetterResult(this);
    }

    /**
     * Letters are stored as short, so the char 'A' widens to its numeric code.
     */
    public short firstLetter = 'A';
    public short secondLetter = 'A';
}
