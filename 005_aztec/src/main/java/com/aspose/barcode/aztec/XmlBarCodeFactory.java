/*
 * Returns a new, empty BarCodeComponent for each XML element the JasperReports parser hands over,
 * without reading its attributes.
 */
package com.aspose.barcode.aztec;

import net.sf.jasperreports.engine.xml.JRBaseFactory;

import org.xml.sax.Attributes;

public final class XmlBarCodeFactory extends JRBaseFactory {
    public final Object createObject(final Attributes attributes) {
        BarCodeComponent barCodeComponent;
        barCodeComponent = new BarCodeComponent();
        return barCodeComponent;
    }
}
