/*
 * Holds a set of single barcode decode types keyed by each type's index, so every index appears at
 * most once. Mixed arguments of single and multi types are flattened into single types through
 * toSingleTypes before the map is filled, and an empty or null argument list expands to all
 * supported types. The other methods answer set questions over the map: membership, inclusion,
 * removal into a new instance, equality and text.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.math.NumberUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiDecodeType extends BaseDecodeType {
    //key is type index of SingleDecodeType
    public Map<Short, SingleDecodeType> types = new HashMap<Short, SingleDecodeType>();

    /**
     * For duplicate indexes the first type in the arguments is kept and later ones are ignored.
     */
    public MultiDecodeType(SingleDecodeType... types) {
        for (int i = 0; i < types.length; i++) {
            SingleDecodeType type = types[i];
            if (!this.types.containsKey(type.getTypeIndex()))
                this.types.put(type.getTypeIndex(), type);
        }
    }

    /**
     * Flattens the arguments first, so nested MultiDecodeType values contribute their members
     * rather than themselves.
     */
    public MultiDecodeType(BaseDecodeType... types) {
        this(toSingleTypes(types));
    }

    /**
     * Collects distinct single types by equals in a HashMap used as a set, unpacking each
     * MultiDecodeType's members and ignoring entries of any other kind.
     */
    public static SingleDecodeType[] toSingleTypes(BaseDecodeType[] types) {
        // A call with no types means all supported types, not an empty set.
        if (types == null || types.length == 0)
            return DecodeType.getAllSupportedTypesArray();
        Map<SingleDecodeType, Integer> typesHashset = new HashMap<SingleDecodeType, Integer>();
        for (int i = 0; i < types.length; i++) {
            BaseDecodeType type = types[i];
            if (NumberUtil.isInstance(type, SingleDecodeType.class)) {
                SingleDecodeType singleType = (SingleDecodeType) type;
                // NONE is dropped only when passed directly; members taken from a MultiDecodeType
                // are copied without that check.
                if (!typesHashset.containsKey(singleType) && !singleType.equals(DecodeType.NONE))
                    typesHashset.put(singleType, 0);
            } else if (NumberUtil.isInstance(type, MultiDecodeType.class)) {
                MultiDecodeType multi = NumberUtil.asType(type, MultiDecodeType.class);
                for (short hashcode : multi.types.keySet()) {
                    SingleDecodeType singleType = multi.types.get(hashcode);
                    if (!typesHashset.containsKey(singleType))
                        typesHashset.put(singleType, 0);
                }
            }
        }
        // The array order follows HashMap iteration, not the order of the arguments.
        return typesHashset.keySet().toArray(new SingleDecodeType[0]);
    }

    /**
     * Does nothing when a type with the same index is already present.
     */
    public final void add(SingleDecodeType type) {
        if (!this.types.containsKey(type.getTypeIndex())) {
            this.types.put(type.getTypeIndex(), type);
        }
    }

    /**
     * Works on a copy of the map, so this instance is unchanged and a new set without that index
     * is returned.
     */
    public final MultiDecodeType exclude(SingleDecodeType type) {
        Map<Short, SingleDecodeType> typesLocal = new HashMap<Short, SingleDecodeType>(types);
        typesLocal.remove(type.getTypeIndex());
        List<SingleDecodeType> types = new ArrayList<SingleDecodeType>(typesLocal.values());
        return new MultiDecodeType(types.toArray(new SingleDecodeType[0]));
    }

    /**
     * The arguments go through the same flattening, so containsAll() with no arguments expands to
     * every supported type and is true only when this set holds all of them.
     */
    public final boolean containsAll(BaseDecodeType... types) {
        //Convert list to Single List
        MultiDecodeType multi = new MultiDecodeType(types);
        for (short k : multi.types.keySet()) {
            if (!this.types.containsKey(k))
                return false;
        }
        return true;

    }

    @Override
    public String toString() {
        // The check compares counts only: a set with as many entries as the supported-type array
        // prints as AllSupportedTypes.
        if (this.types.size() == DecodeType.getAllSupportedTypesArray().length) return "AllSupportedTypes";
        StringBuilder builder = new StringBuilder();
        int index = 0;
        for (short key : this.types.keySet()) {
            SingleDecodeType item = this.types.get(key);
            builder.append(item.toString());
            // The pre-increment puts a separator after every item except the last, e.g. three
            // items give "A, B, C".
            if (++index < this.types.size()) builder.append(", ");
        }
        return builder.toString();
    }

    @Override
    public boolean containsAny(BaseDecodeType... types) {
        for (SingleDecodeType type : this.types.values()) {
            if (type.containsAny(types))
                return true;
        }
        return false;
    }

    /**
     * Builds a fresh list, so changes to it do not touch the map.
     */
    public final List<SingleDecodeType> getSingleTypes() {
        List<SingleDecodeType> items = new ArrayList<SingleDecodeType>();
        for (short key : this.types.keySet()) {
            items.add(types.get(key));
        }
        return items;
    }

    public final int getSingleTypesCount() {
        return this.types.size();
    }

    /**
     * Equal when both sets have the same size and each member of either is matched by containsAny
     * in the other.
     */
    public boolean equals(MultiDecodeType type) {
        boolean result = type != null;
        if (!result)
            return false;
        boolean equal = this.types.size() == type.types.size();
        if (!equal)
            return false;
        for (Map.Entry<Short, SingleDecodeType> entry : types.entrySet()) {
            result = result && type.containsAny(entry.getValue());
            if (!result)
                return result;
        }
        for (Map.Entry<Short, SingleDecodeType> entry : type.types.entrySet()) {
            result = result && containsAny(entry.getValue());
            if (!result)
                return result;
        }
        return result;
    }

    @Override
    public boolean equals(SingleDecodeType type) {
        if (type == null)
            return false;
        if (this.types.size() != 1)
            return false;
        SingleDecodeType tp = this.getSingleTypes().get(0);
        return (type.getTypeIndex() == tp.getTypeIndex()) && (type.getTypeName().equals(tp.getTypeName()));
    }

    @Override
    public boolean equals(Object object) {
        // Tries the object both as a MultiDecodeType and as a SingleDecodeType and reports equal
        // if either overload does; both overloads return false for null.
        MultiDecodeType multi = NumberUtil.asType(object, MultiDecodeType.class);
        SingleDecodeType single = NumberUtil.asType(object, SingleDecodeType.class);
        return equals(multi) || equals(single);
    }

    @Override
    public int hashCode() {
        // XOR of member hashes is independent of the map's iteration order, so sets with the same
        // members get the same hash.
        int hash = 0x11;
        for (short key : this.types.keySet())
            hash ^= this.types.get(key).hashCode();
        return hash;
    }
}
