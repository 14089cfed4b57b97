package com.aspose.barcode.internal.gs1;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The CRC-16 the Base256 DataMatrix encoding appends, through its 16-bit (UInt16) casts.
 */
public class BitCodecTest {
    @Test
    public void crc16IsTheCcittCrcOfTheBytes() {
        Byte[] data = new Byte[9];
        for (int i = 0; i < 9; i++) {
            data[i] = (byte) ('1' + i);
        }
        // CRC-16 with polynomial 0x1021 and initial value 0 of "123456789"; only the low 16
        // bits are the CRC.
        assertEquals(0x31C3, BitCodec.crc16(data, 9) & 0xFFFF);
    }
}
