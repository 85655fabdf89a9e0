package com.google.android.filament;

/**
 * Stands in for the 3D engine's scene: keeps the indirect light and sky box set on it.
 */
public class Scene {
    private IndirectLight indirectLight;
    private Skybox skybox;

    public IndirectLight getIndirectLight() {
        return indirectLight;
    }

    public void setIndirectLight(IndirectLight indirectLight) {
        this.indirectLight = indirectLight;
    }

    public Skybox getSkybox() {
        return skybox;
    }

    public void setSkybox(Skybox skybox) {
        this.skybox = skybox;
    }
}
