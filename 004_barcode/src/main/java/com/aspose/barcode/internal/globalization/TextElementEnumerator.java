/*
 * Walks the text elements of a string from a given start position, one element per hasNext call.
 * hasNext does the advancing: it takes the element at the next unread index through
 * TextElementInfo and moves position to that element's last index. next and getCurrent only return
 * the stored element, and throw InvalidStateException before the first hasNext or after the end.
 * reset rewinds to the start of the stored text.
 */
package com.aspose.barcode.internal.globalization;

import com.aspose.barcode.internal.collections.IEnumerator;
import com.aspose.barcode.internal.metadata2.ClassMarker;
import com.aspose.barcode.internal.core.InvalidStateException;
import com.aspose.barcode.internal.core.NotSupportedException;
import com.aspose.barcode.internal.core.StringHelper;

@ClassMarker
public class TextElementEnumerator implements IEnumerator
{
    /**
     * Holds the start position passed in, not a length; getEndIndex adds it back to map offsets
     * into source.
     */
    public final int length;

    public final String text;

    /**
     * Starts at -1 so the first hasNext begins at index 0.
     */
    public int position = -1;

    public int elementStart;

    public String current;

    public TextElementEnumerator(String source, int startPosition)
    {
        length = startPosition;
        text = StringHelper.substringFrom(source, startPosition);
        current = null;
    }

    @Override
	public Object next()
    {
        if (current != null)
        {
            return current;
        }
        throw new InvalidStateException();
    }

    /**
     * Returns elementStart plus the start position, the current element's start within source:
     * with startPosition 2, the first element gives 0 + 2 = 2.
     */
    public int getEndIndex()
    {
        if (current != null)
        {
            return elementStart + length;
        }
        throw new InvalidStateException();
    }

    public String getCurrent()
    {
        if (current != null)
        {
            return current;
        }
        throw new InvalidStateException();
    }

    @Override
	public boolean hasNext()
    {
        // position holds the last index of the previous element
        this.elementStart = this.position + 1;
        if (this.elementStart < this.text.length())
        {
            current = TextElementInfo.substringTextElement(this.text, this.elementStart);
            this.position += current.length();
            return true;
        }
        current = null;
        return false;
    }

    @Override
	public void reset()
    {
        current = null;
        position = -1;
    }

    @Override
	public void remove()
    {
        throw new NotSupportedException();
    }
}
