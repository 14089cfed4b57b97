package com.aspose.barcode;

import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.ms.System.Strings;

class Gs1DataMatrixEncoder extends DataMatrixBase {
    Gs1DataMatrixEncoder(BarCodeBuilder barCodeBuilder) {
        super(barCodeBuilder);
    }

    @Override
    String encode(String data) {
        GenericList<Pair<String, String>> identifiersToData = new GenericList<Pair<String, String>>();
        try {
            for (String identifierWithData : TokenSplitter.split(data, "(")) {
                GenericList<String> splittedParts = TokenSplitter.split(identifierWithData, ")");
                identifiersToData.addItem(new Pair<String, String>(splittedParts.getItem(0), splittedParts.getItem(1)));
            }
        } catch (RuntimeException e) {
            throw new BarCodeException("Wrong format of GS1 DataMatrix input string");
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
                throw new BarCodeException("Wrong format of GS1 DataMatrix input string");
            }

            // Data outside the entry's bounds is rejected; "(00)123" fails because "00" needs
            // exactly 18 characters.
            if (identifierToData.getSecond().length() < currentApplicationIdentifier.minLength || identifierToData.getSecond().length() > currentApplicationIdentifier.maxLength) {
                throw new BarCodeException("Wrong format of GS1 DataMatrix input string");
            }

            if (pos == 0) {
                code = Strings.concat(code, CharHelper.toString('\u00e8'));
            }
            code = Strings.concat(code, Strings.concat(new String[]{identifierToData.getFirst(), identifierToData.getSecond()}));
            // No separator is added after the last element, nor after a fixed-length element that
            // does not require one.
            if (pos < identifiersToData.size() - 1) {
                if (currentApplicationIdentifier.needsSeparator || !currentApplicationIdentifier.isFixedLength()) {
                    code = Strings.concat(code, CharHelper.toString('\u00e8'));
                }
            }

            pos++;
        }

        validateInput(data);
        return super.encode(code);
    }
}
