package com.torrerio.mapping;

/**
 * Named by AbstractMapControl; the map engine gives it its content.
 */
public class Layer {
}
