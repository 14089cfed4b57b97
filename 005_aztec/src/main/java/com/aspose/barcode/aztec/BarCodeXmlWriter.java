/*
 * Writes a barcode component back to report XML as an asposebarcode element in the component's own
 * namespace, with its attributes expression as the only child. The element names match those
 * BarCodeDigesterRules reads, so output written here parses back into a component holding the same
 * expression.
 */
package com.aspose.barcode.aztec;

import java.io.IOException;

import net.sf.jasperreports.engine.component.Component;
import net.sf.jasperreports.engine.component.ComponentKey;
import net.sf.jasperreports.engine.component.ComponentXmlWriter;
import net.sf.jasperreports.engine.component.ComponentsEnvironment;
import net.sf.jasperreports.engine.util.JRXmlWriteHelper;
import net.sf.jasperreports.engine.util.XmlNamespace;
import net.sf.jasperreports.engine.xml.JRXmlWriter;

public final class BarCodeXmlWriter implements ComponentXmlWriter {
    
	public final void writeToXml(ComponentKey key, Component component, JRXmlWriter reportWriter) throws IOException
    {
        BarCodeComponent barCode = (BarCodeComponent) component;
        JRXmlWriteHelper xmlWriter = reportWriter.getXmlWriteHelper();

        String namespace = key.getNamespace();
        // The schema location is looked up from the components bundle registered for the key's
        // namespace.
        String schemaLocation = ComponentsEnvironment.getComponentsBundle(namespace).getXmlParser().getPublicSchemaLocation();
        xmlWriter.startElement("asposebarcode", new XmlNamespace(namespace, key.getNamespacePrefix(), schemaLocation));

        xmlWriter.writeExpression("barCodeAttributesExpression", barCode.getBarCodeAttributesExpression(), false);

        xmlWriter.closeElement();
    }
}
