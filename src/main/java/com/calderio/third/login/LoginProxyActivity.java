/*
 * Runs a third-party login with no visible UI and hands the outcome to the caller through
 * setResult. ARouter injects type, which picks WeChat (1) or QQ (2) in onCreate. The WeChat path
 * registers this activity with WechatLoginManager, gets the auth code in onAuthResponse, then
 * chains two Retrofit calls, getToken and getUserInfo, before onWxLoginResult. The QQ path logs in
 * through the shared Tencent instance, passes activity results back to the SDK, and after a
 * user-info request ends in onQQLoginResult. Both result methods put a LoginResult into the result
 * Intent and finish.
 */
package com.calderio.third.login;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.calderio.basicres.base.BaseActivity;
import com.calderio.componentservice.third.LoginResult;
import com.calderio.third.ThirdPartyLayer;
import com.calderio.third.databinding.ThridActivityLoginProxyBinding;
import com.calderio.third.http.Apis;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Callback;
import okhttp3.ResponseBody;
import retrofit2.Response;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.WechatCallback;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 无界面的代理类Activity
 */
@Route(path = "/third/login")
public class LoginProxyActivity extends BaseActivity<ThridActivityLoginProxyBinding> implements WechatCallback {
    /**
     * Filled by ARouter.inject from the int extra "type". The field keeps its default 0 when the
     * extra is absent, and 0 starts no login.
     */
    @Autowired
    int type;

    /**
     * Assigned in qqLogin and then used by loginListener and onActivityResult.
     */
    private Tencent mTencent;
    /**
     * Saved from the login reply because onQQLoginResult takes the openId from this field, not
     * from the user-info JSON.
     */
    private String qqOpenId;

    /**
     * Handles the QQ login step. Success moves on to a user-info request; error and cancel end the
     * activity with codes 3 and 1.
     */
    private IUiListener loginListener = new IUiListener() {
        @Override
        public void onComplete(Object object) {
            try {
                JSONObject json = (JSONObject) object;
                String openId = json.getString("openid");
                qqOpenId = openId;
                // getString throws JSONException when any of these three keys is absent, which
                // jumps straight to the catch.
                String token = json.getString("access_token");
                String expires = json.getString("expires_in");
                // 设置相关token 与有效时间
                mTencent.setOpenId(openId);
                mTencent.setAccessToken(token, expires);
                // 获取用户信息
                UserInfo info = new UserInfo(LoginProxyActivity.this, mTencent.getQQToken());
                // UserInfo uses mTencent's QQToken, so the openid and token set just above must be
                // in place first. The reply arrives in UserInfoListener.
                info.getUserInfo(new UserInfoListener());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError e) {
            showToast("未知错误");
            onQQLoginResult(3, null);
        }

        @Override
        public void onCancel() {
            showToast("取消登录");
            onQQLoginResult(1, null);
        }

        @Override
        public void onWarning(int i) {
            showToast("onWarning1 = " + i);
        }
    };

    /**
     * Swaps the WeChat auth code for an access token, openid and unionid, then passes them to
     * getUserInfo. Any network, read or parse failure ends the login with code 3.
     */
    private void getToken(String code, String state) {
        Retrofit client = new Retrofit.Builder()
                .baseUrl("https://api.weixin.qq.com/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Apis apis = client.create(Apis.class);
        // grant_type is fixed to authorization_code, the exchange for the code that SendAuth
        // returned.
        Call call = apis.getWxToken("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code, "authorization_code");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Retrofit delivers enqueue callbacks on the Android main thread, so
                    // onWxLoginResult's setResult and finish run there.
                    String string = response.body().string();
                    JSONObject jsonObject = new JSONObject(string);
                    String accessCode = jsonObject.getString("access_token");
                    String openId = jsonObject.getString("openid");
                    // A reply without unionid throws JSONException here, so the login ends with
                    // code 3 even when a token was issued.
                    String unionid = jsonObject.getString("unionid");
                    getUserInfo(accessCode, openId, unionid);
                } catch (IOException e) {
                    e.printStackTrace();
                    onWxLoginResult(3, null);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onWxLoginResult(3, null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                onWxLoginResult(3, null);
            }
        });
    }


    /**
     * Fetches the WeChat profile with the token and openid and passes the whole JSON object to
     * onWxLoginResult as a success.
     */
    private void getUserInfo(String token, String openId, String uid) {
        Retrofit client = new Retrofit.Builder()
                .baseUrl("https://api.weixin.qq.com/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Apis apis = client.create(Apis.class);
        Call call = apis.getWXUserInfo(token, openId);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String string = response.body().string();
                    JSONObject jsonObject = new JSONObject(string);
                    // Code 0 here does not check the body's keys. A profile missing any expected
                    // key fails inside onWxLoginResult and becomes code 3.
                    onWxLoginResult(0, jsonObject);
                } catch (IOException e) {
                    e.printStackTrace();
                    onWxLoginResult(3, null);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onWxLoginResult(3, null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                onWxLoginResult(3, null);
            }
        });
    }

    @Override
    public boolean getHasExtraTrackData() {
        return false;
    }

