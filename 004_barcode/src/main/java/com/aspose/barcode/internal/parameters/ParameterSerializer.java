/*
 * Base class for the XML serializers of generation settings. It declares readXml, writeXml and
 * writeXmlElement, provides the stream and file entry points, and offers static text conversions
 * that subclasses use for each value. serialize configures an indented writer without an XML
 * declaration and calls writeXml; deserialize opens a reader, calls startDocument and then
 * readXml. Failures in either method are rethrown as ArgumentException naming the concrete class,
 * and the try variants turn them into false. The conversion helpers come in pairs, so what the
 * write side produces can be parsed back by the read side.
 */
package com.aspose.barcode.internal.parameters;

import android.graphics.Color;

import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;
import com.aspose.barcode.internal.blobs.XmlWriterSettings;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.BooleanHelper;
import com.aspose.barcode.internal.core.ByteUtils;
import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.core.FloatHelper;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.ObjectUtil;
import com.aspose.barcode.internal.core.RuntimeType;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.config2.CharsetCodec;
import com.aspose.barcode.internal.filesystem.FileHelper;
import com.aspose.barcode.internal.filesystem.FileStream;
import com.aspose.barcode.internal.filesystem.StreamBase;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.metering.StreamMeter;

import java.nio.charset.Charset;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public abstract class ParameterSerializer
{
    /**
     * Code page 0 stands for no encoding and returns null, matching encodingToString, which writes
     * "0" for null. Any other number is resolved by CharsetCodec.fromCodePage.
     */
    public static CharsetCodec stringToEncoding(String value)
    {
        int codePageValue = Int32Helper.parse(value);
        return codePageValue != 0 ? CharsetCodec.fromCodePage(codePageValue) : null;
    }

    public static String encodingToString(CharsetCodec encoding)
    {
        return  encoding != null ? Int32Helper.toText(encoding.getCodePage()) : "0";
    }

    public static String charsetToString(Charset charset)
    {
        return encodingToString(CharsetCodec.fromCharset(charset));
    }

    /**
     * Every element except the last is followed by a comma, so [1, 2, 3] becomes "1,2,3" with no
     * trailing separator. An empty list gives an empty string.
     */
    public static String intListToString(List<Integer> array)
    {
        if (array.size() == 0)
            return "";
        String str = "";

        for (int i = 0; i < array.size() - 1; i++)
            str = StringHelper.append(str, StringHelper.concat(new String[] { Int32Helper.toText(array.get(i)), "," }));
        str = StringHelper.combine(str, NumberUtil.toText(array.get(array.size() - 1)));
        return str;
    }

    /**
     * Splits on commas and parses each piece with Int32Helper.parse, so "1,2,3" gives [1, 2, 3].
     */
    public static List<Integer> stringToIntList(String value)
    {
        List<Integer> array = new ArrayList<>();
        for (String sub : StringHelper.split(value, ','))
            array.add(Int32Helper.parse(sub));

        return array;
    }

    /**
     * Example: 0xFF336699 masks to 0x336699 and is written as "#336699"; 0xFF is padded to six
     * digits and written as "#0000ff".
     */
    public static String intToHexColor(int color)
    {
        // the alpha channel is dropped, the colour is written as #rrggbb
        return "#" + String.format("%06x", color & 0xFFFFFF);
    }

    /**
     * Null or empty text gives opaque black. Other text goes to Android's Color.parseColor, which
     * accepts #rrggbb and #aarrggbb and sets full alpha for the six-digit form, so "#336699" gives
     * 0xFF336699.
     */
    public static int hexColorToInt(String color)
    {
        return StringHelper.isNullOrEmpty(color) ? Color.BLACK : Color.parseColor(color);
    }

    public static int parseEnumValue(RuntimeType type, String value)
    {
        return (int) EnumBase.parse(type.getRuntimeClass(), value, true);
    }

    /**
     * Falls back to the number as text when the enum has no name for it; for example, 7 becomes
     * "7".
     */
    public static String enumValueName(RuntimeType type, int nameId)
    {
        String name = EnumBase.getName(type.getRuntimeClass(), nameId);
        return name == null ? Integer.valueOf(nameId).toString() : name;
    }

    public static String enumToString(Enum value)
    {
        return value.name();
    }

    public static int parseInt(String value)
    {
        return Int32Helper.parse(value);
    }

    public static String intToString(int value)
    {
        return Int32Helper.toText(value);
    }

    /**
     * Shared pattern for parseDateTime and formatDateTime, with seconds precision and no zone.
     * DateTimeFormatter is immutable, so one static instance can be shared.
     */
    public static final DateTimeFormatter dateTimeFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public static LocalDateTime parseDateTime(String value)
    {
        return LocalDateTime.parse(value, ParameterSerializer.dateTimeFormat);
    }

    public static String formatDateTime(LocalDateTime value)
    {
        return ParameterSerializer.dateTimeFormat.format(value);
    }

    public static byte ByteFromString(String value)
    {
        return ByteUtils.parseByte(value);
    }

    public static byte parseByte(String value)
    {
        return ByteFromString(value);
    }

    public static String byteToString(byte value)
    {
        return ByteUtils.toString(value);
    }

    public static boolean parseBoolean(String value)
    {
        return BooleanHelper.parse(value);
    }

    /**
     * BooleanHelper's text is lowercased, so values are written in lowercase, for example "true".
     */
    public static String booleanToString(boolean value)
    {
        return StringHelper.toLowerCase(BooleanHelper.toText(value));
    }

    /**
     * Commas become dots before parsing, so "1,5" reads as 1.5. Text that Float.parseFloat rejects
     * yields 0 instead of an exception.
     */
    public static float parseFloat(String value)
    {
        float f;
        try
        {
            f = Float.parseFloat(StringHelper.replaceChar(value, ',', '.'));
        }
        catch (NumberFormatException e)
        {
            f = 0;
        }
        return f;
    }

    public static String floatToString(float value)
    {
        return FloatHelper.toText(value);
    }

    /**
     * Reads from the reader's current element into the wrapped object. Implementations take the
     * end-tag name from that element, so the reader must stand on it.
     */
    public abstract void readXml(XmlReader reader);
    public abstract void writeXml(XmlWriter writer);
    /**
     * Writes the object as one element with a name chosen by the caller; subclasses' writeXml call
     * it with a fixed root name.
     */
    public abstract void writeXmlElement(XmlWriter writer, String name);

    /**
     * Indents with two spaces, omits the XML declaration and turns character checking off.
     * closeOutput decides whether closing the writer also closes the stream. The StreamMeter is
     * created before writing and released after the writer is closed. A RuntimeException is
     * rethrown as ArgumentException carrying this class's type name and the original message.
     */
    public void serialize(StreamBase stream, boolean closeOutput)
    {
        try
        {
            XmlWriterSettings settings = new XmlWriterSettings();
            settings.setIndent(true);
            settings.setIndentChars("  ");
            settings.setNewLineHandling(0);
            settings.setOmitXmlDeclaration(true);
            settings.setCloseOutput(closeOutput);
            settings.setCheckCharacters(false);
            StreamMeter meter = new StreamMeter(stream);
            XmlWriter writer = XmlWriter.create(stream, settings);

            writeXml(writer);

            writer.close();
            meter.release();
        }
        catch (RuntimeException ex)
        {
            throw new ArgumentException(StringHelper.format("Unable to serialize <{0}>. Exception: {1}",
                    new Object[] { ObjectUtil.getType(this).getName(), ex.getMessage() }), ex);
        }
    }

    /**
     * Passes closeOutput as false, so the stream stays open for the caller. Any exception, checked
     * or not, becomes false.
     */
    public boolean trySerialize(StreamBase stream)
    {
        try
        {
            serialize(stream, false);
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    /**
     * The file is created, written, and disposed in finally even when writing fails. A
     * RuntimeException from creating the file also gives false.
     */
    public boolean trySerializeFile(String fileName)
    {
        try
        {
            FileStream stream = FileHelper.create(fileName);
            try
            {
                return trySerialize(stream);
            }
            finally
            {
                if (stream != null)
                    stream.dispose();
            }
        }
        catch (RuntimeException e)
        {
            return false;
        }
    }

    /**
     * startDocument runs before readXml because each readXml takes its end-tag name from the
     * reader's current element. A RuntimeException has its stack trace printed and is rethrown as
     * ArgumentException with this class's type name.
     */
    public void deserialize(StreamBase stream)
    {
        try
        {
            StreamMeter meter = new StreamMeter(stream);
            XmlReader reader = XmlReader.open(stream);
            reader.startDocument();
            readXml(reader);
            meter.release();
        }
        catch (RuntimeException ex)
        {
            ex.printStackTrace();
            throw new ArgumentException(StringHelper.format("Unable to deserialize <{0}>. Exception: {1}",
                    new Object[] { ObjectUtil.getType(this).getName(), ex.getMessage() }), ex);
        }
    }

    /**
     * A missing file is reported as ArgumentException before anything is opened. An existing file
     * is disposed in finally whether or not deserialize throws.
     */
    public void deserializeFile(String fileName)
    {
        if (FileHelper.exists(fileName))
        {
            FileStream stream = FileHelper.openFile(fileName);
            try
            {
                deserialize(stream);
            }
            finally
            {
                if (stream != null)
                    stream.dispose();
            }
        }
        else
        {
            throw new ArgumentException(StringHelper.format("Unable to find file {0}", new Object[] { fileName }));
        }
    }
}
