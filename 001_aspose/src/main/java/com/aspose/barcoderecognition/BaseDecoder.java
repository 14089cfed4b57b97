package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.HashDictionary;

/**
 * Base of 001's candidate recognizers over a DecodeContext (002's BarcodeRecognitionBase over
 * ImageSource): the context they read and the candidates they find, grouped by read type; the scan
 * lines they make report to them as IndexListener.
 */
abstract class BaseDecoder implements IndexListener
{
	private final DecodeContext context;

	/**
	 * The candidates found, grouped by read type (the map the scan lines' ScanPointBuffer fills).
	 */
	final HashDictionary<Long, BarcodeCandidateList> decoderState = new HashDictionary<Long, BarcodeCandidateList>();

	/**
	 * The same map under the name the symbol scanners are given it by.
	 */
	final HashDictionary<Long, BarcodeCandidateList> scanStart = decoderState;

	BaseDecoder(DecodeContext context)
	{
		this.context = context;
	}

	/**
	 * Scan lines report the pixel samples of their first run build here; the recognizers keep none
	 * of them.
	 */
	@Override
	public void onIndex(int val)
	{
	}
}
