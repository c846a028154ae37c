/*
 * Holds the API base URL and the image host, each read once from a system property with a default,
 * and builds image URLs from server image ids.
 */
package com.dorvivex.business.application;

public class Constant {
    public static final String SERVICES_PHONE = "13000000000";
    public static final String baseUrl = System.getProperty("shopapp.baseUrl", "http://api.shopapp.example/rest/");
    private static final String domain = System.getProperty("shopapp.domain", "http://api.shopapp.example");

    public static String imgurl(String imgid){
        // Port and path follow domain directly, so domain must not end in a slash; an id x gives
        // domain + ":7300/imageWeb/img/x.jpg".
        String imgurl = domain+":7300/imageWeb/img/"+imgid+".jpg";
        return imgurl;
    }
}
