/*
 * Represents one barcode symbology as an index, a name and a classification. Parsing from text is
 * handed to EncodeTypes, which writes its answer into a one-element array that serves as an out
 * parameter. Equality and hashing use only the index and the name, so the classification never
 * affects comparisons.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.globalization.FormatProviders;
import com.aspose.barcode.internal.util.StringUtils;
import com.aspose.barcode.internal.util.TypeMarker;

/** 
 Abstracts the particular type of a barcode symbology.
 
*/
@TypeMarker
public class BaseEncodeType
{
    /** 
     Gets EncodeType index.
     
    */
    private short typeIndex;

    public short getTypeIndex()
    {
        return typeIndex;
    }

    /** 
     Gets EncodeType name.
     
    */
    private String typeName;

    public String getTypeName()
    {
        return typeName;
    }

    /** 
     Gets the symbology classification.
     
    */
    private final BarcodeClassifications classification;

    public BarcodeClassifications getClassification()
    {
        return classification;
    }

    protected BaseEncodeType(short typeIdx, String typeName, BarcodeClassifications classification)
    {
        this.typeIndex = typeIdx;
        this.typeName = typeName;
        this.classification = classification;
    }

    @Deprecated
    protected BaseEncodeType(short typeIdx, String typeName, int classification)
    {
        // Maps the int to a classification by its position in BarcodeClassifications.values(), so
        // 0 picks the first constant; a negative or too-large value throws
        // ArrayIndexOutOfBoundsException.
        this(typeIdx, typeName, BarcodeClassifications.values()[classification]);
    }

    private BaseEncodeType()
    {
        // Leaves the index at 0 and the name null, with classification NONE.
        this.classification = BarcodeClassifications.NONE;
    }

    /** 
     Gets EncodeType name.
     
    */
    @Override
    public String toString()
    {
        return this.typeName;
    }

    public String getString()
    {
        // Fills the pattern with the index first and the name second.
        return StringUtils.format(FormatProviders.getDefault(), "Index:{0}; Name:{1}", new Object[] { this.typeIndex, this.typeName });
    }

    public static String getString(BaseEncodeType instance)
    {
        // Null-tolerant: a null instance yields StringUtils.EMPTY instead of throwing.
        return instance != null ? instance.getString() : StringUtils.EMPTY;
    }

    public static boolean tryParse(String parsingType, BaseEncodeType[] result)
    {
        boolean success;
        // The strict parse is tried first; tryParse runs only if parse returns false, and either
        // call stores its result in result[0].
        if (EncodeTypes.parse(parsingType, result))
        {
            success = true;
        }
        else
        {
            success = EncodeTypes.tryParse(parsingType, result);
        }

        return success;
    }

    public static boolean tryParse(String parsingType, SymbologyEncodeType[] result)
    {
        BaseEncodeType[] baseResult = { null };
        boolean success = EncodeTypes.tryParse(parsingType, baseResult);
        // The cast only succeeds when the parsed type is a SymbologyEncodeType or null.
        result[0] = (SymbologyEncodeType) baseResult[0];
        return success;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof BaseEncodeType))
        {
            return false;
        }

        BaseEncodeType other = (BaseEncodeType)obj;
        // Two types with the same index and name are equal even if their classifications differ.
        return getTypeIndex() == other.getTypeIndex() && StringUtils.areEqual(getTypeName(), other.getTypeName());
    }

    @Override
    public int hashCode()
    {
        // Uses the same two fields as equals, so equal types always produce equal hashes.
        return getTypeIndex() ^ 0x25 ^ getTypeName().hashCode();
    }

    public static BaseEncodeType parse(String stringEncodeType)
    {
        // Null or empty input is rejected before EncodeTypes is consulted.
        if (stringEncodeType == null || stringEncodeType.length() < 1)
            throw new BarCodeException("Encode type cannot be empty");

        BaseEncodeType[] result = { null };
        // The boolean from parse is not checked; whatever parse stored in result[0] is returned.
        EncodeTypes.parse(stringEncodeType, result);
        return result[0];
    }
}
