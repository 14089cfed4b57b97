package com.aspose.barcode.generation;

/**
 * Simple holder of an enabled/disabled setting
 */
public class ToggleSetting {
    /**
     * Defaults to false until it is set.
     */
    private boolean enabled;

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }
}
