/*
 * Thread-synchronized list that holds Document entries and owns them: dispose disposes each
 * document, empties the list and sets the disposed flag, after which clearItems, insertItem,
 * removeItem and setItem throw ObjectDisposedException. The untyped insert and assignAt overrides
 * cast to Document and route through the typed methods, so the null and disposed checks apply to
 * every insertion and replacement.
 */
package com.aspose.barcode.internal.documents;

import com.aspose.barcode.internal.collections.SynchronizedList;
import com.aspose.barcode.internal.core.Disposable;
import com.aspose.barcode.internal.core.MemoryHelper;
import com.aspose.barcode.internal.Exceptions.ObjectDisposedException;
import com.aspose.barcode.internal.core.ObjectUtil;
import com.aspose.barcode.internal.core.ArgumentNullException;

import java.util.Iterator;

final public class DocumentList extends SynchronizedList implements Disposable {
    /**
     * Set by dispose; once true, the mutators below refuse to change the list.
     */
    public boolean disposed;

    @Override
    public void dispose() {
        // A second call skips the loop and the clear, so documents are disposed only once, but
        // MemoryHelper.touch still runs on every call.
        if (!disposed) {
            Iterator iterator = iterator();
            while (iterator.hasNext()) {
                ((Document) iterator.next()).dispose();
            }
            super.clear();
            disposed = true;
        }
        MemoryHelper.touch(this);
    }

    public void clearItems() {
        if (!disposed) {
            super.clear();
        }
        else {
            throw new ObjectDisposedException(ObjectUtil.getType(this).getName());
        }
    }

    public void insertItem(int index, Document item) {
        if (!disposed) {
            if (item != null) {
                super.insert(index, item);
            }
            else {
                throw new ArgumentNullException("item");
            }
        }
        else {
            throw new ObjectDisposedException(ObjectUtil.getType(this).getName());
        }
    }

    @Override
    public void insert(int index, Object item) {
        // A non-Document argument fails at this cast with ClassCastException before any check
        // runs.
        insertItem(index, (Document) item);
    }

    public void removeItem(int index) {
        if (!disposed) {
            super.removeAt(index);
        }
        else {
            throw new ObjectDisposedException(ObjectUtil.getType(this).getName());
        }
    }

    public void setItem(int index, Document item) {
        if (!disposed) {
            if (item != null) {
                super.assignAt(index, item);
            }
            else {
                throw new ArgumentNullException("item");
            }
        }
        else {
            throw new ObjectDisposedException(ObjectUtil.getType(this).getName());
        }
    }

    @Override
    public void assignAt(int index, Object item) {
        setItem(index, (Document) item);
    }
}
