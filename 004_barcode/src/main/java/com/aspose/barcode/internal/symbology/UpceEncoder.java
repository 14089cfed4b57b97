/*
 * Builds a UPC-E module pattern. normalize pads or filters the text to 6 or 7 digits, and render
 * turns it into a 7-character code whose first digit selects the parity table. render expands the
 * code to UPC-A with expandUpcE to get the checksum. The check digit is never drawn as its own
 * bars: together with the first digit, it picks an odd/even pattern that decides how each of the
 * six data digits is encoded between the start guard and the closing center guard.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.common.LinearPatterns;
import com.aspose.barcode.internal.symbology2.BarcodeSettings2;

public class UpceEncoder extends SymbologyBase {
    public static final int shortLength = 6;

    /**
     * Each table is indexed by the check digit, and each six-letter entry chooses odd ('O') or
     * even ('E') patterns for the six data digits. parityTableZero is used when the first digit is
     * anything but '1', and parityTableOne when it is '1'; every entry of parityTableOne is the
     * matching entry of parityTableZero with O and E swapped.
     */
    public String[] parityTableZero;
    public String[] parityTableOne;

    /**
     * Initializes a new instance.
     *
     * @param settings the settings
     */
    public UpceEncoder(final BarcodeSettings2 settings) {
        super(settings);
        parityTableZero =
                new String[]
                        {
                                "EEEOOO", "EEOEOO", "EEOOEO", "EEOOOE", "EOEEOO",
                                "EOOEEO", "EOOOEE", "EOEOEO", "EOEOOE", "EOOEOE"
                        };
        parityTableOne =
                new String[]
                        {
                                "OOOEEE", "OOEOEE", "OOEEOE", "OOEEEO", "OEOOEE",
                                "OEEOOE", "OEEEOO", "OEOEOE", "OEOEEO", "OEEOEO"
                        };
    }

    /**
     * Validate and filter input.
     */
    @Override
    public String normalize(final String text) {
        String result;

        // The target length is 7 by default. It drops to 6 for a text exactly 6 long, or for a
        // longer text not starting with '0' or '1'. So "0123456" keeps 7, while "123456" and
        // "2345678" get 6.
        int maxLength = 7;

        if (text.length() > shortLength && text.charAt(0) != '0' && text.charAt(0) != '1') {
            maxLength = 6;
        }

        if (text.length() == 6) {
            maxLength = 6;
        }

        result = LinearPatterns.padNumeric(text, LinearPatterns.digits, maxLength);

        // Any change made by padding or filtering counts as invalid input, but it throws only when
        // throwExceptionWhenCodeTextIncorrect is set.
        if (!StringHelper.isEqual(result, text)) {
            if (getSettings().isThrowExceptionWhenCodeTextIncorrect()) {
                throw new BarCodeException(getInvalidCodeTextMessage());
            }
        }

        return result;
    }

    /**
     * Generates barcode pattern as string of 'white' and 'black' modules.
     */
    @Override
    public String render(final String text) {
        String pattern = "";

        String code = normalize(text);

        // A code longer than 7 is cut to 6 characters and a shorter one is right-padded to 6. A
        // 6-character code then gets a leading '0', so "12345" becomes "123450" and then
        // "0123450"; a 7-character code is kept as is.
        if (code.length() > 7) {
            code = StringHelper.substring(code, 0, 6);
        } else {
            while (code.length() < 6) {
                code = StringHelper.concat5(code, NumberUtil.box('0'));
            }
        }

        if (code.length() == 6) {
            code = StringHelper.concat8(NumberUtil.box('0'), code);
        }

        setEncodedText(code);

        // Only a leading '1' selects parityTableOne.
        boolean parity = false;
        if (code.charAt(0) == '1') {
            parity = true;
        }

        // The expansion returns "" when the code does not start with '0' or '1', and the checksum
        // calculator then receives that empty string.
        String upcA = expandUpcE(code);
        char checksum = 0;

        if (getChecksumMode() == EnableChecksum.NO && ChecksumFactory.hasNumericChecksum(getSettings().getEncodeType())) {
            throw new BarCodeException(StringHelper.format("Unable to use {0} symbology without checksum.", getSettings().getEncodeType()));
        }

        if (getChecksumMode() == EnableChecksum.DEFAULT || getChecksumMode() == EnableChecksum.YES) {
            ChecksumCalculator calc = new ChecksumFactory().createEncoder(getSettings().getEncodeType(), upcA);

            if (calc != null) {
                String checks = calc.calculate();
                if (checks != null) {
                    setCheckDigits(checks);
                    checksum = checks.charAt(0);
                }
            }

            // In DEFAULT or YES mode, a missing calculator or a null result leaves checksum at 0
            // and throws here.
            if (checksum == 0) {
                throw new BarCodeException("Unable to calculate checksum for UPC-E.");
            }
        }

        String parityPattern;
        if (parity == false) {
            // Subtracting '0' turns the check character into a table row; for example, check digit
            // '4' with a leading '0' gives "EOEEOO".
            parityPattern = parityTableZero[checksum - '0'];
        } else {
            parityPattern = parityTableOne[checksum - '0'];
        }

        pattern = StringHelper.concat2(pattern, LinearPatterns.startGuard);

        // Index 0, the leading digit, is skipped because it is carried only in the choice of
        // parity table; letter i - 1 of the parity pattern decides the pattern for digit i.
        for (int i = 1; i < 7; i++) {
            if (parityPattern.charAt(i - 1) == 'O') {
                pattern = StringHelper.concat2(pattern, LinearPatterns.leftOddPatterns[code.charAt(i) - '0']);
            } else if (parityPattern.charAt(i - 1) == 'E') {
                pattern = StringHelper.concat2(pattern, LinearPatterns.leftEvenPatterns[code.charAt(i) - '0']);
            }
        }

        // The symbol ends with the center guard followed by one extra "1" module, and no closing
        // outer guard is added.
        pattern = StringHelper.concat2(pattern, StringHelper.concat8(LinearPatterns.centerGuard, NumberUtil.box('1')));

        return pattern;
    }

    /**
     * Expands a 7-character code starting with '0' or '1' into 11 UPC-A digits without a check
     * digit, choosing the layout by the last character; any other input returns "". For example,
     * "0123452" gives "01220000345", "0124563" gives "01240000056", "0123454" gives "01234000005",
     * and "0123457" gives "01234500007".
     */
    public final String expandUpcE(String package1) {
        String result = "";

        if (!((package1.charAt(0) == '0' || package1.charAt(0) == '1') && package1.length() == 7)) {
            return "";
        }

        switch (package1.charAt(6)) {
            case '0':
            case '1':
            case '2':
                result = StringHelper.concat5(result, NumberUtil.box(package1.charAt(0)));
                result = StringHelper.concat5(result, NumberUtil.box(package1.charAt(1)));
                result = StringHelper.concat5(result, NumberUtil.box(package1.charAt(2)));
                result = StringHelper.concat5(result, NumberUtil.box(package1.charAt(6)));
                result = StringHelper.concat2(result, "0000");
                result = StringHelper.concat5(result, NumberUtil.box(package1.charAt(3)));
                result = StringHelper.concat5(result, NumberUtil.box(package1.charAt(4)));
                result = StringHelper.concat8(result, NumberUtil.box(package1.charAt(5)));
                break;
            case '3':
                // When the last character is '3', a fourth character of '0', '1' or '2' is refused
                // and the method returns "".
                if ((package1.charAt(3) == '0' || package1.charAt(3) == '1') || package1.charAt(3) == '2') {
                    return "";
                } else {
                    result = StringHelper.concat5(result, NumberUtil.box(package1.charAt(0)));
                    result = StringHelper.concat5(result, NumberUtil.box(package1.charAt(1)));
                    result = StringHelper.concat5(result, NumberUtil.box(package1.charAt(2)));
                    result = StringHelper.concat5(result, NumberUtil.box(package1.charAt(3)));
                    result = StringHelper.concat2(result, "00000");
                    result = StringHelper.concat5(result, NumberUtil.box(package1.charAt(4)));
                    result = StringHelper.concat8(result, NumberUtil.box(package1.charAt(5)));
                }
                break;
            case '4':
                result = StringHelper.concat5(result, NumberUtil.box(package1.charAt(0)));
                result = StringHelper.concat5(result, NumberUtil.box(package1.charAt(1)));
                result = StringHelper.concat5(result, NumberUtil.box(package1.charAt(2)));
                result = StringHelper.concat5(result, NumberUtil.box(package1.charAt(3)));
                result = StringHelper.concat5(result, NumberUtil.box(package1.charAt(4)));
                result = StringHelper.concat2(result, "00000");
                result = StringHelper.concat8(result, NumberUtil.box(package1.charAt(5)));
                break;
            case '5':
            case '6':
            case '7':
            case '8':
            case '9':
                result = StringHelper.concat5(result, NumberUtil.box(package1.charAt(0)));
                result = StringHelper.concat5(result, NumberUtil.box(package1.charAt(1)));
                result = StringHelper.concat5(result, NumberUtil.box(package1.charAt(2)));
                result = StringHelper.concat5(result, NumberUtil.box(package1.charAt(3)));
                result = StringHelper.concat5(result, NumberUtil.box(package1.charAt(4)));
                result = StringHelper.concat5(result, NumberUtil.box(package1.charAt(5)));
                result = StringHelper.concat2(result, "0000");
                result = StringHelper.concat8(result, NumberUtil.box(package1.charAt(6)));
                break;
        }

        // A last character that is not a digit matches no case, so the result stays "".
        return result;
    }
}
