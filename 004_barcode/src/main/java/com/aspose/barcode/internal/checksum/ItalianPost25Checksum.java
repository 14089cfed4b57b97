/*
 * Italian Post 2 of 5 checksum, computed exactly as Interleaved25Checksum computes it.
 */
package com.aspose.barcode.internal.checksum;

public class ItalianPost25Checksum extends Interleaved25Checksum {
    public ItalianPost25Checksum(String text){
        super(text);
    }
}
