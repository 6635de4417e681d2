/*
 * Receives the zero-based index of the banner page that was tapped.
 */
package com.ixrolix.beehive.common.view.banner.listener

fun interface OnBannerListener {
    fun onBannerClick(position: Int)
}
