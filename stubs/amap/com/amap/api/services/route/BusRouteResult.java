// Stand-in for the AMap search SDK, written for this build: the app asks only for walking
// routes, so this result type carries nothing.
package com.amap.api.services.route;

public class BusRouteResult {
}
