/*
 * Collects named values for one object together with the full name of its type and the name of
 * that type's assembly, and reads them back converted to a requested type. addValue wraps each
 * entry in a SerializedValue. One copy goes into a dictionary keyed by name for lookup, and
 * another into a list that keeps insertion order, which getInfos exposes through a ValuesReader.
 * getValue returns a stored value as is when it is null or already an instance of the requested
 * type, and otherwise hands it to the ValueConverter. The typed getters then pass that result
 * through the converter's matching to-method.
 */
package com.aspose.barcode.internal.serialization;

import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections3.StringList;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ComplianceMarker;
import com.aspose.barcode.internal.core.DateTime;
import com.aspose.barcode.internal.core.Decimal;
import com.aspose.barcode.internal.core.ObjectUtil;
import com.aspose.barcode.internal.core.RuntimeType;
import com.aspose.barcode.internal.core.StringHelper;

/**
 * <p> Holds named values together with the type and assembly names they belong to.</p>
 */
public final class CopyContext {
    /**
     * Name-to-SerializedValue map used by getValue, containsValue and getCount.
     */
    public Dictionary values = new Dictionary();
    /**
     * The same entries as separate clones, kept in insertion order.
     */
    public StringList infos = new StringList();
    public String typeName;
    public String assemblyName;
    /**
     * Used by getValue and every typed getter; the first two constructors install a
     * DefaultValueConverter.
     */
    public ValueConverter converter;

    /**
     * @param type the type information.
     */
    public CopyContext(RuntimeType type) {
        this.typeName = type.getFullName();
        this.assemblyName = type.getAssembly().getName();
        this.converter = new DefaultValueConverter();
    }

    /**
     * @param type   the type information.
     * @param values the values to deserialize.
     */
    public CopyContext(RuntimeType type, SerializedValue[] values) {
        // Registers each given value under its own name, storing separate clones in the map and
        // the list; unlike addValue, no duplicate-name check is made here.
        int size = values.length;
        this.typeName = type.getFullName();
        this.assemblyName = type.getAssembly().getName();
        this.converter = new DefaultValueConverter();
        for (int i = 0; i < size; ++i) {
            this.values.put(values[i].getName(), values[i].Clone());
            this.infos.add(values[i].Clone());
        }
    }

    /**
     * @param type      the type information.
     * @param converter type conversion according to some rules.
     */
    @ComplianceMarker(isCompliant = false)
    public CopyContext(RuntimeType type, ValueConverter converter) {
        // Unlike the other constructors, this one rejects a null type or converter up front.
        if (type == null) {
            throw new ArgumentNullException("type", "Null argument");
        }
        if (converter == null) {
            throw new ArgumentNullException("converter", "Null argument");
        }
        this.converter = converter;
        this.typeName = type.getFullName();
        this.assemblyName = type.getAssembly().getName();
    }

    /**
     * Gets type name.
     *
     * @return the type name.
     */
    public String getTypeName() {
        return typeName;
    }

    /**
     * Sets type name.
     *
     * @param value the type name.
     */
    public void setTypeName(String value) {
        if (value == null) {
            throw new ArgumentNullException("Argument is null.");
        }
        this.typeName = value;
    }


    /**
     * Gets assembly's name.
     *
     * @return the assembly's name.
     */
    public String getAssemblyName() {
        return assemblyName;
    }

    /**
     * Sets assembly's name.
     *
     * @param value the assembly's name.
     */
    public void setAssemblyName(String value) {
        if (value == null) {
            throw new ArgumentNullException("Argument is null.");
        }
        this.assemblyName = value;
    }


    /**
     * Gets collection size.
     *
     * @return the collection size.
     */
    public int getCount() {
        // Counts entries in the name map, not in the ordered list.
        return values.size();
    }

    /**
     * Adds new value.
     *
     * @param name  the name of value.
     * @param value the value itself.
     * @param type  the type of value.
     */
    public void addValue(String name, Object value, RuntimeType type) {
        // Rejects a null name or type, and rejects an already present name with
        // SerializationException; the value itself may be null. The entry is cloned once into the
        // map and once into the list, so the two stores hold distinct SerializedValue objects that
        // share one value reference.
        if (name == null) {
            throw new ArgumentNullException("name is null");
        }
        if (type == null) {
            throw new ArgumentNullException("type is null");
        }
        if (this.values.containsKey(name)) {
            throw new SerializationException("Value has been serialized already.");
        }
        SerializedValue val = new SerializedValue(name, type, value);
        this.values.put(name, val.Clone());
        this.infos.add(val.Clone());
    }

    /**
     * Gets value by name.
     *
     * @param name the value name.
     * @param type the type to convert.
     * @return the converted value.
     */
    public Object getValue(String name, RuntimeType type) {
        if (name == null) {
            throw new ArgumentNullException("name is null.");
        }
        if (type == null) {
            throw new ArgumentNullException("type");
        }
        // A missing name fails with a SerializationException that names it, rather than returning
        // null.
        if (!this.values.containsKey(name)) {
            throw new SerializationException(StringHelper.concat(new String[]{"No element named ", name, " could be found."}));
        }

        SerializedValue serializedValue;
        serializedValue = ((SerializedValue) this.values.get(name));
        // Null values and values already of the requested type skip conversion; everything else
        // goes through converter.convert.
        if (serializedValue.getValue() == null || (serializedValue.getValue() != null && type.isInstanceOf(serializedValue.getValue()))) {
            return serializedValue.getValue();
        }

        return converter.convert(serializedValue.getValue(), type);
    }

