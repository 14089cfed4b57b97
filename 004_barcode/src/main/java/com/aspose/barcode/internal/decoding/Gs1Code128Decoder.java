/*
 * Decodes a GS1 Code 128 row: the checksum is verified and removed, the rest is parsed into GS1
 * elements separated by FNC1, and the parsed text is formatted as the result.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.gs1.Gs1Parser;
import com.aspose.barcode.internal.tuples.Pair;

public class Gs1Code128Decoder extends AbstractReader {
	@Override
	public DecodedBarcode decode(Integer[] digits, BaseDecodeType decodeType, RecognitionParams options) {
		DecodedBarcode result = new DecodedBarcode(DecodeType.GS_1_CODE_128, digits);
		ChecksumSplit parts = decodeChecksum(digits, options);
		if (parts == null) {
			return null;
		}
		result.checkText = parts.checksum;
		result.position = parts.position;
		Pair pair = Gs1Parser.parseElements(parts.data, new char[] {FNC1_CHAR});
		// The parser returns the text and a success flag; a failed parse or empty text discards
		// the whole row rather than returning partial data.
		if ((Boolean) pair.second == false || StringHelper.isNullOrEmpty((String) pair.first)) {
			return null;
		}
		result.text = AbstractReader.formatFnc(true, (String) pair.first);
		return result;
	}
	@Override
	public DecodeVariant copy() {
		return new Gs1Code128Decoder();
	}
}
