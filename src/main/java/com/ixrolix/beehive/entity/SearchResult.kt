package com.ixrolix.beehive.entity

import com.amap.api.services.core.LatLonPoint

/**
 * A place picked on the search screen: its name and position.
 */
data class SearchResult(val address: String, val latLonPoint: LatLonPoint)
