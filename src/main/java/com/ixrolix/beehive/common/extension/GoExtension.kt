/*
 * Builds and refreshes AMap markers for shared cars, station car clusters, parking lots and areas,
 * and animates the map camera. Each *OnMap function reconciles a caller-owned HashMap of markers
 * keyed by id against fresh data: it removes stale markers, adds missing ones, and updates the
 * position, icon and attached object of existing ones. Icons are made by inflating layouts in the
 * current activity and turning them into bitmaps with BitmapDescriptorFactory.fromView. The icon
 * builders read the top-level selection and trip vars such as curCarId, curClusterId, curStationId
 * and state, so these must be set before a refresh for markers to get the selected look.
 */
package com.ixrolix.beehive.common.extension

import android.databinding.ObservableField
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.application.MApplication
import com.ixrolix.beehive.common.AnimateCameraWrapper
import com.ixrolix.beehive.entity.AreaBean
import com.ixrolix.beehive.entity.Car
import com.ixrolix.beehive.entity.MarkStationData
import com.ixrolix.beehive.entity.Station
import com.ixrolix.beehive.viewModel.main.GoViewModel
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx

/**
 * Marker z-index for cars with isEnable == 1. Because it is higher than ZINDEX_DISABLE, enabled
 * cars are drawn on top of disabled ones where markers overlap.
 */
const val ZINDEX_ENABLE = 98f
const val ZINDEX_DISABLE = 97f
/**
 *  地图选中的车
 * */
var curCarId = ""
var curOrderId = 0
/**
 * Trip state read by getCarIcon(car, distance). When it is RENTING, the selected car is drawn with
 * the driving icon instead of a numbered badge. It starts as RELEASE.
 */
var state: ObservableField<GoViewModel.STATE> = ObservableField<GoViewModel.STATE>(GoViewModel.STATE.RELEASE)
/**
 * Width and height in dp of the ImageView built by getMyCarIcon(resId). The value is converted to
 * pixels with dp2px.
 */
const val ICON_NORMAL_SIZE = 36f

/**
 * Id of the selected parking station, read by getParkIcon. The value -1 matches no station, so no
 * park gets the selected text color.
 */
var curStationId = -1
/**
 * Id of the selected station cluster, compared with the cluster key in getCarClusterIcon and
 * carsStationOnMap. The value -1 selects none.
 */
var curClusterId = -1
var homeMessage = ""

var orderCarId = ""

//type  0=go
fun carsOnMap(amap: AMap, type: Int = 0, cars: List<Car.CarDetail>, tempMarkers: HashMap<String, Marker> = HashMap()) {
    //添加
    val addedCars = if (type != 0) null else GlobalData.getInstance().getAddedCars(cars, GlobalData.getInstance().currGoMapCars)
    //移除
    val removedCars = if (type != 0) null else GlobalData.getInstance().getRemovedCars(cars, GlobalData.getInstance().currGoMapCars)
    // With type 0, the added and removed lists come from GlobalData comparing cars with the
    // previous currGoMapCars. Any other type leaves both null, so this step and the next are
    // skipped. Each removed car loses its marker both on the map and in tempMarkers.
    removedCars?.run {
        this.forEach { car ->
            tempMarkers[car.carId]?.run {
                this.remove()
                tempMarkers.remove(car.carId)
            }
        }
    }
    //添加
    addedCars?.run {
        // Markers made here are found again by the loop below, which sets their fields once more
        // from the same car.
        this.forEach { car ->
            val newMarker = amap.addMarker(MarkerOptions().position(LatLng(car.latitude, car.longitude)).icon(getCarIcon(car)))
            newMarker.`object` = car
            newMarker.hideInfoWindow()
            newMarker.zIndex = if (car.isEnable == 1) ZINDEX_ENABLE else ZINDEX_DISABLE
            tempMarkers.put(car.carId, newMarker)

        }
    }
    // Reconciles every car in the list: a car with no marker gets one, and an existing marker is
    // moved and refreshed. Markers of cars absent from the list are removed only by the step
    // above, so with a type other than 0 they stay on the map.
    cars.forEach {
        val tempMarker = tempMarkers[it.carId]
        if (tempMarker == null) {
            val newMarker = amap.addMarker(MarkerOptions().position(LatLng(it.latitude, it.longitude)).icon(getCarIcon(it)))
            newMarker.`object` = it
            newMarker.hideInfoWindow()
            newMarker.zIndex = if (it.isEnable == 1) ZINDEX_ENABLE else ZINDEX_DISABLE
            tempMarkers.put(it.carId, newMarker)
        }
        else {
            tempMarker.position = LatLng(it.latitude, it.longitude)
            // The marker of the car matching curCarId keeps its current icon, so a refresh does
            // not replace its selected look.
            if (it.carId != curCarId)
                tempMarker.setIcon(getCarIcon(it))
            tempMarker.hideInfoWindow()
            tempMarker.zIndex = if (it.isEnable == 1) ZINDEX_ENABLE else ZINDEX_DISABLE
            // Storing the car here means code that reads the marker's object gets the latest car,
            // not the one the marker was created with.
            tempMarker.`object` = it
            tempMarkers.put(it.carId, tempMarker)
        }
    }
    // The snapshot is saved only for type 0, so the next type-0 call diffs against this list.
    if (type == 0) {
        GlobalData.getInstance().currGoMapCars = cars
    }
}

