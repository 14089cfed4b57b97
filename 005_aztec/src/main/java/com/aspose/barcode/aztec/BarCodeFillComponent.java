/*
 * Turns evaluated barcode attributes into a JasperReports image element while a report is filled.
 * evaluate stores the attributes from the component's expression. prepare uses that shared field
 * to decide whether anything prints. fill builds a print image that has the component element's
 * position and size, with a BarCodeRenderer drawing the attributes. The calls share the attributes
 * field and must run in that order.
 */
package com.aspose.barcode.aztec;

import net.sf.jasperreports.engine.JRComponentElement;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.component.BaseFillComponent;
import net.sf.jasperreports.engine.component.FillPrepareResult;
import net.sf.jasperreports.engine.fill.JRTemplateImage;
import net.sf.jasperreports.engine.fill.JRTemplatePrintImage;

final class BarCodeFillComponent
extends BaseFillComponent {
    private final BarCodeComponent component;
    /**
     * Null until evaluate runs, and also null when the expression yields null; prepare turns that
     * case into no output.
     */
    private BarCodeAttributes attributes;


    public BarCodeFillComponent(BarCodeProviders barcodeProviders, BarCodeComponent component) {
        this.component = component;
    }


    protected final BarCodeComponent getComponent() {
        return this.component;
    }


    public final void evaluate(byte evaluation) throws JRException {
        this.attributes = (BarCodeAttributes)this.fillContext.evaluate(this.component.getBarCodeAttributesExpression(), evaluation);
    }


    public final FillPrepareResult prepare(int availableStretchHeight) {
        if (this.attributes == null) {
            return FillPrepareResult.NO_PRINT_NO_OVERFLOW;
        }
        return FillPrepareResult.PRINT_NO_STRETCH;
    }


    /**
     * Reads attributes directly, so it is meant to run only after prepare has reported a print for
     * the current evaluation.
     */
    public final JRPrintElement fill() {
        JRComponentElement element = this.fillContext.getComponentElement();
        JRTemplateImage barcodeTemplate = new JRTemplateImage(this.fillContext.getElementOrigin(), this.fillContext.getDefaultStyleProvider());
        barcodeTemplate.setStyle(this.fillContext.getElementStyle());
        // Copies the element's background colour into the evaluated attributes before the renderer
        // receives them.
        this.attributes.setBackColor(element.getBackcolor());
        JRTemplatePrintImage barcodeImage = new JRTemplatePrintImage(barcodeTemplate);
        barcodeImage.setX(element.getX());
        barcodeImage.setY(this.fillContext.getElementPrintY());
        barcodeImage.setWidth(element.getWidth());
        barcodeImage.setHeight(element.getHeight());
        barcodeTemplate.setScaleImage((byte)5);
        barcodeImage.setRenderer(new BarCodeRenderer(this.attributes));
        return barcodeImage;
    }
}
