/*
 * Moves a child of a CoordinatorLayout so its bottom margin follows a LinearLayout sibling.
 * layoutDependsOn picks any LinearLayout as the dependency, and each time that view changes,
 * onDependentViewChanged recomputes the margin from the gap between the dependency's top and the
 * screen height.
 */
package com.ixrolix.beehive.common

import android.content.Context
import android.support.design.widget.CoordinatorLayout
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.ixrolix.beehive.util.DensityUtil

/**
 * 根据所依赖的 LinearLayout 的位置调整子视图的底部边距
 */
class DependentBehavior(context: Context, attrs: AttributeSet) : CoordinatorLayout.Behavior<View>(context, attrs) {

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency is LinearLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        val layoutParams = child.layoutParams as ViewGroup.MarginLayoutParams
        val peekHeight = DensityUtil.dip2px(child.context, 90f)
        val offset = DensityUtil.dip2px(child.context, 10f)
        val screenHeight = DensityUtil.getScreenH(child.context)
        // Gap from the dependency's top to the screen height. For example, a screen 2000 high with
        // the top at 1400 gives 600.
        val layohtUnderAppBarLayoutHeight = screenHeight - dependency.top
        // 底部边距最小为 peekHeight
        if (layohtUnderAppBarLayoutHeight >= peekHeight) {
            val result =
                layohtUnderAppBarLayoutHeight - peekHeight + offset + DensityUtil.getNavigationBarrH(child.context) + DensityUtil.dip2px(
                    child.context,
                    50f
                )
            // Once peekHeight is taken away, the result can still fall below peekHeight, so
            // peekHeight stays the floor.
            if (result >= peekHeight) {
                layoutParams.bottomMargin = result
            } else {
                layoutParams.bottomMargin = peekHeight
            }
        } else {
            layoutParams.bottomMargin = peekHeight
        }
        // Assigning the params back makes the new margin take effect.
        child.layoutParams = layoutParams
        // Returning true tells CoordinatorLayout that the child was changed.
        return true
    }

}