/**
 * Inflates view_mark_station in the current activity, casts its root to TextView, and sets the
 * given drawable as its background.
 */
fun getSharedCarIcon(resId: Int): View {
    val activity = MApplication.mApplication.curActivity
    val shareCarTv: TextView = LayoutInflater.from(activity).inflate(R.layout.view_mark_station, null) as TextView
    shareCarTv.setBackgroundResource(resId)
    return shareCarTv
}

fun getMyCarIcon(resId: Int): View {
    val activity = MApplication.mApplication.curActivity
    val imageView = ImageView(activity)
    imageView.layoutParams = ViewGroup.LayoutParams(BottomNavigationViewEx.dp2px(activity, ICON_NORMAL_SIZE), BottomNavigationViewEx.dp2px(activity, ICON_NORMAL_SIZE))
    imageView.setImageResource(resId)
    return imageView
}

/**
 * Turns the driving-car ImageView, ICON_NORMAL_SIZE dp square, into a bitmap descriptor.
 */
fun getMyCarIcon(): BitmapDescriptor {
    var myCarIcon: View? = null
    myCarIcon = getMyCarIcon(R.mipmap.vehicle_driving)
    return BitmapDescriptorFactory.fromView(myCarIcon)
}

//共享车
fun getCarIcon(car: Car.CarDetail): BitmapDescriptor {
    var shareCarTv: View? = null
    // Picks one of six backgrounds. Selected (carId equals curCarId) wins over enabled (isEnable
    // == 1), otherwise disabled, and each has a variant for isMyCar == 1. For example, a disabled
    // car that is selected still gets the select icon.
    if (car.carId == curCarId) {
        shareCarTv = if (car.isMyCar == 1) getSharedCarIcon(R.mipmap.ic_share_my_car_select) else getSharedCarIcon(R.mipmap.ic_share_car_select)
    } else if (car.isEnable == 1) {
        shareCarTv = if (car.isMyCar == 1) getSharedCarIcon(R.mipmap.ic_share_my_car_normal) else getSharedCarIcon(R.mipmap.ic_share_car_normal)
    } else {
        shareCarTv = if (car.isMyCar == 1) getSharedCarIcon(R.mipmap.ic_share_my_car_disable) else getSharedCarIcon(R.mipmap.ic_share_car_disable)
    }
    return BitmapDescriptorFactory.fromView(shareCarTv)
}

