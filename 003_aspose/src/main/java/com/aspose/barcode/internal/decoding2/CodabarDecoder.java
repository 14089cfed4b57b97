package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.util.StringUtils;

//// <summary>
//// Decodes Codabar barcodes.
//// </summary>
class CodabarDecoder extends Decoder {

    @Override
    public Decoder copy() {
    	return new CodabarDecoder();
    }

	// / <summary>
	// / Tries to decode a Codabar barcode from a pattern of black/white modules.
	// / </summary>
	// / <returns>Bar code decoded exactly, or null if there are fewer than three
	// / characters or the data is empty.</returns>
	@Override
	public Decoder.Result decode(Integer[] data, BaseDecodeType allowedTypes, DecodeOptions options) {
		Decoder.Result decodeResult = new Decoder.Result(DecodeType.CODABAR, data);

		// Fewer than three elements cannot hold a start code, text and a stop code.
		if (data.length < 3) {
			return null;
		}

		// The first and last elements are the start and stop codes, so the text is taken from
		// between them.
		String text = IntegerArrayUtils.subString(data, 1, data.length - 2);

		if (StringUtils.isNullOrEmpty(text)) {
			return null;
		}

		decodeResult.data = text;
		decodeResult.startChar = toStartStopCode(data[0]);
		decodeResult.endChar = toStartStopCode(data[data.length - 1]);

		return decodeResult;
	}

	/**
	 * Only B, C and D map to themselves; any other value is reported as 'A'.
	 */
	private short toStartStopCode(int data) {
		switch ((char) data) {
		case 'B':
			return 'B';
		case 'C':
			return 'C';
		case 'D':
			return 'D';
		default:
			return 'A';
		}
	}
}
