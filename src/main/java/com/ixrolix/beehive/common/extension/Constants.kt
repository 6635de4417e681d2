/*
 * Collects app-wide integer codes for authentication and deposit states, map zoom levels and a
 * camera permission request code; each state group numbers from zero.
 */
package com.ixrolix.beehive.common.extension

object Constants {
    const val AUTH_NOTUPLOAD = 0
    const val AUTH_SUCCESS = 1
    const val AUTH_AUDITING = 2
    const val AUTH_FAIL = 3
    const val AUTH_DELAY = 4

    const val DEPOSIT_PAY_SUCCESS = 0
    const val DEPOSIT_FREEZE_SUCCESS = 1
    const val DEPOSIT_FREEZE_FAILED = 2
    const val DEPOSIT_FREE = 3

    const val defaultZoomLevel: Float = 16.0f

    const val defaultSelectedZoomLevel: Float = 16.0f

    const val REQUEST_CAMERA_PERMISSION = 1
    const val MAP_ZOOM = 14F
}
