/*
 * String constants for the app: a log tag, a numeric range kept as text, a base endpoint ending in
 * a slash, and fixed web links for images, sharing, agreements, tasks and pricing pages.
 */
package com.ixrolix.beehive;

public class AppConfig {

    public static final String TAG="AppConfig";
    public static final String CAR_RANGE="99999999";
    public static final String CHARGE_PARK_ENDPOINT="http://static.carshare.example/jingwei/";

    //外链
    public static final String URL_SODA_IMAGE="https://assets.carshare.example/icon/logo.png";
    public static final String URL_SODA_SHARE="http://download.carshare.example/download/index.html";
    /**
     * Unlike the neighbouring links, this one names a directory rather than a single page, since
     * it ends in a slash.
     */
    public static final String URL_STATIC_AGREEMENT="https://assets.carshare.example/agreement/";
    public static final String URL_TASK="http://static.carshare.example/task/pages/index.html";
    public static final String URL_DEPOSIT_SHUOMING="https://assets.carshare.example/agreement/yaJinShuoMing.html";
    public static final String URL_JIFEI_SHUOMING="https://assets.carshare.example/jiFeiGuiZe/app.html";
    public static final String URL_AGREEMENT_FISSION="https://assets.carshare.example/agreement/dingYueFuWu.html";
}
