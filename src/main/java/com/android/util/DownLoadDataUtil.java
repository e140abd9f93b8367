/*
 * Fetches text over HTTP or HTTPS with GET or POST, on a new thread per request, and hands the
 * result with the caller's flag to DownDataLister.downDataEnd on that worker thread. Responses are
 * cached through the static fileUtil, keyed by EncodeUtil.encryption of the URL, and stored as
 * expiry millis, "@@", then the body. cacheTime -1 disables the cache, 0 reuses a cached body
 * forever, and a positive value keeps it for that many seconds. When the network fails, any cached
 * body is used regardless of age.
 */
package com.android.util;

import android.text.TextUtils;

import com.android.downloadlistener.DownDataLister;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;

public class DownLoadDataUtil<T> {
    private DownLoadDataUtil(){}
    private static DownLoadDataUtil downLoadDataUtil;
    /**
     * Must be assigned before any request with cacheTime other than -1, because getCache and
     * saveCache use it directly.
     */
    public static FileUtil fileUtil;

    /**
     * Lazy singleton created without locking.
     */
    public static DownLoadDataUtil getIntance() {
        if (downLoadDataUtil == null) {
            downLoadDataUtil = new DownLoadDataUtil();
        }
        return downLoadDataUtil;
    }

    /**
     * https get 的方式获取信息
     *
     * @param messageListener
     * @param flag  类型,多个相同类型不同数据逻辑走向不同的标志
     * @param url   请求地址
     * @param cacheTime 缓存时间(秒)，-1：不缓存，0：一直使用缓存
     * @param params    访问地址的条件
     */
    public void downloadGetHttpsData(DownDataLister messageListener, int flag, String url, int cacheTime, String... params) {
        // The first MyThread argument selects the transport: 1 is HTTPS GET, 2 is HTTPS POST, 3 is
        // HTTP GET and 4 is HTTP POST.
        new Thread(new MyThread(1, messageListener, flag, url, cacheTime, params)).start();
    }

    /**
     * https post 的方式获取信息
     *
     * @param messageListener
     * @param flag  类型,多个相同类型不同数据逻辑走向不同的标志
     * @param url   请求地址
     * @param cacheTime 缓存时间(秒)，-1：不缓存，0：一直使用缓存
     * @param params    访问地址的条件
     */
    public void downloadPostHttpsData(DownDataLister messageListener, int flag, String url, int cacheTime, String... params) {
        new Thread(new MyThread(2, messageListener, flag, url, cacheTime, params)).start();
    }

    /**
     * get 的方式获取信息
     *
     * @param messageListener
     * @param flag  类型,多个相同类型不同数据逻辑走向不同的标志
     * @param url   请求地址
     * @param cacheTime 缓存时间(秒)，-1：不缓存，0：一直使用缓存
     * @param params    访问地址的条件
     */
    public void downloadGetData(DownDataLister messageListener, int flag, String url, int cacheTime, String... params) {
        new Thread(new MyThread(3, messageListener, flag, url, cacheTime, params)).start();
    }

    /**
     * post 的方式获取信息
     *
     * @param messageListener
     * @param flag  类型,多个相同类型不同数据逻辑走向不同的标志
     * @param url   请求地址
     * @param cacheTime 缓存时间(秒)，-1：不缓存，0：一直使用缓存
     * @param params    访问地址的条件
     */
    public void downloadPostData(DownDataLister messageListener, int flag, String url, int cacheTime, String... params) {
        new Thread(new MyThread(4, messageListener, flag, url, cacheTime, params)).start();
    }

