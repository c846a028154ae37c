/*
 * Gives each server endpoint a static method that starts a request to baseUrl plus a fixed path.
 * Every method follows one pattern: build the URL, then hand a new RestfulPostTask the caller's
 * class name, the URL, the request body and the callback, in that order. Only imageUpload sends a
 * Resource instead of a parameter map. The callback is passed on as given; the callers shown here
 * type it as RestfulCallback<ResultVo> and compare getErrorCode with "success".
 */
package com.dorvivex.business.application;

import java.util.Map;

import org.springframework.core.io.Resource;

public class RestfulUtils {
    /**
     * Copied from Constant once, when the class loads; the default ends in "/rest/", so the paths
     * below have no leading slash, and dictlist posts to .../rest/basedata/dict/list.
     */
    private final static String baseUrl = Constant.baseUrl;

    /**
     * RestfulCallback is taken as a raw type, so the compiler does not check which result type the
     * callback expects.
     */
    public static void dictlist(Map<String, Object> params, RestfulCallback restfulCallback) {
        String url = baseUrl + "basedata/dict/list";
        // Index 3 counts frames down from the top of the current thread's stack, so the class name
        // sent matches the caller only while these methods are called directly; adding a wrapper
        // layer shifts it. A new task object is made for each call.
        new RestfulPostTask().execute(Thread.currentThread().getStackTrace()[3].getClassName(), url, params, restfulCallback);
    }

    /**
     * The path is under mycenter, not the bus prefix that most shop methods use.
     */
    public static void userinfo(Map<String, Object> params, RestfulCallback restfulCallback) {
        String url = baseUrl + "mycenter/user/info";
        new RestfulPostTask().execute(Thread.currentThread().getStackTrace()[3].getClassName(), url, params, restfulCallback);
    }

    /**
     * Also under mycenter/sign rather than bus/sign.
     */
    public static void captcha(Map<String, Object> params, RestfulCallback restfulCallback) {
        String url = baseUrl + "mycenter/sign/captcha";
        new RestfulPostTask().execute(Thread.currentThread().getStackTrace()[3].getClassName(), url, params, restfulCallback);
    }

    /**
     * Under business/comment, together with shopsGoodsList near the end.
     */
    public static void commentShopsList(Map<String, Object> params, RestfulCallback restfulCallback) {
        String url = baseUrl + "business/comment/shopsList";
        new RestfulPostTask().execute(Thread.currentThread().getStackTrace()[3].getClassName(), url, params, restfulCallback);
    }

    public static void searchShopsDetail(Map<String, Object> params, RestfulCallback restfulCallback) {
        String url = baseUrl + "business/search/shopsDetail";
        new RestfulPostTask().execute(Thread.currentThread().getStackTrace()[3].getClassName(), url, params, restfulCallback);
    }

    /**
     * rate and updateRate share bus/center, while ratelist sits under bus/sign.
     */
    public static void rate(Map<String, Object> params, RestfulCallback restfulCallback) {
        String url = baseUrl + "bus/center/rate";
        new RestfulPostTask().execute(Thread.currentThread().getStackTrace()[3].getClassName(), url, params, restfulCallback);
    }

    public static void updateRate(Map<String, Object> params, RestfulCallback restfulCallback) {
        String url = baseUrl + "bus/center/updateRate";
        new RestfulPostTask().execute(Thread.currentThread().getStackTrace()[3].getClassName(), url, params, restfulCallback);
    }

    public static void ratelist(Map<String, Object> params, RestfulCallback restfulCallback) {
        String url = baseUrl + "bus/sign/ratelist";
        new RestfulPostTask().execute(Thread.currentThread().getStackTrace()[3].getClassName(), url, params, restfulCallback);
    }

    /**
     * centerBindpay, centerPaylist and centerUnbind share the bus/center prefix and differ only in
     * the last segment.
     */
    public static void centerBindpay(Map<String, Object> params, RestfulCallback restfulCallback) {
        String url = baseUrl + "bus/center/bindpay";
        new RestfulPostTask().execute(Thread.currentThread().getStackTrace()[3].getClassName(), url, params, restfulCallback);
    }

    public static void centerPaylist(Map<String, Object> params, RestfulCallback restfulCallback) {
        String url = baseUrl + "bus/center/paylist";
        new RestfulPostTask().execute(Thread.currentThread().getStackTrace()[3].getClassName(), url, params, restfulCallback);
    }

    public static void centerUnbind(Map<String, Object> params, RestfulCallback restfulCallback) {
        String url = baseUrl + "bus/center/unbind";
        new RestfulPostTask().execute(Thread.currentThread().getStackTrace()[3].getClassName(), url, params, restfulCallback);
    }

