/*
 * Trades a login code for a token by fetching the token endpoint on a new background thread and
 * logging either the response body or the error. Nothing is returned to the caller.
 */
package com.rentebex.zykj.cywrq.network;

import com.rentebex.zykj.cywrq.utils.LogUtil;

import java.net.URL;
import java.util.Scanner;

public class NetWorkUtil {
    /**
     * Tests can change this, and it is read when the thread runs.
     */
    public static String BASE_URL = "https://api.weixin.qq.com";

    public static void getWxTokenCode(String code) {
        new Thread(() -> {
            try (Scanner s = new Scanner(new URL(BASE_URL + "/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code=" + code + "&grant_type=authorization_code").openStream(), "UTF-8")) {
                // The "\\A" delimiter matches only at the start of input, so next() returns the
                // whole body as one token.
                LogUtil.d("getWxTokenCode " + s.useDelimiter("\\A").next());
            } catch (Exception e) {
                LogUtil.d("getWxTokenCode " + e);
            }
        }).start();
    }
}
