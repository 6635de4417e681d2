package com.ixrolix.beehive.base.net

import com.ixrolix.beehive.entity.ParkChargeInfo
import io.reactivex.Observable
import retrofit2.http.GET

/** The park-charge data service (second base URL of Api). */
interface ParkChargeApi {

    @GET("parkChargeInfo.json")
    fun parkChargeInfo(): Observable<ParkChargeInfo>
}
