/*
 * A disposable base for fill styles: a subclass gives the AWT Paint that Graphics fills shapes and
 * text with, and its own copy through cloneBrush, while disposing only sets the disposed flag.
 */
package com.aspose.barcode.internal.bitmap;

import com.aspose.barcode.internal.ms.System.IDisposable;

import java.awt.Paint;

/**
 * Fills the interiors of shapes and text; subclasses give the paint.
 */
public abstract class Brush implements IDisposable
{
    private boolean disposed;

    protected abstract Paint createPaint();

    public abstract Object cloneBrush();

    protected boolean isDisposed()
    {
        return disposed;
    }

    protected void release()
    {
        disposed = true;
    }

    public void dispose()
    {
        dispose(true);
    }

    /**
     * The disposing flag makes no difference; both paths end in release.
     */
    protected void dispose(boolean disposing)
    {
        release();
    }
}
