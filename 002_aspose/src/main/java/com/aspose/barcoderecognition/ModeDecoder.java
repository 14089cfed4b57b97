/*
 * Decodes a bit stream as a state machine: each state maps to a registered handler, and the
 * handler's return value becomes the next state. This continues until the bits run out or state -1
 * is reached. The text buffer and the remaining size pass through each handler, and HeaderDecoder
 * steps also record the segment fields. modeWidth gives the bit width of the count field for each
 * mode and version band.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.text.TextBuffer;

class ModeDecoder extends Recognizer<Integer, ModeHandler2>
{
	private int segmentIndex;
	private int segmentCount;
	private int segmentTotal;
	public int getSegmentIndex() { return segmentIndex; }
	public int getSegmentCount() { return segmentCount; }
	public int getSegmentTotal() { return segmentTotal; }

	private int currentMode;
	int getCurrentMode() { return currentMode; }
	void setCurrentMode(int value) { currentMode = value; }
	
	ModeDecoder()
	{
		super();
		result = new TextBuffer();
		setState(0);
		handlers = new Recognizer.HandlerRegistry<>();
		// State -1 has no handler, and the loop condition also stops on it.
		handlers.register(-1, null);
		handlers.register(0, new FourBitDecoder());
		handlers.register(1, new NumericDecoder());
		handlers.register(2, new AlphanumericDecoder());
		handlers.register(3, new ByteSegmentDecoder());
		handlers.register(4, new KanjiDecoder());
		handlers.register(5, new HeaderDecoder());
	}

	@Override
	protected void process(BitSource bits, int size)
	{
		int counter = 0;
		while (bits.available() > 0L && getState() != -1)
		{
			ModeHandler2 handler = handlers.find(getState());
			if (handler != null) 
			{ 
				// One-element arrays let the handler replace the size and the text buffer, which
				// are read back after the call.
				int[] length = new int[] { size };
				TextBuffer[] content = new TextBuffer[] { result };
				setState(handler.decode(
					bits, length, content, getState(), getCurrentMode()));
				size = length[0];
				result = content[0];
				
				if(handler instanceof HeaderDecoder) {
					HeaderDecoder headerDecoder = (HeaderDecoder)handler;
					segmentIndex = headerDecoder.getMode();
					segmentCount = headerDecoder.getCount();
					segmentTotal = headerDecoder.getIndex();
				}
			}
			counter++;
		}
		// When at most one step ran, the result is null, so process(bits) returns null.
		if (counter <= 1) result = null;
	}

	/**
	 * Decodes the whole source; null when nothing was decoded.
	 */
	TextBuffer process(BitSource bits)
	{
		return execute(bits);
	}

	static int getCharacterWidth(int mode, int version)
	{
		return modeWidth(mode, version);
	}

	/**
	 * Versions up to 9, 10 to 26 and above 26 form three bands. For example, mode 1 at version 12
	 * falls in band 1 and yields 12. Modes other than 0, 1, 4 and 8 use 9, 11 or 13.
	 */
	static int modeWidth(int mode, int version)
	{
		int part;
		if (version <= 9) part = 0;
		else if (version <= 26) part = 1; 
		else part = 2;

		switch (mode)
		{
			case 0: return 0;
			case 1:
				switch (part)
				{
					case 0: return 10;
					case 1: return 12;
					default: return 14;
				}
			case 4:
				switch (part)
				{
					case 0: return 8;
					case 1: return 16;
					default: return 16;
				}
			case 8:
				switch (part)
				{
					case 0: return 8;
					case 1: return 10;
					default: return 12;
				}
			default:
				switch (part)
				{
					case 0: return 9;
					case 1: return 11;
					default: return 13;
				}
		}
	}
}
