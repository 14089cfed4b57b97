/*
 * Switches to text mode without consuming a word or changing state: decode always returns
 * TextLatchMode.
 */
package com.aspose.barcode.internal.pdf417.decoding;

public class TextLatchHandler implements ModeHandler
{
	public TextLatchHandler()
	{
	}
	
	@Override
	public EncodingMode decode(int[] codeWord, int[] startCodeWordIndexRef, int[] remainCodeWordsRef, DecodeState decodeState, EncodingMode previousMode)
	{
      
      return EncodingMode.TextLatchMode;
  	}
}
