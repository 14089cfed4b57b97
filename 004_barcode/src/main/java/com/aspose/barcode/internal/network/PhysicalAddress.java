package com.aspose.barcode.internal.network;

import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ByteUtils;
import com.aspose.barcode.internal.core.InvalidFormatException;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.NumberUtil;

/**
 * Provides a media access control (MAC) address.
 */
public class PhysicalAddress
{
    /**
    Field is used when address is not defined.
    */
    public static final PhysicalAddress Empty = new com.aspose.barcode.internal.network.PhysicalAddress(new byte[0]);
    
    /**
     * Holds the caller's array directly, so later changes to that array change this address.
     */
    public byte[] bytes;
    public static final int ADDRESS_LENGTH = 6;
    
    /**
    Constructor for initialization by physical address byte array.
    */
    public PhysicalAddress(byte[] address)
    {
        bytes = address;
    }
    
    /**
     * Parses hexadecimal byte values separated by colons.
     * 
     * @param macString String representation of hexadecimal values separated by colon.
     * 
     * @return {@link com.aspose.barcode.internal.network.PhysicalAddress} or _Empty_ when string is
     *         _null_.
     */
    public static PhysicalAddress parseColonSeparated(String macString)
    {
        if (macString == null)
            return Empty;
        // Any number of tokens is accepted here; the result's length equals the token count,
        // unlike parse, which requires exactly six.
        String[] tokens = StringHelper.split(macString, ':');
        byte[] mac = new byte[tokens.length];
        int i = 0;
        for (String token: tokens)
            mac[i++] = ByteUtils.parseByte(token, 515);
        return new PhysicalAddress(mac);
    }
    
    /**
     * Parses a physical address given either as twelve hexadecimal digits or as six
     * two-digit hexadecimal groups separated by hyphens.
     * 
     * @return the parsed address, or _Empty_ when the string is _null_.
     * 
     * @throws InvalidFormatException
     */
    public static PhysicalAddress parse(String idx)
    {
        if (idx == null)
        {
            return Empty;
        }
        
        String[] tokens;
        // An empty string is rejected while null maps to Empty, so callers can tell the two apart.
        if (StringHelper.isEqual(idx, StringHelper.empty))
        {
            throw new InvalidFormatException("An invalid physical address was specified.");
        }
        else if ((tokens = StringHelper.split(idx, '-')).length == 1)
        {
            // With no hyphen the string must be exactly 12 hex digits, cut into six 2-character
            // groups; for example "001A2B3C4D5E" gives "00","1A",…,"5E".
            if (idx.length() != 12)
            {
                throw new InvalidFormatException("An invalid physical address was specified.");
            }
            tokens = new String[ADDRESS_LENGTH];
            for (int i = 0; i < ADDRESS_LENGTH; i++)
            {
                tokens[i] = StringHelper.substring(idx, i*2, 2);
            }
        }
        
        // Covers the hyphen form: any count other than six groups, for example five, is rejected
        // here.
        if (tokens.length != ADDRESS_LENGTH)
        {
            throw new InvalidFormatException("An invalid physical address was specified.");
        }
        
        for (String token : tokens)
        {
            if (token.length() > 2)
            {
                throw new InvalidFormatException("An invalid physical address was specified.");
            }
            else if (token.length() < 2)
            {
                throw new ArgumentException("An invalid physical address was specified.");
            }
        }
        
        byte[] addressBytes = new byte[ADDRESS_LENGTH];
        for (int i = 0; i < ADDRESS_LENGTH; i++)
        {
            // High digit shifted left 4 plus low digit: "1A" gives (1<<4)+10 = 26.
            addressBytes[i] = (byte)((hexDigitValue(tokens[i].charAt(0)) << 4) + hexDigitValue(tokens[i].charAt(1)));
        }
        
        return new PhysicalAddress(addressBytes);
    }
    
    /**
     * Accepts hex digits of either case; any other character throws InvalidFormatException.
     */
    public static byte hexDigitValue(char value)
    {
        if (value >= '0' && value <= '9')
        {
            return (byte)(value - '0');
        }
        else if (value >= 'a' && value <= 'f')
        {
            return (byte)(value - 'a' + 0xa);
        }
        else if(value >= 'A' && value <= 'F')
        {
            return (byte)(value - 'A' + 0xa);
        }
        else
        {
            throw new InvalidFormatException("Invalid physical address.");
        }
    }
    
    /**
    Compares two addresses. If the length of different address doesn't match it returns false.
    */
    @Override
    public boolean equals(Object obj)
    {
        PhysicalAddress val = NumberUtil.tryCast(obj, PhysicalAddress.class);
        if (val == null)
        {
            return false;
        }
        
        // Addresses of different lengths are never equal, so Empty only equals another zero-length
        // address.
        if (bytes.length != val.bytes.length)
        {
            return false;
        }
        
        for (int i = 0; i < bytes.length; i++)
        {
            if (NumberUtil.toInt32(Byte.valueOf(bytes[i]), 6) != NumberUtil.toInt32(Byte.valueOf(val.bytes[i]), 6))
            {
                return false;
            }
        }
        
        return true;
    }
    
    /**
    Returns hash code.
    */
    @Override
    public int hashCode() 
    {
        // Reads bytes[0] to bytes[5]; an address shorter than six bytes, including Empty, is
        // hashed over all of its bytes instead.
        if (bytes.length < ADDRESS_LENGTH)
        {
            return java.util.Arrays.hashCode(bytes);
        }
        int hashResult = ((NumberUtil.toInt32(Byte.valueOf(bytes[5]), 6)) << 8) ^ NumberUtil.toInt32(Byte.valueOf(bytes[4]), 6) ^ 
        ((NumberUtil.toInt32(Byte.valueOf(bytes[3]), 6)) << 24) ^ 
        ((NumberUtil.toInt32(Byte.valueOf(bytes[2]), 6)) << 16) ^ 
        ((NumberUtil.toInt32(Byte.valueOf(bytes[1]), 6)) << 8) ^ 
        NumberUtil.toInt32(Byte.valueOf(bytes[0]), 6);
        
        return hashResult;
    }
    
    /**
    Return the byte array which is underlying value of {@link com.aspose.barcode.internal.network.PhysicalAddress}.
    */
    public byte[] getBytes()
    {
        return bytes;
    }
    
    /**
    Returns string representation of the bytes array.
    */
    @Override
    public String toString()
    {
        // Produces two uppercase hex digits per byte with no separators, for example
        // "001A2B3C4D5E".
        if (bytes == null)
        {
            return "";
        }
        
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes)
        {
            builder.appendFormat("{0:X2}", new Object[] { NumberUtil.box(b) });
        }
        return builder.toString();
    }
    
}
