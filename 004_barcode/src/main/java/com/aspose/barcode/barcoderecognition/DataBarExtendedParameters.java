/*
 * Records whether a DataBar result carries a 2D composite component, read from a VerifiedResult's
 * verified flag. The object is left non-empty only when that flag is true; any other decode
 * result, or a false flag, leaves it empty. equals, hashCode and toString all check the empty flag
 * first.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.core.BooleanHelper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.decoderesult.DecodeResult;
import com.aspose.barcode.internal.decoderesult.VerifiedResult;
import com.aspose.barcode.internal.math.NumberUtil;

/**
 * Class containing information about extended DataBarRSS parameters
 */
public class DataBarExtendedParameters extends BaseExtendedParameters {
    public boolean composite2DComponent = false;

    public DataBarExtendedParameters(DecodeResult dr) {
        VerifiedResult result = NumberUtil.asInstance(dr, VerifiedResult.class);
        // A decode result that is not a VerifiedResult leaves both fields at their defaults: empty
        // and no composite component.
        if (result != null) {
            this.empty = false;
            this.composite2DComponent = result.verified;
            // A false verified flag marks the object empty again, so a constructed object is
            // non-empty only when composite2DComponent is true.
            if (!this.composite2DComponent) {
                this.empty = true;
            }
        }
    }

    public DataBarExtendedParameters(DataBarExtendedParameters aParameters) {
        super(aParameters);
        this.composite2DComponent = aParameters.composite2DComponent;
    }

    /**
     * Gets a value indicating whether RSS Composite symbology includes 2D composite
     * component.
     * 
     * @return True if 2D composite component exists.
     */
    public boolean is2DCompositeComponent() {
        return composite2DComponent;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof DataBarExtendedParameters)) {
            return false;
        }

        DataBarExtendedParameters params = (DataBarExtendedParameters)obj;
        // Different empty flags make the objects unequal; two empty objects are equal without
        // comparing the component flag.
        if (empty != params.empty) {
            return false;
        } else if (empty) {
            return true;
        }

        return this.composite2DComponent == params.composite2DComponent;
    }

    @Override
    public int hashCode() {
        // Empty objects share the hash 0x11, in line with equals treating them all as equal.
        if (empty) {
            return 0x11;
        }

        return 0x11 ^ BooleanHelper.hashOf(is2DCompositeComponent());
    }

    @Override
    public String toString() {
        // An empty object prints as StringHelper.empty.
        if (empty) {
            return StringHelper.empty;
        }

        if (is2DCompositeComponent()) {
            return "2D component exists";
        }

        return "2D component absent";
    }
}
