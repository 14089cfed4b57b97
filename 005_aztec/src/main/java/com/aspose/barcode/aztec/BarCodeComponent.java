package com.aspose.barcode.aztec;

import java.io.Serializable;

import net.sf.jasperreports.engine.JRExpression;
import net.sf.jasperreports.engine.base.JRBaseObjectFactory;
import net.sf.jasperreports.engine.component.Component;

/**
 * The BarCodeComponent class can be use in custom components.
 */
public final class BarCodeComponent implements Serializable, Component
{	

    public BarCodeComponent()
    {
    }


    /**
     * Copies only the attributes expression, the sole state this component holds.
     */
    public BarCodeComponent(BarCodeComponent listComponent, JRBaseObjectFactory baseObjectFactory)
    {
        barCodeAttributesExpression = baseObjectFactory.getExpression(listComponent.getBarCodeAttributesExpression());
    }

    private JRExpression barCodeAttributesExpression;

    /**
     * Gets barcode expression.
     * @return value of barcode expression.
     */
    public final JRExpression getBarCodeAttributesExpression() {
        return barCodeAttributesExpression;
    }

    /**
     * Sets barcode expression.
     * @param barCodeAttributesExpression value of the barcode expression.
     */
    public final void setBarCodeAttributesExpression(JRExpression barCodeAttributesExpression) {
        this.barCodeAttributesExpression = barCodeAttributesExpression;
    }
}
