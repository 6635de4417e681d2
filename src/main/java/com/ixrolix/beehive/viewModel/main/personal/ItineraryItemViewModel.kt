/*
 * Turns one itinerary order into display strings for data binding and resolves its start and stop
 * coordinates into street addresses by reverse geocoding. The constructor fills the date, plate,
 * time, duration, distance and payment fields at once and sends a reverse-geocode query for the
 * start point. The first callback writes the start address and only then queries the stop point on
 * the same GeocodeSearch, so the two lookups run one after another. An address field keeps its
 * initial text when its lookup returns no address.
 */
package com.ixrolix.beehive.viewModel.main.personal

import android.databinding.ObservableDouble
import android.databinding.ObservableField

import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseCustomActivity
import com.ixrolix.beehive.entity.Itinerary
import com.ixrolix.beehive.util.DateUtils

import java.text.DecimalFormat

class ItineraryItemViewModel(
    private val order: Itinerary.ItineraryOrder,
    mActivity: BaseCustomActivity
) : GeocodeSearch.OnGeocodeSearchListener {

    val date = ObservableField<String>()

    val carNumber = ObservableField<String>()

    val startTime = ObservableField<String>()

    val endTime = ObservableField<String>()

    val startAddress = ObservableField<String>("正在获取位置")

    val endAddress = ObservableField<String>("正在获取位置")

    val actualPay = ObservableField<String>()

    val totalTime = ObservableField<String>()

    val totalDistance = ObservableField<String>()

    /**
     * Created in init before any query and reused by the callback for the second lookup.
     */
    private var geo: GeocodeSearch? = null

    /**
     * Tells the callback which point a result belongs to; this works only because the stop query
     * is sent after the start result arrives.
     */
    private var isStartAddressFormated = false

    val accountPay = ObservableDouble(0.0)
    val couponPay = ObservableDouble(0.0)

    init {
        accountPay.set(order.accountPayFee)
        couponPay.set(order.couponPayFee)

        geo = GeocodeSearch(mActivity)
        // The listener is attached before the first query so that its result reaches
        // onRegeocodeSearched.
        geo!!.setOnGeocodeSearchListener(this)
        // Only the start point is queried here; the stop query is sent from the callback.
        geo!!.getFromLocationAsyn(RegeocodeQuery(LatLonPoint(order.startLatitude, order.startLongitude), 200f, GeocodeSearch.AMAP))

        date.set(DateUtils.formatDate(order.startTime))
        carNumber.set(order.carLicenseNum)
        startTime.set(DateUtils.formatDataTime(order.startTime))
        endTime.set(DateUtils.formatDataTime(order.stopTime))
        totalTime.set("使用时间 ${DateUtils.getBetween(order.startTime, order.stopTime)}")
        totalDistance.set(
            String.format(
                mActivity.getString(R.string.itinerary_distance), DecimalFormat("###.##").format(order.miles)
            )
        )
        // payFee is shown as its plain string form, without a number format.
        actualPay.set("${order.payFee}")
    }

    // The first result is the start address; it then triggers the lookup of the stop address.
    override fun onRegeocodeSearched(result: RegeocodeResult?, code: Int) {
        if (!isStartAddressFormated) {
            // The flag is set before the result is read, so even a null start result moves on to
            // the stop lookup.
            isStartAddressFormated = true
            val addressComponent = result?.regeocodeAddress
            if (addressComponent != null) {
                // City, district, street and number are joined with no separators.
                startAddress.set("${addressComponent.city}${addressComponent.district}${addressComponent.streetNumber.street}${addressComponent.streetNumber.number}")
            }
            // Sent whether or not the start lookup produced an address.
            geo!!.getFromLocationAsyn(RegeocodeQuery(LatLonPoint(order.stopLatitude, order.stopLongitude), 200f, GeocodeSearch.AMAP))
        } else {
            // A null result leaves endAddress at its initial text.
            val addressComponent = result?.regeocodeAddress ?: return
            endAddress.set("${addressComponent.city}${addressComponent.district}${addressComponent.streetNumber.street}${addressComponent.streetNumber.number}")
        }
    }

    /**
     * Only RegeocodeQuery is ever sent, so this forward-geocode callback has nothing to handle.
     */
    override fun onGeocodeSearched(result: GeocodeResult?, code: Int) {

    }


}
