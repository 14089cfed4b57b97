package com.aspose.barcode.generation;

import com.aspose.barcode.internal.core.BooleanHelper;
import com.aspose.barcode.internal.core.FloatHelper;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.NumberUtil;

/**
	The parameters for Aztec barcode encoding.
 */
public class AztecParameters {

	public AztecEncodeMode encodeMode;
	public int eciEncoding;
	public int structuredAppendBarcodeId;
	public int structuredAppendBarcodesCount;
	public String structuredAppendFileId;
	/**
	 * The default of 23 already lies inside the 5 to 95 range that the setter enforces.
	 */
	public int errorLevel = 23;
	public AztecSymbolMode symbolMode;
	public int layersCount;
	public boolean readerInitialization;
	/**
	 * Starts at 0, a value setAspectRatio would reject; only the setter checks the range.
	 */
	public float aspectRatio;

	/**
		The algorithm for encoding.
	 */
	public AztecEncodeMode getAztecEncodeMode(){
		return encodeMode;
	}
	/**
		The algorithm for encoding.
	 */
	public void setAztecEncodeMode(AztecEncodeMode value){
		encodeMode = value;
	}

	/**
		ECI encoding for a symbol.
	 */
	public int getECIEncoding(){
		return eciEncoding;
	}
	/**
		ECI encoding for a symbol.
	 */
	public void setECIEncoding(int value){
		eciEncoding = value;
	}
	/**
		The unique structured append barcode ID.
	 */
	public int getStructuredAppendBarcodeId(){
		return structuredAppendBarcodeId;
	}
	/**
		The unique structured append barcode ID.
	 */
	public void setStructuredAppendBarcodeId(int value){
		structuredAppendBarcodeId = value;
	}
	/**
		The count of structured append barcode in sequence.
	 */
	public int getStructuredAppendBarcodesCount(){
		return structuredAppendBarcodesCount;
	}
	/**
		The count of structured append barcode in sequence.
	 */
	public void setStructuredAppendBarcodesCount(int value){
		structuredAppendBarcodesCount = value;
	}
	/**
		The file ID for structured append barcode.
	 */
	public String getStructuredAppendFileId(){
		return structuredAppendFileId;
	}
	/**
		The file ID for structured append barcode.
	 */
	public void setStructuredAppendFileId(String value){
		structuredAppendFileId = value;
	}

	/**
		The error correction level in range from 5% to 95%, 23% by default.
	 */
	public int getAztecErrorLevel(){
		return errorLevel;
	}
	/**
		The error correction level in range from 5% to 95%, 23% by default.
	 */
	public void setAztecErrorLevel(int value){
		// Out-of-range values are clamped, not rejected: 3 becomes 5, 120 becomes 95, and 50 is
		// kept.
		if (value <= 5)
			errorLevel = 5;
		else if (value >= 95)
			errorLevel = 95;
		else
			errorLevel = value;
	}

	/**
		Store symbol mode for this Aztec barcode.
	 */
	public AztecSymbolMode getAztecSymbolMode(){
		return symbolMode;
	}
	/**
		Store symbol mode for this Aztec barcode.
	 */
	public void setAztecSymbolMode(AztecSymbolMode value){
		symbolMode = value;
	}
	/**
		Store layersCount for this Aztec barcode.
		 
		 The barcode layers count. 
		If String can not fit in this number of layers, the barcode is not generated.
	 */
	public int getLayersCount(){
		return layersCount;
	}
	/**
		Store layersCount for this Aztec barcode.
		 
		 The barcode layers count. 
		If String can not fit in this number of layers, the barcode is not generated.
	 */
	public void setLayersCount(int value){
		layersCount = value;
	}
	/**
		Determines whether somebody wants to initialize the reader first.
	 */
	public boolean isReaderInitialization(){
		return readerInitialization;
	}
	/**
		Determines whether somebody wants to initialize the reader first.
	 */
	public void setReaderInitialization(boolean value){
		readerInitialization = value;
	}

	/**
		Horizontal and vertical ratio of the barcode to fit.
	 */
	public float getAspectRatio(){
		return aspectRatio;
	}
	/**
		Horizontal and vertical ratio of the barcode to fit.
	 */
	public void setAspectRatio(float value){
		// Zero and negative values throw, and the field keeps its previous value.
		if (value <= 0)
			throw new IllegalArgumentException("AspectRatio could not be less or equal to zero.");
		else
			aspectRatio = value;
	}

	@Override
	public String toString() {
		return StringHelper.format(
			"{0}; {1}; {2}; {3}; {4}; {5}; {6}; {7}; {8}; {9}", 
			new Object[]{
				NumberUtil.boxEnum(getAztecSymbolMode()),
				NumberUtil.box(getLayersCount()),
				NumberUtil.box(getAztecErrorLevel()),
				NumberUtil.boxEnum(getAztecEncodeMode()),
				NumberUtil.box(getECIEncoding()),
				NumberUtil.box(getStructuredAppendBarcodeId()),
				NumberUtil.box(getStructuredAppendBarcodesCount()),
				getStructuredAppendFileId(),
				NumberUtil.box(isReaderInitialization()),
				NumberUtil.box(getAspectRatio())});
	}

	public int getStateHash() {
		// symbolMode, encodeMode and structuredAppendFileId have no defaults, so this throws
		// NullPointerException until all three are set. Fields are folded in a fixed order with
		// int wraparound, and reordering them changes every hash.
		return (((((((((778060837 + Int32Helper.hash(getAztecErrorLevel())) * -1521134295
			 + Int32Helper.hash(getAztecSymbolMode().getValue())) * -1521134295
			 + FloatHelper.hash(getAspectRatio())) * -1521134295
			 + Int32Helper.hash(getAztecEncodeMode().getValue())) * -1521134295
			 + Int32Helper.hash(getECIEncoding())) * -1521134295
			 + Int32Helper.hash(getStructuredAppendBarcodeId())) * -1521134295
			 + Int32Helper.hash(getStructuredAppendBarcodesCount())) * -1521134295
			 + getStructuredAppendFileId().hashCode()) * -1521134295
			 + Int32Helper.hash(getLayersCount())) * -1521134295
			 + BooleanHelper.hash(isReaderInitialization());
	}
	
	 
		
}
