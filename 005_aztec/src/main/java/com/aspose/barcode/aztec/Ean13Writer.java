package com.aspose.barcode.aztec;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.font.TextMeasurer;
import java.text.AttributedCharacterIterator;

class Ean13Writer extends LabeledBarcode {
    
    public Ean13Writer(String text, Font font, Color color, boolean showText, int quietZone, int moduleWidth, String preferredSize, int barHeight)
    {
        super(text, font, color, showText, quietZone, moduleWidth, preferredSize, barHeight);
        dataLength = 12;
    }
    
    /**
     * Draws the leading digit left of the bars and the two six-digit groups centered under their halves.
     */
    @Override
    public final void drawText(Graphics2D g)
    {
		AttributedCharacterIterator preambleIterator = AttributedText.build(text + checksumText, textFont).getIterator();
		FontRenderContext frc = g.getFontRenderContext();
		TextMeasurer measurer = new TextMeasurer(preambleIterator, frc);
		
		// first character
		TextLayout preambleLayout = measurer.getLayout(0, 1);
		// The leading digit is placed to the left of the bars with a 4-pixel gap.
		int offset = -(int)(preambleLayout.getBounds().getWidth() + 4.0);
		int height = (int)(preambleLayout.getAscent() / 2.0F);

		// erase old numbers
		Color color = g.getColor();

		g.setColor(g.getBackground());
		// Backgrounds are cleared under each 42-module half, starting at modules 3 and 50, before
		// the digits are drawn.
		g.fillRect(3 * moduleWidth, -height, 42 * moduleWidth, (height << 1) + 1);
		g.fillRect(50 * moduleWidth, -height, 42 * moduleWidth, (height << 1) + 1);
		
		// draw numbers
		g.setColor(textColor);
		preambleLayout.draw(g, offset, height);
		TextLayout layout;
		int width;
		
		// left group
		layout = measurer.getLayout(1, 7);
			width = (int)layout.getBounds().getWidth();
			// Each group is centered within its half. If the text is wider than the half, it
			// starts at the half's left edge.
			layout.draw(g, 3 * moduleWidth + (width < (42 * moduleWidth) ? ((42 * moduleWidth) - width) / 2 : 0), height);
				
		// right group
		layout = measurer.getLayout(7, 13);
			width = (int)layout.getBounds().getWidth();
			layout.draw(g, 50 * moduleWidth + (width < (42 * moduleWidth) ? ((42 * moduleWidth) - width) / 2 : 0), height);

		g.setColor(color);
	}
	
	/**
	 * Keeps the first dataLength digits of the text, padded with zeros.
	 */
	void prepareText()
	{
		digitCount = dataLength;
		trimToDigits();
	}

	/**
	 * Encodes EAN-13 barcode
	 */
	@Override
	public final void encode()
	{
		if (bars != null) return;
		validateText();
		prepareText();
		bars = new ByteStore();
		
		// Start guard
		bars.write(Ean13Barcode.guardPattern);
		String bits = "";
		// The first digit selects the parity of the left group
		switch(text.charAt(0))
		{
		case '0': bits = "AAAAAA"; break;
		case '1': bits = "AABABB"; break;
		case '2': bits = "AABBAB"; break;
		case '3': bits = "AABBBA"; break;
		case '4': bits = "ABAABB"; break;
		case '5': bits = "ABBAAB"; break;
		case '6': bits = "ABBBAA"; break;
		case '7': bits = "ABABAB"; break;
		case '8': bits = "ABABBA"; break;
		case '9': bits = "ABBABA"; break;
		default: break;
		}
		
		// Left group
		int i;
		for (i = 1; i < 7; i++)
		{
			if (bits.charAt(i-1) == 'A')
				bars.write(Ean13Barcode.leftOddPatterns[text.charAt(i) - 48]);
			else
				bars.write(UpcPatterns.rightPatterns[text.charAt(i) - 48]);
		}
		
		// Center guard
		bars.write(Ean13Barcode.centerGuard);
		
		// Right group
		for (; i < dataLength; i++)
		{
			bars.write(Ean13Barcode.rightPatterns[text.charAt(i) - 48]);
		}
		
		// Check digit
		char check = Ean13Barcode.checkDigit(text);
		checksumText = "" + check;
		bars.write(Ean13Barcode.rightPatterns[check - 48]);
		
		// End guard
		bars.write(Ean13Barcode.guardPattern);
	}
}
