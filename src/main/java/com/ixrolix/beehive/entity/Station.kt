package com.ixrolix.beehive.entity

import java.io.Serializable
import java.util.ArrayList

/**
 * Data must stay Serializable, or serializing a Station fails on its parks list.
 */
data class Station(var parks: ArrayList<Data>/*停靠点信息列表*/) : BaseOldEntity(), Serializable {

    /**
     * Every field has a default, so Kotlin also generates a no-argument constructor, and a missing
     * value reads as empty text or zero.
     */
    data class Data(
            var addr: String = ""/*地址等描述*/,
            var cityCode: Int = 0/*所在城市代码*/,
            var code: String = ""/*停靠点编码*/,
            var desp: String = ""/*描述*/,
            var id: Int = 0/*停靠点id*/,
            var latitude: Double = 0.0/*纬度*/,
            var longitude: Double = 0.0/*经度*/,
            var pickUpFee: Double = 0.0/*接机服务费*/,
            var parkingFee: Double = 0.0/*停车费*/,
            var owner: String = ""/*所属*/,
            var parkingNum: Int = 0/*停靠点容量*/,
            var state: Int = 0/*状态*/,
            var type: Int = 0/*类型*/,
            var remainParkingNum: Int = 0/*停靠点剩余容量*/,
            var inParkCarCount: Int = 0/*停靠点停放数量*/,
            var lastCar: Int = 0/*是否停放最后一辆车*/,
            var chargeType: Int = 0/*收费类型*/,
            var isSupportSuperStop: Int = 0/*是否超级停靠点*/,
            var parkImage: String = ""/*图片*/

            ) : Serializable
}
