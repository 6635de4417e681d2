/*
 * Turns one points-exchange record into the three strings its row shows.
 */
package com.ixrolix.beehive.viewModel.main.personal

import android.annotation.SuppressLint
import com.ixrolix.beehive.entity.ExchangeHistory
import java.text.SimpleDateFormat
import java.util.Date

/**
 * One points exchange as its row shows it.
 */
@SuppressLint("SimpleDateFormat")
class ItemExchangeHistoryViewModel(record: ExchangeHistory.Record) {

    val name = record.name

    /**
     * The points are shown as spent, e.g. 100 → "-100积分".
     */
    val point = "-${record.point}积分"

    /**
     * createTime is read as epoch milliseconds and formatted in the device's time zone.
     */
    val time: String = SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(record.createTime))
}
