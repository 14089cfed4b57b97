package com.aspose.barcode.internal.bitmap;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.drawing.IntPair;
import com.aspose.barcode.internal.events.InvalidEnumArgumentException;
import com.aspose.barcode.internal.core.NullReferenceException;
import com.aspose.barcode.internal.core.OutOfMemoryException;

/**
 * Encapsulates text layout information (such as alignment, orientation, and
 * tab stops) and display manipulations (such as ellipsis insertion and national
 * digit substitution).
 */
public final class StringFormat implements com.aspose.barcode.internal.ms.System.IDisposable, com.aspose.barcode.internal.ms.System.ICloneable, Cloneable
{
    /**
     * Copied only by deepClone; that array clone is shallow, so the IntPair elements stay
     * shared.
     */
    private IntPair[] ranges;

    /**
     * Get or sets the character alignment of this <see cref="StringFormat"/>
     * object.
     *
     * @return The alignment.
     */
    private int alignment;

    /**
     * Get or sets line alignment of this <see cref="StringFormat"/> object.
     *
     * @return The line alignment.
     */
    private int lineAlignment;

    /**
     * Gets or sets the digit substitution for this <see cref="StringFormat"/>
     * object.
     *
     * @return The digit substitution.
     */
    private int digitSubstitution;

    /**
     * Gets or set the <see cref="StringFormatFlags"/> for this
     * <see cref="StringFormat"/> object.
     *
     * @return The <see cref="StringFormat"/> flags.
     */
    private int formatFlags;

    /**
     * Gets or sets the trimming for this <see cref="StringFormat"/> object.
     *
     * @return The trimming.
     */
    private int trimming;

    /**
     * Initializes a new instance of the <see cref="StringFormat"/> class. The
     * constructor simply creates a StringFormat object that can be used for
     * Graphics.DrawString.
     */
    public StringFormat()
    {
        // Zero options, so no format flag is set.
        this(0, 0);
    }

    /**
     * Gets the hot key prefix interpretation for this
     * <see cref="StringFormat"/> object.
     *
     * @return The hot key prefix for this <see cref="StringFormat"/> object.
     */
    private int hotkeyPrefix;

    private float firstTabOffset;
    private float[] tabStops;

    private boolean tabStopsLoaded = false;
    private boolean disposed = false;

    /**
     * Gets the language ID.
     *
     * @return The language ID.
     */
    private int language;

    /**
     * Initializes a new instance of the <see cref="StringFormat"/> class. The
     * constructor simply creates a StringFormat object with the specified
     * options.
     *
     * @param options
     *            The StringFormat options.
     * @param language
     *            The language.
     */
    public StringFormat(int options, int language)
    {
        alignment = 0;
        digitSubstitution = 0;
        formatFlags = options;
        // Trimming:
        hotkeyPrefix = 0;
        trimming = 0;
        lineAlignment = 0;

        this.language = language;
    }

    /**
     * Getters, setters, flag tests and toString throw once disposed. isTabStopsLoaded, setTabStops
     * and getTabStops do not check.
     */
    private void checkNotDisposed()
    {
        if (disposed)
            throw new ArgumentException("Already disposed");
    }

    @Override
    public void dispose()
    {
        // Repeat calls have no further effect.
        disposed=true;
    }

    public int getAlignment()
    {
        checkNotDisposed();
        return alignment;
    }

    public void setAlignment(int value)
    {
        // Valid values are 0 to 2. The range is checked before disposal, so a bad value on a
        // disposed object throws InvalidEnumArgumentException.
        if (value < 0 || value > 2)
        {
            throw new InvalidEnumArgumentException("value");
        }

        checkNotDisposed();
        alignment = value;
    }

    public int getLineAlignment()
    {
        checkNotDisposed();
        return lineAlignment;
    }

    public void setLineAlignment(int value)
    {
        if (value < 0 || value > 2)
        {
            throw new InvalidEnumArgumentException("value");
        }

        checkNotDisposed();
        lineAlignment = value;
    }

    public int getFormatFlags()
    {
        checkNotDisposed();
        return formatFlags;
    }

    public void setFormatFlags(int value)
    {
        checkNotDisposed();
        formatFlags = value;
    }

    public int getHotkeyPrefix()
    {
        checkNotDisposed();
        return hotkeyPrefix;
    }

