package com.aspose.barcode.internal.segment;

import java.util.HashMap;

/**
 * The states of a StateMachine by number; a number may be mapped to null.
 */
public class StateTable {
    private final HashMap<Integer, StateTransition> states = new HashMap<Integer, StateTransition>();

    public void put(int key, StateTransition state) {
        states.put(key, state);
    }

    /**
     * Returns null for a number with no state.
     */
    public StateTransition get(int key) {
        return states.get(key);
    }
}
