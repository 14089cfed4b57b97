package com.aspose.barcode.generation;

import com.aspose.barcode.internal.runtime.Iterators;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.util.StringUtils;

/**
 * Defines the parameters for the Han Xin barcode symbology</p>
 */
public class HanXinParameters
{
	private HanXinVersion hanXinVersion;
	
	private HanXinErrorLevel hanXinErrorLevel;
	
	private HanXinEncodeMode hanXinEncodeMode;
	
	/**
	 * Starts at 0. The enum fields have no default and are null until set.
	 */
	private int hanXinECIEncoding;
	
	HanXinParameters()
	{
		
	}

	/**
	 * Han Xin symbology version (from 1 to 84).</p>
	 */
	public HanXinVersion getHanXinVersion()
	{
		return hanXinVersion;
	}

	public void setHanXinVersion(HanXinVersion value)
	{
		hanXinVersion = value;
	}

	/**
	 * Han Xin symbology error correction level (L1 to L4).</p>
	 */
	public HanXinErrorLevel getHanXinErrorLevel()
	{
		return hanXinErrorLevel;
	}

	public void setHanXinErrorLevel(HanXinErrorLevel value)
	{
		hanXinErrorLevel = value;
	}

	/**
	 * Han Xin symbology encode mode.</p>
	 */
	public HanXinEncodeMode getHanXinEncodeMode()
	{
		return hanXinEncodeMode;
	}

	public void setHanXinEncodeMode(HanXinEncodeMode value)
	{
		hanXinEncodeMode = value;
	}

	/**
	 * Han Xin symbology ECI encoding.</p>
	 */
	public int getHanXinECIEncoding()
	{
		return hanXinECIEncoding;
	}

	public void setHanXinECIEncoding(int value)
	{
		hanXinECIEncoding = value;
	}

	@Override
	public String toString()
	{
		// The ECI encoding is left out of this text but included in getStateHash, so equal strings
		// do not imply equal hashes.
		return StringUtils.format("{0}; {1}; {2}",
				new Object[]{Iterators.boxEnum(this.getHanXinVersion()), 
				Iterators.boxEnum(this.getHanXinErrorLevel()), 
				Iterators.boxEnum(this.getHanXinEncodeMode())});
	}

	int getStateHash()
	{
		// Terms are combined in this order: version, error level, encode mode, ECI encoding. Int
		// overflow wraps.
		return (((((236298313 * -1521134295 + this.getHanXinVersion().hashCode()) * -1521134295 + this.getHanXinErrorLevel().hashCode()) * -1521134295 + this.getHanXinEncodeMode().hashCode()) * -1521134295 + Int32Helper.getHashCode(this.getHanXinECIEncoding())));
	}
}
