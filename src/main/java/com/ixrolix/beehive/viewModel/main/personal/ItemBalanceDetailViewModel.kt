/*
 * Turns one balance record into the three strings its list row shows.
 */
package com.ixrolix.beehive.viewModel.main.personal

import android.annotation.SuppressLint
import com.ixrolix.beehive.entity.BalanceDetail
import java.text.SimpleDateFormat
import java.util.Date

/**
 * One balance record as its row shows it.
 */
@SuppressLint("SimpleDateFormat")
class ItemBalanceDetailViewModel(record: BalanceDetail.Record) {

    val desp = record.desp

    /**
     * e.g. amount 12.5 → "12.5元".
     */
    val amount = "${record.amount}元"

    /**
     * Date takes createTime as epoch milliseconds; the time is formatted in the device's time
     * zone.
     */
    val time: String = SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(record.createTime))
}
