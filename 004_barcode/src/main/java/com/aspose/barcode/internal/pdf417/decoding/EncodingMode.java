/*
 * Lists the modes a handler can return, each with an int value. End is -1, and the others run 0 to
 * 11 in declaration order.
 */
package com.aspose.barcode.internal.pdf417.decoding;

public enum EncodingMode
{
    Start(0),
    TextLatchMode(1),
    ByteLatchMode(2),
    ByteShiftMode(3),
    NumericLatchMode(4),

    MacroStart(5),
    MacroSeparator(6),
    MacroTerminator(7),
    ReaderInitialisation(8),
    ECILatchMode(9),
    Linked(10),
    GS1Composite(11),
    End(-1);

    /**
     * Builds a new array on each call, in declaration order, so changing it does not affect later
     * calls.
     */
    public static EncodingMode[] allModes()
	{
	    return new EncodingMode[]
	    {
	        Start, TextLatchMode, ByteLatchMode, ByteShiftMode, NumericLatchMode,
	        MacroStart, MacroSeparator, MacroTerminator,
	        ReaderInitialisation, ECILatchMode, Linked, GS1Composite,
	        End
	    };
	}
    
    public final int value;
    
    private EncodingMode(int value)
    {
    	this.value = value;
    }

    public int getValue() {
      return value;
    }
}
