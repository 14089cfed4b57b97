/*
 * Produces PLANET bar data. Digits map to ten-character patterns, framed by "10" and "1", with a
 * trailing check digit. The bar width and the tall and short bar heights come from the builder in
 * inches. Any value outside its allowed range is replaced by a fixed default before it is
 * converted to pixels.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.util.IntExtensions;
import com.aspose.barcode.internal.ms.System.StringExtensions;

/**
 * PLANET Barcode class.
 *
 */

class PlanetBarcode extends BarCodeRenderer {
    /**
     * The table is indexed by digit value, and each digit adds one ten-character entry to the
     * output.
     */
    private static final String[] planetPatterns = new String[] {
        ".0.0101010",
        "101010.0.0",
        "1010.010.0",
        "1010.0.010",
        "10.01010.0",
        "10.010.010",
        "10.0.01010",
        ".0101010.0",
        ".01010.010",
        ".010.01010",
    };


    PlanetBarcode(BarCodeBuilder builder) {
        super(builder);
    }

    @Override
    void adjustBarWidth() {
        float f = UnitConverter.toInches(getBuilder().getGraphicsUnit(),
                     getBuilder().getResolution().getDpiX(),
                     getBuilder().getxDimension());

        // An x-dimension outside 0.015–0.025 in is replaced by 0.02 in. The pixel width is rounded
        // by adding 0.5 before truncation.
        if (f < 0.015f || f > 0.025f) {
            f = 0.02f;
        }

        getMetrics().setBarWidth((int)(UnitConverter.toPixels(4,
                          getBuilder().getResolution().getDpiX(),
                          f) + 0.5));
    }

    @Override
    void adjustBarHeights() {
        float f = UnitConverter.toInches(getBuilder().getGraphicsUnit(),
                      getBuilder().getResolution().getDpiY(),
                      getBuilder().getBarHeight());

        if (f < 0.115f || f > 0.135f) {
            f = 0.125f;
        }

        // Unlike the width, both heights are truncated to whole pixels without rounding.
        getMetrics().setBarHeight(
            (int)(UnitConverter.toPixels(4,
                        getBuilder().getResolution().getDpiY(),
                        f)));

        f = UnitConverter.toInches(getBuilder().getGraphicsUnit(),
                  getBuilder().getResolution().getDpiY(),
                  getBuilder().getPlanetShortBarHeight());

        // A short bar outside 0.04–0.06 in is replaced by 0.05 in, which is independent of the
        // tall bar height.
        if (f < 0.04f || f > 0.06f) {
            f = 0.05f;
        }

        getMetrics().setShortBarHeight(
            (int)(UnitConverter.toPixels(4,
                   getBuilder().getResolution().getDpiY(),
                   f)));
    }

    String encode(String s) {
        try {
            // Only digits should remain. Any other character would index outside planetPatterns,
            // and the catch below would turn that into an empty result.
            s = CharFilter.filter(s, CharFilter.DIGITS);

            String s1 = "";
            String s2  = "";

            s1 = StringExtensions.concat(new String[]{s1, "10"});
            int checkSum = 0;

            int digitsCount = 0;

		for(int i = 0; i < s.length(); i ++) {
			char c = s.charAt(i);
			s2 = StringExtensions.appendChar(s2, c);
			int k = c - '0';
			checkSum += k;
			s1 = StringExtensions.concat(new String[]{s1, planetPatterns[k]});

			// At most 13 digits are consumed. Digits after that are left out of both the bars and
			// the code text.
			if (++digitsCount >= 13) {
				break;
			}
		}

            // This raises the digit sum to the next multiple of ten. A sum of 23 gives 7. A sum of
            // 30 gives (10-0)%10 = 0, so the index stays within 0–9.
            checkSum = (10 - checkSum % 10) % 10;

            setCodeText(s2);
            setCheckSumText(StringExtensions.concat(new String[]{"", IntExtensions.toString(checkSum)}));
            s1 = StringExtensions.concat(new String[]{s1, planetPatterns[checkSum], "1"});

            return s1;
        } catch (RuntimeException e) {
            return "";
        }
    }
}
