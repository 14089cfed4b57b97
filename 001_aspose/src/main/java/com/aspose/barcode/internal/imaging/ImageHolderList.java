/*
 * Typed list of ImageHolder over an untyped ObjectList, casting on each read. current() returns
 * the item at the read position, which starts at 0, and throws ArgumentException when that
 * position is not below size, so on an empty list it always throws.
 */
package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.Exceptions.ArgumentException;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.net.sf.retrotranslator.runtime.java.lang.Iterable_;

import java.util.Iterator;

public class ImageHolderList implements Iterable_<ImageHolder>
{
	private final ObjectList items = new ObjectList();

	public int size()
	{
		return items.size();
	}


	@Override
	public Iterator<ImageHolder> iterator()
	{
		return items.typedIterator();
	}

	public void add(ImageHolder item)
	{
		items.addItem(item);
	}

	public void clear()
	{
		items.clear();
	}

	public ImageHolder get(int index) {
		return (ImageHolder) items.getItem(index);
	}

	public ImageHolder current() {
		return (ImageHolder) items.getItem(currentIndex());
	}

	private int position = 0;

	private int currentIndex() {
		return checkIndex(position);
	}

	private int checkIndex(int value)
	{
		if (value >= this.size())
		{
			throw new ArgumentException("Position is out of range!");
		}

		return value;
	}

}
