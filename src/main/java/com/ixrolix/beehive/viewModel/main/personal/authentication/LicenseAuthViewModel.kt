/*
 * Backs a driving-license authentication screen. It holds the two photo files and the editable
 * name, file-number and validity fields, and can fill them from a recognition result. The two
 * photo commands are built by passing this view model to takeLicenseFrontAction and
 * takeLicenseViseAction. The date command writes picked dates into licenseValidity. nextCommand
 * validates everything, turns the dates into epoch milliseconds, copies all values into the
 * activity, and then advances it and closes the soft keyboard.
 */
package com.ixrolix.beehive.viewModel.main.personal.authentication

import android.annotation.SuppressLint
import android.databinding.ObservableField
import android.graphics.Color
import android.os.Build
import android.support.annotation.RequiresApi
import android.view.View
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.mvvm.command.Command
import com.ixrolix.beehive.common.extension.showError
import com.ixrolix.beehive.entity.ReconizeDriveLicense
import com.ixrolix.beehive.ui.main.personal.authentication.LicenseAuthenticationActivity
import com.ixrolix.beehive.ui.main.personal.authentication.LicenseAuthenticationFragment
import com.ixrolix.beehive.util.SystemUtils
import io.reactivex.functions.Action
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LicenseAuthViewModel(private val mActivity: LicenseAuthenticationActivity, internal val mFragment : LicenseAuthenticationFragment) {
    var debug: Boolean = false
    //真实姓名
    val name: ObservableField<String> = ObservableField()
    //档案编号
    val licenseNum: ObservableField<String> = ObservableField()
    //有效期限
    val licenseValidity: ObservableField<String> = ObservableField()

    var front: File? = null
    var vice: File? = null
    /**
     * JvmName makes these visible to Java as front(file) and vice(file). They write the same
     * properties that nextCommand checks before proceeding.
     */
    @JvmName("front") fun setFront(file: File?) { front = file }
    @JvmName("vice") fun setVice(file: File?) { vice = file }
    var item: ReconizeDriveLicense? = null

    /**
     * Stores the whole recognition result in item so nextCommand can later read the driver class,
     * issue date and birthday from its first card.
     */
    fun updateLicenseInfo(licenseName: String, num: String, validity: String, newItem: ReconizeDriveLicense) {
        name.set(licenseName)
        licenseNum.set(num)
        licenseValidity.set(validity)
        item = newItem
    }

    val takeLicenseFrontCommand: Command<Void> = Command(takeLicenseFrontAction(this))
    val takeLicenseViseCommand: Command<Void> = Command(takeLicenseViseAction(this))
    @RequiresApi(Build.VERSION_CODES.M)
    val validDate: Command<Void> = Command(Action {
        // The picker writes text in yyyy-MM-dd, the same pattern str2date parses, so a picked date
        // converts back to milliseconds in nextCommand.
        val timePicker = TimePickerBuilder(mActivity, OnTimeSelectListener { date: Date, v: View ->
            licenseValidity.set(SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date))
        }).setContentTextSize(16).setSubCalSize(14).setSubmitColor(mActivity.getColor(R.color.vi)).setCancelColor(mActivity.getColor(R.color.textThird)).setTitleBgColor(Color.WHITE).build()
        timePicker.show()
    })
    val nextCommand: Command<Void> = Command(Action {
        // Photos are checked before the text fields, and each failing check shows its own message.
        // Nothing reaches the activity unless both checks pass.
        if (front != null && vice != null) {
            if (name.get()!!.isNotEmpty() && licenseNum.get()!!.isNotEmpty() && licenseValidity.get()!!.isNotEmpty()) {
                // For example, "2030-05-01" becomes midnight of that day in the default time zone,
                // in milliseconds.
                val validityTime: Long = str2date(licenseValidity.get()!!).time
                mActivity.setFront(front)
                mActivity.setVice(vice)
                mActivity.setName(name.get()!!)
                mActivity.setLicenseNum(licenseNum.get()!!)
                mActivity.setLicenseValidity(validityTime)
                // Only the first card is read, and these three values are skipped when the result
                // has no cards.
                if (item?.cards != null && item!!.cards!!.isNotEmpty()) {
                    mActivity.setDriverClass(item!!.cards!![0].classX)
                    mActivity.setIssueDate(str2date(item!!.cards!![0].issue_date).time)
                    mActivity.setBirthday(str2date(item!!.cards!![0].birthday).time)
                }
                mActivity.next()
                SystemUtils.closeSoftInput(mActivity)
            } else showError(mActivity, "请填写完整信息")
        } else showError(mActivity, "请拍摄照片")
    })

    // Falls back to the current date when the text cannot be parsed
    @SuppressLint("SimpleDateFormat")
    private fun str2date(str: String): Date {
        val format = SimpleDateFormat("yyyy-MM-dd")
        // Starts as the current time, which is what gets returned if parsing fails.
        var date = Date()
        try {
            // Unparseable text such as "05/01/2030" throws here and leaves date unchanged.
            date = format.parse(str)
        } catch (e: Exception) {
        }
        return date
    }
}
