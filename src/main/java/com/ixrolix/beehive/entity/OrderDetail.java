/*
 * Carries one rental order's state, car, times, mileage, positions, parking spots, Bluetooth
 * fields, tips and fee breakdown as mutable properties. Each of the 22 fields has its own getter
 * and setter, with no logic between them. carId, authCode, bluetoothName and feeDetails start
 * empty, while startPark, stopPark and orderUseCarTips stay null until set.
 */
package com.ixrolix.beehive.entity;

/**
 * Answer of rent/checkOrderStatus.c and rent/getOrderDetail.c. A Java bean because callers use
 * both getFee() and .fee. state: 0 no order, 1 renting, 2 ended and unpaid, 4 return requested.
 * Times are epoch milliseconds. feeDetails is FeeDetail as JSON text.
 */
public class OrderDetail extends BaseOldEntity {
    /**
     * An unset state stays 0, the same value as no order, so a bean that was never filled reads as
     * having none.
     */
    private int state;
    private int orderId;
    private String carId = "";
    private long startTime;
    private long stopTime;
    private double fee;
    private double startMileage;
    private double endMileage;
    /**
     * Boxed Double, so a missing start position is null rather than 0.0, which would be a real
     * coordinate. Unboxing a null from getStartLatitude or getStartLongitude into a double throws
     * NullPointerException.
     */
    private Double startLatitude;
    private Double startLongitude;
    private String startPark;
    private String stopPark;
    private int parkId;
    private int ifBlueTeeth;
    private String authCode = "";
    private String bluetoothName = "";
    private UseCarTips orderUseCarTips;
    /**
     * The empty default holds no JSON document, so a reader must check it before parsing.
     */
    private String feeDetails = "";
    /**
     * The fee parts default to 0.0, and nothing here adds them up into fee.
     */
    private double packageFee;
    private double pickUpFee;
    private double parkingFee;
    private double superStopFee;

    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
    public int getOrderId() { return orderId; }
    public void setOrderId(int orderId) { this.orderId = orderId; }
    public String getCarId() { return carId; }
    public void setCarId(String carId) { this.carId = carId; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public long getStopTime() { return stopTime; }
    public void setStopTime(long stopTime) { this.stopTime = stopTime; }
    public double getFee() { return fee; }
    public void setFee(double fee) { this.fee = fee; }
    public double getStartMileage() { return startMileage; }
    public void setStartMileage(double startMileage) { this.startMileage = startMileage; }
    public double getEndMileage() { return endMileage; }
    public void setEndMileage(double endMileage) { this.endMileage = endMileage; }
    public Double getStartLatitude() { return startLatitude; }
    public void setStartLatitude(Double startLatitude) { this.startLatitude = startLatitude; }
    public Double getStartLongitude() { return startLongitude; }
    public void setStartLongitude(Double startLongitude) { this.startLongitude = startLongitude; }
    public String getStartPark() { return startPark; }
    public void setStartPark(String startPark) { this.startPark = startPark; }
    public String getStopPark() { return stopPark; }
    public void setStopPark(String stopPark) { this.stopPark = stopPark; }
    public int getParkId() { return parkId; }
    public void setParkId(int parkId) { this.parkId = parkId; }
    /**
     * Returned as an int, so a caller has to compare it with a number because Java has no
     * int-to-boolean conversion.
     */
    public int getIfBlueTeeth() { return ifBlueTeeth; }
    public void setIfBlueTeeth(int ifBlueTeeth) { this.ifBlueTeeth = ifBlueTeeth; }
    public String getAuthCode() { return authCode; }
    public void setAuthCode(String authCode) { this.authCode = authCode; }
    public String getBluetoothName() { return bluetoothName; }
    public void setBluetoothName(String bluetoothName) { this.bluetoothName = bluetoothName; }
    public UseCarTips getOrderUseCarTips() { return orderUseCarTips; }
    public void setOrderUseCarTips(UseCarTips orderUseCarTips) { this.orderUseCarTips = orderUseCarTips; }
    public String getFeeDetails() { return feeDetails; }
    public void setFeeDetails(String feeDetails) { this.feeDetails = feeDetails; }
    public double getPackageFee() { return packageFee; }
    public void setPackageFee(double packageFee) { this.packageFee = packageFee; }
    public double getPickUpFee() { return pickUpFee; }
    public void setPickUpFee(double pickUpFee) { this.pickUpFee = pickUpFee; }
    public double getParkingFee() { return parkingFee; }
    public void setParkingFee(double parkingFee) { this.parkingFee = parkingFee; }
    public double getSuperStopFee() { return superStopFee; }
    public void setSuperStopFee(double superStopFee) { this.superStopFee = superStopFee; }
}
