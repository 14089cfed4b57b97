/*
 * Plain holder of signature data: parameter and local entries, a hasThis flag, parameter and local
 * counts, and a raw byte blob.
 */
package com.aspose.barcode.internal.metadata2;

import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.core.NotImplementedException;

public final class SignatureData {

    public ExceptionClause[] parameters;
    public PinnedEntry[] locals;
    public boolean hasThis;
    public int paramCount;
    public int localCount;
    public byte[] blob;

    public GenericList<ExceptionClause> getParameterList() {
        throw new NotImplementedException();
    }

    public GenericList<PinnedEntry> getLocalList() {
        throw new NotImplementedException();
    }

    public boolean isHasThis() {
        return hasThis;
    }

    public int getParamCount() {
        return paramCount;
    }

    public int getLocalCount() {
        return localCount;
    }

    /**
     * Returns the stored array itself, so writes into it change this object's blob.
     */
    public byte[] getBlob() {
        return blob;
    }

}
