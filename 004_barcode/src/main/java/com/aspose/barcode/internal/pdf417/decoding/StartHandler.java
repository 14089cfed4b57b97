/*
 * Decides what the word at the cursor starts. Pdf417Decoder.readLatch is called with Start as the
 * seed mode, and if it reports a change, that mode is returned. Otherwise the word's raw value is
 * appended unmasked as one char, the index and remaining count each move by one, and TextLatchMode
 * is returned. The previousMode argument has no effect on the result.
 */
package com.aspose.barcode.internal.pdf417.decoding;

/**
 * Handles the word after a byte shift: a latch sets the mode, otherwise the word is kept as one char and
 * text mode follows.
 */
public class StartHandler implements com.aspose.barcode.internal.pdf417.decoding.ModeHandler
{
	public StartHandler()
	{
	}
	
  @Override
  public com.aspose.barcode.internal.pdf417.decoding.EncodingMode decode(int[] codeWord, int[] startCodeWordIndexRef, int[] remainCodeWordsRef, com.aspose.barcode.internal.pdf417.decoding.DecodeState decodeState, com.aspose.barcode.internal.pdf417.decoding.EncodingMode previousMode)
  {
      final com.aspose.barcode.internal.pdf417.decoding.EncodingMode startMode = com.aspose.barcode.internal.pdf417.decoding.EncodingMode.Start;
      com.aspose.barcode.internal.pdf417.decoding.EncodingMode[] modeRef = new com.aspose.barcode.internal.pdf417.decoding.EncodingMode[1];
      modeRef[0] = startMode;
      final boolean changeMode = com.aspose.barcode.internal.pdf417.decoding.Pdf417Decoder.readLatch(codeWord, startCodeWordIndexRef, remainCodeWordsRef, decodeState, modeRef);
      com.aspose.barcode.internal.pdf417.decoding.EncodingMode encodingMode = modeRef[0];
      if (changeMode)
          return encodingMode;

      decodeState.textBuffer.append((char) codeWord[startCodeWordIndexRef[0]++]);
      --remainCodeWordsRef[0];
      previousMode = com.aspose.barcode.internal.pdf417.decoding.EncodingMode.TextLatchMode;
      return previousMode;
  }
}
