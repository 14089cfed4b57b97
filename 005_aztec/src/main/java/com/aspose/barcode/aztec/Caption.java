/*
 * Holds the text, font, color, visibility and alignment for the above and below caption slots in
 * BarCodeAttributes. The defaults are empty text, 20-point plain Serif, black, visible and
 * alignment 0.
 */
package com.aspose.barcode.aztec;

import java.awt.Color;
import java.awt.Font;
import java.io.Serializable;

public class Caption implements Serializable
{
    public Caption()
    {
    }

    public Caption(String text)
    {
        setText(text);
    }

    public Caption(String text, Font font, Color color)
    {
        setText(text);
        setFont(font);
        setColor(color);
    }

    public Caption(String text, Font font, Color color, int textAlign)
    {
        setText(text);
        setFont(font);
        setColor(color);
        setTextAlign(textAlign);
    }

    /**
     * The constructors that take arguments all go through the setters, so the same null and range
     * rules apply as when the fields are set later.
     */
    public Caption(String text, Font font, Color color, boolean visible, int textAlign)
    {
        setText(text);
        setFont(font);
        setColor(color);
        setVisible(visible);
        setTextAlign(textAlign);
    }

    private String text = "";
    private Font font = new Font("Serif", Font.PLAIN, 20);
    private Color color = Color.BLACK;
    private boolean visible = true;
    private int textAlign = 0;

    public String getText()
    {
        return text;
    }

    public void setText(String value)
    {
    	// A null value becomes an empty string, so getText never returns null.
    	if (value != null) 
    		this.text = value;
    	else
    		this.text = "";
    }

    public Font getFont()
    {
        return font;
    }

    public void setFont(Font value)
    {
    	// A null font or color is ignored, and the previous value, initially the default, is kept.
    	if (value != null)
    		this.font = value;
    }

    public Color getColor()
    {
        return color;
    }

    public void setColor(Color value)
    {
    	if (value != null)
    		this.color = value;
    }

    public boolean getVisible()
    {
        return visible;
    }

    public void setVisible(boolean value)
    {
        visible = value;
    }

    public int getTextAlign()
    {
        return textAlign;
    }

    public void setTextAlign(int value)
    {
    	// only alignments 0, 1 and 2 are accepted
    	if (value == 0 || value == 1 || value == 2)
    		this.textAlign = value;
    }
}
