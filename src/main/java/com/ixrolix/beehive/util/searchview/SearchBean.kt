package com.ixrolix.beehive.util.searchview

import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem

/**
 * One row of search results: a place's name and kind, the place itself, and whether it comes from
 * the search history.
 */
class SearchBean(val name: String, val typeDes: String, val isHistory: Boolean, val poiItem: PoiItem) {
    val latLonPoint: LatLonPoint? = poiItem.latLonPoint
}
