package com.aspose.barcode.generation;

import com.aspose.barcode.internal.core.BooleanHelper;
import com.aspose.barcode.internal.core.StringHelper;

public class GS1CompositeBarParameters
{

    /**
     * Determines linear component type
    */
    public BaseEncodeType linearComponentType =null;

    /**
     * Null until set; toString and calculateHash treat it as empty while it is unset.
     */
    public BaseEncodeType getLinearComponentType()
    {return linearComponentType;}

    public void setLinearComponentType(BaseEncodeType value)
    {this.linearComponentType = value;}

    /**
     * Determines composite type.
    */
    public TwoDComponentType twoDComponentType = TwoDComponentType.AUTO;

    public TwoDComponentType getTwoDComponentType()
    {return twoDComponentType;}

    public void setTwoDComponentType(TwoDComponentType value)
    {this.twoDComponentType = value;}

    public boolean allowOnlyGS1Encoding = false;

    public boolean isAllowOnlyGS1Encoding()
    {
        return allowOnlyGS1Encoding;
    }

    public void setAllowOnlyGS1Encoding(boolean value)
    {this.allowOnlyGS1Encoding = value;}
    /**
     * @return the string that represents the current object
     */
    @Override
    public String toString()
    {
            return StringHelper.format("{0} composite bar", new Object[]{getLinearComponentType() == null ? "" : getLinearComponentType().getTypeName()});
    }
     
    public int calculateHash()
    {
        // Mixes the three fields with the multiply-add scheme and relies on int overflow; an unset
        // linear component type adds 0.
        return ((441962732 + BooleanHelper.hash(isAllowOnlyGS1Encoding())) * -1521134295 + (getLinearComponentType() == null ? 0 : getLinearComponentType().hashCode()))
                * -1521134295 + getTwoDComponentType().hashCode();
    }
}
