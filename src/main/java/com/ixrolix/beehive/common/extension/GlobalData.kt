/*
 * Keeps one process-wide cache of nearby cars, parking stations and areas, fetched from the server
 * around the user's position. start resets the per-map state, creates a fresh disposable container
 * and calls fetchData. fetchData requests cars and then, only on a success code, parks; it also
 * requests areas on their own. getCarCluster merges the car and park responses into standalone
 * cars and a park-id-to-cars map, stores them in the public fields and posts an RxBus event. The
 * diff helpers compare a new and a current car list or cluster map by key, and stop clears only
 * the requests tracked in apiDisposable.
 */
package com.ixrolix.beehive.common.extension

import android.util.Log
import com.amap.api.maps.model.LatLng
import com.annimon.stream.Stream
import com.ixrolix.beehive.base.application.MApplication
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.BaseApiRequest
import com.ixrolix.beehive.base.net.base.HttpResult
import com.ixrolix.beehive.entity.AreaBean
import com.ixrolix.beehive.entity.Car
import com.ixrolix.beehive.entity.Station
import com.ixrolix.beehive.requestEntity.AreasRequest
import com.ixrolix.beehive.requestEntity.CarRequest
import com.ixrolix.beehive.util.PreferencesUtil
import com.ixrolix.beehive.util.rxBus.RxBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode

/**
 * Differs from GLOBAL_TYPE_HOME, so comparing against either matches only its own type.
 */
const val GLOBAL_TYPE_GO = 0

const val GLOBAL_TYPE_HOME = 1

/**
 * The private constructor means every caller gets the companion's single lazily built instance.
 */
class GlobalData private constructor() {

    companion object {
        /**
         * Renames the Java getter to instanceRef so it does not clash with getInstance() below,
         * which would otherwise have the same JVM signature.
         */
        @get:JvmName("instanceRef")
        val instance: GlobalData by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            GlobalData()
        }

