package com.ixrolix.beehive.requestEntity

/**
 * Base of the request bodies. It carries no fields: the user's mobileNo and authToken travel as
 * headers (Api.SignInterceptor), so BaseRequest() alone serialises to {}.
 */
open class BaseRequest
