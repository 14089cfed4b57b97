/*
 * Acts as the compile step for the barcode component. It gathers the component's single attributes
 * expression for compilation, copies the component into its compiled form through the base object
 * factory, and checks the expression before the report is accepted. Each of the three methods
 * casts its Component argument to BarCodeComponent, so any other component type fails with
 * ClassCastException.
 */
package com.aspose.barcode.aztec;

import net.sf.jasperreports.engine.JRExpression;
import net.sf.jasperreports.engine.JRExpressionCollector;
import net.sf.jasperreports.engine.base.JRBaseObjectFactory;
import net.sf.jasperreports.engine.component.Component;
import net.sf.jasperreports.engine.component.ComponentCompiler;
import net.sf.jasperreports.engine.design.JRVerifier;

public final class BarCodeCompiler implements ComponentCompiler
{
    private BarCodeProviders providers;

    public BarCodeCompiler()
    {
    }

    public final void collectExpressions(Component component, JRExpressionCollector collector) {
		BarCodeComponent barcodeComponent = (BarCodeComponent) component;
		collector.addExpression(barcodeComponent.getBarCodeAttributesExpression());
	}

	public final Component toCompiledComponent(Component component, JRBaseObjectFactory baseObjectFactory) {
		BarCodeComponent barcodeComponent = (BarCodeComponent) component;
		// The copy constructor runs the expression through baseObjectFactory, so the compiled
		// component holds whatever the factory returns for it.
		return new BarCodeComponent(barcodeComponent, baseObjectFactory);
	}

	public final void verify(Component component, JRVerifier verifier)
    {
        BarCodeComponent listComponent = (BarCodeComponent)component;
        JRExpression expression = listComponent.getBarCodeAttributesExpression();
        if (expression == null)
        {
            verifier.addBrokenRule("Barcode expression is null", listComponent);
        }
        else
        {
            String barcodeClassName = expression.getValueClassName();
            if (barcodeClassName == null)
            {
                verifier.addBrokenRule("Barcode expression value class not set", expression);
            }
            else
            {
                // Only a value class of exactly java.lang.Object passes this check; any other
                // class name, java.lang.String included, adds a broken rule.
                if  (!("java.lang.Object".equals(barcodeClassName)))
                {
                    verifier.addBrokenRule(
                        "Class " + barcodeClassName + " not supported for barcode expression. Use java.lang.String instead.",
                        expression);

                }
            }
        }
    }

    public final BarCodeProviders getProviders() {
        return providers;
    }

    public final void setProviders(BarCodeProviders providers) {
        this.providers = providers;
    }
}
