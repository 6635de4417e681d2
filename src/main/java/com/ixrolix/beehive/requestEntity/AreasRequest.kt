/*
 * Area query built from a latitude, a longitude and a redius, all sent as strings.
 */
package com.ixrolix.beehive.requestEntity

import com.ixrolix.beehive.base.application.MApplication
import com.ixrolix.beehive.util.DeviceUtils

data class AreasRequest(
    var latitude: String,
    var longitude: String,
    var redius: String
) : BaseRequest() {
    /**
     * Read once, at construction time, from the application context.
     */
    var deviceId: String = DeviceUtils.getAndroidID(MApplication.mApplication.applicationContext)
}
