/*
 * Holds one subscribed package as plain getter and setter beans. The outer class only wraps a
 * Package reference. Package carries the car, its times, its charge level, its location and two
 * int flags. Its String fields start as empty strings, while location starts as null.
 */
package com.ixrolix.beehive.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of userPackage/find.c: result "10002" means no subscribed package. Package is cached
 * under "subscribed_package", so it must stay Serializable; isFree()/isShare() return 0 or 1.
 */
public class SubscribedPackage extends BaseOldEntity {
    /**
     * Starts null and stays null until set, so readers must check it before touching any Package
     * field.
     */
    private Package subscribedPackage;

    public Package getSubscribedPackage() { return subscribedPackage; }
    public void setSubscribedPackage(Package subscribedPackage) { this.subscribedPackage = subscribedPackage; }

    /**
     * Being a static nested class, it holds no reference to an outer instance, so serialising a
     * Package does not pull the wrapper along. Any field added here must itself be serializable,
     * since writing a Package walks every non-transient field.
     */
    public static class Package implements Serializable {
        private long id;
        /**
         * Defaults to an empty string, as do carImg, licenseNum and locationName, so reads give ""
         * rather than null unless a setter stores null.
         */
        private String vinNum = "";
        private int state;
        private int rentalCarTypeId;
        private long rentalPackageId;
        private long nextUseTime;
        private String carImg = "";
        private String licenseNum = "";
        private String locationName = "";
        private long expireTime;
        private long currentTime;
        private double powerPercent;
        private int isFree;
        private int isShare;
        /** longitude first, then latitude */
        private List<Double> location;

        public long getId() { return id; }
        public void setId(long id) { this.id = id; }
        public String getVinNum() { return vinNum; }
        public void setVinNum(String vinNum) { this.vinNum = vinNum; }
        public int getState() { return state; }
        public void setState(int state) { this.state = state; }
        public int getRentalCarTypeId() { return rentalCarTypeId; }
        public void setRentalCarTypeId(int rentalCarTypeId) { this.rentalCarTypeId = rentalCarTypeId; }
        public long getRentalPackageId() { return rentalPackageId; }
        public void setRentalPackageId(long rentalPackageId) { this.rentalPackageId = rentalPackageId; }
        public long getNextUseTime() { return nextUseTime; }
        public void setNextUseTime(long nextUseTime) { this.nextUseTime = nextUseTime; }
        public String getCarImg() { return carImg; }
        public void setCarImg(String carImg) { this.carImg = carImg; }
        public String getLicenseNum() { return licenseNum; }
        public void setLicenseNum(String licenseNum) { this.licenseNum = licenseNum; }
        public String getLocationName() { return locationName; }
        public void setLocationName(String locationName) { this.locationName = locationName; }
        public long getExpireTime() { return expireTime; }
        public void setExpireTime(long expireTime) { this.expireTime = expireTime; }
        public long getCurrentTime() { return currentTime; }
        public void setCurrentTime(long currentTime) { this.currentTime = currentTime; }
        public double getPowerPercent() { return powerPercent; }
        public void setPowerPercent(double powerPercent) { this.powerPercent = powerPercent; }
        /**
         * Returns the raw int despite the is prefix, and the matching setter is setFree, not
         * setIsFree; isShare and setShare follow the same pattern.
         */
        public int isFree() { return isFree; }
        public void setFree(int isFree) { this.isFree = isFree; }
        public int isShare() { return isShare; }
        public void setShare(int isShare) { this.isShare = isShare; }
        /**
         * Returns null until set, since location has no default; callers reading index 0 or 1 must
         * also allow for a list shorter than two.
         */
        public List<Double> getLocation() { return location; }
        public void setLocation(List<Double> location) { this.location = location; }
    }
}
