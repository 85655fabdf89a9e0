package com.alibaba.dingtalk.runtimebase.models;

import java.io.Serializable;

/**
 * The marker a location page puts at the map's centre: its picture and where on it the point is
 * (fractions of its width and height).
 */
public class LocationMarker implements Serializable {
    public int redId;
    public float anchorX;
    public float anchorY;
}
