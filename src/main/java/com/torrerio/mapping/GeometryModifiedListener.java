package com.torrerio.mapping;

/**
 * Listener that AbstractMapControl takes; the map control declares its callbacks.
 */
public interface GeometryModifiedListener {
}
