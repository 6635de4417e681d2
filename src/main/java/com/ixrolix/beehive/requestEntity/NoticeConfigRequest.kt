/*
 * Config query for a city that asks only for the NOTICE key.
 */
package com.ixrolix.beehive.requestEntity

data class NoticeConfigRequest(
	var cityCode: String
) {
	var appType: String = "ANDROID"
	var keys: ArrayList<String> = arrayListOf("NOTICE")
}
