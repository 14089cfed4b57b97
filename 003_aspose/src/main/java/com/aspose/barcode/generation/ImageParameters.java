package com.aspose.barcode.generation;

/**
 * Represents the image parameters see SvgParameters</p>
 */
public class ImageParameters
{
	private SvgParameters svg = new SvgParameters();
	 
	/**
	* Svg parameters see SvgParameters</p>
	*/
	public SvgParameters getSvg()
	{
		return svg;
	}

	/**
	 * Stores the passed object itself, so later changes to that SvgParameters show through here.
	 */
	public void setSvg(SvgParameters svg)
	{
		this.svg = svg;
	}

	ImageParameters()
	{
	}

	int getStateHash()
	{
		return 748923689 * -1521134295 + this.svg.computeHashCode();
	}
}
