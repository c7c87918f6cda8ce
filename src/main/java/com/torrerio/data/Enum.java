/*
 * Pairs each constant's own value with its engine value, and lets subclasses read the engine value
 * of any constant through the static helper.
 */
package com.torrerio.data;

/**
 * Base of the library's constant classes: each constant keeps its own value and the engine's value.
 */
public abstract class Enum {
    private final int value;
    private final int ugcValue;

    protected Enum(int value, int ugcValue) {
        this.value = value;
        this.ugcValue = ugcValue;
    }

    protected static int internalGetUGCValue(Enum e) {
        return e.ugcValue;
    }
}
