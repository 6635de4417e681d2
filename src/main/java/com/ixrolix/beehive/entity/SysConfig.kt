/*
 * Holds system configuration as one Config tree; every nested type is Serializable, so the whole
 * tree serializes together.
 */
package com.ixrolix.beehive.entity

import java.io.Serializable

data class SysConfig(var configs: Config) : BaseOldEntity(), Serializable {

    /**
     * Since FREE_DEPOSIT_CITYCODE is an Array, the generated equals and hashCode of Config compare
     * it by reference, not by contents.
     */
    data class Config(var RENT_DISTANCE_LIMIT: Int, var PARK_DISTANCE_LIMIT: Int, var APP_VERSION: Version,
                      var IMG_STARTUP: SplashImg, var FREE_DEPOSIT_CITYCODE: Array<String>,
                      var NOTICE: Notice, var APP_UPGRADE: Upgrade) : Serializable

    data class Version(var minimum: String, var latest: String) : Serializable

    data class SplashImg(var android: String) : Serializable

    data class Upgrade(var version: String, var url: String) : Serializable

    data class Notice(var home_notice: String) : Serializable

}
