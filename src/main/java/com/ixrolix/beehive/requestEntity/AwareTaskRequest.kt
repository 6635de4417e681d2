/*
 * Request body naming a task by userPackageId and userTaskId, both Long.
 */
package com.ixrolix.beehive.requestEntity

data class AwareTaskRequest(
    var userPackageId: Long,
    var userTaskId: Long
) : BaseRequest()
