package com.torrerio.data;

/**
 * Named by AbstractMapControl; the map engine gives it its content.
 */
public class Geometry {
}
