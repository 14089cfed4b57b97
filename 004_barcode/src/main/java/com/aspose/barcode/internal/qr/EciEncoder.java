/*
 * Turns text into bytes for one fixed ECI number by passing it to the shared ECI byte encoder, and
 * rejects text that encoder cannot represent.
 */
package com.aspose.barcode.internal.qr;

import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.internal.core.StringHelper;

import java.util.List;

public class EciEncoder implements ByteEncoder {
    public final int eci;

    public EciEncoder(int eci) {
        this.eci = eci;
    }

    @Override
    public List<Byte> encode(String codeText) {
        List<Byte> result = com.aspose.barcode.internal.encoding2.EciEncoder.encodeToBytes(this.eci, codeText);
        // A null result means some character has no mapping in this ECI, and that becomes an
        // InvalidCodeException.
        if (result != null) {
            return result;
        }

        throw new InvalidCodeException(StringHelper.format("String \"{0}\" cannot be encoded with {1} ECI encoding.",
                new Object[]{codeText, this.eci}));
    }
}
