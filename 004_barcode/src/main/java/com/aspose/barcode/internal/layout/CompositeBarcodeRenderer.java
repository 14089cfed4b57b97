/*
 * Renders a composite symbol: the main barcode plus, when component data is present, a component
 * barcode placed to its right. The base class's layout and drawing steps reach the component only
 * through createSecondaryRenderer, which returns a new CompositeComponentRenderer or null. The
 * component symbology is fixed at construction from the main encode type.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.barlayout.LayoutFactory;
import com.aspose.barcode.internal.encoding2.TextMeasurer;

public class CompositeBarcodeRenderer extends CodetextBarcodeRenderer
{
    public String componentData;
    public String componentCodetext;

    public BaseEncodeType componentType;
    public CodetextParameters componentCodetextParameters;

    /**
     * Uses the encode type from barcodeParameters when the caller gives none.
     */
    public CompositeBarcodeRenderer(BarcodeParameters barcodeParameters, String codeText, String displayText, CodetextParameters codetextParams, String componentData, String componentCodeText, CodetextParameters componentCodetextParameters, TextMeasurer renderContext)
    {
        this(barcodeParameters, codeText, displayText,codetextParams, componentData, componentCodeText, componentCodetextParameters, renderContext, barcodeParameters.getBarcodeType());
    }

    public CompositeBarcodeRenderer(BarcodeParameters barcodeParameters, String codeText, String displayText, CodetextParameters codetextParams, String componentData, String componentCodeText, CodetextParameters componentCodetextParams, TextMeasurer renderContext, BaseEncodeType encodeType)
    {
        super(barcodeParameters, codeText, displayText, codetextParams, renderContext, encodeType);
        // Chosen before the component fields are set; it depends only on encodeType.
        this.componentType = selectComponentType(encodeType);
        this.componentData = componentData;
        this.componentCodetext = componentCodeText;
        this.componentCodetextParameters = componentCodetextParams;
    }

    @Override
    public LayoutFactory createSecondaryRenderer()
    {
        // Null or empty component data gives null, so the result is a single barcode with no
        // parent layouts.
        if(StringHelper.isNullOrEmpty(componentData)) return null;
        return new CompositeComponentRenderer(barcodeParameters, componentData, componentCodetext, componentCodetextParameters, renderContext, componentType);
    }

    /**
     * The UPC-A GS1 DataBar coupon type pairs with DataBar Expanded Stacked; every other type gets
     * GS1 Code 128.
     */
    public final BaseEncodeType selectComponentType(BaseEncodeType encodeType)
    {
        if (encodeType == EncodeTypes.UPCA_GS_1_DATABAR_COUPON)
        {
            return EncodeTypes.DATABAR_EXPANDED_STACKED;
        }
        return EncodeTypes.GS_1_CODE_128;
    }
}
