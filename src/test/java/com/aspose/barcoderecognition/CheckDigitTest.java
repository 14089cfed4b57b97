/*
 * Pins check-character calculators to known answers: a Luhn digit, a weighted Mod10 digit, Code
 * 93's two check symbols, and Codabar checksums in MOD_10 and MOD_16 modes, each compared as the
 * string it returns.
 */
package com.aspose.barcoderecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.aspose.barcode.generation.CodabarChecksumMode;
import com.aspose.barcode.internal.checksum.CodabarChecksum;

import org.junit.Test;

public class CheckDigitTest {

    @Test
    public void luhnDigitOfKnownNumber() {
        // From the right, doubling every other digit starting with the last gives
        // 2,7,7,9,6,7,4,9,9,7 (16 and 18 fold to 7 and 9), which sums to 67, and 10 - 7 = 3.
        assertEquals("3", new LuhnCheckDigit("7992739871").getValue());
        assertNull(new LuhnCheckDigit("  ").getValue());
    }

    @Test
    public void mod10WeightsFourAndNine() {
        assertEquals("8", new Mod10CheckDigit("12").getValue());
        // 5*4 = 20 ends in 0, which gives "0" rather than "10".
        assertEquals("0", new Mod10CheckDigit("5").getValue());
    }

    @Test
    public void code93SecondCheckCountsAShiftFirstCheckAsOneSymbol() {
        // "AN": C = 10*2 + 23 = 43, the shift "($)"; K = 10*3 + 23*2 + 43*1 = 119, and 119 % 47 = 25 is 'P'.
        assertEquals("($)P", new Code93CheckDigits("AN").getValue());
    }

    @Test
    public void codabarCheckCharacterIsTheSymbolOfTheCheckValue() {
        assertEquals("5", new CodabarChecksum("A12345A", CodabarChecksumMode.MOD_10).calculate());
        // A=16, 1, '-'=10, 2, B=17: 46 % 16 = 14, so the check value is 2.
        assertEquals("2", new CodabarChecksum("A1-2B", CodabarChecksumMode.MOD_16).calculate());
    }
}
