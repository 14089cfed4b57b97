package com.aspose.barcode.internal.qrcode;

import com.aspose.barcode.internal.collections.ObjectList;

/**
 * Tracks the token, mode and bit changes for one candidate encoding step against a shared
 * SegmentBuilder, which is left untouched until copy() applies them to a new builder.
 */
public class SegmentEncoder
{
	public SegmentBuilder state;
	public int currentMode;
	/**
	Gets the previous mode.
	Used in byte segment mode to return to the mode that was active before it.
	*/
	public int prevMode;
	public ObjectList<Token> tokens;
	/**
	Gets or sets the number of bits required to encode the tokens added by this encoder.
	*/
	public int bits = 0;
	/**
	Gets the number of bits required to encode the represented data including the current segment overhead.
	*/
	public int bitLength()
	{
		 // Adds the builder's own length, including any pending byte-segment overhead, to the bits
		 // this encoder would append.
		 return this.getState().getBitLength() + this.bits;
	}
	public SegmentEncoder(SegmentBuilder state)
	{
		this.setState(state);
		this.prevMode = state.getPrevMode();
		this.currentMode = state.getMode();
		this.setTokens(new ObjectList<Token>());
	}
	public void setMode(int  newMode)
	{
		// Entering mode 5 records the mode to return to; modes 3 and 4 are recorded as 0 instead,
		// the same rule startByteSegment applies.
		if (newMode == 5)
		{
			this.prevMode = this.getState().getMode();
			if (this.getState().getMode() == 3|| this.getState().getMode() == 4)
			{
				this.prevMode = 0;
			}
		}
		// Latch tokens come from the builder's mode, not currentMode, so calling setMode twice
		// adds two latches both starting from the builder's mode.
		for (int i = 0; i < CodeTables.latchTable[this.getState().getMode()][newMode].length; i += 1)
		{
			this.getTokens().addItem(CodeTables.latchTable[this.getState().getMode()][newMode][i]);
				this.bits += CodeTables.latchTable[this.getState().getMode()][newMode][i].bitCount;
		}
		this.currentMode = newMode;
	}
    public void appendModeTokens(int symbolValue)
	{
		// A shift is emitted only when the table holds a finite cost and a token sequence for this
		// symbol in the current mode; otherwise nothing is added.
		if (CodeTables.shiftCostTable[this.currentMode][symbolValue] < CodeTables.infinityCost && CodeTables.shiftTable[this.currentMode][symbolValue] != null)
		{
			// shift mode
			for (int i = 0; i < CodeTables.shiftTable[this.currentMode][symbolValue].length; i += 1)
			{
				this.getTokens().addItem(CodeTables.shiftTable[this.currentMode][symbolValue][i]);
				this.bits += CodeTables.shiftTable[this.currentMode][symbolValue][i].bitCount;
			}
		}
	}
	public void addToken(Token token)
	{
		// Tokens are recorded in every mode; copy() hands those of a builder already in mode 5 to
		// its pending bytes.
		this.getTokens().addItem(token);
		this.bits += token.bitCount;
	}
	/**
	Creates a new {@link SegmentBuilder} from the state with the tokens, mode and previous mode of this encoder applied.
	@return The new {@link SegmentBuilder}.
	*/
	public SegmentBuilder copy()
	{
		SegmentBuilder newState = new SegmentBuilder(this.getState());
		for (Token token : this.getTokens())
		{
			// Each token goes through addSegmentToken, so tokens added while the copied builder is
			// already in mode 5 become pending rather than final.
			newState.addSegmentToken(token);
		}
		newState.setMode(this.currentMode);
		newState.setPrevMode(this.prevMode);
		return newState;
	}
	/**
	 Gets the state.

	*/
	public final SegmentBuilder getState()
	{
		 return state;
	}
	public final void setState(SegmentBuilder value)
	{
		 state = value;
	}
	/**
	 Gets or sets the tokens added by this encoder.

	*/
	public final ObjectList<Token> getTokens()
	{
		 return tokens;
	}
	public final void setTokens(ObjectList<Token> value)
	{
		 tokens = value;
	}

	public int getBitLength()
	{
		return bitLength();
	}
}
