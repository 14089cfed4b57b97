/*
 * Turns text into bytes under a fixed ECI assignment number by delegating to EciEncoder. A null
 * result becomes an InvalidCodeException that names the text and the ECI value.
 */
package com.aspose.barcode.internal.qrencode;

import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.eci.EciEncoder;
import com.aspose.barcode.internal.util.StringUtils;

import java.util.List;

class EciByteEncoder implements ByteEncoder {
    private final int eciValue;

    public EciByteEncoder(int eciValue) {
        this.eciValue = eciValue;
    }

    /**
     * A null from EciEncoder means the text cannot be represented under this ECI value. Callers
     * that need the typed ElementList use this method instead of encode.
     */
    public ElementList<Byte> encodeChecked(String data) {
        ElementList<Byte> bytes = EciEncoder.encodeToBytes(eciValue, data);
        if (bytes == null) {
            throw new InvalidCodeException(StringUtils.format("String \"{0}\" cannot be encoded with {1} ECI encoding.",
                    new Object[]{data, eciValue}));
        }
        return bytes;
    }

    @Override
    public List encode(String data) {
        return encodeChecked(data);
    }
}
