/*
 * Produces copies of decode results whose text is partly hidden when the license check for the
 * result's type does not report Licensed. maskAll applies maskResult to each item of a list;
 * maskResult asks the LicenseValidator passed to the constructor and, if the check fails, calls
 * maskText, which reads the shared maskRatio and maskChar fields.
 */
package com.aspose.barcode.internal.codetables;

import com.aspose.barcode.internal.decoderesult.DecodeResult;
import com.aspose.barcode.internal.decoderesult.ExtendedResult;
import com.aspose.barcode.internal.licensing.EncodedText;
import com.aspose.barcode.internal.licensing.LicenseValidator;
import com.aspose.barcode.internal.licensing.TypeNames;
import com.aspose.barcode.internal.licensing2.LicenseStatus;
import com.aspose.barcode.internal.math.Holder;
import java.util.ArrayList;
import java.util.List;

public class TextMasker {
    /**
     * Fraction of trailing characters to replace; it must not exceed 1, since above that the
     * prefix length in maskText goes negative and substring throws.
     */
    public double maskRatio = 0.3;
    public char maskChar = '*';
    public LicenseValidator scanner;

    public TextMasker(LicenseValidator scanner) {
        this.scanner = scanner;
    }

    public List<DecodeResult> maskAll(List<DecodeResult> result) {
        List<DecodeResult> maskedResult = new ArrayList<>();

        for (int i = 0; i < result.size(); i++) {
            maskedResult.add(maskResult(result.get(i)));
        }

        return maskedResult;
    }

    public DecodeResult maskResult(DecodeResult result) {
        DecodeResult maskedResult = result.copy();
        Holder<LicenseStatus> status = new Holder<LicenseStatus>(LicenseStatus.Unknown);
        Holder<EncodedText> encodedText = new Holder<EncodedText>(null);
        // status starts as Unknown, so if checkLicense leaves it unchanged the text is masked as
        // well.
        scanner.checkLicense(new Holder<String>(TypeNames.decodeName(result.type)), status, encodedText);

        // without a license for this type the text is partly masked
        if (LicenseStatus.Licensed != status.value) {
            // encodedText.value is dereferenced here, so checkLicense must fill it whenever status
            // is not Licensed.
            maskedResult.text = maskText(result.text) + encodedText.value.toText();

            if (maskedResult instanceof ExtendedResult) {
                ((ExtendedResult) maskedResult).label = "";
            }
        }

        return maskedResult;
    }

    public String maskText(String text) {
        if (text.length() > 0) {
            StringBuilder maskedText = new StringBuilder();
            // For 10 characters, 10 * 0.3 gives 3 and "ABCDEFGHIJ" becomes "ABCDEFG***"; for 2
            // characters the product truncates to 0 and the floor of 1 gives "A*", so non-empty
            // text loses at least its last character.
            int maskedTextLen = Math.max((int) (text.length() * maskRatio), 1);
            maskedText.append(text.substring(0, text.length() - maskedTextLen));
            for (int i = 0; i < maskedTextLen; i++)
                maskedText.append(maskChar);
            return maskedText.toString();
        }

        return text;
    }
}
