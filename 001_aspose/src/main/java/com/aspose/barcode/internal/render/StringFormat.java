/*
 * Holds text layout settings: alignment, line alignment, format flags as a bit set, and tab stops
 * with an offset for the first tab. After dispose, the getters and setters that call
 * checkNotDisposed throw ArgumentException, and the flag predicates also fail because they read
 * through getFormatFlags. deepClone makes a field-by-field copy and then gives the clone its own
 * tab arrays.
 */
package com.aspose.barcode.internal.render;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.events.InvalidEnumArgumentException;
import com.aspose.barcode.internal.core.NullReferenceException;
import com.aspose.barcode.internal.core.OutOfMemoryException;
import com.aspose.barcode.internal.enums.EnumRegistry;
import com.aspose.barcode.internal.ms.System.ICloneable;
import com.aspose.barcode.internal.ms.System.IDisposable;
import net.sf.retrotranslator.runtime.java.lang._IllegalStateException;

public final class StringFormat implements IDisposable, ICloneable, Cloneable {
	private IntPoint[] tabRanges;
	private int alignment;
	private int lineAlignment;
	private int trimming;
	private int formatFlags;
	private int digitSubstitution;
	private int hotkeyPrefix;
	private int unitMode;
	private float firstTabOffset;
	private float[] tabStops;
	private boolean hasTabs = false;

	private boolean disposed = false;

	public StringFormat() {
		this(0, 0);
	}

	/**
	 * Only the first argument is stored, as formatFlags; unitMode starts at 1 and every other
	 * setting at 0.
	 */
	public StringFormat(int paramInt1, int paramInt2) {
		this.alignment = 0;
		this.hotkeyPrefix = 0;
		this.digitSubstitution = 0;
		this.formatFlags = paramInt1;
		this.trimming = 0;
		this.lineAlignment = 0;
		this.unitMode = 1;
	}

	private void checkNotDisposed() {
		if (this.disposed) {
			throw new ArgumentException("Already disposed");
		}
	}

	public void dispose() {
		this.disposed = true;
	}

	public int getAlignment() {
		checkNotDisposed();
		return this.alignment;
	}

	/**
	 * The range 0 to 2 is checked before disposal, so an out-of-range value on a disposed instance
	 * reports the enum error first.
	 */
	public void setAlignment(int paramInt) {
		if ((paramInt < 0) || (paramInt > 2)) {
			throw new InvalidEnumArgumentException("value");
		}
		checkNotDisposed();
		this.alignment = paramInt;
	}

	public int getLineAlignment() {
		checkNotDisposed();
		return this.lineAlignment;
	}

	public void setLineAlignment(int paramInt) {
		if ((paramInt < 0) || (paramInt > 2)) {
			throw new InvalidEnumArgumentException("value");
		}
		checkNotDisposed();
		this.lineAlignment = paramInt;
	}

	public int getFormatFlags() {
		checkNotDisposed();
		return this.formatFlags;
	}

	public void setFormatFlags(int paramInt) {
		checkNotDisposed();
		this.formatFlags = paramInt;
	}

	public int getHotkeyPrefix() {
		checkNotDisposed();
		return this.hotkeyPrefix;
	}

	public int getDigitSubstitution() {
		checkNotDisposed();
		return this.digitSubstitution;
	}

	public static StringFormat create() {
		return new StringFormat();
	}

	/**
	 * Each predicate tests one bit whose value matches a member registered in StringFormatFlags;
	 * for example, 0x1000 is 4096, NoWrap.
	 */
	public boolean isNoWrap() {
		return (getFormatFlags() & 0x1000) != 0;
	}

	public boolean isDirectionVertical() {
		return (getFormatFlags() & 0x2) != 0;
	}

	public boolean isMeasureTrailingSpaces() {
		return (getFormatFlags() & 0x800) != 0;
	}

	public boolean isLineLimit() {
		return (getFormatFlags() & 0x2000) != 0;
	}

	public boolean isNoClip() {
		return (getFormatFlags() & 0x4000) != 0;
	}

