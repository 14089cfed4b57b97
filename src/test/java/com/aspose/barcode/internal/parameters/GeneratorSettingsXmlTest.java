package com.aspose.barcode.internal.parameters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.aspose.barcode.generation.BorderDashStyle;
import com.aspose.barcode.generation.BorderParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.Unit;
import com.aspose.barcode.internal.filesystem.ByteBuffer2;

import org.junit.Test;

/**
 * Generator settings go to XML and come back from it, as BarcodeGenerator's exportToXml and
 * importFromXml do with the whole set.
 */
public class GeneratorSettingsXmlTest {
    @Test
    public void borderSettingsComeBackFromTheirXml() throws Exception {
        BorderParameters border = new BorderParameters();
        border.setColor(0xFF3366CC);
        border.setDashStyle(BorderDashStyle.DASH);
        border.setVisible(true);
        border.setWidth(new Unit(2f, GraphicsUnit.PIXEL));
        ByteBuffer2 xml = new ByteBuffer2();
        new BorderParametersSerializer(border).serialize(xml, false);

        String text = new String(xml.toArray(), "UTF-8");
        assertTrue(text, text.contains("<DashStyle>DASH</DashStyle>"));

        BorderParameters read = new BorderParameters();
        read.setWidth(new Unit(0f, GraphicsUnit.PIXEL));
        xml.setPosition(0);
        new BorderParametersSerializer(read).deserialize(xml);
        assertEquals(0xFF3366CC, read.getColor());
        assertEquals(BorderDashStyle.DASH, read.getDashStyle());
        assertTrue(read.getVisible());
        assertEquals(2f, read.getWidth().getPixels(), 0f);
    }
}
