/*
 * Hosts the camera scanner screen: it gets camera permission, loads the recognition settings sent
 * in its launch intent into a view model, shows a scanner fragment built from them and finishes
 * with the client's results handler as its result. The view model keeps the settings across
 * configuration changes, so the intent is read only while the view model holds none. The client's
 * handler sees each batch of recognized barcodes through a wrapping handler; a false return from
 * it, or a back press, ends the activity with RESULT_OK and a handler under the "barcode_result"
 * extra.
 */
package com.aspose.barcode.component.barcodescanner;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcel;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProvider;

import com.aspose.barcode.R;
import com.aspose.barcode.barcoderecognition.BarCodeResult;
import com.aspose.barcode.barcoderecognition.BarcodeSettings;
import com.aspose.barcode.internal.viewmodel.BarcodeSettingsViewModel;

import java.util.Locale;

public class BarcodeScannerActivity extends AppCompatActivity {
    public BarcodeSettingsViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets the default locale to US English for the whole process, not only this activity.
        Locale.setDefault(new Locale("en", "US"));
        setContentView(R.layout.activity_barcode_scanner);

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The answer arrives in onRequestPermissionsResult; request code 0 is not checked
            // there.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 0);
        } else {
            initScanner();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The scanner is initialised only if the permission was granted; otherwise the activity
        // finishes with a cancelled result.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initScanner();
        } else {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    /**
     * Rechecks the permission, so a call made without it fails with IllegalStateException.
     */
    public final void initScanner() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            viewModel = new ViewModelProvider(this).get(BarcodeSettingsViewModel.class);
            // A null value means a fresh start rather than a recreation after a configuration
            // change, so only then are preferences read from the intent and the orientation
            // possibly locked.
            if (viewModel.getSettings().getValue() == null) {
                BarcodeScannerPreferences barcodeScannerPreferences = getIntent().getParcelableExtra("barcode_preferences");
                viewModel.setSettings(barcodeScannerPreferences.getBarcodeRecognitionSettings());

                // With rotation disabled the screen is locked to its current orientation: portrait
                // stays portrait, anything else becomes landscape.
                if (!barcodeScannerPreferences.isRotationEnabled()) {
                    setRequestedOrientation(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ?
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT :
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }

            // Each change to the settings builds a new scanner fragment that replaces the current one.
            viewModel.getSettings().observe(this, barcodeRecognitionSettings -> showScannerFragment(barcodeRecognitionSettings));

            showScannerFragment(viewModel.getSettings().getValue());
        } else {
            throw new IllegalStateException("Permissions for Camera should be granted!");
        }
    }

    public final void showScannerFragment(BarcodeRecognitionSettings barcodeRecognitionSettingsFromBarcodeScanner) {
        // A new fragment is built on each call; the copy makes it share the given settings'
        // BarCodeReader object, while its own results handler is replaced just below.
        BarcodeScannerFragment barcodeScannerFragment = new BarcodeScannerFragment();

        barcodeScannerFragment.getBarcodeRecognitionSettings().copySettingsFrom(barcodeRecognitionSettingsFromBarcodeScanner);
        barcodeScannerFragment.setShowPreferencesButton(false);
        barcodeScannerFragment.getBarcodeRecognitionSettings().setBarcodeRecognitionResultHandler(
                new BarcodeRecognitionResultsHandler() {
                    @Override
                    public boolean processResult(final Context context, final BarCodeResult[] barcodeResults, final BarcodeSettings barcodeRecognitionSettings) {
                        // Starts true so that, with no client handler, scanning simply continues.
                        boolean shouldContinueScanning = true;
                        if (barcodeRecognitionSettingsFromBarcodeScanner.getBarcodeRecognitionResultHandler() != null) {
                            shouldContinueScanning = barcodeRecognitionSettingsFromBarcodeScanner.
                                    getBarcodeRecognitionResultHandler().
                                    processResult(context, barcodeResults, barcodeRecognitionSettings);
                            if (!shouldContinueScanning) {
                                // The cast holds for handlers that arrived through a parcel, since
                                // writeToParcel rejects any other kind; the client handler itself,
                                // with whatever state it gathered, becomes the activity's result.
                                finishWithResultFrom(
                                        BarcodeScannerActivity.this,
                                        (BarcodeRecognitionResultsHandlerParcelable) barcodeRecognitionSettingsFromBarcodeScanner.getBarcodeRecognitionResultHandler());
                            }
                        }

                        return shouldContinueScanning;
                    }
                }
        );

        // replace swaps out any fragment placed in the same container by an earlier call.
        getSupportFragmentManager().beginTransaction()
                .setReorderingAllowed(true)
                .replace(R.id.fragment_container_view, barcodeScannerFragment)
                .commit();

        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Releases any orientation lock set in initScanner before the activity closes.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                if (barcodeRecognitionSettingsFromBarcodeScanner.getBarcodeRecognitionResultHandler() != null) {
                    finishWithResultFrom(BarcodeScannerActivity.this, (BarcodeRecognitionResultsHandlerParcelable) barcodeRecognitionSettingsFromBarcodeScanner.getBarcodeRecognitionResultHandler());
                } else {
                    // Without a client handler an EmptyResultsHandler is returned, so the result
                    // intent carries a handler on every back press.
                    finishWithResultFrom(BarcodeScannerActivity.this, new EmptyResultsHandler());
                }
            }
        });
    }

    /**
     * Reports RESULT_OK whether reached through the handler ending the scan or through back press;
     * in this class only a refused permission sets RESULT_CANCELED.
     */
    public final void finishWithResult(BarcodeRecognitionResultsHandlerParcelable clientListener) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("barcode_result", clientListener);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Static helper so the anonymous handler and back callback can finish a given activity
     * instance.
     */
    public static void finishWithResultFrom(BarcodeScannerActivity activity, BarcodeRecognitionResultsHandlerParcelable result) {
        activity.finishWithResult(result);
    }

    /**
     * The empty handler returned when the client gave none; its CREATOR lets the caller read it
     * back from the result intent's parcel.
     */
    public static class EmptyResultsHandler implements BarcodeRecognitionResultsHandlerParcelable {
        @Override
        public boolean processResult(Context context, BarCodeResult[] barcodeResults, BarcodeSettings barcodeRecognitionSettings) {
            // Reports that scanning should stop whenever it is called.
            return false;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Nothing is written because the handler has no state; CREATOR reads nothing back and
         * builds a fresh instance.
         */
        @Override
        public void writeToParcel(@NonNull Parcel parcel, int i) {

        }

        public static final Creator<EmptyResultsHandler> CREATOR = new Creator<EmptyResultsHandler>() {
            @Override
            public EmptyResultsHandler createFromParcel(Parcel in) {
                return new EmptyResultsHandler();
            }

            @Override
            public EmptyResultsHandler[] newArray(int size) {
                return new EmptyResultsHandler[size];
            }
        };
    }
}