    /**
     * Uses the business prefix, unlike the bus/center methods around it.
     */
    public static void busCategoryShops(Map<String, Object> params, RestfulCallback restfulCallback) {
        String url = baseUrl + "business/category/shops";
        new RestfulPostTask().execute(Thread.currentThread().getStackTrace()[3].getClassName(), url, params, restfulCallback);
    }

    public static void centerFeedback(Map<String, Object> params, RestfulCallback restfulCallback) {
        String url = baseUrl + "bus/center/feedback";
        new RestfulPostTask().execute(Thread.currentThread().getStackTrace()[3].getClassName(), url, params, restfulCallback);
    }

    /**
     * ShopsVoucherFragment sends shopId here and reads voucherImage (comma-separated ids) and
     * businessLicense from the result map.
     */
    public static void centerShopInfo(Map<String, Object> params, RestfulCallback restfulCallback) {
        String url = baseUrl + "bus/center/shopInfo";
        new RestfulPostTask().execute(Thread.currentThread().getStackTrace()[3].getClassName(), url, params, restfulCallback);
    }

    public static void centerScanpay(Map<String, Object> params, RestfulCallback restfulCallback) {
        String url = baseUrl + "bus/center/scanpay";
        new RestfulPostTask().execute(Thread.currentThread().getStackTrace()[3].getClassName(), url, params, restfulCallback);
    }

    public static void centerUpdate(Map<String, Object> params, RestfulCallback restfulCallback) {
        String url = baseUrl + "bus/center/update";
        new RestfulPostTask().execute(Thread.currentThread().getStackTrace()[3].getClassName(), url, params, restfulCallback);
    }

    /**
     * ShopsVoucherFragment sends voucherImages as a comma-joined id string, together with
     * licenseImage and shopId.
     */
    public static void voucher(Map<String, Object> params, RestfulCallback restfulCallback) {
        String url = baseUrl + "bus/center/voucher";
        new RestfulPostTask().execute(Thread.currentThread().getStackTrace()[3].getClassName(), url, params, restfulCallback);
    }

    public static void centerPassword(Map<String, Object> params, RestfulCallback restfulCallback) {
        String url = baseUrl + "bus/center/password";
        new RestfulPostTask().execute(Thread.currentThread().getStackTrace()[3].getClassName(), url, params, restfulCallback);
    }

    public static void centerList(Map<String, Object> params, RestfulCallback restfulCallback) {
        String url = baseUrl + "bus/center/list";
        new RestfulPostTask().execute(Thread.currentThread().getStackTrace()[3].getClassName(), url, params, restfulCallback);
    }

    public static void centerSend(Map<String, Object> params, RestfulCallback restfulCallback) {
        String url = baseUrl + "bus/center/send";
        new RestfulPostTask().execute(Thread.currentThread().getStackTrace()[3].getClassName(), url, params, restfulCallback);
    }

    /**
     * The settle methods from here on post under bus/settle.
     */
    public static void settleList(Map<String, Object> params, RestfulCallback restfulCallback) {
        String url = baseUrl + "bus/settle/list";
        new RestfulPostTask().execute(Thread.currentThread().getStackTrace()[3].getClassName(), url, params, restfulCallback);
    }

    public static void settleWithdraw(Map<String, Object> params, RestfulCallback restfulCallback) {
        String url = baseUrl + "bus/settle/withdraw";
        new RestfulPostTask().execute(Thread.currentThread().getStackTrace()[3].getClassName(), url, params, restfulCallback);
    }

    public static void settleWithdrawlist(Map<String, Object> params, RestfulCallback restfulCallback) {
        String url = baseUrl + "bus/settle/withdrawlist";
        new RestfulPostTask().execute(Thread.currentThread().getStackTrace()[3].getClassName(), url, params, restfulCallback);
    }

    public static void settleRecharge(Map<String, Object> params, RestfulCallback restfulCallback) {
        String url = baseUrl + "bus/settle/recharge";
        new RestfulPostTask().execute(Thread.currentThread().getStackTrace()[3].getClassName(), url, params, restfulCallback);
    }

    /**
     * Both recharge-sign methods use business/pay rather than bus/settle.
     */
    public static void payAlipayRechargeGetSign(Map<String, Object> params, RestfulCallback restfulCallback) {
        String url = baseUrl + "business/pay/alipayRechargeGetSign";
        new RestfulPostTask().execute(Thread.currentThread().getStackTrace()[3].getClassName(), url, params, restfulCallback);
    }

