/*
 * Builds one candidate encoding as an ordered token list, keeping bitCount equal to the sum of the
 * appended tokens' bit widths. In mode 5, added tokens are held in pending, because the length
 * header that must precede them is known only when the run ends. getBitLength estimates that
 * header, and flushPending, finish or toBitString write it along with the held tokens. prevMode is
 * the mode to restore after the byte run, with -1 meaning none.
 */
package com.aspose.barcode.internal.qrcode;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;

public class SegmentBuilder
{
	public int mode;
	public int prevMode;
	public ObjectList<Token> tokens;
	public ObjectList<Token> pending;
	/**
	Gets the number of bits required to encode the represented data.
	*/
	public int bitCount = 0;
	public int getMode()
	{
		return mode;
	}
	public void setMode(int value)
	{
		mode = value;
	}
	public int getPrevMode()
	{
		return prevMode;
	}
	public void setPrevMode(int value)
	{
		prevMode = value;
	}
	public int getTokenCount()
	{
		return (this.getPending() == null) ? 0 : this.getPending().size();
	}
	/**
	 * Adds the cost of flushing pending in mode 5 at 8 bits per pending token. Over 62 tokens
	 * costs a 5-bit zero plus an 11-bit length (16). From 32 to 62 tokens the run splits in two,
	 * each with a 5-bit length, plus a latch back into mode 5. Otherwise one 5-bit length is
	 * added. For example, 40 pending tokens after mode 0 give costTable[0][5] + 10 + 320.
	 */
	public int getBitLength()
	{
		int bitLength = this.bitCount;
		if (this.getMode() == 5 && this.getPending() != null)
		{
			if (this.getPending().size() > 62)
				bitLength += 16;
			else if (this.getPending().size() > 31)
				bitLength += CodeTables.costTable[this.getPrevMode()][5] + 10;
			else
				bitLength += 5;

			bitLength += this.getPending().size() * 8;
		}
		return bitLength;
	}
	public SegmentBuilder(int mode)
	{
		this.setMode(mode);
		this.setPrevMode(-1);
		this.setTokens(new ObjectList<Token>());
		// Starts with a marker token of value 0 whose bit count is the infinity cost.
		this.appendToken(new Token(0, CodeTables.infinityCost, "Inf"));
	}
	public SegmentBuilder(SegmentBuilder predecessor)
	{
		this.setMode(predecessor.getMode());
		this.setPrevMode(predecessor.getPrevMode());
		this.setTokens(new ObjectList<Token>(predecessor.getTokens()));
		this.bitCount = predecessor.bitCount;
		if (predecessor.getPending() != null)
		{
			this.setPending(new ObjectList<Token>(predecessor.getPending()));
		}
	}
	/**
	 * Also removes the marker token added by the constructor.
	 */
	public void clearTokens()
	{
		this.getTokens().clear();
		this.bitCount = 0;
	}
	/**
	 * Modes 3 and 4 are not returned to after the byte run; mode 0 is recorded instead. The latch
	 * tokens into mode 5 are appended now, so bitCount includes them.
	 */
	public void startByteSegment()
	{
		this.setPrevMode(this.getMode());
		if (this.getMode() == 3 || this.getMode() == 4)
		{
			this.setPrevMode(0);
		}
		for (int i = 0; i < CodeTables.latchTable[this.getMode()][5].length; i += 1)
		{
			this.appendToken(CodeTables.latchTable[this.getMode()][5][i]);
		}
		this.setMode(5);
	}
	public void addSegmentToken(Token token)
	{
		if (this.getMode() == 5)
		{
			if (this.getPending() == null)
			{
				this.setPending(new ObjectList<Token>());
			}
			this.getPending().addItem(token);
		}
		else
		{
			this.appendToken(token);
		}
	}
	/**
	 * Folds the digit into the last token when the pair's text matches a punctuation pair, allowed
	 * only in mode 3 or right after a P/S token. bitCount then shifts by the pair's width minus
	 * the width of the replaced token.
	 */
	public boolean mergeLastToken(int digit)
	{
		if (this.getMode() == 5 || this.getTokens().size() < 2)
		{
			return false;
		}
		String str = StringHelper.concat(
				new Object[] { this.getTokens().getItem(this.getTokens().size() - 1).text,
						(char) digit });
		for (int i = 0; i < CodeTables.punctPairs.length; i += 1)
		{
			if (StringHelper.isEqual(CodeTables.punctPairs[i].text, str) &&
					(this.getMode() == 3 || (this.getTokens().size() >= 2 && "P/S".equals(this.getTokens().getItem(this.getTokens().size() - 2).text))))
			{
				this.bitCount += CodeTables.punctPairs[i].bitCount - this.getTokens().getItem(this.getTokens().size() - 1).bitCount;
				this.getTokens().setItem(this.getTokens().size() - 1, CodeTables.punctPairs[i]);

				return true;
			}
		}

		return false;
	}
	/**
	 * Flushing first puts held bytes and their length headers into the output. Afterwards the mode
	 * stays 5 with nothing pending.
	 */
	public String toBitString()
	{
		this.flushPending();

		TextBuilder result = new TextBuilder();
		for (Token token : this.getTokens())
		{
			result.append(token.toBits());
		}

		return result.toString();
	}
	public void finish()
	{
		this.flushPending();
		this.setMode(this.getPrevMode());
		this.setPrevMode(-1);
	}
	public final ObjectList<Token> getTokens()
	{
		return tokens;
	}
	public final void setTokens(ObjectList<Token> value)
	{
		tokens = value;
	}
	public final ObjectList<Token> getPending()
	{
		return pending;
	}
	public final void setPending(ObjectList<Token> value)
	{
		pending = value;
	}
	public final void flushPending()
	{
		if (this.getMode() != 5 || this.getPending() == null)
			return;

		if (this.getPending().size() > 62)
		{
			// Over 62 tokens, a 5-bit zero comes first, then an 11-bit length stored minus 31; for
			// example, 100 tokens are written as 69.
			this.appendToken(new Token(0, 5, "0"));
			// then save the length
			this.appendToken(new Token(this.getPending().size() - 31, 11, StringHelper.concat(new String[] { "Len ", Int32Helper.toText(this.getPending().size()) })));
			for (Token token : this.getPending())
			{
				this.appendToken(token);
			}
		}
		else if (this.getPending().size() > 31)
		{
			// save the length
			this.appendToken(new Token(31, 5, StringHelper.concat(new String[] { "Len ", Int32Helper.toText(31) })));
			for (int i = 0; i < 31; i += 1)
			{
				this.appendToken(this.getPending().getItem(i));
			}

			// The first 31 tokens fill a run. Restoring prevMode lets startByteSegment latch back
			// into mode 5 and write a second header, so 40 tokens become runs of 31 and 9.
			this.setMode(this.getPrevMode());
			// start a new segment
			this.startByteSegment();
			// save the length
			this.appendToken(new Token(this.getPending().size() - 31, 5, StringHelper.concat(new String[] { "Len ", Int32Helper.toText(this.getPending().size() - 31) })));
			for (int i = 31; i < this.getPending().size(); i += 1)
			{
				this.appendToken(this.getPending().getItem(i));
			}
		}
		else
		{
			this.appendToken(new Token(this.getPending().size(), 5, StringHelper.concat(new String[] { "Len ", Int32Helper.toText(this.getPending().size()) })));
			for (Token token : this.getPending())
			{
				this.appendToken(token);
			}
		}
		this.getPending().clear();
		this.setPending(null);
	}
	public final void appendToken(Token token)
	{
		this.getTokens().addItem(token);
		this.bitCount += token.bitCount;
	}

	public void reset()
	{
		clearTokens();
	}
}
