package com.ixrolix.beehive.base.mvvm.bindingadapter.view

import android.animation.ValueAnimator
import android.app.Activity
import android.databinding.BindingAdapter
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.support.constraint.ConstraintLayout
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.allen.library.SuperTextView
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.TextureMapView
import com.bumptech.glide.Glide
import com.chenenyu.router.Router
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.mvvm.command.Command
import com.ixrolix.beehive.base.mvvm.command.ResponseCommand
import com.ixrolix.beehive.common.AnimateCameraWrapper
import com.ixrolix.beehive.common.CarImageLoader
import com.ixrolix.beehive.common.GlideImageLoader
import com.ixrolix.beehive.common.extension.animateCamera
import com.ixrolix.beehive.common.extension.showInfo
import com.ixrolix.beehive.common.extension.visible
import com.ixrolix.beehive.common.view.banner.Banner
import com.ixrolix.beehive.entity.Package
import com.ixrolix.beehive.util.DensityUtil
import com.ixrolix.beehive.util.RxUtil
import com.ixrolix.beehive.util.rxBus.RxBus
import com.jakewharton.rxbinding2.view.RxView
import org.json.JSONArray

object ViewBindingAdapter {
    @JvmStatic
    @BindingAdapter("sLeftIconRes")
    fun setLeftIcon(textView: SuperTextView, resId: Drawable) {
        textView.setLeftIcon(resId)
    }

    /**
     * 防抖点击事件
     */
    @BindingAdapter("clickCommand")
    @JvmStatic
    fun clickCommand(view: View, clickCommand: Command<*>?) {
        // The command is captured when the binding runs and called through a safe call after
        // RxUtil.filtDoubleCLick(1), so binding a null command leaves clicks doing nothing.
        RxView.clicks(view)
            .compose(RxUtil.filtDoubleCLick(1))
            .subscribe { clickCommand?.execute() }
    }


    @JvmStatic
    @BindingAdapter("superChecked")
    fun superChecked(view: SuperTextView, checked: Boolean) {
        view.setSwitchIsChecked(checked)
    }

    @JvmStatic
    @BindingAdapter("sDividerLineType")
    fun setDividerLineVisible(view: SuperTextView, visible: Boolean) {
        // Only false acts: both divider lines are set to GONE, and true leaves their current
        // visibility unchanged.
        if (!visible) {
            view.setBottomDividerLineVisibility(View.GONE)
            view.setTopDividerLineVisibility(View.GONE)
        }
    }

    @BindingAdapter("superLeftText")
    @JvmStatic
    fun superLeftText(view: SuperTextView, msg: String) {
        view.setLeftString(msg)
    }

    @JvmStatic
    @BindingAdapter("superTextCenter")
    fun text(textView: SuperTextView, msg: String?) {
        textView.setCenterString(msg)
    }


    /**
     * 移动地图相机,回调接口
     */
    @JvmStatic
    @BindingAdapter("animateCameraTexture")
    fun animateCameraTexture(map: TextureMapView, wrapper: AnimateCameraWrapper?) {
        // A null wrapper means no camera movement at all.
        wrapper?.let {
            // A zoomLevel of 0f is treated as "keep the current zoom" and picks the second branch.
            if (it.zoomLevel != 0f) {
                // Two chained steps: zoom first, then centre on latlng in onFinish; if the zoom
                // animation is cancelled the pan never happens.
                map.map.animateCamera(
                    CameraUpdateFactory.zoomTo(it.zoomLevel),
                    object : AMap.CancelableCallback {
                        override fun onFinish() {
                            map.map.animateCamera(CameraUpdateFactory.newLatLng(it.latlng))
                        }

                        override fun onCancel() {

                        }


                    })
            } else {
                // Without a zoom, the camera first centres on latlng and then shifts by
                // xPixel/yPixel screen pixels, so the target ends up offset from the view centre.
                map.map.animateCamera(
                    CameraUpdateFactory.newLatLng(it.latlng),
                    object : AMap.CancelableCallback {
                        override fun onCancel() {


                        }

                        override fun onFinish() {
                            map.map.animateCamera(
                                CameraUpdateFactory.scrollBy(
                                    it.xPixel,
                                    it.yPixel
                                )
                            )
                        }
                    })
            }
        }
    }

