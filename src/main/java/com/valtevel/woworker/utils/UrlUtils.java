package com.valtevel.woworker.utils;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Image and file URL helpers: an image is asked of the server at a size (and for icons a tint
 * colour) by appending them to its URL as query text. An empty URL is handed back as it is.
 */
public class UrlUtils {

    /**
     * The url with the query text appended after '?' or, when it already has a query, '&'.
     */
    public static String appendQuery(String url, String query) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(query)) {
            return url;
        }
        if (query.startsWith("?") || query.startsWith("&")) {
            query = query.substring(1);
        }
        return url + (url.indexOf('?') >= 0 ? '&' : '?') + query;
    }

    /**
     * The image url asked at the given size.
     */
    public static String resizeUrl(String url, String size) {
        return appendQuery(url, size);
    }

    /**
     * The icon url asked at the given size and tinted with the colour (hex text).
     */
    public static String resizeUrlWithColor(String url, String size, String color) {
        String resized = resizeUrl(url, size);
        return TextUtils.isEmpty(color) ? resized : appendQuery(resized, Uri.encode(color));
    }

    /**
     * The url when there is one, else the fallback.
     */
    public static String orDefault(String url, String fallback) {
        return TextUtils.isEmpty(url) ? fallback : url;
    }

    public static String buildIconUrl(String url, String size, String color) {
        return resizeUrlWithColor(url, size, color);
    }

    public static String build(String url, String size) {
        return resizeUrl(url, size);
    }

    public static String buildFullUrl(String url, String size) {
        return resizeUrl(url, size);
    }

    public static String buildImageUrl(String url, String size) {
        return resizeUrl(url, size);
    }

    public static String buildUrl(String url, String size) {
        return resizeUrl(url, size);
    }

    public static String format(String url, String size) {
        return resizeUrl(url, size);
    }

    public static String formatImageUrl(String url, String size) {
        return resizeUrl(url, size);
    }

    public static String formatUrl(String url, String size) {
        return resizeUrl(url, size);
    }

    public static String getImageUrl(String url, String size) {
        return resizeUrl(url, size);
    }

    public static String getResizedUrl(String url, String size) {
        return resizeUrl(url, size);
    }

    public static String imageUrl(String url, String size) {
        return resizeUrl(url, size);
    }

    public static String resolve(String url, String size) {
        return resizeUrl(url, size);
    }

    public static String resolveIcon(String url, String size) {
        return resizeUrl(url, size);
    }

    public static String resolveUrl(String url, String size) {
        return resizeUrl(url, size);
    }
}
