/*
 * Switches to a given native token on construction, after recording the token it replaces, and
 * switches back when closed, disposed or reverted. The reverted flag records whether the switch
 * back has succeeded, so close and dispose call revert only while it is false.
 */
package com.aspose.barcode.internal.principal;

import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.system.Closeable;
import com.aspose.barcode.internal.system.GcUtils;
import com.aspose.barcode.internal.system.NativeHandle;

public class Impersonation implements Closeable {
    /**
     * Token recorded before the switch; revert hands it back to setToken.
     */
    private NativeHandle originalToken;
    /**
     * Becomes true only after setToken succeeds in revert, and stays false if that throws.
     */
    private boolean reverted;

    Impersonation(NativeHandle token) {
        this.originalToken = getCurrentToken(token);
        // When the switch fails the constructor throws SecurityException, so no instance ever
        // exists that would need reverting.
        if (impersonate(token)) {
            this.reverted = false;
            return;
        }
        throw new SecurityException("Couldn't impersonate token.");
    }

    public void close() {
        if (!this.reverted) {
            revert();
        }
    }

    protected void dispose(boolean disposing) {
        if (!this.reverted) {
            revert();
        }
        // dispose(false) still reverts; only dispose(true) also suppresses finalization here,
        // while a successful revert suppresses it as well.
        if (disposing) {
            GcUtils.suppressFinalize(this);
        }
    }

    public void revert() {
        // When the original token cannot be restored, the exception is thrown and reverted
        // stays false.
        if (!setToken(this.originalToken)) {
            throw new SecurityException("Couldn't switch back to original token.");
        }
        this.reverted = true;
        GcUtils.suppressFinalize(this);
    }

    private static boolean setToken(NativeHandle token) {
        throw new NotImplementedException();
    }

    private static NativeHandle getCurrentToken(NativeHandle token) {
        throw new NotImplementedException();
    }

    private static boolean impersonate(NativeHandle token) {
        throw new NotImplementedException();
    }

    private static boolean isOriginalToken() {
        throw new NotImplementedException();
    }
}
