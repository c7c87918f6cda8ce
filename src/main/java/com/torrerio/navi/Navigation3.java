package com.torrerio.navi;

/**
 * Named by AbstractMapControl; the map engine gives it its content.
 */
public class Navigation3 {
}
