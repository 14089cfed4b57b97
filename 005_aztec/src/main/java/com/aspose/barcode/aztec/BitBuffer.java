/*
 * Holds two package-visible StringBuffer fields, bits and chunk.
 */
package com.aspose.barcode.aztec;

final class BitBuffer{

    StringBuffer bits;
    StringBuffer chunk;

    BitBuffer(AztecEncoder encoder){
    }
}
