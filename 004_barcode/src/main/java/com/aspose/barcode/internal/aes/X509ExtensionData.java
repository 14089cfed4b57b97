/*
 * Keeps an object identifier and a copy of an extension's encoded bytes, and turns them into text.
 * format picks the path: an empty string without data, spaced hex without an identifier, and
 * otherwise formatByOid, which looks the identifier up in KNOWN_EXTENSION_OIDS and sends it to a
 * matching decoder, falling back to hex for unknown identifiers. Four decoders hand this object to
 * an x509 extension class and return its text, while subject alternative names and the certificate
 * type bits are decoded here. In five of the six decoders a RuntimeException yields an empty
 * string.
 */
package com.aspose.barcode.internal.aes;

import com.aspose.barcode.internal.config2.CharsetCodec;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ByteUtils;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.core.SystemEnvironment;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.math.StringIndexMap;
import com.aspose.barcode.internal.security.AsnElement;
import com.aspose.barcode.internal.security.ByteFormatter;
import com.aspose.barcode.internal.x509.BasicConstraintsExtension;
import com.aspose.barcode.internal.x509.ExtendedKeyUsageExtension;
import com.aspose.barcode.internal.x509.KeyUsageExtension;
import com.aspose.barcode.internal.x509.SubjectKeyIdentifierExtension;

/**
 * Holds an object identifier with raw encoded data and formats known X.509
 * extensions as readable text.
 */
public class X509ExtensionData {
    /**
     * Leaves oid and rawData null; format then returns an empty string until data is set.
     */
    public X509ExtensionData() {
    }

    /**
     * Creates a new instance of the X509ExtensionData class by using the
     * <b>oid</b>, which is the object identifier of the extension, and <b>data</b>,
     * which is the raw binary data for the extension.
     * 
     * @param oid the object identifier
     * @param data the raw data
     */
    public X509ExtensionData(final String oid, final byte[] data) {
        // The string goes through the Oid constructor; a null data array then makes setRawData
        // throw ArgumentNullException.
        this.oid = new Oid(oid);
        setRawData(data);
    }

    public X509ExtensionData(Oid oid, final byte[] rawData) {
        setOid(oid);
        setRawData(rawData);
    }

    /**
     * Initializes a new instance of the X509ExtensionData class from an
     * X509ExtensionData object.
     * 
     * @param asnEncodedData the object to copy
     */
    public X509ExtensionData(final X509ExtensionData asnEncodedData) {
        // A source without an oid leaves this oid null; a source whose rawData is null, such as
        // one built with the no-argument constructor, makes setRawData throw.
        if (asnEncodedData != null) {
            if (asnEncodedData.oid != null) {
                setOid(new Oid(asnEncodedData.oid));
            }
            setRawData(asnEncodedData.rawData);
        } else {
            throw new ArgumentNullException("asnEncodedData");
        }
    }

    /**
     * Creates a new instance of the X509ExtensionData class by using <b>rawData</b>,
     * which is the raw binary data of the extension.
     * 
     * @param rawData the raw data
     */
    public X509ExtensionData(final byte[] rawData) {
        // oid stays null, so format prints hex.
        setRawData(rawData);
    }

    public Oid getOid() {
        return oid;
    }