    @Override
    public String getTrackPageName() {
        return "login_proxy_activity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the type check, because it copies the "type" extra into the field.
        ARouter.getInstance().inject(this);

        // Any value other than 1 or 2 starts no login.
        if (type == 1){
            weChatLogin();
        }else if (type == 2){
            qqLogin();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The QQ SDK gets the result first and reports it to loginListener. The same data then
        // goes to handleLoginData with a new UserInfoListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        mTencent.handleLoginData(data, new UserInfoListener());
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        if (type == 1){
            // Unregisters only for type 1, matching weChatLogin, the one place this activity is
            // registered.
            WechatLoginManager.removeCallback(this);
        }
        super.onDestroy();
    }

    @Override
    public void onAuthResponse(Map<String, ?> data) {
        // A response without errCode is ignored and the activity does not finish.
        if (data.containsKey("errCode")) {
            // String.valueOf then parseInt accepts errCode as either a number or a numeric string.
            // Anything else throws NumberFormatException.
            int errorCode = Integer.parseInt(String.valueOf(data.get("errCode")));
            switch (errorCode) {
                case BaseResp.ErrCode.ERR_OK: //用户同意
                    // On consent the code goes on to the token exchange. Cancel and refusal finish
                    // at once with codes 1 and 2, and any other errCode with 3.
                    getToken(String.valueOf(data.get("code")), String.valueOf(data.get("state")));
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL: //用户取消
                    showToast("取消登录");
                    onWxLoginResult(1, null);
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED://用户拒绝授权
                    showToast("拒绝登录");
                    onWxLoginResult(2, null);
                    break;
                default:
                    showToast("未知错误");
                    onWxLoginResult(3, null);
                    break;
            }
        }
    }

    /**
     * Only auth replies matter here; the pay, share and mini-program callbacks do nothing.
     */
    @Override
    public void onPayResponse(Map<String, ?> data) {

    }

    @Override
    public void onShareResponse(Map<String, ?> data) {

    }

    @Override
    public void onLaunchMiniProgramResponse(Map<String, ?> data) {

    }

    private void qqLogin() {
        // Takes the Tencent instance from ThirdPartyLayer and keeps it in mTencent for the
        // listeners and onActivityResult.
        mTencent = ThirdPartyLayer.Companion.getTencentApi();
        mTencent.login(this, "all", loginListener);
    }

    /**
     * Maps the QQ user-info reply to a result. ret "100030" gives code 2 and a toast showing msg;
     * any other ret gives code 0 with the full JSON.
     */
    public class UserInfoListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            JSONObject json = (JSONObject) response;
            try {
                String switchResult = json.getString("ret");
                // ret is compared in its string form. A reply without ret throws JSONException,
                // which is caught below.
                if (switchResult.equals("100030")) {
                    showToast("QQ授权用户信息失败：" + json.getString("msg"));
                    onQQLoginResult(2, null);
                } else {
                    onQQLoginResult(0, json);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError e) {
            onQQLoginResult(3, null);
        }

        @Override
        public void onCancel() {
            onQQLoginResult(1, null);
        }

        @Override
        public void onWarning(int i) {
            showToast("onWarning2 = " + i);
        }
    }

    /**
     * Builds the QQ LoginResult. For code 0 it copies nickname, figureurl_qq_2 and gender from the
     * user-info JSON plus the saved qqOpenId, so nickname "n1" becomes {"nickName":"n1",...}.
     */
    private void onQQLoginResult(int resultCode, JSONObject object) {
        LoginResult result;
        if (resultCode == 0) {
            JSONObject kv = new JSONObject();
            try {
                kv.put("nickName", object.getString("nickname"));
                kv.put("imgUrl", object.getString("figureurl_qq_2"));
                kv.put("openId", qqOpenId);
                kv.put("sex", object.getString("gender"));
                result = new LoginResult("qq", resultCode, kv.toString());
            } catch (JSONException e) {
                e.printStackTrace();
                // The retry with code 3 takes the else branch, so this recursion goes only one
                // level deep.
                onQQLoginResult(3, null);
                return;
            }
        } else {
            result = new LoginResult("qq", resultCode, null);
        }
        Intent intent = new Intent();
        intent.putExtra("result", result);
        // RESULT_OK is sent for every outcome, so the caller has to read the code inside
        // LoginResult to tell success from failure.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Builds a WeChat auth request with scope snsapi_userinfo and registers this activity as the
     * callback before sending it.
     */
    private void weChatLogin() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "tencent_tls_ui_wxlogin";
        WechatLoginManager.setCallback(this);
        WechatLoginManager.login(req);
    }

    /**
     * Builds the WeChat LoginResult. The keys openid, unionid, nickname, headimgurl, sex, city and
     * country become openId, uid, nickName, imgUrl, sex, city and country.
     */
    private void onWxLoginResult(int resultCode, JSONObject object) {
        LoginResult result;
        if (resultCode == 0) {
            JSONObject kv = new JSONObject();
            try {
                kv.put("openId", object.getString("openid"));
                kv.put("uid", object.getString("unionid"));
                kv.put("nickName", object.getString("nickname"));
                kv.put("imgUrl", object.getString("headimgurl"));
                kv.put("sex", object.getString("sex"));
                kv.put("city", object.getString("city"));
                kv.put("country", object.getString("country"));
            } catch (JSONException e) {
                e.printStackTrace();
                // Any missing key turns the whole result into code 3. The retry takes the else
                // branch and does not recurse again.
                onWxLoginResult(3, null);
                return;
            }
            result = new LoginResult("wechat", resultCode, kv.toString());
        } else {
            result = new LoginResult("wechat", resultCode, null);
        }
        Intent intent = new Intent();
        intent.putExtra("result", result);
        setResult(RESULT_OK, intent);
        // Closes the proxy activity after setResult, so the caller receives exactly the Intent
        // built above.
        finish();
    }
}
