package com.ixrolix.beehive.util

/**
 * A navigation app found on the phone.
 */
class MapPackage(val name: String, val type: MAP_TYPE) {

    enum class MAP_TYPE {
        BAIDU,
        GAODE
    }
}