//共享车
fun getCarIcon(car: Car.CarDetail, distance: String): BitmapDescriptor {
    // Uses the same three-way choice as getCarIcon(car), applied to tv_number of
    // view_mark_station_select_distance, with the distance string placed in tv_distance.
    val activity = MApplication.mApplication.curActivity
    val view = LayoutInflater.from(activity).inflate(R.layout.view_mark_station_select_distance, null)
    val distanceTv: TextView = view.findViewById(R.id.tv_distance) as TextView
    val numberTv: TextView = view.findViewById(com.lorvetra.chuxing.R.id.tv_number) as TextView
    if (car.carId == curCarId) {
        when (state.get()) {
            // While renting, the selected car returns the plain driving icon, and the distance is
            // not shown.
            GoViewModel.STATE.RENTING -> return BitmapDescriptorFactory.fromView(getMyCarIcon(R.mipmap.vehicle_driving))
            else -> {
                if (car.isMyCar == 1) {
                    numberTv.setBackgroundResource(R.mipmap.ic_share_my_car_select)
                } else
                    numberTv.setBackgroundResource(R.mipmap.ic_share_car_select)
            }
        }
    } else if (car.isEnable == 1) {
        if (car.isMyCar == 1) {
            numberTv.setBackgroundResource(R.mipmap.ic_share_my_car_normal)
        } else {
            numberTv.setBackgroundResource(R.mipmap.ic_share_car_normal)
        }
    } else {
        if (car.isMyCar == 1) {
            numberTv.setBackgroundResource(R.mipmap.ic_share_my_car_disable)
        } else numberTv.setBackgroundResource(R.mipmap.ic_share_car_disable)
    }
    distanceTv.text = distance


    return BitmapDescriptorFactory.fromView(view)

}

//type  0=go
fun carsStationOnMap(amap: AMap, type: Int = 0, pairStation: Pair<Station, Map<Int, List<Car.CarDetail>>>, tempMarkers: HashMap<String, Marker> = HashMap()) {
    // pairStation.first supplies park positions and addresses. The second part maps a station id
    // to its cars and is what the markers show.
    val parkMap = pairStation.first
    val carGroup = pairStation.second
    // As in carsOnMap, the add and remove sets come from GlobalData only for type 0, diffed
    // against currGoMapCarClusters.
    val addedPairStation = if (type != 0) null else
        GlobalData.getInstance().getAddedStation(pairStation.second, GlobalData.getInstance().currGoMapCarClusters)

    //移除
    val removedPairStation = if (type != 0) null else
        GlobalData.getInstance().getRemovedStation(pairStation.second, GlobalData.getInstance().currGoMapCarClusters)
    removedPairStation?.entries?.forEach {
        // Cluster markers are keyed as "station" plus the id, e.g. id 5 becomes "station5".
        tempMarkers["station" + it.key]?.run {
            this.remove()
            tempMarkers.remove("station" + it.key)
        }
    }
    //添加
    addedPairStation?.entries?.forEach {
        // Looks up the park whose id equals the cluster key. Its addr is copied onto every car in
        // the group, or null is written when no park matches.
        val mark = parkMap.parks.firstOrNull { parkmap -> parkmap.id == it.key }
        it.value.forEach {car ->
            car.address = mark?.addr
        }
        // The position comes from the park if one is found, otherwise from the last car in the
        // group. A group with neither a park nor cars gets no marker. For example, id 7 with no
        // park and cars at A then B is placed at B.
        val localGeo = if (mark != null) LatLng(mark.latitude, mark.longitude) else if (it.value.isEmpty()) null else LatLng(it.value.last().latitude, it.value.last().longitude)
        if (localGeo != null) {
            val newMarker = amap.addMarker(MarkerOptions().position(localGeo).icon(getCarClusterIcon(Pair(it.key, MarkStationData(it.value,mark)))))
            // The marker's object is the (id, MarkStationData) pair, the same value the icon was
            // drawn from.
            newMarker.`object` = Pair(it.key, MarkStationData(it.value,mark))
            newMarker.hideInfoWindow()
            tempMarkers.put("station" + it.key, newMarker)
        }

    }
    // Every group is then reconciled like the cars in carsOnMap. Markers for groups added above
    // are found here and refreshed again.
    carGroup?.entries?.forEach { entry ->
        val tempMarker = tempMarkers["station" + entry.key]
        val mark = parkMap.parks.firstOrNull { parkmap -> parkmap.id == entry.key }
        entry.value.forEach {
            it.address = mark?.addr
        }
        val localGeo = if (mark != null) LatLng(mark.latitude, mark.longitude) else if (entry.value.isEmpty()) null else LatLng(entry.value.last().latitude, entry.value.last().longitude)
        if (localGeo != null) {
            if (tempMarker == null) {
                val newMarker = amap.addMarker(MarkerOptions().position(localGeo).icon(getCarClusterIcon(Pair(entry.key, MarkStationData(entry.value,mark)))))
                newMarker.`object` = Pair(entry.key, MarkStationData(entry.value,mark))
                newMarker.hideInfoWindow()
                tempMarkers.put("station" + entry.key, newMarker)

            }
            else {
                tempMarker.position = localGeo
                // The icon of the cluster matching curClusterId is left unchanged, so a refresh
                // does not reset its selected look.
                if (entry.key != curClusterId)
                    tempMarker.setIcon(getCarClusterIcon(Pair(entry.key, MarkStationData(entry.value,mark))))
                tempMarker.hideInfoWindow()
                tempMarker.`object` = Pair(entry.key, MarkStationData(entry.value,mark))
                tempMarkers.put("station" + entry.key, tempMarker)

            }
        }

    }
    if (type == 0) {
        // Saved only for type 0, where it becomes the base of the next diff.
        GlobalData.getInstance().currGoMapCarClusters = pairStation.second
    }
}

