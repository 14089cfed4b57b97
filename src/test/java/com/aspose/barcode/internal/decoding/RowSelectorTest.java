package com.aspose.barcode.internal.decoding;

import static org.junit.Assert.assertEquals;

import com.aspose.barcode.internal.decoderesult.ExtendedResult;
import java.util.Arrays;
import org.junit.Test;

/** The row selector's choice among decoded 1-D results. */
public class RowSelectorTest {
    private static ExtendedResult result(String text, float confidence, float quality) {
        ExtendedResult result = new ExtendedResult();
        result.text = text;
        result.confidence = confidence;
        result.quality = quality;
        result.startOffset = 100;
        return result;
    }

    @Test
    public void pickBestPrefersTheSureResultOverAWeakOne() {
        // Same area: a result whose weakest line scores 0.1 loses to one whose lines all score
        // well.
        ExtendedResult sure = result("sure", 0.8f, 0.9f);
        ExtendedResult weak = result("weak", 0.1f, 0.6f);
        assertEquals("sure", RowSelector.pickBest(Arrays.asList(sure, weak)).text);
    }

    @Test
    public void mergeGroupsSumsConfidenceAndQualityAndKeepsTheirMaxima() {
        // "b" has the larger sum of confidence and quality, "a" only the larger confidence.
        ExtendedResult merged = RowSelector.mergeGroups(Arrays.asList(
            result("a", 0.9f, 0.1f), result("b", 0.4f, 0.5f), result("b", 0.3f, 0.9f)));
        assertEquals("b", merged.text);
        assertEquals(0.4f, merged.confidence, 0f);
        assertEquals(0.9f, merged.quality, 0f);
    }
}
