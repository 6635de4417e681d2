/*
 * Request body naming a task by userPackageId and taskId, both Long.
 */
package com.ixrolix.beehive.requestEntity

data class CompleteShareTaskRequest(
    var userPackageId: Long,
    var taskId: Long
) : BaseRequest()
