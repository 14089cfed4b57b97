package com.aspose.barcode.internal.runtime;

import java.util.HashMap;

/**
 * Represents the different priority classes for a system process.
 */
public enum ProcessPriority {
    /**
     * Priority above normal.
     */
    AboveNormal(0x00008000),
    /**
     * Priority below normal.
     */
    BelowNormal(0x00004000),
    /**
     * High priority.
     */
    High(0x00000080),
    /**
     * Idle priority.
     */
    Idle(0x00000040),
    /**
     * Normal priority.
     */
    Normal(0x00000020),
    /**
     * Real-time priority.
     */
    RealTime(0x00000100);

    public int value;
    /**
     * This field must keep no initializer. Enum constants are built before the other static
     * initializers run, so an initializer would replace the map the constructors already filled.
     */
    public static HashMap<Integer, ProcessPriority> LOOKUP;

    /**
     * Initializes a new instance of the {@code ProcessPriority} enum with the specified value.
     *
     * @param initValue the numeric value of the priority level
     */
    private ProcessPriority(final int initValue) {
        this.value = initValue;
        // An enum constructor may not read this static field directly, so registration goes
        // through getLookup, which creates the map on the first call.
        getLookup().put(initValue, this);
    }

    /**
     * Returns the lookup table for priority levels.
     * <p>
     * Provides a synchronized way to access or initialize the priority level lookup map.
     * </p>
     *
     * @return the lookup table mapping integer values to priority levels
     */
    public static synchronized HashMap<Integer, ProcessPriority> getLookup() {
        if (LOOKUP == null) {
            LOOKUP = new HashMap<>();
        }
        return LOOKUP;
    }

    /**
     * Retrieves the {@code ProcessPriority} corresponding to the given integer value.
     *
     * @param value the numeric value representing the priority level
     *
     * @return the matching {@code ProcessPriority} enum constant, or {@code null} if not found
     */
    public static ProcessPriority fromValue(final int value) {
        // Returns null for any value other than the six constants. A combined value such as 0x20 |
        // 0x80 is not found.
        return getLookup().get(Integer.valueOf(value));
    }

    /**
     * Returns the numeric value of the priority level.
     *
     * @return the numeric value of the enum element
     */
    public int getValue() {
        return this.value;
    }
}
