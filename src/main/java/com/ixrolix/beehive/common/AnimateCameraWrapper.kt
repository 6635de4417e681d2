package com.ixrolix.beehive.common

import com.amap.api.maps.model.LatLng

/**
 * A camera move for the map: zoomLevel 0 means pan to [latlng] without zooming, then scroll by
 * ([xPixel], [yPixel]); any other zoom level means zoom first, then pan.
 */
data class AnimateCameraWrapper(
    val latlng: LatLng,
    val zoomLevel: Float,
    val xPixel: Float,
    val yPixel: Float
)