    /**
     * 组合获取数据的url
     *
     * @param url 请求地址
     * @param params    访问地址的条件
     * @return
     */
    public String getUrl(String url, String... params) {
        // Params alternate name and value, and only values are URL-encoded as UTF-8. ("a", "x y",
        // "b", "1") gives url?a=x+y&b=1. No params leaves the URL unchanged.
        if (params != null && params.length > 0) {
            url += "?";
            for (int i = 0; i < params.length; i += 2) {
                String tempString = null;
                try {
                    tempString = URLEncoder.encode(params[i + 1], "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                url += params[i] + "=" + tempString;
                // i equals length-2 only for the last pair, so no trailing '&' is added.
                if (i != params.length - 2)
                    url += "&";
            }
        }
        Logger.d(url);
        return url;
    }

    /**
     * Holds one request's settings and runs it once on its own thread.
     */
    class MyThread implements Runnable {
        private String url;
        private DownDataLister downDataLister;
        private int httpStyle;
        private int cacheTime;
        private int flag;
        private String[] params;

        public MyThread(int httpStyle, DownDataLister downDataLister, int flag, String url, int cacheTime, String... params) {
            this.httpStyle = httpStyle;
            this.downDataLister = downDataLister;
            this.url = url;
            this.cacheTime = cacheTime;
            this.params = params;
            this.flag = flag;
        }

        @Override
        public void run() {
            String json = "";
            // post方式的url不做链接参数组装
            if (httpStyle != 2 && httpStyle != 4)
                url = getUrl(url, params);
            String nameMD5 = EncodeUtil.encryption(url);
            // With -1 the cache is never read, so every call goes to the network.
            if (cacheTime != -1)
                json = getCache(nameMD5, cacheTime);
            // An empty string means a cache miss or an expired entry, so the network is tried.
            if (TextUtils.isEmpty(json)) {
                try {
                    switch (httpStyle) {
                        case 1:
                            json = HttpUtil.getHttps(url);
                            break;
                        case 2:
                            json = HttpUtil.postHttps(url, params);
                            break;
                        case 3:
                            json = HttpUtil.getHttp(url);
                            break;
                        case 4:
                            json = HttpUtil.postHttp(url, params);
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // 如果网络连接不上采用缓存
                    String cached = cacheTime != -1 ? fileUtil.getSDTXT(nameMD5, null) : null;
                    // Unlike getCache, this fallback ignores the stored expiry and takes any body
                    // that has a "@@" separator.
                    if (cached != null && cached.split("@@").length > 1)
                        json = cached.split("@@")[1];
                }
                // Any non-empty result, from the network or the fallback, is written back with a
                // new expiry. Empty results are not cached.
                if (!TextUtils.isEmpty(json))
                    saveCache(nameMD5, json, cacheTime);
            }
            // Still called when json is empty, so listeners must handle "". With no listener the
            // call only refreshes the cache.
            if (downDataLister != null) {
                Logger.json(json);
                downDataLister.downDataEnd(json, flag);
            }
        }
    }

    public String getCache(String nameMD5, int cacheTime) {
        String jsonString = "";
        // With 0 the expiry part is ignored and the stored body is always returned.
        if (cacheTime == 0) {
            String messageString = fileUtil.getSDTXT(nameMD5, null);
            if (!TextUtils.isEmpty(messageString)) {
                String[] strings = messageString.split("@@");
                jsonString = strings[1];
                Logger.d("cacheName---" + nameMD5);
            }
        } else {
            String messageString = fileUtil.getSDTXT(nameMD5, null);
            if (!TextUtils.isEmpty(messageString)) {
                String[] strings = messageString.split("@@");
                // A body is returned only while now is before the stored expiry. If an entry is
                // saved at time T with cacheTime 60, it holds T+60000. A read at T+30000 returns
                // it, and a read at T+70000 returns "".
                if (strings.length > 1)
                    if (Calendar.getInstance().getTime().getTime() < Double
                            .parseDouble(strings[0])) {
                        jsonString = strings[1];
                        Logger.d("cacheName---" + nameMD5);
                    }
            }
        }
        return jsonString;
    }

    /**
     * Stores now plus cacheTime*1000 ms as the expiry; with 0 that is simply now, which the 0 read
     * path ignores anyway.
     */
    public void saveCache(String nameMD5, String json, int cacheTime) {
        if (cacheTime != -1) {
            try {
                fileUtil.pictureWriteIntoSD(nameMD5, (Calendar.getInstance()
                        .getTime().getTime() + cacheTime * 1000 + "@@" + json)
                        .getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
