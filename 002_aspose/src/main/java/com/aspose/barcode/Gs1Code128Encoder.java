/*
 * Turns GS1 text of the form "(AI)data(AI)data" into a Code 128 data string by checking each
 * element against Gs1ApplicationIdentifiers and joining the elements with 'f' markers, then passes
 * it to Code128Base.encode. The visible base text is set to the raw input before any parsing.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.ms.System.Strings;

class Gs1Code128Encoder extends Code128Base {
    Gs1Code128Encoder(BarCodeBuilder barCodeBuilder) {
        super(barCodeBuilder);
    }

    @Override
    String encode(String data) {
        setBaseText(data);
        try {
            GenericList<Pair<String, String>> identifiersToData = new GenericList<Pair<String, String>>();
            try {
                // Any runtime failure while splitting on "(" and ")", such as a token with no data
                // part, is reported as a format error.
                for (String identifierWithData : TokenSplitter.split(data, "(")) {
                    GenericList<String> splittedParts = TokenSplitter.split(identifierWithData, ")");
                    identifiersToData.addItem(new Pair<String, String>(splittedParts.getItem(0), splittedParts.getItem(1)));
                }
            } catch (RuntimeException e) {
                throw new BarCodeException("Wrong format of GS1 Code128 input string");
            }

            int pos = 0;
            String code = Strings.EMPTY;
            for (Pair<String, String> identifierToData : identifiersToData) {
                Gs1ApplicationIdentifiers.ApplicationIdentifier currentApplicationIdentifier = null;
                for (Gs1ApplicationIdentifiers.ApplicationIdentifier applicationIdentifier : Gs1ApplicationIdentifiers.applicationIdentifiers) {
                    if (Strings.areEqual(applicationIdentifier.identifier, identifierToData.getFirst()) || applicationIdentifier.prefixMatch && Strings.startsWith(identifierToData.getFirst(), applicationIdentifier.identifier)) {
                        currentApplicationIdentifier = applicationIdentifier;
                        break;
                    }
                }

                if (currentApplicationIdentifier == null) {
                    throw new BarCodeException("Wrong format of GS1 Code128 input string");
                }

                if (identifierToData.getSecond().length() < currentApplicationIdentifier.minLength || identifierToData.getSecond().length() > currentApplicationIdentifier.maxLength) {
                    throw new BarCodeException("Wrong format of GS1 Code128 input string");
                }

                // The leading 'f' comes before the first element; for example
                // "(01)12345678901231(10)AB" becomes "f0112345678901231" followed by "10AB", with
                // no separator because "01" is fixed length.
                if (pos == 0) {
                    code = Strings.concat(code, CharHelper.toString('f'));
                }
                code = Strings.concat(code, Strings.concat(new String[]{identifierToData.getFirst(), identifierToData.getSecond()}));
                if (pos < identifiersToData.size() - 1) {
                    if (currentApplicationIdentifier.needsSeparator || !currentApplicationIdentifier.isFixedLength()) {
                        code = Strings.concat(code, CharHelper.toString('f'));
                    }
                }

                pos++;
            }

            // Validation errors are rethrown unchanged, while any other runtime failure falls back
            // to encoding the raw input string.
            return super.encode(code);
        } catch (BarCodeException e) {
            throw e;
        } catch (RuntimeException e) {
            return super.encode(data);
        }
    }
}
