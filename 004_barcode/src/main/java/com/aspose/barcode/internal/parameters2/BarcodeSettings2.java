/*
 * Holds barcode content and a spacing unit, and tells an optional LabelSink the property name when
 * content changes. The fields are public, so direct assignment skips both the notice and
 * setSpace's validator.
 */
package com.aspose.barcode.internal.parameters2;

import com.aspose.barcode.generation.Unit;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.validation.LabelSink;
import com.aspose.barcode.internal.validation.NonNegativeCheck;

public final class BarcodeSettings2
{
    public String data;
    public Unit space;
    public LabelSink listener;

    /// <summary>
    /// Content of the barcode.
    /// </summary>
    public String getData() { return data; }

    public void setData(String value)
    {
        // Equal values raise nothing, so setting the same content twice notifies once.
        if (!StringHelper.isEqual(data, value))
        {
            data = value;
            this.raisePropertyChanged("Data");
        }
    }

    public Unit getSpace() { return space; }

    public void setSpace(Unit value)
    {
        // A null argument is ignored and the previous unit kept; otherwise the passed object
        // itself gets the validator.
        if (value != null)
        {
            this.space = value;
            this.space.setValidator(new NonNegativeCheck("Space"));
        }
    }

    public final void setListener(LabelSink value)
    {
        this.listener = value;
    }

    public final void raisePropertyChanged(String propertyName)
    {
        LabelSink pc;

        // The field is read once, so the null check and the call use the same reference.
        if ((pc = listener) != null)
            pc.accept(propertyName);
    }
}
