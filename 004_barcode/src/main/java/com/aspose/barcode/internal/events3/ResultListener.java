/*
 * Declares two callbacks, onStart and onEnd, each given the DecodeStage it concerns.
 */
package com.aspose.barcode.internal.events3;

import com.aspose.barcode.internal.codetables.DecodeStage;

public interface ResultListener {
    void onStart(DecodeStage stage);

    void onEnd(DecodeStage stage);
}
