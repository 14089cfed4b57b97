package com.aspose.barcode;

import com.aspose.barcode.internal.enums.EnumRegistry;

/**
 * The alignment mode.
 */
public final class Alignment
{
	/**
	 * The text is aligned in middle.
	 */
	public static final int Middle = 0x0000;
	/**
	 * The text is aligned on left.
	 */
	public static final int Left = 0x0001;
	/**
	 * The text is aligned on right.
	 */
	public static final int Right = 0x0002;
	/**
	 * The text is aligned on the top.
	 */
	public static final int Top = 0x0004;
	/**
	 * The text is aligned at the bottom.
	 */
	public static final int Bottom = 0x0008;
	/**
	 * The text is aligned at the top of the left side.
	 */
	public static final int TopLeft = 0x0005;
	/**
	 * The text is aligned at the top of the right side.
	 */
	public static final int TopRight = 0x0006;
	/**
	 * The text is aligned at the bottom of the left side.
	 */
	public static final int BottomLeft = 0x0009;
	/**
	 * The text is aligned at the bottom of the right side.
	 */
	public static final int BottomRight = 0x000A;
	/**
	 * The text is aligned automatically.
	 */
	public static final int Auto = 0x0080;

	/**
	 * Holds constants only, so the private constructor keeps the class from being instantiated.
	 */
	private Alignment()
	{
	}

	/**
	 * Registers each constant's name and value with the enum registry so names and numbers can be
	 * mapped both ways.
	 */
	static
	{
	    // The numbers must match the fields above. Corner values are a vertical flag ORed with a
	    // horizontal one, e.g. TopLeft 5 = Top 4 | Left 1 and BottomRight 10 = Bottom 8 | Right 2.
	    EnumRegistry.register(new EnumRegistry.EnumDescriptor(Alignment.class, java.lang.Integer.class) {{
    	addConstant("Middle", 0L);
    	addConstant("Left", 1L);
    	addConstant("Right", 2L);
    	addConstant("Top", 4L);
    	addConstant("Bottom", 8L);
    	addConstant("TopLeft", 5L);
    	addConstant("TopRight", 6L);
    	addConstant("BottomLeft", 9L);
    	addConstant("BottomRight", 10L);
    	addConstant("Auto", 128L);
	}});
	}
}
