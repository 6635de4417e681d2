/*
 * Request body holding the Long userPackageId whose tasks are requested.
 */
package com.ixrolix.beehive.requestEntity

data class TaskRequest(var userPackageId: Long) : BaseRequest()
