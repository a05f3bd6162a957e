package com.valtevel.woworker.utils.webview;

import android.content.Context;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.storage.DownloadStorage;

/**
 * Lets a page of the external content web view hand a file to the app: files the web view cannot
 * download itself (blob: addresses) are read by a script in the page and passed here in base 64,
 * then saved to Downloads under the name given.
 */
public class JavascriptBridge {

    /**
     * Name the bridge is added to the web view under; the same call the screen makes when it adds
     * it.
     */
    private static final String NAME = f.b.a.a_2.a(-445099410647068L);

    private final Context context;

    public JavascriptBridge(Context context) {
        this.context = context;
    }

    /** Saves the file sent by the page; its content comes as a data url or plain base 64. */
    @JavascriptInterface
    public void saveFile(String base64, String fileName) {
        try {
            String data = base64.contains(",") ? base64.substring(base64.indexOf(',') + 1) : base64;
            new DownloadStorage(context).saveToDownloads(Base64.decode(data, Base64.DEFAULT), fileName);
        } catch (IllegalArgumentException e) {
            LogUtils.error(JavascriptBridge.class.getSimpleName(), fileName, e);
        }
    }

    /**
     * A script address that, loaded in the web view, reads the file at url and hands it to
     * saveFile under fileName.
     */
    public static String buildDownloadUrl(String url, String fileName) {
        return "javascript:(function(){"
                + "var xhr=new XMLHttpRequest();"
                + "xhr.open('GET'," + quote(url) + ",true);"
                + "xhr.responseType='blob';"
                + "xhr.onload=function(){if(this.status==200){"
                + "var reader=new FileReader();"
                + "reader.onloadend=function(){window[" + quote(NAME) + "].saveFile(reader.result,"
                + quote(fileName) + ");};"
                + "reader.readAsDataURL(this.response);}};"
                + "xhr.send();})()";
    }

    private static String quote(String text) {
        return "'" + String.valueOf(text).replace("\\", "\\\\").replace("'", "\\'") + "'";
    }
}
