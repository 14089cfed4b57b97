package com.aspose.barcode.internal.runtime;

import java.util.HashMap;

/**
 * Represents the different window states for application windows.
 *
 */
public enum WindowState {
    /**
     * Hidden window.
     */
    Hidden(1),
    /**
     * Maximized window.
     */
    Maximized(3),
    /**
     * Minimized window.
     */
    Minimized(2),
    /**
     * Normal window.
     */
    Normal(0);

    /**
     * Declaration order differs from value order, so ordinal() is not the value; use getValue.
     */
    public int value;
    /**
     * This field must keep no initializer. The constants are built before the other static
     * initializers run, so an initializer would discard the map the constructors filled.
     */
    public static HashMap<Integer, WindowState> LOOKUP;

    /**
     * Initializes a new instance of the {@code WindowState} enum with the specified value.
     *
     * @param initValue the numeric value of the window state
     */
    private WindowState(final int initValue) {
        this.value = initValue;
        // Registration goes through getLookup because an enum constructor may not read this static
        // field directly.
        getLookup().put(initValue, this);
    }

    /**
     * Returns the lookup table for window states.
     * <p>
     * Provides a synchronized way to access or initialize the window state lookup map.
     * </p>
     *
     * @return the lookup table mapping integer values to window states
     */
    public static synchronized HashMap<Integer, WindowState> getLookup() {
        if (LOOKUP == null) {
            LOOKUP = new HashMap<>();
        }
        return LOOKUP;
    }

    /**
     * Retrieves the {@code WindowState} corresponding to the given integer value.
     *
     * @param value the numeric value representing the window state
     *
     * @return the matching {@code WindowState} enum constant, or {@code null} if not found
     */
    public static WindowState fromValue(final int value) {
        // Returns null for anything but 0 to 3.
        return getLookup().get(Integer.valueOf(value));
    }

    /**
     * Returns the numeric value of the window state.
     *
     * @return the numeric value of the enum element
     */
    public int getValue() {
        return this.value;
    }
}