    public int getTrimming()
    {
        checkNotDisposed();
        return trimming;
    }

    public static StringFormat create()
    {
        return new StringFormat();
    }

    /**
     * A new typographic format: FitBlackBox, LineLimit and NoClip (0x4 | 0x2000 | 0x4000), no
     * trimming, near alignment.
     */
    public static StringFormat getGenericTypographic()
    {
        return new StringFormat(0x6004, 0);
    }

    // NoWrap
    public boolean hasNoWrap()
    {
        // These masks match StringFormatFlags: 0x1000 = 4096 NoWrap, 0x800 = 2048
        // MeasureTrailingSpaces, 0x2000 = 8192 LineLimit, 0x4000 = 16384 NoClip.
        return (getFormatFlags() & 0x1000) != 0;
    }

    // DirectionVertical
    public boolean isDirectionVertical()
    {
        return (getFormatFlags() & 2) != 0;
    }

    // MeasureTrailingSpaces
    public boolean hasMeasureTrailingSpaces()
    {
        return (getFormatFlags() & 0x800) != 0;
    }

    // LineLimit
    public boolean hasLineLimit()
    {
        return (getFormatFlags() & 0x2000) != 0;
    }

    // NoClip
    public boolean hasNoClip()
    {
        return (getFormatFlags() & 0x4000) != 0;
    }

    // DirectionRightToLeft
    public boolean isDirectionRightToLeft()
    {
        return (getFormatFlags() & 1) != 0;
    }

    public boolean isTabStopsLoaded()
    {
        return tabStopsLoaded;
    }

    @Override
    public Object deepClone()
    {
        // Object.clone copies every field, the disposed flag included. The arrays are then cloned
        // so the copy does not share them.
        com.aspose.barcode.internal.bitmap.StringFormat copy = (com.aspose.barcode.internal.bitmap.StringFormat) cloneChecked();
        // ==> clone object references, we wouldn't want to have duplicate
        // references
        if (ranges != null)
        {
            copy.ranges = ranges.clone();
        }
        if (tabStops != null)
        {
            copy.tabStops = tabStops.clone();
        }
        return copy;
    }

    @Override
    public String toString()
    {
        return "[StringFormat, FormatFlags=" + com.aspose.barcode.internal.core.EnumHelper.format(StringFormatFlags.class, getFormatFlags()) + "]";
    }

    private void storeTabStops(float firstTabOffset, float[] tabStops)
    {
        this.tabStops = null;

        this.firstTabOffset = (tabStops.length >= 0) ? firstTabOffset : 0;
        this.tabStopsLoaded = tabStops.length > 0;

        if (tabStops.length > 0)
        {
            this.tabStops = new float[tabStops.length];

            if (this.tabStops == null)
            {
                throw new OutOfMemoryException();
            }

            for (int i = 0; i < tabStops.length; i++)
            {
                this.tabStops[i] = tabStops[i];
            }
        }
        else
        {
            this.tabStops = null;
        }
    }

    public void setTabStops(float firtTabOffset, float[] tabStops)
    {
        // Null stops throw NullReferenceException. A negative offset throws ArgumentException;
        // zero is accepted.
        if (tabStops == null)
        {
            throw new NullReferenceException("Value of 'tabStops' cannot be null");
        }

        if (firtTabOffset < 0)
        {
            throw new ArgumentException("Value of 'firstTabOffset' is invalid");
        }

        storeTabStops(firtTabOffset, tabStops);
    }

    public float[] getTabStops(float[] firstTabOffset)
    {
        if (firstTabOffset == null)
        {
            throw new ArgumentNullException("Value of 'firstTabOffset' cannot be null");
        }

        if (this.tabStops == null)
        {
            firstTabOffset[0] = 0;
            return new float[]{0};
        }
        else
        {
            firstTabOffset[0] = this.firstTabOffset;
            float[] resBuffer = new float[this.tabStops.length];
            for (int i = 0; i < this.tabStops.length; i++)
            {
                resBuffer[i] = this.tabStops[i];
            }
            return resBuffer;
        }
    }

    /**
     * StringFormat implements Cloneable, so the checked exception is only wrapped to satisfy the
     * compiler.
     */
    protected Object cloneChecked()
    {
        try {
            return this.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
