/*
 * Checks that an auth response makes WXEntryActivity finish and send the code to the token
 * endpoint. A local server echoes each request's query string as its body, so finding the code in
 * the logs shows the code was sent.
 */
package com.rentebex.zykj.cywrq.wxapi;

import static org.junit.Assert.assertTrue;

import com.rentebex.zykj.cywrq.network.NetWorkUtil;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import java.net.InetSocketAddress;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    @Test
    public void loginCodeIsTradedForToken() throws Exception {
        // Port 0 lets the system choose a free port.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/sns/oauth2/access_token", e -> {
            byte[] body = e.getRequestURI().getQuery().getBytes();
            e.sendResponseHeaders(200, body.length);
            e.getResponseBody().write(body);
            e.close();
        });
        server.start();
        // This must be set before onResp, or the request goes to the real host.
        NetWorkUtil.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort();
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "c0de";
        activity.onResp(resp);
        // This is checked at once, so the activity finishes without waiting for the request.
        assertTrue(activity.isFinishing());
        String log = "";
        // The request runs on another thread, so this polls up to 100 × 50 ms, which is 5 seconds.
        // The trailing "&" matches the whole code, not a prefix.
        for (int i = 0; i < 100 && !log.contains("code=c0de&"); i++) {
            Thread.sleep(50);
            log = ShadowLog.getLogs().toString();
        }
        assertTrue(log, log.contains("code=c0de&"));
    }
}
