package com.ixrolix.beehive.common.extension

import com.ixrolix.beehive.entity.BaseOldEntity

/** Property form of BaseOldEntity.isSuccess(): result "10000". */
val BaseOldEntity.isSuccess: Boolean
    get() = result == "10000"
