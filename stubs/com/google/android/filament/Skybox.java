package com.google.android.filament;

/**
 * Stands in for the 3D engine's sky box (the engine is not served by a registry here).
 */
public class Skybox {
}
