package com.aspose.barcode.internal.settings;

import com.aspose.barcode.internal.collections.Collection2;
import com.aspose.barcode.internal.collections.DetectionResult;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.SymbolDetector;
import com.aspose.barcode.internal.arrays.LongParser;
import com.aspose.barcode.internal.math.NumberUtil;

/**
 * This class is used for library settings.
 */
public class Settings {

    public static final int DEFAULT_VALUE = 2;

    public Dictionary values;

    /**
     * Return values dictionary.
     *
     * @return Dictionary
     */
    public Dictionary getValues() {
        return this.values;
    }

    {
        // Runs before each constructor body, so the copy loop below writes into a fresh
        // dictionary.
        values = new Dictionary(SymbolDetector.getDefault(), DetectionResult.getDefault());
    }

    /**
     * Creates new barcode settings collection, copying the values of {@code obj} when it is a settings collection.
     */
    public Settings(Object obj) {
        // Anything other than a Settings instance, including null, yields an empty collection.
        if(obj != null && NumberUtil.isInstanceOf(obj, Settings.class)) {

            for (String key : (Collection2<String>) ((Settings)obj).values.getKeys()) {
                 values.put(key, ((Settings)obj).values.get(key));
            }
        }

    }

    /**
     * Set a new value for the setting.
     * @param name The property name, or asterisk for default.
     * @param value The property value.
     */
    public void setString(String name, String value) {
        // Null or empty input falls back to DEFAULT_VALUE rather than failing to parse.
        if(value == null || "".equals(value)){
            value = String.valueOf(DEFAULT_VALUE);
        }

        values.put(name, NumberUtil.box(LongParser.parse(value)));
    }


    /**
     * Set a new value for the setting.
     * @param name The property name, or asterisk for default.
     * @param value The property value.
     */
    public void setInt(String name, int value) {
        values.put(name, NumberUtil.box((long) value));
    }

    /**
     * Remove the setting from the settings collection.
     * @param name The property name, or asterisk for default.
     */
    public void remove(String name) {
        values.remove(name);
    }

    /**
     * Remove all settings from the settings collection.
     */
    public void clear() {
        values.clear();
    }

    /**
     * Get value by key.
     * @param name the key
     * @return The setting value for the given name.
     */
    public long getLong(String name) {

        Object value = values.get(name);
        if (value == null) {
            value = values.get("*");
        }

        if(value == null) {
            return NumberUtil.castToLong(DEFAULT_VALUE, 9);
        }

        return ((Number)NumberUtil.unbox(value, Long.TYPE)).longValue();
    }


}
