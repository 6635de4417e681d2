/*
 * Builds a behaviour log body from a mobileNo and a list of BehaviorVosBean entries. Each entry is
 * a position with type and remark strings. Every field starts as an empty string, an empty
 * ArrayList or 0.0, so a fresh request has no null fields.
 */
package com.ixrolix.beehive.requestEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * User behaviour log (v2/userBehavior/saveBehavior). A Java bean because callers use both
 * request.mobileNo and request.setMobileNo(...).
 */
public class SaveBehaviorRequest extends BaseRequest {
    private String mobileNo = "";
    /**
     * getBehaviorVos hands out this same list, so callers can append entries to it directly.
     * setBehaviorVos replaces the list, and passing null removes the empty default.
     */
    private List<BehaviorVosBean> behaviorVos = new ArrayList<>();

    public String getMobileNo() { return mobileNo; }
    public void setMobileNo(String mobileNo) { this.mobileNo = mobileNo; }
    public List<BehaviorVosBean> getBehaviorVos() { return behaviorVos; }
    public void setBehaviorVos(List<BehaviorVosBean> behaviorVos) { this.behaviorVos = behaviorVos; }

    public static class BehaviorVosBean {
        private double latitude;
        private double longitude;
        private String type = "";
        private String remark = "";

        public double getLatitude() { return latitude; }
        public void setLatitude(double latitude) { this.latitude = latitude; }
        public double getLongitude() { return longitude; }
        public void setLongitude(double longitude) { this.longitude = longitude; }
        public String getType() { return type; }
        public void setType(String type) { this.type = type; }
        public String getRemark() { return remark; }
        public void setRemark(String remark) { this.remark = remark; }
    }
}