    /**
     * 移动地图相机
     */
    @BindingAdapter("animateCamera")
    @JvmStatic
    fun animateCamera(map: MapView, wrapper: AnimateCameraWrapper?) {
        // The move itself is done by the animateCamera extension imported from common.extension,
        // which receives the nullable wrapper unchanged.
        val aMap = map.map
        aMap.animateCamera(wrapper)
    }

    /**
     * 底部车辆详细信息弹窗
     */
    @BindingAdapter("carDetailState")
    @JvmStatic
    fun carDetailState(cardView: ConstraintLayout, isOpen: Boolean) {
        // The cast requires the card's parent to give it MarginLayoutParams; any other params type
        // throws ClassCastException.
        val lp = cardView.layoutParams as ViewGroup.MarginLayoutParams
        val max = DensityUtil.dip2px(cardView.context, 35f)
        // Worked example: with lp.height 200 px and dip2px returning 70 for 35dp, min is -270 and
        // max is 70, so the margin runs from fully below the bottom edge to 70 px above it.
        val min = -lp.height - DensityUtil.dip2px(cardView.context, 35f)
        if (isOpen) {
            // Opening animates bottomMargin from min up to max over 500 ms, slowing near the end.
            val animator = ValueAnimator.ofInt(min, max)
            animator.duration = 500
            animator.interpolator = DecelerateInterpolator(2f)
            // The same lp object is mutated each frame and reassigned so the view is laid out
            // again; without the reassignment the new margin would not be applied.
            animator.addUpdateListener {
                val animatedValue = it.animatedValue as Int
                lp.bottomMargin = animatedValue
                cardView.layoutParams = lp
                // 65542 is posted on the RxBus on every animation frame of the opening, not once
                // at the end.
                RxBus.get().send(65542)

            }
            animator.start()

        } else {
            // Closing runs the same range in reverse and posts 65543 on each frame instead.
            val animator = ValueAnimator.ofInt(max, min)
            animator.duration = 500
            animator.interpolator = DecelerateInterpolator(2f)
            animator.addUpdateListener {
                val animatedValue = it.animatedValue as Int
                lp.bottomMargin = animatedValue
                cardView.layoutParams = lp
                RxBus.get().send(65543)
            }
            animator.start()

        }
    }

    /**
     * Same slide-in/slide-out as carDetailState, applied to a LinearLayout with a 55dp offset
     * instead of 35dp, and posting the same bus values.
     */
    @BindingAdapter("carDetailStates")
    @JvmStatic
    fun carDetailStates(view: LinearLayout, isOpen: Boolean) {
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        val max = DensityUtil.dip2px(view.context, 55f)
        val min = -lp.height - DensityUtil.dip2px(view.context, 55f)
        if (isOpen) {
            val animator = ValueAnimator.ofInt(min, max)
            animator.duration = 500
            animator.interpolator = DecelerateInterpolator(2f)
            animator.addUpdateListener {
                val animatedValue = it.animatedValue as Int
                lp.bottomMargin = animatedValue
                view.layoutParams = lp
                RxBus.get().send(65542)

            }
            animator.start()

        } else {
            val animator = ValueAnimator.ofInt(max, min)
            animator.duration = 500
            animator.interpolator = DecelerateInterpolator(2f)
            animator.addUpdateListener {
                val animatedValue = it.animatedValue as Int
                lp.bottomMargin = animatedValue
                view.layoutParams = lp
                RxBus.get().send(65543)
            }
            animator.start()

        }
    }


