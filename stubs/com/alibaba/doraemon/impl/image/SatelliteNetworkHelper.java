/*
 * Stand-in for the image library's SatelliteNetworkHelper: whether a picture loaded over the
 * slow (satellite) network is already in the image cache.
 */
package com.alibaba.doraemon.impl.image;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.image.ImageMagician;

public final class SatelliteNetworkHelper {
    private SatelliteNetworkHelper() {
    }

    public static boolean hasImageCache(String imageId) {
        if (imageId == null) {
            return false;
        }
        ImageMagician magician = (ImageMagician) Doraemon.getArtifact(ImageMagician.IMAGE_ARTIFACT);
        return magician != null && magician.hasImageCache(imageId);
    }
}
