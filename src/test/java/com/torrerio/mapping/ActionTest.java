/*
 * Checks that getUgcValue on several Action constants returns the engine value each one is built
 * with.
 */
package com.torrerio.mapping;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ActionTest {

    @Test
    public void getUgcValueGivesTheEngineValue() {
        assertEquals(1001, Action.MEASURELENGTH.getUgcValue());
        assertEquals(1002, Action.MEASUREAREA.getUgcValue());
        assertEquals(1003, Action.MEASUREANGLE.getUgcValue());
        assertEquals(27, Action.CREATEPOLYGON.getUgcValue());
    }
}
