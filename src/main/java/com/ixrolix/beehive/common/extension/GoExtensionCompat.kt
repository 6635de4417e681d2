/*
 * Each member only forwards to the matching top-level declaration in this package. The values read
 * and written here are therefore the same shared variables GoExtension.kt uses, and nothing is
 * copied or cached in this file. curOrderId gets only a setter here.
 */
package com.ixrolix.beehive.common.extension

import android.databinding.ObservableField
import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.Marker
import com.ixrolix.beehive.common.AnimateCameraWrapper
import com.ixrolix.beehive.entity.AreaBean
import com.ixrolix.beehive.entity.Car
import com.ixrolix.beehive.entity.Station
import com.ixrolix.beehive.viewModel.main.GoViewModel

// GoExtension.kt's declarations in the other forms callers use: accessor functions for its
// properties, properties for its icon functions, and AMap extensions for its map functions.

fun getHomeMessage(): String = homeMessage

fun setHomeMessage(msg: String) {
    homeMessage = msg
}

fun getOrderCarId(): String = orderCarId

fun setOrderCarId(id: String) {
    orderCarId = id
}

fun setCurOrderId(id: Int) {
    curOrderId = id
}

fun getState(): ObservableField<GoViewModel.STATE> = state

/**
 * This is a computed property, so every read calls getParkIcon again.
 */
val Station.Data.parkIcon: BitmapDescriptor
    get() = getParkIcon(this)

/**
 * This is recomputed on every read, like the icons below.
 */
val positionIcon: BitmapDescriptor
    get() = getPositionIcon()

val myCarIcon: BitmapDescriptor
    get() = getMyCarIcon()

/**
 * When the caller omits them, type is 0 and tempMarkers is a new empty HashMap made for this call
 * only.
 */
fun AMap.carsOnMap(type: Int = 0, cars: List<Car.CarDetail>, tempMarkers: HashMap<String, Marker> = HashMap()) =
        carsOnMap(this, type, cars, tempMarkers)

/**
 * These defaults are the same as in carsOnMap: type 0 and a new HashMap on each call.
 */
fun AMap.carsStationOnMap(type: Int = 0, pairStation: Pair<Station, Map<Int, List<Car.CarDetail>>>, tempMarkers: HashMap<String, Marker> = HashMap()) =
        carsStationOnMap(this, type, pairStation, tempMarkers)

fun AMap.areasOnMap(areaBeans: List<AreaBean>, markers: HashMap<String, Marker>) = areasOnMap(this, areaBeans, markers)

fun AMap.animateCamera(wrapper: AnimateCameraWrapper?) = animateCamera(this, wrapper)
