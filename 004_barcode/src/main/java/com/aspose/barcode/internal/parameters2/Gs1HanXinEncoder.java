/*
 * Marks HanXin encoding as GS1: HanXinEncoder.render passes compact as true for this type.
 */
package com.aspose.barcode.internal.parameters2;

import com.aspose.barcode.internal.symbology2.HanXinSettings;

public class Gs1HanXinEncoder extends HanXinEncoder
{
    public Gs1HanXinEncoder(HanXinSettings settings)
    {
        super(settings);
    }
}
