package com.aspose.barcode.generation;

import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.parameters2.Operand;
import com.aspose.barcode.internal.parameters2.PairOperand;
import com.aspose.barcode.internal.parameters2.TextOperand;

/**
	Builds a codetext with escape characters for Aztec barcodes.
<p>
	Text segments are written as they are. Escaped segments are written as a backslash 
	followed by their code as six decimal digits and then their text.
*/
public class AztecExtCodetextBuilder extends ExtCodetextBuilder 
	{
	public String buildCodetextSegment(Operand operand, boolean needToShieldItemFromPrevECI)
	{
		
		// The caller passes only TextOperand segments here.
		TextOperand textOp = NumberUtil.cast(operand, TextOperand.class);
		String codetext = "";
		
		// to avoid merging of two neighbor symbols with ECI
		if(needToShieldItemFromPrevECI) {
			// The marker has the same shape as an escaped segment: a backslash followed by six
			// digits.
			codetext = StringHelper.concat2(codetext, "\\000003");
		}
		
		codetext = StringHelper.concat2(codetext, textOp.text);
		return codetext;
	}
	
	public String buildEscapedSegment(Operand operand)
	{
		PairOperand pairOp = NumberUtil.cast(operand, PairOperand.class);
		// The code is zero-padded to six digits, so code 26 with label "abc" gives \000026abc.
		// Codes longer than six digits print at full width.
		return StringHelper.concat2(
			StringHelper.concat6(
				new String[]{"\\", Int32Helper.format(pairOp.code, "D6")}), 
					pairOp.label);  
			 
	}
	/**
		Gets extended codetext.
	*/
	@Override
	public String getExtendedCodetext()
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < segments.size(); i++) {
			// Whether shielding is needed depends on the segment's position, so it is computed
			// before the type checks.
			boolean needToShieldItemFromPrevECI = isNeedToShieldItemFromPrevECI(i);
 			
			// Segments of any other operand type are skipped.
			if (NumberUtil.isInstance(segments.get(i), TextOperand.class))
				sb.append(buildCodetextSegment(segments.get(i), needToShieldItemFromPrevECI));
			if (NumberUtil.isInstance(segments.get(i), PairOperand.class))
				sb.append(buildEscapedSegment(segments.get(i)));
				   
		}
		return sb.toString();
	}
}
