/*
 * Keeps the latest recognition settings in a MutableLiveData and gives observers a read-only
 * LiveData view. setSettings uses setValue, which Android requires to be called on the main
 * thread.
 */
package com.aspose.barcode.internal.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.aspose.barcode.component.barcodescanner.BarcodeRecognitionSettings;

//ViewModel holding the current barcode recognition settings
public class BarcodeSettingsViewModel extends ViewModel {
    public final MutableLiveData<BarcodeRecognitionSettings> settingsData = new MutableLiveData<>();

    public void setSettings(BarcodeRecognitionSettings settings) {
        settingsData.setValue(settings);
    }

    public LiveData<BarcodeRecognitionSettings> getSettings() {
        return settingsData;
    }
}
