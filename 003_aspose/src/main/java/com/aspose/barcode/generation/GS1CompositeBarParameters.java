package com.aspose.barcode.generation;

import com.aspose.barcode.internal.core.BooleanHelper;
import com.aspose.barcode.internal.util.StringUtils;

/**
 * Defines the parameters for a GS1-compliant linear and 2D Composite barcode</p>
 */
public class GS1CompositeBarParameters
{
	private BaseEncodeType linearComponentType;
	
	/**
	 * Defaults to AUTO. The linear component type has no default and stays null until set.
	 */
	private TwoDComponentType twoDComponentType = TwoDComponentType.AUTO;
	private boolean allowOnlyGS1Encoding;
	
	/**
	 * Package-private, so instances are created only within this package.
	 */
	GS1CompositeBarParameters()
	{
	}

	/**
	 * Linear component barcode</p>
	 */
	public BaseEncodeType getLinearComponentType()
	{
		return linearComponentType;
	}

	public void setLinearComponentType(BaseEncodeType value)
	{
		linearComponentType = value;
	}

	/**
	 * Type of a 2D component barcode</p>
	 */
	public TwoDComponentType getTwoDComponentType()
	{
		return twoDComponentType;
	}

	public void setTwoDComponentType(TwoDComponentType value)
	{
		twoDComponentType = value;
	}

	/**
	 * Whether only GS1 encoding is allowed (AIs and other GS1 attributes in the message and no other automated data compaction)</p>
	 */
	public boolean isAllowOnlyGS1Encoding()
	{
		return allowOnlyGS1Encoding;
	}

	public void setAllowOnlyGS1Encoding(boolean value)
	{
		allowOnlyGS1Encoding = value;
	}

	@Override
	public String toString()
	{
		return StringUtils.format("{0} composite bar",
				new Object[]{getLinearComponentType() == null ? "" : getLinearComponentType().getTypeName()});
	}

	int getStateHash()
	{
		// The hash covers the GS1-only flag, the linear type and the 2D type, in that order.
		// Overflow wraps.
		return ((579377932 * -1521134295 + BooleanHelper.getHashCode(this.isAllowOnlyGS1Encoding())) * -1521134295 + (this.getLinearComponentType() == null ? 0 : this.getLinearComponentType().hashCode())) * -1521134295 + this.getTwoDComponentType().hashCode();
	}
}
