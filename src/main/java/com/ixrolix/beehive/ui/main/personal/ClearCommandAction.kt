package com.ixrolix.beehive.ui.main.personal

import com.bumptech.glide.Glide
import com.ixrolix.beehive.util.RxUtil
import io.reactivex.Observable
import io.reactivex.functions.Action

/**
 * Clears Glide's image caches (memory here, disk on an io thread), then shows the new cache size.
 */
internal class ClearCommandAction(private val activity: SettingActivity) : Action {

    override fun run() {
        Glide.get(activity).clearMemory()
        Observable.fromCallable {
            Glide.get(activity).clearDiskCache()
            true
        }
            .compose(RxUtil.io_main<Boolean>())
            .compose(RxUtil.bindOnDestroy<Boolean>(activity))
            .subscribe {
                activity.getCacheSize()
            }
    }

}
