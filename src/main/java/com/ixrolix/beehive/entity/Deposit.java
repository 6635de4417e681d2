/*
 * Holds one deposit view: the balance and a default amount as doubles, a deposit-free flag, two
 * display texts and an authorization URL. Every property is plain storage with a getter and setter
 * and no checks. The five strings start as empty text, so one that is never set reads as "" rather
 * than null, unless a setter stores null.
 */
package com.ixrolix.beehive.entity;

/**
 * Answer of deposit/view.c. A Java bean because callers use both getBalance() and .balance.
 * refundingId is empty unless a deposit refund is in progress.
 */
public class Deposit extends BaseOldEntity {
    private String refundingId = "";
    /**
     * Both amounts default to 0.0 until set.
     */
    private double balance;
    private double defaultAmount;
    private boolean depositFree;
    private String rechargeDesp = "";
    private String zmxyDesp = "";
    private String zmxyAuthUrl = "";

    public String getRefundingId() { return refundingId; }
    public void setRefundingId(String refundingId) { this.refundingId = refundingId; }
    public double getBalance() { return balance; }
    public void setBalance(double balance) { this.balance = balance; }
    public double getDefaultAmount() { return defaultAmount; }
    public void setDefaultAmount(double defaultAmount) { this.defaultAmount = defaultAmount; }
    public boolean isDepositFree() { return depositFree; }
    public void setDepositFree(boolean depositFree) { this.depositFree = depositFree; }
    public String getRechargeDesp() { return rechargeDesp; }
    public void setRechargeDesp(String rechargeDesp) { this.rechargeDesp = rechargeDesp; }
    public String getZmxyDesp() { return zmxyDesp; }
    public void setZmxyDesp(String zmxyDesp) { this.zmxyDesp = zmxyDesp; }
    public String getZmxyAuthUrl() { return zmxyAuthUrl; }
    public void setZmxyAuthUrl(String zmxyAuthUrl) { this.zmxyAuthUrl = zmxyAuthUrl; }
}