    /**
     * Stores a new Oid built from value rather than value itself; null clears the identifier.
     */
    public void setOid(Oid value) {
        if (value == null) {
            oid = null;
        } else {
            oid = new Oid(value);
        }
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public byte[] getRawData() {
        return rawData;
    }

    /**
     * Keeps a clone, so later writes to the caller's array do not change the stored bytes; null
     * throws and keeps the old data.
     */
    public void setRawData(final byte[] value) {
        if (value != null) {
            this.rawData = value.clone();
        } else {
            throw new ArgumentNullException("RawData");
        }
    }

    /**
     * Unlike the copy constructor, a source without an oid also clears this object's oid.
     */
    public void copyFrom(final X509ExtensionData asnEncodedData) {
        if (asnEncodedData != null) {
            if (asnEncodedData.oid == null) {
                setOid((Oid) null);
            } else {
                setOid(new Oid(asnEncodedData.oid));
            }
            setRawData(asnEncodedData.rawData);
        } else {
            throw new ArgumentNullException("asnEncodedData");
        }
    }

    /**
     * Converts the data in the X509ExtensionData object to a readable string.
     * 
     * @param multiLine whether entries are put on separate lines
     * @return a readable string representation of the raw data.
     */
    public String format(final boolean multiLine) {
        if (rawData == null) {
            return StringHelper.empty;
        }
        if (oid == null) {
            return formatHex(multiLine);
        }
        return formatByOid(multiLine);
    }

    public String formatByOid(final boolean multiLine) {
        switch (KNOWN_EXTENSION_OIDS.indexOf(this.oid.getValue())) {
        case 0:
            return formatBasicConstraints(multiLine);

        case 1:
            return formatExtendedKeyUsage(multiLine);

        case 2:
            return formatKeyUsage(multiLine);

        case 3:
            return formatSubjectKeyIdentifier(multiLine);

        case 4:
            return formatSubjectAltName(multiLine);

        case 5:
            return formatNetscapeCertType(multiLine);

        default:
            return formatHex(multiLine);
        }
    }

    /**
     * multiLine is ignored; each byte is written with the "x2" pattern and a single space goes
     * between bytes, none after the last, so three bytes give three pieces and two spaces, and
     * empty data gives an empty string.
     */
    public String formatHex(boolean multiLine) {
        StringBuilder returnValue = new StringBuilder();
        for (int i = 0; i < rawData.length; i++) {
            returnValue.append(ByteUtils.toString(rawData[i], "x2"));
            if (i != rawData.length - 1) {
                returnValue.append(" ");
            }
        }
        return returnValue.toString();
    }

    public String formatBasicConstraints(final boolean multiLine) {
        // The extension object is built from this instance and does the formatting, and any
        // RuntimeException while building or formatting returns an empty string; the next three
        // methods follow the same pattern.
        try {
            final BasicConstraintsExtension asn = new BasicConstraintsExtension(this, false);
            return asn.formatByOid(multiLine);
        } catch (final RuntimeException ex) {
            return StringHelper.empty;
        }
    }

    public String formatExtendedKeyUsage(final boolean multiLine) {
        try {
            final ExtendedKeyUsageExtension asn = new ExtendedKeyUsageExtension(this, false);
            return asn.formatByOid(multiLine);
        } catch (final RuntimeException ex) {
            return StringHelper.empty;
        }
    }

    public String formatKeyUsage(final boolean multiLine) {
        try {
            final KeyUsageExtension asn = new KeyUsageExtension(this, false);
            return asn.formatByOid(multiLine);
        } catch (final RuntimeException ex) {
            return StringHelper.empty;
        }
    }

    public String formatSubjectKeyIdentifier(final boolean multiLine) {
        try {
            final SubjectKeyIdentifierExtension asn = new SubjectKeyIdentifierExtension(this, false);
            return asn.formatByOid(multiLine);
        } catch (final RuntimeException ex) {
            return StringHelper.empty;
        }
    }

    public String formatSubjectAltName(final boolean multiLine) {
        // Data under 5 bytes returns a fixed text without decoding.
        if (rawData.length < 5) {
            return "Information Not Available";
        }
        try {
            final AsnElement decoder = new AsnElement(rawData);
            StringBuilder formatBuffer = new StringBuilder();
            // Each child element of the decoded top element becomes one entry: tags 0x81 and 0x82
            // are decoded as text through CharsetCodec, and other tags are labelled with their
            // number and dumped by ByteFormatter.
            for (int i = 0; i < decoder.getCount(); i++) {
                final AsnElement tmp = decoder.getElement(i);
                String label = null;
                String value = null;
                switch (tmp.getTag()) {
                case (byte) 0x81:
                    label = "RFC822 Name=";
                    value = CharsetCodec.getInstance().getString(tmp.getValue());
                    break;

                case (byte) 0x82:
                    label = "DNS Name=";
                    value = CharsetCodec.getInstance().getString(tmp.getValue());
                    break;

                default:
                    label = StringHelper.format("Unknown ({0})=", new Object[] {
                        NumberUtil.toObject(tmp.getTag()) });
                    value = ByteFormatter.format(tmp.getValue());
                    break;
                }
                formatBuffer.append(label);
                formatBuffer.append(value);
                // With multiLine every entry, the last included, ends with the line separator;
                // otherwise ", " goes only between entries, e.g. "RFC822 Name=X, DNS Name=Y".
                if (multiLine) {
                    formatBuffer.append(SystemEnvironment.getLineSeparator());
                } else if (i < decoder.getCount() - 1) {
                    formatBuffer.append(", ");
                }
            }
            return formatBuffer.toString();
        } catch (final RuntimeException ex) {
            return StringHelper.empty;
        }
    }

    public String formatNetscapeCertType(final boolean multiLine) {
        // Needs at least 4 bytes, with bytes 0 and 1 converting to 0x03 and 0x02, else the fixed
        // text is returned; unlike the other decoders, no exception is caught here.
        if (rawData.length < 4 || NumberUtil.toInt(Byte.valueOf(rawData[0]), 0x06) != 0x03
                || NumberUtil.toInt(Byte.valueOf(rawData[1]), 0x06) != 0x02) {
            return "Information Not Available";
        }
        // Shifting byte 3 right and then left by the count in byte 2 clears that many low bits.
        // Example: if byte 3 converts to 0xC1 and byte 2 to 1, this gives 0x60 and then 0xC0, so
        // the text is "SSL Client Authentication, SSL Server Authentication" followed by the mask
        // in parentheses.
        final int bitmask = ((NumberUtil.toInt(Byte.valueOf(rawData[3]), 0x06)) 
                >> (NumberUtil.toInt(Byte.valueOf(rawData[2]), 0x06))) 
                << (NumberUtil.toInt( Byte.valueOf(rawData[2]), 0x06));
        StringBuilder formatBuffer = new StringBuilder();
        // Bits are tested from 0x80 down to 0x01, and ", " is added only once some text exists, so
        // names appear in bit order with no leading separator.
        if ((bitmask & 0x80) == 0x80) {
            formatBuffer.append("SSL Client Authentication");
        }
        if ((bitmask & 0x40) == 0x40) {
            if (formatBuffer.getLength() > 0) {
                formatBuffer.append(", ");
            }
            formatBuffer.append("SSL Server Authentication");
        }
        if ((bitmask & 0x20) == 0x20) {
            if (formatBuffer.getLength() > 0) {
                formatBuffer.append(", ");
            }
            formatBuffer.append("SMIME");
        }
        if ((bitmask & 0x10) == 0x10) {
            if (formatBuffer.getLength() > 0) {
                formatBuffer.append(", ");
            }
            formatBuffer.append("Signature");
        }
        if ((bitmask & 0x08) == 0x08) {
            if (formatBuffer.getLength() > 0) {
                formatBuffer.append(", ");
            }
            formatBuffer.append("Unknown cert type");
        }
        if ((bitmask & 0x04) == 0x04) {
            if (formatBuffer.getLength() > 0) {
                formatBuffer.append(", ");
            }
            formatBuffer.append("SSL CA");
        }
        if ((bitmask & 0x02) == 0x02) {
            if (formatBuffer.getLength() > 0) {
                formatBuffer.append(", ");
            }
            formatBuffer.append("SMIME CA");
        }
        if ((bitmask & 0x01) == 0x01) {
            if (formatBuffer.getLength() > 0) {
                formatBuffer.append(", ");
            }
            formatBuffer.append("Signature CA");
        }
        // The mask is always appended in the "x2" pattern, so with no bits set the result is only
        // a space and the parenthesised mask.
        formatBuffer.appendFormat(" ({0})", new Object[] {
            Int32Helper.format(bitmask, "x2") });
        return formatBuffer.toString();
    }

    public Oid oid;
    public byte[] rawData;

    /**
     * The array order must match the case numbers in formatByOid.
     */
    public final static StringIndexMap KNOWN_EXTENSION_OIDS = 
            new StringIndexMap(
            new String[] {
            "2.5.29.19", 
            "2.5.29.37", 
            "2.5.29.15", 
            "2.5.29.14", 
            "2.5.29.17", 
            "2.16.840.1.113730.1.1" });
}
