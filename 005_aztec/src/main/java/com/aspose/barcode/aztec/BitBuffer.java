package com.aspose.barcode.aztec;

final class BitBuffer{

    StringBuffer dataBuffer;
    StringBuffer ecBuffer;

    /**
     * Both buffers start null and must be assigned before use.
     */
    BitBuffer(AztecEncoder encoder){
    }
}
