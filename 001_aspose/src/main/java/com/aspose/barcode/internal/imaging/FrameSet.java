package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.ms.System.GC;
import com.aspose.barcode.internal.ms.System.IDisposable;

public final class FrameSet implements IDisposable
{
	public ImageBuffer[] getFrames() {		
		return frames;		
  }
  
  private ImageBuffer[] frames;
	
	@Override
	public void dispose()
	{
	  // Only suppresses finalization; the frames are left untouched.
	  GC.suppressFinalize(this);
	}

}
