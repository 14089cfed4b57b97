/*
 * Turns the inherited segment list into one Aztec extended codetext string: getExtendedCodetext
 * walks the items in order, sends text segments to buildEciSegment and numeric escape segments to
 * buildFormatSegment, and appends each result.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.internal.runtime.Iterators;
import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.ms.System.Int32Extensions;
import com.aspose.barcode.internal.util.StringUtils;

/**
 Builds the extended codetext for the Aztec barcode.
*/
public class AztecExtCodetextBuilder extends ExtCodetextBuilder
{
  String buildEciSegment(ExtCodetextSegment item, boolean writeOnlyFirstEciCode)
  {
	  TextValue segment = Iterators.as(item, TextValue.class);
	  String res = "";
	  // When the caller's shield flag is set, a fixed escape prefix goes before the segment text;
	  // otherwise the text is emitted unchanged.
	  if (writeOnlyFirstEciCode)
	  {
		  res = StringUtils.concat(res, "\\000003");
	  }
	  res = StringUtils.concat(res, segment.text);
	  return res;
  }

  String buildFormatSegment(ExtCodetextSegment item)
  {
	  NumericEscapeSegment segment = Iterators.as(item, NumericEscapeSegment.class);
	  // Writes a backslash, then the code point formatted with "D6", then the segment's own text.
	  String res = StringUtils.concat(new String[] { "\\", Int32Extensions.toString(segment.codePoint, "D6") });
	  res = StringUtils.concat(res, segment.text);
	  return res;
  }

  /// <returns> System.String.</returns>
  @Override
  public String getExtendedCodetext()
  {
	  TextBuilder res = new TextBuilder();
	  for (int i = 0;i < items.size();i++)
	  {
		  // Computed per index and used only as the prefix switch for text segments.
		  boolean needToShieldItemFromPrevECI = isNeedToShieldItemFromPrevECI(i);
		  if ((Iterators.is(items.get(i), TextValue.class)))
		  {
			  String s = buildEciSegment(items.get(i), needToShieldItemFromPrevECI);
			  res.append(s);
		  }
		  // An item matching neither type adds nothing to the result.
		  if ((Iterators.is(items.get(i), NumericEscapeSegment.class)))
		  {
			  String s = buildFormatSegment(items.get(i));
			  res.append(s);
		  }
	  }
	  return res.toString();
  }
}
