package com.aspose.barcode.internal.scanner;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aspose.barcode.component.barcodescanner.BarcodeRecognitionResultsHandlerParcelable;
import com.aspose.barcode.component.barcodescanner.BarcodeScannerActivity;
import com.aspose.barcode.component.barcodescanner.BarcodeScannerPreferences;

/**
 * Starts the scanner activity with the given preferences and reads its recognition results back
 * from the returned intent.
 */
@SuppressWarnings("deprecation")
public class ScannerResultContract extends ActivityResultContract<BarcodeScannerPreferences, BarcodeRecognitionResultsHandlerParcelable> {

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, BarcodeScannerPreferences input) {
        Intent intent = new Intent(context, BarcodeScannerActivity.class);
        // The key "barcode_preferences" must match the key the scanner activity reads its
        // preferences from.
        intent.putExtra("barcode_preferences",input);
        return intent;
    }

    @Override
    public BarcodeRecognitionResultsHandlerParcelable parseResult(int resultCode, @Nullable Intent intent) {
        // Reads the "barcode_result" extra and ignores the result code. A scanner that finished
        // without a result, as when the camera permission is denied, sends no intent: null.
        return intent != null ? intent.getParcelableExtra("barcode_result") : null;
    }
}
