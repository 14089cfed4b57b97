/*
 * Keeps one shared scanner state, starting at STAND_BY, and passes each change on to the
 * registered listeners. setState stores the new state and then notifies the listeners in the order
 * they were added. Calling onBarcodeScannerStateChanged directly notifies them without changing
 * the stored state.
 */
package com.aspose.barcode.internal.events2;

import com.aspose.barcode.glbarcodecomponent.BarcodeScannerState;
import com.aspose.barcode.glbarcodecomponent.OnBarcodeScannerStateChangedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Notifies subscribers when the scanner state changes.
 *
 * Holds the current scanner state and propagates updates to all registered listeners.
 */
public class ScannerStateNotifier implements OnBarcodeScannerStateChangedListener {
    public static final ScannerStateNotifier INSTANCE = new ScannerStateNotifier();

    public BarcodeScannerState state = BarcodeScannerState.STAND_BY;
    public final List<OnBarcodeScannerStateChangedListener> listeners = new ArrayList<>();

    public static ScannerStateNotifier getInstance() {
        return INSTANCE;
    }

    @Override
    public void onBarcodeScannerStateChanged(BarcodeScannerState state) {
        // ArrayList.forEach throws ConcurrentModificationException if a listener adds or removes
        // listeners while it is being notified.
        listeners.forEach(l -> l.onBarcodeScannerStateChanged(state));
    }

    public BarcodeScannerState getState() {
        return state;
    }

    public void setState(BarcodeScannerState state) {
        // Storing before notifying lets listeners that call getState see the new value. Setting
        // the current state again still notifies the listeners.
        this.state = state;
        onBarcodeScannerStateChanged(state);
    }

    public boolean addListener(OnBarcodeScannerStateChangedListener listener) {
        // Duplicates are kept, so a listener added twice is notified twice and must be removed
        // twice.
        return listeners.add(listener);
    }

    public boolean removeListener(OnBarcodeScannerStateChangedListener listener) {
        return listeners.remove(listener);
    }
}