    public static void payWxpayRechargeGetSign(Map<String, Object> params, RestfulCallback restfulCallback) {
        String url = baseUrl + "business/pay/wxpayRechargeGetSign";
        new RestfulPostTask().execute(Thread.currentThread().getStackTrace()[3].getClassName(), url, params, restfulCallback);
    }

    public static void settleRechargelist(Map<String, Object> params, RestfulCallback restfulCallback) {
        String url = baseUrl + "bus/settle/rechargelist";
        new RestfulPostTask().execute(Thread.currentThread().getStackTrace()[3].getClassName(), url, params, restfulCallback);
    }

    public static void settleOrder(Map<String, Object> params, RestfulCallback restfulCallback) {
        String url = baseUrl + "bus/settle/order";
        new RestfulPostTask().execute(Thread.currentThread().getStackTrace()[3].getClassName(), url, params, restfulCallback);
    }

    /**
     * The method name and the path differ: this posts to bus/sign/entering.
     */
    public static void busSignRegister(Map<String, Object> params, RestfulCallback restfulCallback) {
        String url = baseUrl + "bus/sign/entering";
        new RestfulPostTask().execute(Thread.currentThread().getStackTrace()[3].getClassName(), url, params, restfulCallback);
    }

    public static void busSignLogin(Map<String, Object> params, RestfulCallback restfulCallback) {
        String url = baseUrl + "bus/sign/login";
        new RestfulPostTask().execute(Thread.currentThread().getStackTrace()[3].getClassName(), url, params, restfulCallback);
    }

    /**
     * Takes a Resource as the body; ShopsVoucherFragment passes a FileSystemResource for a picked
     * photo and uses getResult() as the stored image id.
     */
    public static void imageUpload(Resource params, RestfulCallback restfulCallback) {
        String url = baseUrl + "basedata/upload/image";
        new RestfulPostTask().execute(Thread.currentThread().getStackTrace()[3].getClassName(), url, params, restfulCallback);
    }

    /**
     * Posts to bus/sign/forgot, so the path does not match the method name.
     */
    public static void forget(Map<String, Object> params, RestfulCallback restfulCallback) {
        String url = baseUrl + "bus/sign/forgot";
        new RestfulPostTask().execute(Thread.currentThread().getStackTrace()[3].getClassName(), url, params, restfulCallback);
    }

    /**
     * The version check goes to notify/msg/nbusversion, outside the bus and business groups.
     */
    public static void version(Map<String, Object> params, RestfulCallback restfulCallback) {
        String url = baseUrl + "notify/msg/nbusversion";
        new RestfulPostTask().execute(Thread.currentThread().getStackTrace()[3].getClassName(), url, params, restfulCallback);
    }

    /**
     * Paths in this offline group are all lower case: offlinelist, offline and offlinegoodslist.
     */
    public static void offLineList(Map<String, Object> params, RestfulCallback restfulCallback) {
        String url = baseUrl + "bus/settle/offlinelist";
        new RestfulPostTask().execute(Thread.currentThread().getStackTrace()[3].getClassName(), url, params, restfulCallback);
    }

    public static void offLine(Map<String, Object> params, RestfulCallback restfulCallback) {
        String url = baseUrl + "bus/settle/offline";
        new RestfulPostTask().execute(Thread.currentThread().getStackTrace()[3].getClassName(), url, params, restfulCallback);
    }

    public static void offLineGoodsList(Map<String, Object> params, RestfulCallback restfulCallback) {
        String url = baseUrl + "bus/settle/offlinegoodslist";
        new RestfulPostTask().execute(Thread.currentThread().getStackTrace()[3].getClassName(), url, params, restfulCallback);
    }

    public static void applyCode(Map<String, Object> params, RestfulCallback restfulCallback) {
        String url = baseUrl + "bus/settle/applycode";
        new RestfulPostTask().execute(Thread.currentThread().getStackTrace()[3].getClassName(), url, params, restfulCallback);
    }

    public static void shopsGoodsList(Map<String, Object> params, RestfulCallback restfulCallback) {
        String url = baseUrl + "business/comment/shopsGoodsList";
        new RestfulPostTask().execute(Thread.currentThread().getStackTrace()[3].getClassName(), url, params, restfulCallback);
    }

    /**
     * Pairs with searchShopsDetail under business/search.
     */
    public static void goodsDetail(Map<String, Object> params, RestfulCallback restfulCallback) {
        String url = baseUrl + "business/search/goodsDetail";
        new RestfulPostTask().execute(Thread.currentThread().getStackTrace()[3].getClassName(), url, params, restfulCallback);
    }
}
