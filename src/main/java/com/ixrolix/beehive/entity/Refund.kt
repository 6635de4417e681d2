package com.ixrolix.beehive.entity

/**
 * Answer of deposit/refund.c; only the outcome is read.
 */
class Refund : BaseOldEntity()
