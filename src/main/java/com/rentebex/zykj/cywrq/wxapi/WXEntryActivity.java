/*
 * Receives WeChat SDK callbacks in an Activity. onCreate lazily creates and registers the shared
 * API object in Constants.wx_api, then hands the launching intent to it so that it can call onReq
 * or onResp on this instance. For a successful login authorization, the returned code is passed to
 * NetWorkUtil.getWxTokenCode, and the screen then closes.
 */
package com.rentebex.zykj.cywrq.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.rentebex.zykj.cywrq.Constants;
import com.rentebex.zykj.cywrq.network.NetWorkUtil;
import com.rentebex.zykj.cywrq.utils.LogUtil;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object is created only once and kept in a static field, so later launches reuse
        // the registered instance.
        if (Constants.wx_api == null) {
            Constants.wx_api = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WX_APP_ID", true);
            Constants.wx_api.registerApp("YOUR_WX_APP_ID");
        }
        // This call needs the API object built above, and it dispatches the intent to the
        // callbacks below.
        Constants.wx_api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
        LogUtil.d("WXEntryActivity onReq");
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtil.d("WXEntryActivity onResp " + resp.getType());
        // The cast below is valid only inside this branch.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Resp sendResp = (SendAuth.Resp) resp;
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                Log.e("onResp", "用户微信授权登录成功");
                // Only a successful auth response reaches this call; the other branches just log
                // and finish.
                NetWorkUtil.getWxTokenCode(sendResp.code);
                finish();
            } else {
                if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    Log.e("onResp", "用户取消微信授权登录");
                    finish();
                } else {
                    if (resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
                        Log.e("onResp", "用户拒绝微信授权登录 " + sendResp.state);
                        finish();
                    } else {
                        Log.e("onResp", "微信授权登录失败");
                        finish();
                    }
                }
            }
        } else {
            Log.e("onResp", "微信授权登录失败");
        }

        // This runs for every response type, including non-auth responses, which skip finish().
        onBackPressed();
    }
}