        /**
         * Kotlin and Java callers both reach the same lazily created object through this.
         */
        fun getInstance() = instance
    }

    /**
     * Stays null until start runs. While it is null, the safe calls in the car and park requests
     * skip the whole call, argument included, so no request is sent.
     */
    private var apiDisposable: CompositeDisposable? = null
    /**
     * start replaces the subject, so any subscription made before start stays on the old one and
     * receives nothing later.
     */
    private var fetchDataProject: PublishSubject<Pair<String, LatLng>> = PublishSubject.create()
    /**
     * The safe call means stop does nothing here while this is null.
     */
    private var timerDisposable: Disposable? = null

    private val NORMAL_TIME: Long = 5 * 1000
    private val BACKGROUND_TIME: Long = 5 * 60 * 1000

    /**
     * While the in-memory value is null, reads fall back to the position saved in preferences. The
     * setter persists every non-null value, so the last position survives a restart. Assigning
     * null clears only memory, and the getter then returns the stored value again.
     */
    var myLatLng: LatLng? = null
        get() {
            if (field == null && PreferencesUtil.getMyLatLng(MApplication.app) != null) {
                return PreferencesUtil.getMyLatLng(MApplication.app)
            } else {
                return field
            }
        }
        set(value) {
            field = value
            if (value != null) {
                PreferencesUtil.saveMyLatLng(MApplication.app, value)
            }
        }

    /**
     * Raw car list from the last successful car and park fetch; getCarDetailById searches it.
     */
    var carsGlobal: List<Car.CarDetail>? = ArrayList()
    var stationGlobal: Station? = null
    /**
     * Cars with showTogether 0 and isEnable() 1, kept out of park clusters.
     */
    var pureCarsGlobal: List<Car.CarDetail>? = ArrayList()
    /**
     * Maps a park id to its cars; every park of stationGlobal has a key, with an empty list when
     * no car matched it.
     */
    var carClustersGlobal: Map<Int, List<Car.CarDetail>>? = HashMap()
    /**
     * The same cluster map, paired with the station it was built from.
     */
    var pairStationGlobal: Pair<Station, Map<Int, List<Car.CarDetail>>>? = null
    /**
     * These four are reset to empty collections by clearTemp, which start calls first.
     */
    var currGoMapCars: List<Car.CarDetail> = ArrayList()
    var currGoMapCarClusters: Map<Int, List<Car.CarDetail>> = HashMap()
    var currHomeMapCars: List<Car.CarDetail> = ArrayList()
    var currHomeMapCarClusters: Map<Int, List<Car.CarDetail>> = HashMap()

    /**
     * Replaced as a whole by each successful area response and kept unchanged on failure.
     */
    var areaBeans: List<AreaBean> = ArrayList()


    /**
     * The order matters: apiDisposable must exist before fetchData, or the car and park requests
     * are silently skipped.
     */
    fun start() {
        Log.i("xiaobai", "GlobalData start")
        clearTemp()
        apiDisposable = CompositeDisposable()
        fetchDataProject = PublishSubject.create()
        fetchData()
    }

    fun clearTemp() {
        currGoMapCars = ArrayList()
        currGoMapCarClusters = HashMap()
        currHomeMapCars = ArrayList()
        currHomeMapCarClusters = HashMap()
    }

    /**
     * clear disposes the tracked car and park requests but leaves the container usable. Area
     * requests are not tracked, so they keep running.
     */
    fun stop() {
        Log.i("xiaobai", "GlobalData stop")
        apiDisposable?.clear()
        timerDisposable?.dispose()
    }

    /**
     * Only the last pair after 500 ms of quiet triggers a car fetch and an area fetch on the main
     * thread. Example: pairs pushed at 0, 200 and 400 ms give one fetch at about 900 ms, using the
     * 400 ms pair.
     */
    private fun initCarFetchProject() {
        fetchDataProject
                .debounce(500, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe {
                    Log.i("xiaobai", "GlobalData fetchCarProject fetch")
                    fetchCar(it.first, it.second)
                    getNearAreas(it.first, it.second)
                }
    }

    fun fetchData() {
        Log.i("xiaobai", "GlobalData fetchData")
        // With no known position, a fixed default coordinate is assigned, and the setter persists
        // it, so the requests always have a centre.
        if (myLatLng == null) {
            myLatLng = LatLng(30.28, 120.15)
        }
        fetchCar("99999999", myLatLng)
        getNearAreas("99999999", myLatLng)
    }

    /**
     * Feeds the debounced subject, so rapid calls collapse into one fetch.
     */
    private fun fetchDataInfo(pair: Pair<String, LatLng>) {
        fetchDataProject.onNext(pair)
    }

    private fun fetchCar(scope: String, mapCenter: LatLng?) {
        Log.i("xiaobai", "GlobalData fetchCar")
        getCarsNearBy(scope, mapCenter)
    }

    /**
     * When mapCenter is null, the string templates send the text "null" for both coordinates.
     */
    private fun getCarsNearBy(scope: String, mapCenter: LatLng?) {
        apiDisposable?.add(
                BaseApiRequest<Car>()
                        .setRequest(Api.instance.service.fetchCar(CarRequest("${mapCenter?.latitude}", "${mapCenter?.longitude}", scope)))
                        .onSuccess {
                            // Parks are requested only when cars return result "10000"; any other
                            // code ends the chain and leaves the cached cars and clusters
                            // unchanged.
                            if (it.result == "10000") {
                                getParksNearBy(it.cars, scope, mapCenter)
                            }
                        }.execute()
        )
    }

    /**
     * This is the second step of the chain; it carries the car list forward so that both responses
     * reach getCarCluster together.
     */
    private fun getParksNearBy(cars: List<Car.CarDetail>, scope: String, mapCenter: LatLng?) {
        apiDisposable?.add(
                BaseApiRequest<Station>()
                        .setRequest(Api.instance.service.fetchParks(CarRequest("${mapCenter?.latitude}", "${mapCenter?.longitude}", scope)))
                        .onSuccess {
                            if (it.result == "10000") {
                                getCarCluster(cars, it)
                            }
                        }.execute()
        )
    }

    /**
     * This request is not added to apiDisposable, so it is sent even before start and stop does
     * not cancel it.
     */
    private fun getNearAreas(scope: String, mapCenter: LatLng?) {
        BaseApiRequest<HttpResult<List<AreaBean>>>()
                .setRequest(Api.instance.service.fetchAreas(AreasRequest("${mapCenter?.latitude}", "${mapCenter?.longitude}", scope)))
                .onSuccess {
                    if (it.isSuccess) {
                        areaBeans = it.data
                        Log.i("xiaobai", "GlobalData getnearAreas success ${areaBeans.size}")
                    }
                }
                .execute()
    }

    /**
     * Example: car A (showTogether 0, enabled), B (park 7, showTogether 1) and C (park 9,
     * showTogether 1), with station parks 7 and 8, give pureCars [A] and clusters {7:[B], 8:[]}. C
     * is dropped because park 9 is not in the station. A car with showTogether 0 that is not
     * enabled lands in neither.
     */
    private fun getCarCluster(cars: List<Car.CarDetail>, station: Station) {
        Log.i("xiaobai", "getCarCluster ")
        carsGlobal = cars
        stationGlobal = station
        var pureCars = cars.filter { detail -> detail.showTogether == 0 && detail.isEnable() == 1 }.toList()
        // Cars with parkId -1 are left out of clustering.
        var stationCars = cars.filter { detail -> detail.parkId != -1 && detail.showTogether == 1 }
        // Keep only cars whose park belongs to the fetched station
        var effectStationCars = stationCars.filter { detail ->
            station.parks.any {
                it.id == detail.parkId
            }
        }
        var carByPark = effectStationCars.groupBy({ it.parkId })
        var result = carByPark.toMutableMap()
        // Parks without any car get an empty list
        if (!station.parks.isEmpty()) {
            for (data in station.parks) {
                if (!result.containsKey(data.id)) {
                    result.put(data.id, listOf())
                }
            }
        }
        // The fields are assigned before the event is sent, so listeners that read them see the
        // new data; the send must stay last.
        pureCarsGlobal = pureCars
        carClustersGlobal = result
        pairStationGlobal = Pair(station, result)
        RxBus.get().send(65560)
    }

    /**
     * Scans carsGlobal in order and returns the first car with a matching id, or null if none
     * matches.
     */
    fun getCarDetailById(id: String): Car.CarDetail? {
        return Stream.of(carsGlobal).filter {
            it.carId == id
        }.findFirst().orElse(null)
    }

    /**
     * Returns null when no station has been fetched yet or when no park has this id.
     */
    fun getParkInfoById(id: Int): Station.Data? {
        if (stationGlobal == null) {
            return null
        }
        return Stream.of(stationGlobal!!.parks).filter {
            it.id == id
        }.findFirst().orElse(null)
    }

    /**
     * Returns the entries of currMapCarClusters whose keys are missing from newMapCarClusters.
     * Example: new {1,2} and curr {2,3} give {3}, with curr's list as the value.
     */
    fun getAddedStation(newMapCarClusters: Map<Int, List<Car.CarDetail>>, currMapCarClusters: Map<Int, List<Car.CarDetail>>): Map<Int, List<Car.CarDetail>> {
        var addedStations = HashMap<Int, List<Car.CarDetail>>()
        var carClusterKeys = HashMap<Int, Int>()
        for (entry in newMapCarClusters.entries) {
            carClusterKeys.put(entry.key, 1)
        }
        for (entry in currMapCarClusters.entries) {
            if (null == carClusterKeys[entry.key]) {
                addedStations.put(entry.key, entry.value)
            }
        }
        return addedStations
    }

    /**
     * Returns the entries of newMapCarClusters whose keys are missing from currMapCarClusters.
     * Example: new {1,2} and curr {2,3} give {1}.
     */
    fun getRemovedStation(newMapCarClusters: Map<Int, List<Car.CarDetail>>, currMapCarClusters: Map<Int, List<Car.CarDetail>>): Map<Int, List<Car.CarDetail>> {
        var removedStations = HashMap<Int, List<Car.CarDetail>>()
        var currClusterKeys = HashMap<Int, Int>()
        for (entry in currMapCarClusters.entries) {
            currClusterKeys.put(entry.key, 1)
        }
        for (entry in newMapCarClusters.entries) {
            if (null == currClusterKeys[entry.key]) {
                removedStations.put(entry.key, entry.value)
            }
        }
        return removedStations
    }

    /**
     * Returns the cars of currMapCars whose carId is absent from newMapCars, in curr's order; a
     * repeated carId in curr is added each time.
     */
    fun getAddedCars(newMapCars: List<Car.CarDetail>, currMapCars: List<Car.CarDetail>): List<Car.CarDetail> {
        var addedCars = ArrayList<Car.CarDetail>()
        var currCarKeys = HashMap<String, Int>()
        for (car in newMapCars) {
            currCarKeys.put(car.carId, 1)
        }
        for (car in currMapCars) {
            if (null == currCarKeys[car.carId]) {
                addedCars.add(car)
            }
        }
        return addedCars
    }

    /**
     * Returns the cars of newMapCars whose carId is absent from currMapCars. Example: new [a,b]
     * and curr [b,c] give [a].
     */
    fun getRemovedCars(newMapCars: List<Car.CarDetail>, currMapCars: List<Car.CarDetail>): List<Car.CarDetail> {
        var removedCars = ArrayList<Car.CarDetail>()
        var newCarKeys = HashMap<String, Int>()
        for (car in currMapCars) {
            newCarKeys.put(car.carId, 1)
        }
        for (car in newMapCars) {
            if (null == newCarKeys[car.carId]) {
                removedCars.add(car)
            }
        }
        return removedCars
    }
}
