// Stand-in for the AMap search SDK, written for this build: the address found for a position.
package com.amap.api.services.geocoder;

/**
 * The SDK's address also carries township, neighbourhood, nearby places and roads; here only these
 * five fields exist.
 */
public class RegeocodeAddress {
    private final String formatAddress;
    private final String province;
    private final String city;
    private final String district;
    private final StreetNumber streetNumber;

    public RegeocodeAddress(String formatAddress, String province, String city, String district, StreetNumber streetNumber) {
        this.formatAddress = formatAddress;
        this.province = province;
        this.city = city;
        this.district = district;
        this.streetNumber = streetNumber;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public StreetNumber getStreetNumber() {
        return streetNumber;
    }
}