/**
 * 站点车辆聚合图标
 * */
fun getCarClusterIcon(cluster: Pair<Int, MarkStationData>): BitmapDescriptor {
    // Delegates with an empty distance, so a selected cluster gets the icon without a distance.
    return getCarClusterIcon(cluster, "")
}

fun getCarClusterIcon(cluster: Pair<Int, MarkStationData>, distance: String?): BitmapDescriptor {
    // allCount is the number of cars in the cluster. isFree is true only when station data exists
    // and pickUpFee <= 0, so a cluster with no matching park is drawn with the fee icons.
    val allCount = cluster.second.carList.size
    val isFree = cluster.second.stationData?.let {
        it.pickUpFee <= 0
    } ?: false
    // Only the cluster whose key equals curClusterId is drawn selected. A null or empty distance
    // picks the plain select icon; any other value picks the distance variant. For example, key 4
    // with curClusterId 4 and distance "300m" calls getStationSelectDistanceIcon("300m", allCount,
    // isFree).
    when (cluster.first) {
        curClusterId -> {
            if (TextUtils.isEmpty(distance)) {
                return getStationSelectIcon(allCount, isFree)
            } else {
                distance?.run {
                    return getStationSelectDistanceIcon(this, allCount, isFree)
                } ?: throw NullPointerException()
            }
        }
        else -> {
            return getStationNormalIcon(allCount, isFree)
        }
    }
}


/**
 * 停车点
 * */
fun parksOnMap(amap: AMap, parks: List<Station.Data>, markers: HashMap<String, Marker>) {
    // An empty list removes every marker from the map and clears the HashMap. A non-empty list
    // never removes markers, so parks missing from it stay shown.
    if (parks.isEmpty()) {
        markers.forEach {
            it.value.remove()
        }
        markers.clear()
    }
    parks.forEach { park ->
        if (park == null) {
            return
        }
        val tempMarker = markers["park" + park.id]
        val localGeo = LatLng(park.latitude, park.longitude)
        if (tempMarker == null) {
            val bitmap = getParkIcon(park)
            // Park markers are keyed as "park" plus the id. The title joins desp with the
            // remaining space count, and the info window is disabled.
            val newMarker = amap.addMarker(MarkerOptions().position(localGeo)
                    .icon(bitmap)
                    .title(park.desp + " [剩余车位：" + park.remainParkingNum + "]")
                    .snippet(park.addr)
                    .infoWindowEnable(false))
            newMarker.`object` = park
            markers.put("park" + park.id, newMarker)

        }
        else {
            tempMarker.position = localGeo
            val bitmap = getParkIcon(park)
            tempMarker.setIcon(bitmap)
            tempMarker.`object` = park
            markers.put("park" + park.id, tempMarker)

        }
    }
}

