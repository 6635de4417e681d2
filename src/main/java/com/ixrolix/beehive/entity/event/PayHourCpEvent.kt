package com.ixrolix.beehive.entity.event

/**
 * Posted on EventBus when an hour coupon has been bought.
 */
class PayHourCpEvent
