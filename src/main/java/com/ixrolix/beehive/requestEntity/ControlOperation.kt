package com.ixrolix.beehive.requestEntity

/**
 * Remote command (lock, unlock, horn, lights) for car carId.
 */
data class ControlOperation(var carId: String) : BaseRequest()
