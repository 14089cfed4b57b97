/*
 * A fixed-size list of Capture objects behind the Collection2 interface. The constructor fills
 * every slot, insertCapture overwrites slots by index, and getCapture reads them back with a range
 * check. Iteration and copyTo work on the array form of the backing list.
 */
package com.aspose.barcode.internal.regex;

import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.collections.Collection2;
import com.aspose.barcode.internal.collections.IEnumerator;
import com.aspose.barcode.internal.collections.ObjectList;

public class CaptureCollection implements Collection2<Capture>
{
	public ObjectList<Capture> items = new ObjectList<Capture>();

	/**
	 * Pre-fills count empty placeholders, which a later insertCapture at index i replaces;
	 * size stays at the count.
	 */
	public CaptureCollection(int count)
    {
        for (int i = 0; i < count; ++i)
        {
            items.add(new Capture(""));
        }
    }

	@Override
	public int size()
  {
      return items.size();
  }

	public int getCount()
  {
      return items.size();
  }

	/**
	 * Reports fixed size; insertCapture replaces placeholders within the count.
	 */
	public boolean isFixedSize() {
		return true;
	}

	@Override
	public boolean isSynchronized() {
		return false;
	}

	public Capture getCapture(int index)
    {
		// The index must lie in 0..size()-1, so with a count of 3, index 3 throws.
		if(index < 0 || index >= size())
	    {
			throw new ArgumentOutOfRangeException("Index is out of range");
	    }
		return items.get(index);
    }

    public void insertCapture(Capture capture, int index)
    {
        // Replaces the slot rather than shifting items, so the count set in the constructor stays
        // the same.
        items.setItem(index, capture);
    }

	@Override
	public Object getSyncRoot() {
		return items;
	}

	@Override
	public void copyTo(ArrayBase k1, int i)
	{
		((ObjectList) items).copyTo((Object[]) ArrayBase.getData(k1), i);
	}

	@Override
	public IEnumerator iterator()
	{
		return ArrayBase.wrapArray(items.toArray()).iterator();
	}
}
