// Stand-in for the AMap search SDK, written for this build: the answer to an address-to-position
// query (the app only asks the reverse, so it carries nothing).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
