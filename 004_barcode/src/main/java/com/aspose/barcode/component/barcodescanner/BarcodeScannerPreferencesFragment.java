/*
 * Base class for an app-supplied settings screen, shown by the scanner fragment inside its child
 * container. Its final onCreate appends a category holding a "BACK" entry. Clicking that entry
 * casts the parent fragment to BarcodeScannerFragment and brings the camera screen back, so this
 * fragment must be hosted as that class's child. Subclasses read the shared settings through
 * getBarcodeScannerFragmentPreferences, which requires setBarcodeRecognitionSettings to have been
 * called first.
 */
package com.aspose.barcode.component.barcodescanner;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;

/**
 * Barcode scanner preferences (settings) fragment.
 */
public abstract class BarcodeScannerPreferencesFragment extends PreferenceFragmentCompat {

    public BarcodeRecognitionSettings barcodeRecognitionSettings;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // super.onCreate calls the subclass's onCreatePreferences, which must set a preference
        // screen; the BACK category is then added after the subclass's own entries.
        super.onCreate(savedInstanceState);
        PreferenceCategory category = new PreferenceCategory(getActivity());
        getPreferenceScreen().addPreference(category);
        Preference preference = new Preference(getActivity());
        preference.setTitle("BACK");
        // returns to the scanner screen of the parent BarcodeScannerFragment
        preference.setOnPreferenceClickListener(preference1 -> {
            BarcodeScannerFragment parent = (BarcodeScannerFragment) getParentFragment();
            parent.showScannerFragment();
            return true;
        });
        category.addPreference(preference);
    }

    /**
     * BarcodeScannerFragment calls this with its shared settings before showing the screen, so
     * edits made here change the scanner's live settings.
     */
    public void setBarcodeRecognitionSettings(BarcodeRecognitionSettings barcodeRecognitionSettings) {
        this.barcodeRecognitionSettings = barcodeRecognitionSettings;
    }

    /**
     * Throws IllegalArgumentException when no settings have been assigned yet.
     */
    public final BarcodeRecognitionSettings getBarcodeScannerFragmentPreferences() {
        if (null != barcodeRecognitionSettings)
            return barcodeRecognitionSettings;
        throw new IllegalArgumentException();
    }

}
