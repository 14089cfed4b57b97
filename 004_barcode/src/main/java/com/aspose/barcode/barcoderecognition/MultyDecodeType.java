package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.core.Annotation2;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.collections2.MapWrapper;
import com.aspose.barcode.internal.math.NumberUtil;

import java.util.ArrayList;
import java.util.List;

/** 
 <p>Customized representation of pre-defined product and symbology types to recognize.</p>
*/
@Annotation2
public class MultyDecodeType extends BaseDecodeType {
    /** 
     Gets pre-defined barcode symbology type.to recognize
    */
    public final MapWrapper<Short, SingleDecodeType> typesByIndex = new MapWrapper<Short, SingleDecodeType>();

    /** 
     Initializes new instance of the class 
    
     @param barcodeTypes The Barcode symbology types to recognize.
    */
    public MultyDecodeType(BaseDecodeType... barcodeTypes) {
        // Multi types passed here are expanded into their members and duplicates are dropped; an
        // empty or null argument list yields every supported type.
        this(flattenToSingleTypes(barcodeTypes));
    }

    /** 
     Initializes new instance of the class 
    
     @param barcodeTypes The Barcode symbology types to recognize.
    */
    public MultyDecodeType(SingleDecodeType... barcodeTypes) {
        for (int i = 0; i < barcodeTypes.length; i++) {
            SingleDecodeType type = barcodeTypes[i];
            // Type index is the identity key: a second type with an index already present is
            // ignored, so the first one given wins.
            if (false == typesByIndex.containsKey(type.getTypeIndex())) {
                typesByIndex.put(type.getTypeIndex(), type);
            }
        }
    }

            
    /** 
     Parses string as combination of pre-defined values.
    
     @param parsingType The string value represents combination of pre-defined values
     @return Value of parsed representation.
             If pre-defined value not found returns null
    */
    public static MultyDecodeType tryParseMultyDecodeType(String parsingType) {
        return DecodeType.tryParseMultyDecodeType(parsingType);
    }

    /**
    * Splits the given types into distinct single symbologies; multi symbologies are split into their single ones.
    * If nothing is specified, all supported symbologies are returned.
    * @param barcodeTypes what symbologies could be present in picture. If empty then used all symbologies.
    */
    public static SingleDecodeType[] flattenToSingleTypes(BaseDecodeType[] barcodeTypes) {
        if (barcodeTypes == null || barcodeTypes.length == 0) {
            return DecodeType.getAllSupportedTypesArray();
        }
        MapWrapper<SingleDecodeType, Integer> typeMap = new MapWrapper<SingleDecodeType, Integer>();
        for (int i = 0; i < barcodeTypes.length; i++) {
            BaseDecodeType type;
            if (NumberUtil.isInstance(type = barcodeTypes[i], SingleDecodeType.class)) {
                SingleDecodeType type1;
                // NONE is skipped only when passed directly as a single type; members taken from a
                // multi type are copied as they are.
                if (false == typeMap.containsKey(type1 = (SingleDecodeType) type) && false == type1.equals(DecodeType.NONE)) {
                    typeMap.put(type1, 0);
                }
            } else if (NumberUtil.isInstance(type, MultyDecodeType.class)) {
                MultyDecodeType type1;
                for (short shortValue : (type1 = NumberUtil.castTo(type, MultyDecodeType.class)).typesByIndex.keys()) {
                    SingleDecodeType type2;
                    if (false == typeMap.containsKey(type2 = type1.typesByIndex.get(shortValue))) {
                        typeMap.put(type2, 0);
                    }
                }
            }
        }
        // The map is used as an ordered set; its values are never read. The empty array is only a
        // type hint for toArray.
        return typeMap.keys().toArray(new SingleDecodeType[0]);
    }

    /** 
     Adds new barcode type to recognize
    
     @param singleType The barcode type to add
    */
    public void add(SingleDecodeType singleType) {
        // Same rule as the constructor: adding a type whose index is already present changes
        // nothing.
        if (false == typesByIndex.containsKey(singleType.getTypeIndex())) {
            typesByIndex.put(singleType.getTypeIndex(), singleType);
        }
    }

    /** 
     Remove indicated barcode type from recognition
    
     @param singleType The barcode type to exclude
     @return New instance of the type without indicated type
    */
    public MultyDecodeType exclude(SingleDecodeType singleType) {
        MapWrapper<Short, SingleDecodeType> remaining;
        // Works on a copy, so this instance is left unchanged; excluding a type that is absent
        // returns an equal copy.
        if ((remaining = new MapWrapper<Short, SingleDecodeType>(typesByIndex)).containsKey(singleType.getTypeIndex())) {
            remaining.remove(singleType.getTypeIndex());
        }
        return new MultyDecodeType(new ArrayList<SingleDecodeType>(remaining.values()).toArray(new SingleDecodeType[0]));
    }
    

