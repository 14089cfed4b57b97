/*
 * Registers the XML parsing rules that turn an asposebarcode element inside any componentElement
 * into a barcode component holding its attributes expression. BarCodeXmlWriter writes the same
 * element and child names.
 */
package com.aspose.barcode.aztec;

import net.sf.jasperreports.engine.JRExpression;
import net.sf.jasperreports.engine.component.XmlDigesterConfigurer;
import net.sf.jasperreports.engine.xml.JRExpressionFactory;

import org.apache.commons.digester.Digester;

/**
 * The BarCodeDigesterRules is a class for barcode components xml rules configuration.
 */
public final class BarCodeDigesterRules implements XmlDigesterConfigurer
{
    public final void configureDigester(Digester digester)
    {
		final String barcodePattern = "*/componentElement/asposebarcode";
		digester.addFactoryCreate(barcodePattern, XmlBarCodeFactory.class.getName());

        final String barcodeExpressionPattern = barcodePattern + "/barCodeAttributesExpression";
		digester.addFactoryCreate(barcodeExpressionPattern, JRExpressionFactory.ObjectExpressionFactory.class.getName());
		// With zero parameters, the element's body text is passed to setText. setNext then hands
		// the finished expression to the component created by the outer rule.
		digester.addCallMethod(barcodeExpressionPattern, "setText", 0);
        digester.addSetNext(barcodeExpressionPattern, "setBarCodeAttributesExpression", JRExpression.class.getName());
    }
}
