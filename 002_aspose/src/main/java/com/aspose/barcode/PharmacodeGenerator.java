/*
 * Builds a Pharmacode from one integer between 3 and 131070. formatCodeText checks the value and
 * falls back to "123456", getExtraText turns it into a string of '1', '2' and '3' symbols, and
 * calculateBarHeight keeps bars at least 6 millimetres tall.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.ms.System.MemoryStream;
import com.aspose.barcode.internal.ms.System.Strings;

class PharmacodeGenerator extends BarCodeRenderer {

    PharmacodeGenerator(BarCodeBuilder builder) {
        super(builder);
    }

    @Override
    String formatCodeText(String codeText) {
        String filteredText = EanPatterns.filterChars(codeText, EanPatterns.digits);
        int value[] = new int[1];
        // The range check parses the unfiltered codeText, so any non-digit makes the parse fail
        // and selects the default "123456"; the filtered text is kept only for valid input.
        boolean incorrect = !tryParseInt(codeText, value) || value[0] < 3 || value[0] > 131070;
        if (incorrect) {
            filteredText = "123456";
        }


        if (!Strings.areEqual(filteredText, codeText) && getBuilder().getThrowExceptionWhenCodeTextIncorrect())
            throw new BarCodeException(getInvalidCodeTextMessage());
        return filteredText;
    }

    @Override
    String getExtraText(String codeText) {
        String extraText;
        codeText = formatCodeText(codeText);
        int value= Int32Helper.parse(codeText);
        setBaseText(codeText);
        extraText = "";
        boolean eleven;
        // Even values emit '2' and subtract 2 and odd values emit '1' and subtract 1, then the
        // value is halved, each symbol being followed by '3'. For 5 this gives "13" then "1323",
        // the trailing '3' is dropped to give "132", and the reversal yields "231".
        while (value > 0) {
            eleven = value % 2 == 0;
            extraText = Strings.appendChar((Strings.appendChar((extraText), (eleven ? '2' : '1'))), '3');
            value = (value - (eleven ? 2 : 1)) / 2;
        }
        if (extraText.charAt(extraText.length() - 1) == '3') {
            extraText = Strings.remove(extraText, extraText.length() - 1, 1);
        }
        char[] temp = Strings.toCharArray(extraText);
        MemoryStream.reverse(MemoryStream.wrap(temp));
        extraText = Strings.fromCharArray(temp);

        return extraText;
    }

    private static boolean tryParseInt(String number,int []value){
        boolean result = false;

        try {
            value[0] = Int32Helper.parse(number);
            result = true;
        } catch (RuntimeException ex) {
            value[0] = Integer.MIN_VALUE;
        }
        return result;
    }

    @Override
    void calculateBarHeight() {
        getLayout().setBarHeight((int) UnitConverter.convertUnits(getBuilder().getGraphicsUnit(),
                getBuilder().getResolution().getDpiY(), getBuilder().getBarHeight()));
        float barHeightMillimeters;
        // Unit code 6 takes the builder height as millimetres directly; any other unit goes
        // through toMillimeters first.
        if (getBuilder().getGraphicsUnit() == 6) {
            barHeightMillimeters = getBuilder().getBarHeight();
        } else {
            barHeightMillimeters = UnitConverter.toMillimeters(getBuilder().getGraphicsUnit(),
                    getBuilder().getResolution().getDpiY(), getBuilder().getBarHeight());
        }
        // Heights under 6 millimetres are raised to exactly 6 and converted with unit code 6;
        // otherwise the builder's own height and unit are used.
        if (barHeightMillimeters < 6) {
            barHeightMillimeters = 6;
            getLayout().setBarHeight((int) UnitConverter.convertUnits(6,
                    getBuilder().getResolution().getDpiY(), barHeightMillimeters));
        } else {
            getLayout().setBarHeight((int) UnitConverter.convertUnits(getBuilder().getGraphicsUnit(),
                    getBuilder().getResolution().getDpiY(), getBuilder().getBarHeight()));
        }
    }


}
