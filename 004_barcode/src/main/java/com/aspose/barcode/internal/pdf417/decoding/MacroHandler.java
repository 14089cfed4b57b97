/*
 * Reads one macro field code word. It first ensures decodeState has metadata and commits any
 * pending segment. For codes 0 to 6 it stores the matching MacroField number in controlValue and
 * returns the mode that field's data is read in. Any other code is skipped along with every
 * following word up to 899, and the first larger word must be a mode change recognised by
 * Pdf417Decoder.readLatch, or decoding fails.
 */
package com.aspose.barcode.internal.pdf417.decoding;

import com.aspose.barcode.barcoderecognition.BarCodeRecognitionException;

public class MacroHandler implements com.aspose.barcode.internal.pdf417.decoding.ModeHandler
{
	public MacroHandler()
	{
		this.metadata = new MacroMetadata();
	}
	
	@Override
	public com.aspose.barcode.internal.pdf417.decoding.EncodingMode decode(int[] codeWord, int[] startCodeWordIndexRef, int[] remainCodeWordsRef, com.aspose.barcode.internal.pdf417.decoding.DecodeState decodeState, com.aspose.barcode.internal.pdf417.decoding.EncodingMode previousMode)
	{
       if (decodeState.metadata == null)
          decodeState.metadata = new MacroMetadata();
       
       Pdf417Decoder.commitSegment(decodeState);
    
       // The field word is consumed here, so every branch below starts at the data that follows
       // it.
       int macroCodeWord = codeWord[startCodeWordIndexRef[0]++];
       --remainCodeWordsRef[0];
       // Example: code 0 sets 2 (fileNameField) and text mode, and code 1 sets 3 (segmentsCount)
       // and numeric mode. Codes 0, 3 and 4 continue in text mode; codes 1, 2, 5 and 6 continue in
       // numeric mode.
       switch (macroCodeWord)
       {
           case 0:
               decodeState.controlValue = 2;
               return com.aspose.barcode.internal.pdf417.decoding.EncodingMode.TextLatchMode;
        
           case 1:
               decodeState.controlValue = 3;
               return com.aspose.barcode.internal.pdf417.decoding.EncodingMode.NumericLatchMode;
        
           case 2:
               decodeState.controlValue = 4;
               return com.aspose.barcode.internal.pdf417.decoding.EncodingMode.NumericLatchMode;
        
           case 3:
               decodeState.controlValue = 5;
               return com.aspose.barcode.internal.pdf417.decoding.EncodingMode.TextLatchMode;
        
           case 4:
               decodeState.controlValue = 6;
               return com.aspose.barcode.internal.pdf417.decoding.EncodingMode.TextLatchMode;
        
           case 5:
               decodeState.controlValue = 7;
               return com.aspose.barcode.internal.pdf417.decoding.EncodingMode.NumericLatchMode;
        
           case 6:
               decodeState.controlValue = 8;
               return com.aspose.barcode.internal.pdf417.decoding.EncodingMode.NumericLatchMode;
        
           default:
               // Words 0 to 899 are skipped without being stored. The loop has no end check, so a
               // word above 899 must follow.
               while (true)
               {
                   if (codeWord[startCodeWordIndexRef[0]] <= 899)
                   {
                       ++startCodeWordIndexRef[0];
                       --remainCodeWordsRef[0];
                   }
                   else
                   {
                       com.aspose.barcode.internal.pdf417.decoding.EncodingMode[] modeRef = new com.aspose.barcode.internal.pdf417.decoding.EncodingMode[1];
                    modeRef[0] = null;
                       final boolean changeMode = Pdf417Decoder.readLatch(codeWord, startCodeWordIndexRef, remainCodeWordsRef, decodeState, modeRef);
                       com.aspose.barcode.internal.pdf417.decoding.EncodingMode encodingMode = modeRef[0];
                       if (changeMode)
                           return encodingMode;
                
                       // A word above 899 that readLatch does not treat as a mode change is an
                       // error.
                       throw new BarCodeRecognitionException("MacroPDF417 recognition - unexpected state.");
                   }
               }
       }
	}
	
	/**
	 * Created by the constructor; decode never touches this field and works on
	 * decodeState.metadata instead.
	 */
	public MacroMetadata metadata;
}
