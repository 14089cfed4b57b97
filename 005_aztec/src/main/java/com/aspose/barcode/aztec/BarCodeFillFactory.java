/*
 * Turns a compiled barcode component into its fill-time counterpart, and builds fresh copies when
 * fill components are cloned. Each new fill component receives the providers held by this factory.
 */
package com.aspose.barcode.aztec;

import net.sf.jasperreports.engine.component.Component;
import net.sf.jasperreports.engine.component.ComponentFillFactory;
import net.sf.jasperreports.engine.component.FillComponent;
import net.sf.jasperreports.engine.fill.JRFillCloneFactory;
import net.sf.jasperreports.engine.fill.JRFillObjectFactory;

public final class BarCodeFillFactory implements ComponentFillFactory{

    /**
     * Meant to be set through setProviders before filling; until then, each new fill component is
     * given null.
     */
    private BarCodeProviders providers;

    public final  FillComponent toFillComponent(Component component, JRFillObjectFactory factory) {
        BarCodeComponent barcodeComponent = (BarCodeComponent)component;
        return new BarCodeFillComponent(providers, barcodeComponent);
    }

    public final  FillComponent cloneFillComponent(FillComponent component, JRFillCloneFactory factory) {
        BarCodeFillComponent fillComponent = (BarCodeFillComponent)component;
        // A clone is rebuilt from the source's underlying component; none of the source's fill
        // state is carried over.
        return new BarCodeFillComponent(providers, fillComponent.getComponent());
    }

    public final  BarCodeProviders getProviders() {
        return providers;
    }

    public final  void setProviders(BarCodeProviders providers) {
        this.providers = providers;
    }

}
