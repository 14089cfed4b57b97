/*
 * Builds a font description from a TextStyle. The height comes from the point size, weight and
 * effect bytes from the style bit mask, the pitch byte from the margins state, and the face name
 * "Arial" is stored in a 64-byte buffer. The serialized size is 28 bytes plus the face-name
 * buffer, and subclasses add their own buffers on top of that.
 */
package com.aspose.barcode.internal.records;

import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.config2.CharsetCodec;
import com.aspose.barcode.internal.graphics.BoolState;
import com.aspose.barcode.internal.layout3.Geometry;
import com.aspose.barcode.internal.layout3.TextStyle;
import com.aspose.barcode.internal.math.NumberUtil;

public class FontRecord extends Record {
	public static final int FONT_SIZE = 28;
	
	public int height;
	public int offsetX = 0;
	public int offsetY = 0;
	public int charset = 0;
	public int weight = 400;
	public byte italic = 0;
	public byte underline = 0;
	public byte strikeOut = 0;
	public byte outPrecision = 1;
	public byte clipPrecision = 7;
	public byte quality = 0;
	public byte pitchAndFamily = 4 ;
	public FlagRecord fontCaps = new FlagRecord((byte)0x3, (byte)0x2);
	public byte[] faceName = new byte[0];
	
	public FontRecord() {
	}
	
	public FontRecord(TextStyle style) {
		// main data
		this.height = computeOffset(style.sizeInPoints, style.unit, style.resolution);

		// attributes
		applyFlags(style.styleMask);
		// Replaces the default of 4 with 3 when the margins state is false.
		this.pitchAndFamily = resolveAlignment(style.margins);
		this.faceName = encodeText("Arial", 32);
	}
	
	@Override
	public int getSize()
	{
		return FONT_SIZE + faceName.length;
	}
	
	public byte[] encodeText(String text, int sizeInChars) {
		// The buffer is fixed at 2 bytes per character: longer encodings are cut at its end and
		// shorter ones leave trailing zero bytes.
		byte[] buffer = new byte[2 * sizeInChars];
		byte[] bytes = CharsetCodec.getUnicode().encode(text);

		System.arraycopy(bytes, 0, buffer, 0, MathUtil.min(buffer.length, bytes.length));
		return buffer;
	}
	
	public final byte resolveAlignment(BoolState margins)
	{
		if (margins.getValue())
		{
			return 4;
		}
		else
		{
			return 3;
		}
	}
	
	public final void applyFlags(int style)
	{
		// Bit 1 picks a weight of 700 over 400, and bits 2, 4 and 8 set italic, underline and
		// strike-out; style 5 gives weight 700 with underline only.
		this.italic = (byte) ((style & 2) != 0 ? 1 : 0);
		this.underline = (byte) ((style & 4) != 0 ? 1 : 0);
		this.strikeOut = (byte) ((style & 8) != 0 ? 1 : 0);
		this.weight = (style & 1) != 0 ? 700 : 400; 
	}
	
	public final int computeOffset(int sizeInPoints, int unit, int resolution) {
	  // Any unit other than 2 is converted to unit 2 at the given resolution, passed through
	  // MathUtil.logOf and scaled before being negated.
	  if (unit != 2) {
		  return -NumberUtil.scaleTo(Double.valueOf(MathUtil.logOf(Geometry.convertUnits(sizeInPoints, resolution, unit, 2))), 14);
	  }
	  
	  // For unit 2 the size is used as it is, so 12 gives -12.
	  return -sizeInPoints;
	}
}