	public boolean isDirectionRightToLeft() {
		return (getFormatFlags() & 0x1) != 0;
	}

	/**
	 * Reads the field directly, so unlike the other getters it does not throw after dispose.
	 */
	public boolean hasTabStops() {
		return this.hasTabs;
	}

	@Override
	public Object deepClone() {
		// The clone starts as a field-by-field copy that would share the arrays; cloning them
		// below keeps tab changes made in one object out of the other.
		StringFormat localStringFormat = (StringFormat) cloneOrThrow();
		if (this.tabRanges != null) {
			localStringFormat.tabRanges = (this.tabRanges.clone());
		}
		if (this.tabStops != null) {
			localStringFormat.tabStops = (this.tabStops.clone());
		}
		return localStringFormat;
	}

	@Override
	public String toString() {
		return "[StringFormat, FormatFlags=" + EnumRegistry.getName(StringFormatFlags.class, getFormatFlags()) + "]";
	}

	/**
	 * An empty array clears the stops and sets hasTabs to false; otherwise the values are copied,
	 * so later changes to the caller's array don't affect this format. Example: offset 10 with
	 * {20, 30} stores 10 and a new two-element array.
	 */
	private void setTabStopsInternal(float paramFloat, float[] paramArrayOfFloat) {
		this.tabStops = null;
		this.firstTabOffset = (paramArrayOfFloat.length >= 0 ? paramFloat : 0.0F);
		this.hasTabs = paramArrayOfFloat.length > 0;
		if (paramArrayOfFloat.length <= 0) {
			this.tabStops = null;
			return;
		}
		this.tabStops = new float[paramArrayOfFloat.length];
		if (this.tabStops == null) {
			throw new OutOfMemoryException();
		}
		for (int i = 0; i < paramArrayOfFloat.length; i++) {
			this.tabStops[i] = paramArrayOfFloat[i];
		}
	}

	/**
	 * A null stops array raises NullReferenceException and a negative first offset raises
	 * ArgumentException, both before anything is stored.
	 */
	public void setTabStops(float paramFloat, float[] paramArrayOfFloat) {
		if (paramArrayOfFloat == null) {
			throw new NullReferenceException("Value of 'tabStops' cannot be null");
		}
		if (paramFloat < 0.0F) {
			throw new ArgumentException("Value of 'firstTabOffset' is invalid");
		}
		setTabStopsInternal(paramFloat, paramArrayOfFloat);
	}

	/**
	 * The argument is an output slot of at least one element: index 0 receives the first-tab
	 * offset, and the stops come back as a fresh copy. With no stops set, it writes 0 there and
	 * returns {0}; an empty argument array makes the write throw ArrayIndexOutOfBoundsException.
	 */
	public float[] getTabStops(float[] paramArrayOfFloat) {
		if (paramArrayOfFloat == null) {
			throw new ArgumentNullException("Value of 'firstTabOffset' cannot be null");
		}
		if (this.tabStops == null) {
			paramArrayOfFloat[0] = 0.0F;
			return new float[]{0.0F};
		}
		paramArrayOfFloat[0] = this.firstTabOffset;
		float[] arrayOfFloat = new float[this.tabStops.length];
		for (int i = 0; i < this.tabStops.length; i++) {
			arrayOfFloat[i] = this.tabStops[i];
		}
		return arrayOfFloat;
	}

	/**
	 * Since the class implements Cloneable, Object.clone gives a shallow copy; the checked
	 * CloneNotSupportedException is rewrapped as an unchecked IllegalStateException through the
	 * retrotranslator builder.
	 */
	protected Object cloneOrThrow() {
		try {
			return clone();
		} catch (CloneNotSupportedException localCloneNotSupportedException) {
			_IllegalStateException.IllegalStateExceptionBuilder localIllegalStateExceptionBuilder = _IllegalStateException.createInstanceBuilder(localCloneNotSupportedException);
			IllegalStateException localIllegalStateException = new IllegalStateException(localIllegalStateExceptionBuilder.argument1());
			localIllegalStateExceptionBuilder.initialize(localIllegalStateException);
			throw localIllegalStateException;
		}
	}
}
