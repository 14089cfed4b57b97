/*
 * Linear barcode that appends a digit supplement after the main symbol. The constructor extracts
 * the supplement digits, and encodeSupplement turns them into a byte pattern through
 * SupplementEncoder. draw and measure then add that pattern, starting at leftMargin plus gap.
 * encodeSupplement must run before the first measure, because measure caches its size.
 */
package com.aspose.barcode.aztec;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.font.TextMeasurer;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;

class SupplementBarcode extends LinearBarcode {
    private String supplementText = "";
    /**
     * Default spacing; the constructor replaces it only with values above 30.
     */
    private int gap = 30;
    private ByteStore pattern = null;

    SupplementBarcode(String text, Font font, Color foreColor, boolean
                              autoSize, int barWidth, int barHeight, boolean showText, String suppText,
                      int gap)
    {
        super(text, font, foreColor, autoSize, barWidth, barHeight, true);
        String tmp = "";
        String dd = suppText;
        if (dd != null)
        {
            int ind = 0, i = 0;
            int sz = dd.length();
            // Collects at most five digits and skips all other characters.
            while (i < sz)
            {
                char c = dd.charAt(i);
                if (c >= '0' && c <= '9')
                {
                    ++ind;
                    tmp += c;
                    if (ind >= 5)
                        break;
                }
                ++i;
            }
            // Pads the supplement to two or five digits: one digit gets one zero, three get two,
            // four get one, and no digits leave it empty.
            switch (ind)
            {
                case 1:
                    tmp += '0';
                    break;
                case 3:
                    tmp += "00";
                    break;
                case 4:
                    tmp += '0';
                    break;
            }
        }
        supplementText = tmp;
        this.supplementEnabled = true;
        if (gap > 30)
            this.gap = gap;
    }

    final void encodeSupplement()
    {
        if (supplementText.length() > 0)
            pattern = SupplementEncoder.encode(supplementText);
    }

    @Override
    final void draw(Graphics2D canvas)
    {
        super.draw(canvas);
        if (pattern != null)
        {
	        drawPattern(canvas);
        }
    }

    private void drawPattern(Graphics2D target)
    {
		if (pattern != null)
		{
	        AttributedString attrText = AttributedText.create(supplementText, font);
	        AttributedCharacterIterator itText = attrText.getIterator();
	
	        FontRenderContext frc = target.getFontRenderContext();
	        TextMeasurer measurer = new TextMeasurer(itText, frc);
	        TextLayout layout = measurer.getLayout(0, supplementText.length());
	        // Bars are shortened by the text height and span y from -h to 0, which leaves room for
	        // the text drawn above them at y - 4.
	        int h = barHeight - (int)(layout.getBounds().getHeight() + 0.5);
	        int x = leftMargin + gap;
	        int y = -h;
	        int w = 0;
	        // Rewinding lets each draw read the pattern from its start.
	        pattern.rewind();
	        byte chUp;
	        // Reading stops at the first byte that is not positive; every byte advances one module
	        // and adds to w, but only value 1 is filled.
	        while ((chUp = pattern.readByte()) > 0)
	        {
	            w += moduleWidth;
	            if (chUp == 1)
	                target.fillRect(x, y, moduleWidth, h);
	            x += moduleWidth;
	        }
			if (showText)
			{
	            Color oldColor = target.getColor();
	            target.setColor(textColor);
	            int xpos = 0, dx = 0;
	            // Text narrower than the bars is centered over them; w 40 and text width 20 give
	            // dx 10.
	            if ((dx = (int)(layout.getBounds().getWidth() + 0.5)) < w)
	                dx = (int)((w - dx + 0.5) / 2);
	            layout.draw(target, leftMargin + gap + dx, y - 4);
	            target.setColor(oldColor);
	        }
		}
    }

    @Override
    final Dimension measure(Graphics2D target)
    {
        if (cachedSize != null)
            return cachedSize;
        Dimension result = super.measure(target);
        int cx = result.width;
        if (pattern != null)
            cx += gap + pattern.getLength() * moduleWidth;
        cachedSize = new Dimension(cx, result.height);
        return cachedSize;
    }
}
