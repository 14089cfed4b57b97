package com.aspose.barcode.internal.gif2;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.filesystem.StreamBase;
import com.aspose.barcode.internal.core.ArrayBase.ArrayWrapper;
import com.aspose.barcode.internal.ms.System.ColorConverter;

import java.io.IOException;

/**
 * GIF Graphics Control extension.
 * <p>
 * This class implements the Graphic Control Extension block.
*/
public class GraphicControl extends ExtensionBlock
{
    /**
     * The flags byte.
    */
    private byte flags;

    /**
     * The delay.
    */
    private int delay;

    /**
     * The transparent pixels index.
    */
    private byte transparentIndex;

    /**
     * Initializes a new instance of the GraphicControl class.
    */
    public GraphicControl()
    {

    }

    /**
     * Initializes a new instance of the GraphicControl class.
     * 
     * @param flags The flags value.
     * @param delay The delay value.
     * @param transparentIndex Index of the transparent color.
    */
    public GraphicControl(byte flags, int delay, byte transparentIndex)

    {
        this.flags = flags;
        this.delay = delay;
        this.transparentIndex = transparentIndex;

    }


    /**
     * Initializes a new instance of the GraphicControl class.
     * 
     * @param delay The delay.
     * @param hasTransparency True if has transparent color.
     * @param transparientColorIndex Index of the transparient color.
     * @param userInput Indicates whether the user input should be waited for.
     * @param disposalMethod Describes the behaviour of the next frame onto this one.
    */
    public GraphicControl(int delay, boolean hasTransparency

        , byte transparientColorIndex, boolean userInput, int disposalMethod)
    {
        this.flags = packFlags(hasTransparency, userInput, disposalMethod);
        this.delay = delay;
        transparentIndex = transparientColorIndex;
    }

    /**
     * Gets index of the transparent color.
    */
    public final byte getTransparentIndex()
    {
        return transparentIndex;
    }

    /**
     * Gets a value indicating whether this GraphicControl object has transparency.
    */
    public final boolean hasTransparency()
    {
        // Bit 0 of the packed field is the transparency flag.
        return ((((int)flags & 0xFF) & 1) > 0);
    }

    /**
     * Packs flags for the Graphics Control extension.
     * 
     * @param hasTransparency True if has transparent color.
     * @param waitForInput Indicates whether to wait for user input.
     * @param disposalMethod A parameter determining how to dispose the current frame.
     * 
     * @return packed rendering flags.
    */
    public static byte packFlags(boolean hasTransparency, boolean waitForInput

        , int disposalMethod)
    {
        // The packed layout is: bit 0 for transparency, bit 1 for user input, bits 2 to 4 for the
        // disposal method. For example, transparency with disposal 2 gives 1 | (2 << 2) = 9.
        byte result = ((byte)0);

        if (hasTransparency)
        {
            result |= 1;
        }

        if (waitForInput)
        {
            result |= 2; // turn on user input flag.
        }

        // Values above 7 would not fit the 3-bit disposal field.
        if (((byte)disposalMethod & 0xFF) > 7)
        {
            throw new ArgumentOutOfRangeException("disposalMethod",
                    "The disposal method value is not supported.");
        }

        result |= (byte)(((byte)disposalMethod & 0xFF) << 2); // store disposal method starting at bit 2.

        return result;
    }

    /**
     * Writes content of this extension to the specified stream.
     * 
     * @param stream The stream.
     */
    public void writeContent(StreamBase stream)
            throws IOException
    {
        if (stream == null)
        {
            throw new ArgumentNullException("stream");
        }

        // Graphics control extension introducer, shown as byte 0x21.
        stream.writeByte((byte)0x21);

        // Extension identifier byte value = 0xF9.
        stream.writeByte((byte)0xF9);

        // Extension block byte size (4 bytes).
        stream.writeByte((byte)4);

        // Packed fields.
        stream.writeByte(flags);

        // Animation delay.
        byte[] bytes = ColorConverter.getBytes(delay);
        stream.writeRange(bytes, 0, Math.min(2, ArrayWrapper.wrap((Object) bytes).getLength()));

        // Transparent color index.
        stream.writeByte(transparentIndex);

        // Block terminator.
        stream.writeByte((byte)0);
    }
}
