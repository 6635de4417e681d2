package com.ixrolix.beehive.entity

/**
 * Answer of rentalPackage/find.c. The package list comes as "list" when looked up by
 * rentalPackageId and as "data" when looked up by car type, so both keys are kept.
 */
data class PackageDetail(
    var list: List<Detail>,
    var data: List<Detail>
) : BaseOldEntity() {

    /**
     * One package; balance is its price under salesModel 1, config.monthlyPay under 2 and 3.
     */
    data class Detail(
        var id: Int,
        var salesModel: Int,
        var name: String,
        var balance: Double,
        var config: Package.Config?
    )
}