    /**
     * Check if all chosen BarCodeType elements are present in current type
     * @param barcodeTypes BarCodeType to check
     * @return false if any of them is missing.
     */
    public boolean containsAll(BaseDecodeType... barcodeTypes) {

        boolean result = true;
        // Argument is flattened first, so an empty call checks against all supported types and a
        // multi argument is checked member by member.
        MultyDecodeType testType = new MultyDecodeType(barcodeTypes);
        for(short shortValue : testType.typesByIndex.keys()) {
            if (false == typesByIndex.containsKey(shortValue)) {
                result = false;
                break;
            }
        }

        return result;
    }
    

    /** 
     Returns string representation of the recognized barcode symbology types
    
     @return string representation of the current symbology type
    */
    @Override
    public String toString() {
        // Only the count is compared, not the members, so any set with as many entries as the
        // supported list prints as AllSupportedTypes.
        if (typesByIndex.keys().size() == DecodeType.getAllSupportedTypesArray().length) // that is All supported types.
        {
            return "AllSupportedTypes";
        } else {
            StringBuilder sb = new StringBuilder();
            int i = 0;
            for (short shortValue : typesByIndex.keys()) {
                sb.append(typesByIndex.get(shortValue).toString());
                // Separator only between entries, so "A, B" has no trailing comma and an empty set
                // gives an empty string.
                if (++i < typesByIndex.size()) {
                    sb.append(", ");
                }
            }
            return sb.toString();
        }
    }

    /** 
     Checks whether current value contains any of the combined pre-defined values
    
     @param decodeTypes Values to check.
     @return True if current value contains one of combined pre-defined value.
    */
    @Override
    public boolean containsAny(BaseDecodeType... decodeTypes) {
        for (SingleDecodeType type : typesByIndex.values()) {
            // True on the first member that matches any argument; an empty set always gives false.
            if (type.containsAny(decodeTypes)) {
                return true;
            }
        }
        return false;
    }

    /** 
     Returns list of combined pre-defined values
    
     @return List of pre-defined values
    */
    public List<SingleDecodeType> getSingleTypes() {
        return ObjectList.fromList(getSingleTypeList());
    }

    /**
     Collects the combined single types in key order.
    */
    public ObjectList<SingleDecodeType> getSingleTypeList() {
        ObjectList<SingleDecodeType> list = new ObjectList<SingleDecodeType>();
        // Follows the key order of the map, so the list order matches toString.
        for (short shortValue : typesByIndex.keys()) {
            list.add(typesByIndex.get(shortValue));
        }
        return list;
    }

    /** 
     Returns the amount of single symbology types.
    
     @return The amount of single symbology types.
    */
    public int getSingleTypesCount() {
        // Counts distinct type indexes, after duplicates were dropped on insertion.
        return typesByIndex.keys().size();
    }

    /** 
     Compares instance of this class to another instance.
     Static type is important.
     @param other instance of this class to compare.
     @return true if current instance has the same value as right instance.
    */
    @Override
    public boolean equals(MultyDecodeType other) {
        if (other != null) {
            // Same size plus mutual containment means the same members, regardless of key order.
            if (this.typesByIndex.size() == other.typesByIndex.size()) {
                boolean result = true;
                for (short shortValue : this.typesByIndex.keys()) {
                    // Membership is decided by each single type's own containsAny rather than by
                    // index, so both directions are checked.
                    result = other.containsAny(typesByIndex.get(shortValue));
                    if (false == result) {
                        break;
                    }
                }
                if (true == result) {
                    for (short shortValue : other.typesByIndex.keys()) {
                        result = this.containsAny(other.typesByIndex.get(shortValue));
                        if (false == result) {
                            break;
                        }
                    }
                }
                return result;
            } else {
                return false;
            }
        }
        return false;
    }

    /** 
     Compares instance of this class to another instance.
     Static type is important.
     @param other instance of this class to compare.
     @return true if current instance has the same value as right instance.
    */
    @Override
    public boolean equals(SingleDecodeType other) {
        if (other != null) {
            // Equals a single type only when this holds exactly one member, matched on both index
            // and name.
            if (this.typesByIndex.size() != 1) {
                return false;
            } else {
                SingleDecodeType type = this.getSingleTypes().get(0);
                return (other.getTypeIndex() == type.getTypeIndex() && other.getTypeName().equals(type.getTypeName()));
            }
        }
        return false;
    }

    /** 
     Compares two instances of the class.
     @param obj the instance of the class
     @return True if both instances are equal.
    */
    @Override
    public boolean equals(Object obj) {
        boolean isSingle = false;
        boolean isMulty = false;
        // A value that is both kinds is tried both ways and matches if either comparison does; any
        // other object gives false.
        if (obj instanceof SingleDecodeType) {
            isSingle = this.equals((SingleDecodeType) obj);
        }
        if (obj instanceof MultyDecodeType) {
            isMulty = this.equals((MultyDecodeType) obj);
        }
        return isSingle || isMulty;
    }

    /** 
     Returns hash code of the class instance.
    
     @return The hash code of the class instance.
    */
    @Override
    public int hashCode() {
        // Seed 17 with XOR of each member's hash, so the result does not depend on iteration
        // order; equal sets of members give equal hashes.
        int i = 17;
        for (short shortValue : this.typesByIndex.keys()) {
            i ^= typesByIndex.get(shortValue).hashCode();
        }
        return i;
    }
}