    /**
     * Checks whether contains a value by a name.
     *
     * @param name the value name.
     * @return true if there is a such a value.
     */
    public boolean containsValue(String name) {
        // Stored entries are SerializedValue objects, so a name added with a null value still
        // counts as present.
        return this.values.get(name) != null;
    }

    /**
     * Sets type.
     *
     * @param type the type information.
     */
    public void setType(RuntimeType type) {
        // Updates both names from one type so they stay consistent with each other.
        if (type == null) {
            throw new ArgumentNullException("type is null.");
        }
        this.assemblyName = type.getAssembly().getName();
        this.typeName = type.getFullName();
    }

    /**
     * Gets collection values.
     *
     * @return a values collection.
     */
    public ValuesReader getInfos() {
        // Wraps the insertion-ordered list, so readers see values in the order they were added.
        return new ValuesReader(infos);
    }

    /**
     * The primitive overloads box the value and record the primitive's runtime type alongside it.
     */
    public void addValue(String name, short value) {
        addValue(name, Short.valueOf(value), NumberUtil.toRuntimeType(short.class));
    }

    public void addValue(String name, int value) {
        addValue(name, Integer.valueOf(value), NumberUtil.toRuntimeType(int.class));
    }

    public void addValue(String name, byte value) {
        addValue(name, Byte.valueOf(value), NumberUtil.toRuntimeType(byte.class));
    }

    public void addValue(String name, boolean value) {
        addValue(name, Boolean.valueOf(value), NumberUtil.toRuntimeType(boolean.class));
    }

    public void addValue(String name, char value) {
        addValue(name, Character.valueOf(value), NumberUtil.toRuntimeType(char.class));
    }

    public void addValue(String name, double value) {
        addValue(name, Double.valueOf(value), NumberUtil.toRuntimeType(double.class));
    }

    public void addValue(String name, Decimal value) {
        addValue(name, value, NumberUtil.toRuntimeType(Decimal.class));
    }

    /**
     * Stores a clone of the DateTime, whereas the Decimal overload stores the given object itself.
     */
    public void addValue(String name, DateTime value) {
        addValue(name, value.Clone(), NumberUtil.toRuntimeType(DateTime.class));
    }

    public void addValue(String name, float value) {
        addValue(name, Float.valueOf(value), NumberUtil.toRuntimeType(float.class));
    }

    public void addValue(String name, long value) {
        addValue(name, Long.valueOf(value), NumberUtil.toRuntimeType(long.class));
    }

    /**
     * A null value is recorded with the Object type, and any other value with its own runtime
     * type.
     */
    public void addValue(String name, Object value) {
        if (value == null) {
            addValue(name, value, NumberUtil.toRuntimeType(Object.class));
        } else {
            addValue(name, value, ObjectUtil.typeOf(value));
        }
    }

    /**
     * Each typed getter requests its runtime type from getValue, which throws for a missing name,
     * and then lets the converter turn the result into the return type.
     */
    public boolean getBoolean(String name) {
        Object value = getValue(name, NumberUtil.toRuntimeType(boolean.class));
        return converter.toBoolean(value);
    }

    public byte getByte(String name) {
        Object value = getValue(name, NumberUtil.toRuntimeType(byte.class));
        return converter.toByte(value);
    }

    public char getChar(String name) {
        Object value = getValue(name, NumberUtil.toRuntimeType(char.class));
        return converter.toChar(value);
    }

    public DateTime getDateTime(String name) {
        Object value = getValue(name, NumberUtil.toRuntimeType(DateTime.class));
        return converter.toDateTime(value);
    }

    public Decimal getDecimal(String name) {
        Object value = getValue(name, NumberUtil.toRuntimeType(Decimal.class));
        return converter.toDecimal(value);
    }

    public double getDouble(String name) {
        Object value = getValue(name, NumberUtil.toRuntimeType(double.class));
        return converter.toDouble(value);
    }

    public short getInt16(String name) {
        Object value = getValue(name, NumberUtil.toRuntimeType(short.class));
        return converter.toInt16(value);
    }

    public int getInt32(String name) {
        Object value = getValue(name, NumberUtil.toRuntimeType(int.class));
        return converter.toInt32(value);
    }

    public long getInt64(String name) {
        Object value = getValue(name, NumberUtil.toRuntimeType(long.class));
        return converter.toInt64(value);
    }

    /**
     * Requests the byte runtime type like getByte, but converts with toUByte.
     */
    @ComplianceMarker(isCompliant = false)
    public byte getUByte(String name) {
        Object value = getValue(name, NumberUtil.toRuntimeType(byte.class));
        return converter.toUByte(value);
    }

    public float getSingle(String name) {
        Object value = getValue(name, NumberUtil.toRuntimeType(float.class));
        return converter.toSingle(value);
    }

    /**
     * Only this getter returns null for a null value instead of passing it to the converter.
     */
    public String getString(String name) {
        Object value = getValue(name, NumberUtil.toRuntimeType(String.class));
        return (value == null) ? (null) : (converter.toStringValue(value));
    }

    /**
     * Reads with the int runtime type and converts with toUInt16; getUInt32 and getUInt64 both
     * request long.
     */
    @ComplianceMarker(isCompliant = false)
    public int getUInt16(String name) {
        Object value = getValue(name, NumberUtil.toRuntimeType(int.class));
        return converter.toUInt16(value);
    }

    @ComplianceMarker(isCompliant = false)
    public long getUInt32(String name) {
        Object value = getValue(name, NumberUtil.toRuntimeType(long.class));
        return converter.toUInt32(value);
    }

    @ComplianceMarker(isCompliant = false)
    public long getUInt64(String name) {
        Object value = getValue(name, NumberUtil.toRuntimeType(long.class));
        return converter.toUInt64(value);
    }

}
