/*
 * Serializes GS1 composite parameters with a DataBar Expanded linear component. It checks that the
 * XML uses the long dotted element name, the same tag the parameters package's serializer writes
 * for a UPC-A component.
 */
package com.aspose.barcode.internal.paramxml;

import static org.junit.Assert.assertTrue;

import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.GS1CompositeBarParameters;
import com.aspose.barcode.internal.filesystem.ByteBuffer2;

import org.junit.Test;

public class GS1CompositeBarParametersSerializerTest {
    @Test
    public void writesItsOwnElementName() throws Exception {
        GS1CompositeBarParameters parameters = new GS1CompositeBarParameters();
        parameters.setLinearComponentType(EncodeTypes.DATABAR_EXPANDED);
        ByteBuffer2 xml = new ByteBuffer2();
        new GS1CompositeBarParametersSerializer(parameters).serialize(xml, false);

        // The buffer's bytes are decoded as UTF-8 before the search, and the whole opening tag is
        // matched, including its angle brackets.
        String text = new String(xml.toArray(), "UTF-8");
        assertTrue(text, text.contains("<Aspose.BarCode.Reader.Properties.BarcodeParameters.GS1CompositeBarParameters>"));
    }
}
