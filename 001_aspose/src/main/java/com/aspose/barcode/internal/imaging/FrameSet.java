/*
 * Holds an array of image buffers; dispose releases nothing itself and only asks MemoryHelper to
 * suppress finalization of this object.
 */
package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.core.MemoryHelper;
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
	  MemoryHelper.suppressFinalize(this);
	}

}
