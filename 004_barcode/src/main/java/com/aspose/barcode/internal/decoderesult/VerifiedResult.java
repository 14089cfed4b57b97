/*
 * Extends ExtendedResult with a verified flag that starts false; copy() keeps the flag together
 * with all the extended fields.
 */
package com.aspose.barcode.internal.decoderesult;

public class VerifiedResult extends ExtendedResult {

    public VerifiedResult() {}

    public VerifiedResult(final VerifiedResult source) {
        super(source);
        verified = source.verified;
    }

    @Override
    public DecodeResult copy() {
        return new VerifiedResult(this);
    }

    public boolean verified = false;
}