    @JvmStatic
    @BindingAdapter("requestFocus")
    fun requestFocusCommand(view: View, needRequestFocus: Boolean?) {
        // A null binding value is rejected with NullPointerException rather than being treated as
        // false.
        if (needRequestFocus == null) {
            throw NullPointerException()
        }

        if (needRequestFocus) {
            view.run {
                // Focusable-in-touch-mode is set first so that requestFocus can succeed while the
                // device is in touch mode.
                isFocusableInTouchMode = true
                requestFocus()
            }
        } else {
            view.clearFocus()
        }
    }

    @JvmStatic
    @BindingAdapter("onFocusChangeCommand")
    fun onFocusChangeCommand(view: View, onFocusChangeCommand: Command<Boolean>?) {
        // Replaces any earlier focus listener on the view; the command receives the new focus
        // state on each change.
        view.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus -> onFocusChangeCommand?.execute(hasFocus) }
    }

    @JvmStatic
    @BindingAdapter("onTouchCommand")
    fun onTouchCommand(view: View, onTouchCommand: ResponseCommand<MotionEvent, Boolean>?) {
        // The command's Boolean result becomes the "consumed" flag, so its result must be
        // non-null; with no command the listener returns false and the touch is passed on.
        view.setOnTouchListener { _, event ->
            return@setOnTouchListener if (onTouchCommand != null) onTouchCommand.execute(event)!! else false
        }
    }

    @JvmStatic
    @BindingAdapter("bannerImg")
    fun setBannerImages(banner: Banner, imgs: List<String>) {
        // The image loader must be set before setImages and start, since start is what renders the
        // pages.
        banner.setImageLoader(GlideImageLoader())
        banner.setImages(imgs)
        banner.start()
    }

    @JvmStatic
    @BindingAdapter("service")
    fun addService(container: LinearLayout, service: List<String>?) {
        // Clearing first keeps rebinding from duplicating rows; a null list leaves the container
        // empty.
        container.removeAllViews()
        service?.let {
            for (s in it) {
                // Inflating with a null parent drops the item root's XML layout params, so addView
                // gives it the LinearLayout defaults.
                val view = LayoutInflater.from(container.context).inflate(R.layout.item_service, null)
                view.findViewById<TextView>(R.id.textView).text = s
                container.addView(view)
            }
        }

    }

    @JvmStatic
    @BindingAdapter("remarks")
    fun addRemarks(container: LinearLayout, remarks: String) {
        container.removeAllViews()
        // remarks must be a JSON array text; invalid text throws JSONException, and e.g. ["a","b"]
        // yields two rows whose left strings are "a" and "b".
        val jsonArray = JSONArray(remarks)
        val size = jsonArray.length()
        for (i in 0 until size) {
            val view = LayoutInflater.from(container.context).inflate(R.layout.item_remark, null)
            view.findViewById<SuperTextView>(R.id.text).setLeftString(jsonArray.getString(i))
            container.addView(view)
        }
    }



    @JvmStatic
    @BindingAdapter("packages")
    fun initPackages(container: LinearLayout, packages: List<Package.Detail>) {
        // Rows are rebuilt from scratch on every binding, one inflated item_package per Detail.
        container.removeAllViews()
        packages.forEach {
            val view = LayoutInflater.from(container.context).inflate(R.layout.item_package, null)
            //加载车型图片
            Glide.with(container.context)
                .load(it.carImg)
                .into(view.findViewById<ImageView>(R.id.img))
            //品牌
            view.findViewById<TextView>(R.id.car_type).text = it.brand
            //角标
            if (it.config.imgMarke.isNotEmpty()) {
                // The corner marker is filled and shown only for a non-empty text; otherwise it
                // keeps the layout's own visibility.
                view.findViewById<TextView>(R.id.imgMarker).text = it.config.imgMarke
                view.findViewById<TextView>(R.id.imgMarker).visible()
            }
            //档位类型
            view.findViewById<TextView>(R.id.tv_car_type).text =
                if (it.gearboxType == 0) "手动档" else "自动档"


            // The city label is set when cityName is non-empty; otherwise the view with id
            // linearLayout is hidden but still takes up space.
            if (!TextUtils.isEmpty(it.cityName)) {
                view.findViewById<TextView>(R.id.tv_location_logo).text = it.cityName
            } else {
                view.findViewById<TextView>(R.id.linearLayout).visibility = View.INVISIBLE
            }

            // Both texts start empty, so a salesModel other than 1, 2 or 3 shows blank prices and
            // leaves the tag as the layout defines it.
            var originalPrice = ""
            var price = ""
            // 销售模式
            when (it.salesModel) {
                // For salesModel 1 with originalPrice 300, discountPrice 200 and unit "月", the
                // texts are "原价:300" and "¥200 /月", with a green tag.
                1 -> {
                    originalPrice = "原价:${it.config.originalPrice}"
                    price = "¥${it.config.discountPrice} /${it.config.unit}"
                    view.findViewById<TextView>(R.id.tag).setTextColor(container.context.resources.getColor(R.color.lorvetra_green))
                    view.findViewById<TextView>(R.id.tag).text = "纯租模式"
                }

                // Models 2 and 3 both show the first payment as the main price and differ in the
                // struck-through line (monthly pay or final payment) and in the tag colour and
                // label.
                2 -> {
                    originalPrice = "月供:${it.config.monthlyPay}"
                    price = "首付${it.config.firstPayment}"
                    view.findViewById<TextView>(R.id.tag).setTextColor(container.context.resources.getColor(R.color.red))
                    view.findViewById<TextView>(R.id.tag).text = "以租代购"
                }

                3 -> {
                    originalPrice = "尾款:${it.config.endPayment}"
                    price = "首付${it.config.firstPayment}"
                    view.findViewById<TextView>(R.id.tag).setTextColor(container.context.resources.getColor(R.color.blue_light))
                    view.findViewById<TextView>(R.id.tag).text = "先租后买"
                }

            }
            view.findViewById<TextView>(R.id.original_price).apply {
                text = originalPrice
                // This adds strike-through and keeps the other paint flags.
                paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            view.findViewById<TextView>(R.id.price).text = price
            // The click lambda's parameter is "_", so "it" still refers to the current Detail from
            // forEach.
            view.setOnClickListener { _ ->
                //如果即将上线，此处禁用点击
                if (it.isEnable == 1) {
                    // Only isEnable == 1 opens "package_detail" with these extras; any other value
                    // shows a notice instead, which requires the container's context to be an
                    // Activity.
                    Router.build("package_detail")
                        .with("packageId", it.id)
                        .with("imgs", it.showImgs)
                        .with("mName", it.brand)
                        .with("gearbox", it.gearboxType)
                        .with("mPowerType", it.powerType)
                        .with("services", it.services)
                        .with("mDescription", it.description)
                        .with("startDay", it.startDelayDays)
                        .with("endDay", it.endDelayDays)
                        .with("salesModel", it.salesModel)
                        .with("type", 1)
                        .with("cityCode", it.cityCode)
                        .go(container.context)
                } else {
                    (container.context as Activity).showInfo("该车型即将上线,敬请期待")
                }
            }
            // Each row is added after all its fields and its click handler are set.
            container.addView(view)
        }
    }
    @JvmStatic
    @BindingAdapter("bannerCarImg")
    fun setBannerCarImages(banner: Banner, imgs: List<String>) {
        // Same flow as setBannerImages but with CarImageLoader as the image loader.
        banner.setImageLoader(CarImageLoader())
        banner.setImages(imgs)
        banner.start()
    }

    @JvmStatic
    @BindingAdapter("bannerClick")
    fun setBannerOnClick(banner: Banner, command: Command<Int>) {
        // The clicked page position is passed to the command; a new binding replaces the previous
        // banner listener.
        banner.setOnBannerListener { position -> command.execute(position) }
    }
}
