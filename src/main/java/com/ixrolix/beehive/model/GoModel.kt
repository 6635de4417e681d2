/*
 * Keeps one process-wide GoModel, built on the first request with that caller's activity and then
 * reused.
 */
package com.ixrolix.beehive.model

import com.ixrolix.beehive.base.activity.BaseCustomActivity

class GoModel {
    private val mActivity: BaseCustomActivity

    fun fetchCar(scope: String, lat: String, lng: String, listener : (Any)->Unit) {

    }

    constructor(mActivity: BaseCustomActivity) {
        this.mActivity = mActivity
    }

    companion object {
        @Volatile
        private var instance : GoModel? = null

        fun getInstance(activity: BaseCustomActivity) : GoModel {
            if (instance == null) {
                synchronized(GoModel::class) {
                    if (instance == null) {
                        instance = GoModel(activity)
                    }
                }
            }
            return instance!!
        }
    }
}
