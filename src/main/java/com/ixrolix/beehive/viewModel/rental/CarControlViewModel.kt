package com.ixrolix.beehive.viewModel.rental

import android.widget.TextView
import com.chenenyu.router.Router
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.mvvm.command.Command
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApiWithoutTemplate
import com.ixrolix.beehive.common.extension.showError
import com.ixrolix.beehive.common.extension.showSuccess
import com.ixrolix.beehive.entity.BaseOldEntity
import com.ixrolix.beehive.requestEntity.ControlOperation
import com.ixrolix.beehive.base.activity.BaseCustomActivity
import io.reactivex.Observable
import io.reactivex.functions.Action

/**
 * The renting panel's car controls for carId: unlock, lock, find (flash, then horn) and the photo
 * return. Every command goes through the server; this build has no Bluetooth key, so ifBlueTeeth,
 * authCode and bluetoothName open no link.
 */
class CarControlViewModel(
        private val mActivity: BaseCustomActivity,
        private val carId: String,
        private val ifBlueTeeth: Boolean,
        private val authCode: String,
        private val bluetoothName: String) {

    /** False once the rental is over (backCommand): taps then send nothing. */
    private var isActive = true

    val unlockCommand = Command<Void>(Action {
        control(Api.instance.service.unlock(ControlOperation(carId)), "正在开锁") { mActivity.showSuccess("开锁成功") }
    })

    val lockCommand = Command<Void>(Action {
        control(Api.instance.service.lock(ControlOperation(carId)), "正在锁车") { mActivity.showSuccess("锁车成功") }
    })

    val vagueCommand = Command<Void>(Action {
        control(Api.instance.service.vague(ControlOperation(carId)), "正在寻车") {
            control(Api.instance.service.blow(ControlOperation(carId)), "正在寻车") { mActivity.showSuccess("车辆正在闪灯鸣笛") }
        }
    })

    /** Photo return, located at the return park the renting panel shows (empty: the screen locates). */
    val settingParkCommand = Command<Void>(Action {
        val park = mActivity.findViewById<TextView>(R.id.tv_back_station)?.text?.toString() ?: ""
        Router.build("RETURN").with("carId", carId).with("park", park).go(mActivity)
    })

    fun backCommand() {
        isActive = false
    }

    /** Nothing to close: no Bluetooth link is opened in this build. */
    fun closeConnection() {
    }

    private fun control(request: Observable<BaseOldEntity>, loading: String, onDone: () -> Unit) {
        if (!isActive) return
        XApiWithoutTemplate(mActivity)
                .setLoadingMessage(loading)
                .setRequest(request)
                .onSuccess { if (it.isSuccess) onDone() else mActivity.showError(it.errMsg) }
                .execute()
    }
}
