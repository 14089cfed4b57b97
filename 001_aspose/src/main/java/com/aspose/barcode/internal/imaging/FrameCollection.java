package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.collections.ObjectList;

import java.util.Iterator;

/**
 * Typed list of ImageFrame over an ObjectList, with a read position for getCurrent().
 */
public class FrameCollection implements Iterable<ImageFrame>
{
	private final ObjectList<ImageFrame> items = new ObjectList<ImageFrame>();

	public int size()
	{
		return items.size();
	}


	@Override
	public Iterator<ImageFrame> iterator()
	{
		return items.iterator();
	}

	public void add(ImageFrame item)
	{
		items.addItem(item);
	}

	public void clear()
	{
		items.clear();
	}

	public ImageFrame get(int index) {
		return items.getItem(index);
	}

	public ImageFrame getCurrent() {
		return items.getItem(currentIndex());
	}

	private int position = 0;

	private int currentIndex() {
		return checkIndex(position);
	}

	/**
	 * Throws ArgumentException when the position is at or beyond size, so getCurrent() on an empty
	 * list always throws.
	 */
	private int checkIndex(int value)
	{
		if (value >= this.size())
		{
			throw new ArgumentException("Position is out of range!");
		}

		return value;
	}

}
