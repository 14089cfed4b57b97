/*
 * Splits a format string into encodation segments and returns them as EncodationModeSpec objects.
 * A char 256 marker and the 1 to 3 characters after it become a part prefixed "ascii:". A single
 * backslash ends the current part, and doubled backslashes are kept as literal text. After the
 * parts are converted, neighbouring specs that report the same mode are joined into one.
 */
package com.aspose.barcode.internal.datamatrix3;

import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.config2.StringBuilder;

public class SegmentParser {
    public static ObjectList<EncodationModeSpec> parseSegments(String format) {
        ObjectList<String> modeParts = new ObjectList<String>();
        StringBuilder buffer = new StringBuilder();
        int counter = 0;

        for (int i = 0; i < format.length(); i++) {
            if (format.charAt(i) == 256) {
                String pendingData = buffer.toString();
                if (!StringHelper.isNullOrEmpty(pendingData)) {
                    modeParts.add(pendingData);
                }
                buffer = new StringBuilder();

                // The length covers the marker plus 1, 2 or 3 following characters, depending on
                // the next character's value and how much text remains. For example, a marker
                // followed by 'A' (65, below 128) gives length 2.
                int codedValueLength = 1;
                if (i < format.length() - 1 && format.charAt(i + 1) < 128) {
                    codedValueLength++;
                } else if (i < format.length() - 2 && format.charAt(i + 1) < 0x3FFF) {
                    codedValueLength += 2;
                } else if (i < format.length() - 3) {
                    codedValueLength += 3;
                }
                modeParts.add(StringHelper.concat(new String[]{"ascii:", StringHelper.substring(format, i, codedValueLength)}));
                // Skips the characters just consumed so that they are not parsed again.
                i += codedValueLength - 1;
            } else if (format.charAt(i) != '\\') {
                // Any ordinary character resets the run of consecutive backslashes.
                counter = 0;
                buffer.append(format.charAt(i));
            } else if ((format.charAt(i) == '\\') && ((i < format.length() - 1) && (format.charAt(i + 1) == '\\')) || (i == format.length() - 1)) {
                counter++;
                buffer.append(format.charAt(i));
            } else if ((format.charAt(i) == '\\') && (i < format.length() - 1) && (format.charAt(i + 1) != '\\')) {
                counter++;
                // An odd run closes the part. An even run is literal: for "\\x" the first
                // backslash is appended, and the second, with counter 2, is appended too.
                if (counter % 2 == 1) {
                    String pendingData = buffer.toString();
                    if (!StringHelper.isNullOrEmpty(pendingData)) {
                        modeParts.add(pendingData);
                    }
                    buffer = new StringBuilder();
                } else
                    buffer.append(format.charAt(i));
            }
            // Flushes the remaining text after the last character.
            if ((i == format.length() - 1)) {
                String pendingData = buffer.toString();
                if (!StringHelper.isNullOrEmpty(pendingData)) {
                    modeParts.add(pendingData);
                }
            }
        }

        ObjectList<EncodationModeSpec> modes = new ObjectList<EncodationModeSpec>();
        for (String data : modeParts) {
            if (!StringHelper.isNullOrEmpty(data)) {
                modes.add(new EncodationModeSpec(data));
            }
        }

        // Index i is not advanced after a removal, so a merged entry is compared again with its
        // new neighbour.
        for (int i = 1; i < modes.size(); ) {
            if (StringHelper.isNullOrEmpty(modes.get(i).getData())) {
                modes.removeAt(i);
            } else if (modes.get(i - 1).getMode() == modes.get(i).getMode()) {
                modes.get(i - 1).setData(new java.lang.StringBuilder().append(modes.get(i - 1).getData()).append(modes.get(i).getData()).toString());
                modes.removeAt(i);
            } else {
                i++;
            }
        }
        return modes;
    }
}
