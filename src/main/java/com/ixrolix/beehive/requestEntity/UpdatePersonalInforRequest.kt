/*
 * Request body whose only field is the name string to store.
 */
package com.ixrolix.beehive.requestEntity

data class UpdatePersonalInforRequest(var name: String) : BaseRequest()
