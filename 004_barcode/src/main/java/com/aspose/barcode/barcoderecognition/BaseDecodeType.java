package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.core.Annotation2;

/**
 * Base class for the barcode type definition
 */
@Annotation2
public abstract class BaseDecodeType {
    /**
     * Parsing string value to SingleType object
     * 
     * @param parsingType The parsing type.
     * @return The <see cref="SingleDecodeType" />.
     */
    public static SingleDecodeType tryParseSingleDecodeType(String parsingType) {
        return DecodeType.tryParseSingleDecodeType(parsingType);
    }

    /**
     * Parsing string value to MultyType object
     * 
     * @param parsingType The parsing type.
     * @return The <see cref="MultyDecodeType" />.
     */
    public static MultyDecodeType tryParseMultyDecodeType(String parsingType) {
        return DecodeType.tryParseMultyDecodeType(parsingType);
    }

    /**
     * Does the object contain any of the transferred types
     *
     * @param types array of types
     * @return If one of the values is contained returns true. Otherwise false
     */
    public abstract boolean containsAny(BaseDecodeType... types);

    /**
     * Checking the equality SingleDecodeType object
     * 
     * @param other The barcode type definition
     * @return True if the types match
     */
    public boolean equals(SingleDecodeType other) {
        // A multi type counts as equal to a single type only when it holds exactly one single
        // type. The final check is delegated to other.equals so that the subclass decides.
        return other != null
            && (this instanceof SingleDecodeType
                || (this instanceof MultyDecodeType
                    && ((MultyDecodeType)this).getSingleTypesCount() == 1))
            && other.equals(this);
    }

    /**
     * Checking the equality MultyDecodeType object
     * 
     * @param other The barcode type definition
     * @return True if the types match
     */
    public boolean equals(MultyDecodeType other) {
        // Equality needs at least one side to be a multi type, or the single type must be compared
        // with a one-element multi type.
        return other != null
            && (this instanceof MultyDecodeType || other.getSingleTypesCount() == 1)
            && other.equals(this);
    }

    @Override
    public boolean equals(Object other) {
        // Dispatches on the runtime type to one of the typed overloads. Any other object,
        // including null, is never equal.
        if (other instanceof SingleDecodeType) {
            return equals((SingleDecodeType)other);
        }

        if (other instanceof MultyDecodeType) {
            return equals((MultyDecodeType)other);
        }

        return false;
    }

    /**
     * Parsing string value to BaseType object
     * 
     * @param parsingType The parsing value.
     * @return The barcode type
     */
    public static BaseDecodeType tryParseBaseDecodeType(String parsingType) {
        // Tries the single-type parse first. Only when that gives NONE does it fall back to a
        // multi type. If the multi parse returns null, NONE is returned.
        BaseDecodeType result = DecodeType.parse(parsingType);
        if (result.equals(DecodeType.NONE)) {
            MultyDecodeType multyType = DecodeType.tryParseMultyDecodeType(parsingType);
            if (multyType != null) {
                result = multyType;
            }
        }

        return result;
    }
}