fun getParkIcon(station: Station.Data): BitmapDescriptor {

    val parkTv: TextView = LayoutInflater.from(MApplication.mApplication.curActivity).inflate(R.layout.view_mark_park, null) as TextView

    // chargeType 1 selects the fee icons, and any other value selects the free icons. Each set has
    // a grey zero variant used when remainParkingNum is 0.
    val isAirportKing = station.chargeType != 1
    if (isAirportKing) {
        if (station.remainParkingNum == 0) {
            parkTv.setTextColor(Color.parseColor("#8D8D8D"))
            parkTv.setBackgroundResource(R.mipmap.ic_park_mark_free_zero)
        } else {
            parkTv.setTextColor(Color.parseColor("#64ac70"))
            parkTv.setBackgroundResource(R.mipmap.ic_park_mark_free)
        }
    } else {
        if (station.remainParkingNum == 0) {
            parkTv.setTextColor(Color.parseColor("#8D8D8D"))
            parkTv.setBackgroundResource(R.mipmap.ic_park_mark_fee_zero)
        } else {
            parkTv.setTextColor(Color.parseColor("#c88132"))
            parkTv.setBackgroundResource(R.mipmap.ic_park_mark_fee)
        }
    }
    // A selected station keeps its background but gets a different text color, chosen by the same
    // chargeType split.
    if (station.id == curStationId) {
        if (isAirportKing) {
            parkTv.setTextColor(Color.parseColor("#BE8442"))
        } else {
            parkTv.setTextColor(Color.parseColor("#CB650B"))
        }
    }
    val count = station.remainParkingNum
    // Counts above 9 show "9+". For example, 12 gives "9+" and 9 gives "9".
    parkTv.text = if (count > 9) "9+" else count.toString()
    return BitmapDescriptorFactory.fromView(parkTv)
}

/**
 * 定位图标
 * */
fun getPositionIcon(): BitmapDescriptor {

    val activity = MApplication.mApplication.curActivity
    val imageView = ImageView(activity)
    // The icon is 14 by 23 dp, converted to pixels with dp2px.
    imageView.layoutParams = ViewGroup.LayoutParams(BottomNavigationViewEx.dp2px(activity, 14f), BottomNavigationViewEx.dp2px(activity, 23f))
    imageView.setImageResource(R.mipmap.ic_marker_position)
    return BitmapDescriptorFactory.fromView(imageView)
}

/**
 * 区域
 * */
fun areasOnMap(amap: AMap, areaBeans: List<AreaBean>, markers: HashMap<String, Marker>) {
    // Follows the same rules as parksOnMap: only an empty list clears markers, keys are "areas"
    // plus the id, and a null entry ends the whole call.
    if (areaBeans.isEmpty()) {
        markers.forEach {
            it.value.remove()
        }
        markers.clear()
    }
    areaBeans.forEach { area ->
        if (area == null) {
            return
        }
        val marker = markers["areas" + area.id]
        val localGeo = LatLng(area.latitude, area.longitude)
        if (marker == null) {
            val bitmap = getAreasIcon(area)
            val newMarker = amap.addMarker(MarkerOptions().position(localGeo)
                    .icon(bitmap))
            newMarker.`object` = area
            markers.put("areas" + area.id, newMarker)

        }
        else {
            marker.position = localGeo
            val bitmap = getAreasIcon(area)
            marker.setIcon(bitmap)
            marker.`object` = area
            markers.put("areas" + area.id, marker)

        }
    }
}

fun getAreasIcon(areaBean: AreaBean): BitmapDescriptor {

    val areasTv: TextView = LayoutInflater.from(MApplication.mApplication.curActivity).inflate(R.layout.view_mark_areas, null) as TextView

    // The label is the name, a space, carCount and the unit character. For example, name X with 3
    // cars gives "X 3辆".
    areasTv.text = areaBean.name + " " + areaBean.carCount + "辆"
    return BitmapDescriptorFactory.fromView(areasTv)
}

/**
 * Marker maps kept at file level. Passing the same map to an *OnMap call on each refresh is what
 * lets that call find and reuse existing markers instead of adding duplicates.
 */
var goMapMarkers = HashMap<String, Marker>()
//停车场临时数据
var goMapMarkersPark = HashMap<String, Marker>()
var goAreasMarkers = HashMap<String, Marker>()

var homeMapMarkers = HashMap<String, Marker>()
//区域
var homeAreasMarkers = HashMap<String, Marker>()
//停车场数据
var parkSettingsMapMarkers = HashMap<String, Marker>()

/**
 * 设置站点Normal 图标：有车类型
 */
fun getStationNormalIcon(number: Int, free: Boolean): BitmapDescriptor {

    // The background depends on free and on whether number is 0. The text is white and capped at
    // "9+".
    val activity = MApplication.mApplication.curActivity
    val clusterView: TextView = LayoutInflater.from(activity).inflate(R.layout.view_mark_station, null) as TextView
    if (free) {
        if (number == 0) {
            clusterView.setBackgroundResource(R.mipmap.ic_station_mark_free_zero)
        } else {
            clusterView.setBackgroundResource(R.mipmap.ic_station_mark_free_normal)

        }
    } else {
        if (number == 0) {
            clusterView.setBackgroundResource(R.mipmap.ic_station_mark_fee_zero)
        } else {
            clusterView.setBackgroundResource(R.mipmap.ic_station_mark_fee_normal)

        }
    }
    clusterView.setTextColor(Color.parseColor("#ffffffff"))

    if (number > 9) {
        clusterView.text = "9+"
    } else {
        clusterView.text = number.toString()
    }
    return BitmapDescriptorFactory.fromView(clusterView)
}


