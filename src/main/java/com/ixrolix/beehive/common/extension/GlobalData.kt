package com.ixrolix.beehive.common.extension

/**
 * Shares the value 0 with GLOBAL_TYPE_HOME, so comparing against either matches both.
 */
const val GLOBAL_TYPE_GO = 0

const val GLOBAL_TYPE_HOME = 0
