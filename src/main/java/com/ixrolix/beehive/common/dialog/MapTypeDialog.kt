/*
 * Shows a bottom-anchored, full-width sheet that lists the map apps reported by
 * NaviUtil.getMapApks. Tapping a row starts that app's navigation to the fixed end point. If no
 * app is found, a toast asks the user to download one, and only the cancel button remains.
 */
package com.ixrolix.beehive.common.dialog

import android.annotation.TargetApi
import android.app.AlertDialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.amap.api.maps.model.LatLng
import com.ixrolix.beehive.R
import com.ixrolix.beehive.util.AlertUtil
import com.ixrolix.beehive.util.MapPackage
import com.ixrolix.beehive.util.NaviUtil

class MapTypeDialog(context: Context, private val end: LatLng): AlertDialog(context, R.style.myDialog) {

    private lateinit var llyNaviType: LinearLayout
    private lateinit var btnCancel: Button


    @TargetApi(Build.VERSION_CODES.M)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_map_type)
        window!!.setGravity(Gravity.BOTTOM)
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        llyNaviType = findViewById(R.id.lly_map_type)
        btnCancel = findViewById(R.id.btn_cancel)
        btnCancel.setOnClickListener {
            dismiss()
        }
        val mapApks = NaviUtil.getMapApks()
        if(mapApks.isEmpty()){
            // The dialog stays open with an empty list, so only cancel closes it.
            AlertUtil.getInstance().getToast(context, "请下载高德或者百度地图").start()
        }else {
            for (mp in mapApks) {
                // Inflated with a null parent, so the root layout params of item_map are not
                // applied; rows whose root is not a TextView are skipped.
                val view2 = LayoutInflater.from(context).inflate(R.layout.item_map, null)
                if (view2 is TextView) {
                    view2.text = mp.name
                    llyNaviType.addView(view2)
                    // Types other than BAIDU and GAODE are still listed but get no click action,
                    // and picking a row does not dismiss the dialog.
                    if (mp.type == MapPackage.MAP_TYPE.BAIDU) {
                        view2.setOnClickListener { NaviUtil.openBaiDuNavi(context, end) }
                    }
                    if (mp.type == MapPackage.MAP_TYPE.GAODE) {
                        view2.setOnClickListener { NaviUtil.openGaoDeNavi(context, end) }
                    }
                }
            }
        }
    }
}
