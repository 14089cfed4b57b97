package com.aspose.barcode.internal.paramxml;

import com.aspose.barcode.internal.bitmap.ColorValue;
import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;
import com.aspose.barcode.internal.core.RuntimeType;
import com.aspose.barcode.internal.parameters.ParameterSerializer;

import java.time.LocalDateTime;

/**
 * The XML parameter serializer base (parameters.ParameterSerializer) under the names these
 * serializers use. Each serializer overrides one name of each group (read or readXml; write or
 * writeXml; writeNamed, writeXmlNamed, write or writeXml with an element name): the names of a
 * group call each other in a ring, so any of them reaches the one overridden.
 */
public abstract class ElementSerializer extends ParameterSerializer {
    @Override
    public void readXml(XmlReader reader) {
        read(reader);
    }

    public void read(XmlReader reader) {
        readXml(reader);
    }

    @Override
    public void writeXml(XmlWriter writer) {
        write(writer);
    }

    public void write(XmlWriter writer) {
        writeXml(writer);
    }

    @Override
    public void writeXmlElement(XmlWriter writer, String name) {
        writeXml(writer, name);
    }

    public void writeXml(XmlWriter writer, String name) {
        write(writer, name);
    }

    public void write(XmlWriter writer, String name) {
        writeNamed(writer, name);
    }

    public void writeNamed(XmlWriter writer, String name) {
        writeXmlNamed(writer, name);
    }

    public void writeXmlNamed(XmlWriter writer, String name) {
        writeXmlElement(writer, name);
    }

    public static int parseEnum(RuntimeType type, String value) {
        return parseEnumValue(type, value);
    }

    public static String enumToString(RuntimeType type, int value) {
        return enumValueName(type, value);
    }

    public static String formatEnum(RuntimeType type, int value) {
        return enumValueName(type, value);
    }

    /**
     * The colour text as parameters' hexColorToInt reads it ("#rrggbb"); toColor gives the ARGB
     * value the parameters hold.
     */
    public static XmlColor parseColor(String value) {
        return new XmlColor(hexColorToInt(value));
    }

    public static LocalDateTime parseTimeStamp(String value) {
        return parseDateTime(value);
    }

    public static String format(int value) {
        return intToString(value);
    }

    public static String format(float value) {
        return floatToString(value);
    }

    public static String format(boolean value) {
        return booleanToString(value);
    }

    public static String format(Enum value) {
        return enumToString(value);
    }

    public static String format(LocalDateTime value) {
        return formatDateTime(value);
    }

    public static String format(ColorValue value) {
        return intToHexColor(value.toArgb());
    }

    public static String toXmlString(int value) {
        return format(value);
    }

    public static String toXmlString(float value) {
        return format(value);
    }

    public static String toXmlString(boolean value) {
        return format(value);
    }

    public static String toXmlString(Enum value) {
        return format(value);
    }

    public static String toXmlValue(int value) {
        return format(value);
    }

    public static String toXmlValue(float value) {
        return format(value);
    }

    public static String toXmlValue(boolean value) {
        return format(value);
    }

    public static String toXmlValue(Enum value) {
        return format(value);
    }

    /**
     * A colour read from XML.
     */
    public static final class XmlColor {
        private final int argb;

        XmlColor(int argb) {
            this.argb = argb;
        }

        public int toColor() {
            return argb;
        }
    }
}