/**
 * 设置站点seleted 图标：有车类型
 */
fun getStationSelectIcon(number: Int, free: Boolean): BitmapDescriptor {

    // Unlike getStationNormalIcon, nonzero counts use select backgrounds and a different text
    // color. Zero counts still use the same zero backgrounds as the normal icon.
    val activity = MApplication.mApplication.curActivity
    val clusterView: TextView = LayoutInflater.from(activity).inflate(R.layout.view_mark_station, null) as TextView
    if (free) {
        if (number == 0) {
            clusterView.setBackgroundResource(R.mipmap.ic_station_mark_free_zero)
        } else {
            clusterView.setBackgroundResource(R.mipmap.ic_station_mark_free_select)

        }
    } else {
        if (number == 0) {
            clusterView.setBackgroundResource(R.mipmap.ic_station_mark_fee_zero)
        } else {
            clusterView.setBackgroundResource(R.mipmap.ic_station_mark_fee_select)

        }
    }
    clusterView.setTextColor(Color.parseColor("#fffcff08"))
    if (number > 9) {
        clusterView.text = "9+"
    } else {
        clusterView.text = number.toString()
    }
    return BitmapDescriptorFactory.fromView(clusterView)
}

/**
 * 设置站点seleted 图标：有车类型
 */
fun getStationSelectDistanceIcon(distance: String, number: Int, free: Boolean): BitmapDescriptor {

    val activity = MApplication.mApplication.curActivity
    // Applies the same background, color and count rules as getStationSelectIcon to tv_number, and
    // puts the distance in tv_distance of the same layout.
    val view = LayoutInflater.from(activity).inflate(R.layout.view_mark_station_select_distance, null)
    val distanceTv: TextView = view.findViewById(R.id.tv_distance) as TextView
    val numberTv: TextView = view.findViewById(com.lorvetra.chuxing.R.id.tv_number) as TextView
    if (free) {
        if (number == 0) {
            numberTv.setBackgroundResource(R.mipmap.ic_station_mark_free_zero)
        } else {
            numberTv.setBackgroundResource(R.mipmap.ic_station_mark_free_select)

        }
    } else {
        if (number == 0) {
            numberTv.setBackgroundResource(R.mipmap.ic_station_mark_fee_zero)
        } else {
            numberTv.setBackgroundResource(R.mipmap.ic_station_mark_fee_select)

        }
    }
    numberTv.setTextColor(Color.parseColor("#fffcff08"))
    if (number > 9) {
        numberTv.text = "9+"
    } else {
        numberTv.text = number.toString()
    }
    distanceTv.text = distance
    return BitmapDescriptorFactory.fromView(view)
}


/**
 * A null wrapper does nothing.
 */
fun animateCamera(map: AMap, wrapper: AnimateCameraWrapper?) {
    wrapper?.run {
        // A nonzero zoomLevel zooms first and pans to latlng only when the zoom finishes. A
        // zoomLevel of 0 keeps the current zoom, pans to latlng, then shifts the view by xPixel
        // and yPixel. If the first animation is cancelled, the second step does not run.
        if (wrapper.zoomLevel != 0f) {
            map.animateCamera(CameraUpdateFactory.zoomTo(wrapper.zoomLevel), object : AMap.CancelableCallback {
                override fun onFinish() {
                    map.animateCamera(CameraUpdateFactory.newLatLng(wrapper.latlng))
                }

                override fun onCancel() {

                }
            })
        } else {
            map.animateCamera(CameraUpdateFactory.newLatLng(wrapper.latlng), object : AMap.CancelableCallback {
                override fun onFinish() {
                    map.animateCamera(CameraUpdateFactory.scrollBy(wrapper.xPixel, wrapper.yPixel))
                }

                override fun onCancel() {

                }
            })
        }
    }
}
