/*
 * Implements the app-level service that other modules call for link routing, update checks, push
 * alias registration, bottom-tab switching and badges, and a daily face-check flag. appNavigator
 * parses a link by its type, redirects to login when required, records a scan count for the
 * channel, then opens a web page, a mini program or a native route or tab. checkAppUpdate fetches
 * release data on an IO thread and builds the update dialog on the main thread on the activity
 * stored by setEntranceActivity, so that must be set first. Tab changes and badges go out as
 * sticky EventBus events, so subscribers registered later still get the latest one.
 */
package com.calderio.lazyfit;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.DialogFragment;

import cn.jpush.android.api.JPushInterface;

import com.lf.api.DataServiceConnectionListener;
import com.lf.api.ENVIRONMENT;
import com.lf.api.LfconnectDataService;
import com.calderio.basicres.base.NavigationActivity;
import com.calderio.basicres.http.HttpResult;
import com.calderio.basicres.statics.LocationStatic;
import com.calderio.basicres.utils.ActivityManager;
import com.calderio.basicres.utils.DeviceUuidUtils;
import com.calderio.basicres.utils.LogUtils;
import com.calderio.basicres.utils.TimeUtils;
import com.calderio.basicres.widget.dialog.AlertDialog;
import com.calderio.componentservice.ServiceFactory;
import com.calderio.componentservice.app.AppService;
import com.calderio.lazyfit.http.WebService;
import com.calderio.lazyfit.main.MainActivity;
import com.calderio.lazyfit.main.dialog.AppUpdataDialog;
import com.calderio.lazyfit.main.event.TabPlanMoreEvent;
import com.calderio.lazyfit.main.event.TabUnreadMsgEvent;
import com.calderio.lazyfit.main.event.TabUnreadTipEvent;
import com.calderio.lazyfit.model.CheckAppData;
import com.calderio.lazyfit.utils.JsonToMapUtils;
import com.orhanobut.hawk.Hawk;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsBridgeMode;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.RouteDispatcher;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observer;

public class AppServiceImpl implements AppService {

    /**
     * Entry activity stored by setEntranceActivity; the update dialog and its browser launch use
     * it as their context.
     */
    private Activity mActivity;

    /**
     * The single update dialog held; a showing one is dismissed before being replaced, so two
     * never stack.
     */
    private AppUpdataDialog updateDialog;

    @Override
    public void appNavigator(int type, String url, boolean useLogin, String wxAppId, Activity activity, String alertMsg) {
        Uri uri;
        // Type 1 links are full URIs; other types are bare paths that get a scheme prefix so their
        // query string, e.g. "?channelId=7&params=...", can be read with getQueryParameter.
        if (type == 1) {
            uri = Uri.parse(url);
        } else {
            uri = Uri.parse("lrClub:/" + url);
        }

        String channelId = uri.getQueryParameter("channelId");
        String params = uri.getQueryParameter("params");
        // An absent params value becomes an empty JSON object, so both the type 1 call and the
        // type 3 JSON parse get a valid string.
        if (params == null) {
            params = "{}";
        }
        Map<String, Object> parMap = new HashMap<>();
        // When login is required but missing, only the login route opens (carrying channelId); no
        // scan is counted and the target is not opened.
        if (useLogin && !ServiceFactory.Companion.get().getAuthService().isLogin()) {
            parMap.put("channelId", channelId);
            RouteDispatcher.navigate(unnamed.JsBridgeMode.NATIVE, ServiceFactory.Companion.get().getAuthService().toLoginUrl(), parMap);
            return;
        }

        // Counted for every type once the login check passes; a null channelId is skipped inside.
        saveScanCodeCount(channelId);
        // Types other than 1, 2 and 3 do nothing beyond the scan count.
        if (type == 1) {
            ServiceFactory.Companion.get().getActivitiesService().toCommonActivity("", url, params);
        } else if (type == 2 ) {
            // The dialog shows alertMsg, and openWxMini receives url as the mini-program path.
            showAssistantDialog(activity,alertMsg,wxAppId,url);
        } else if (type == 3) {
            Map<String, Object> parMapData = JsonToMapUtils.INSTANCE.getJsonToMap(params);
            // Params can ask for values to be injected: needCityId adds the current city id and
            // needUid adds the user id.
            if (parMapData.get("needCityId") != null && (boolean) parMapData.get("needCityId")) {
                parMapData.put("cityId", LocationStatic.cityId);
            }
            if (parMapData.get("needUid") != null && (boolean) parMapData.get("needUid")) {
                parMapData.put("uid", ServiceFactory.Companion.get().getAuthService().getUserId());
            }

            // Main-activity links switch tabs instead of routing. "tabIndex" is checked before
            // "index"; e.g. params {"tabIndex":2} selects tab 2. With neither key, no tab changes.
            if (url.startsWith("/main/MainActivity")) {
                if ((parMapData.containsKey("tabIndex") && parMapData.get("tabIndex") != null)) {
                    int tabIndex = Integer.parseInt(parMapData.get("tabIndex").toString());
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).selectNavigationItem(tabIndex);
                    } else {
                        // Outside the main activity the switch goes through the registered
                        // navigation activity.
                        navigationTabSwitch(tabIndex);
                    }
                } else if ((parMapData.containsKey("index") && parMapData.get("index") != null)) {
                    int tabIndex = Integer.parseInt(parMapData.get("index").toString());
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).selectNavigationItem(tabIndex);
                    } else {
                        navigationTabSwitch(tabIndex);
                    }
                }
                // finishAllEndActivity runs only when the caller is not the main activity.
                if (!(activity instanceof MainActivity)) {
                    ActivityManager.Companion.getInstance().finishAllEndActivity();
                }
            } else {
                // The query string is dropped because parameters travel in parMapData, e.g.
                // "/plan/Detail?x=1" routes to "/plan/Detail".
                String jumpTarget = url.split("\\?")[0];
                RouteDispatcher.navigate(unnamed.JsBridgeMode.NATIVE, jumpTarget, parMapData);
            }
        }
    }

    @Override
    public void checkAppUpdate(final boolean forceUpdate) {
        // Network work runs on an IO thread and the result arrives on the main thread, where the
        // dialog is built; errors are ignored, so a failed check shows nothing.
        WebService.Companion.getInstance().queryBuildReleaseByType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<CheckAppData>>() {
                    @Override
                    public void onSubscribe(Disposable  d) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(HttpResult<CheckAppData> checkAppData) {
                        if (checkAppData.isOK() && checkAppData.getData() != null) {
                            // Only updateFlag "1" shows a dialog; forceUpdate then overrides
                            // priority to "1", which makes the dialog impossible to dismiss.
                            if (checkAppData.getData().getUpdateFlag().equals("1")) {
                                if (forceUpdate) {
                                    checkAppData.getData().setPriority("1");
                                }
                                showUpdateDialog(checkAppData.getData());
                            }
                        }
                    }
                });
    }

    @Override
    public Activity getEntranceActivity() {
        return this.mActivity;
    }

    @Override
    public boolean getTodayCheckUserFaceSuccess() {
        // Stored value is a comma-joined list of yyyy-MM-dd dates; today counts as checked if its
        // date appears anywhere in the string.
        String userFaceChargeCheckDate = Hawk.get("UserFaceCheckDate", "");
        String todayDate = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd"));
        return userFaceChargeCheckDate.contains(todayDate);
    }

    @Override
    public void initLFConnect(Context context) {
        LfconnectDataService lfconnectDataService = new LfconnectDataService();
        // Success and failure of initialisation are only logged; nothing else depends on them
        // here.
        lfconnectDataService.initialize(context, "YOUR_LF_CONNECT_APP_ID", ENVIRONMENT.useProd(), new DataServiceConnectionListener() {
            @Override
            public void onSuccess() {
                LogUtils.INSTANCE.e("LfconnectDataService init success! ");
            }

            @Override
            public void onError(int i, String s) {
                LogUtils.INSTANCE.e("LfconnectDataService init error! " + s);
            }
        });
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public void navigationPlanChange() {
        // Sticky, so a tab subscriber registered after this call still receives it.
        EventBus.getDefault().postSticky(new TabPlanMoreEvent());
    }

    @Override
    public void navigationTabSwitch(int toTab) {
        // Does nothing when no navigation activity is registered.
        NavigationActivity navigationActivity = ActivityManager.Companion.getInstance().getNavigationActivity();
        if (navigationActivity != null) {
            navigationActivity.selectNavigationItem(toTab);
        }
    }

    @Override
    public void navigationTabTipMsg(int tabIndex, int tipIsShow) {
        TabUnreadTipEvent unreadTipEvent = new TabUnreadTipEvent(tabIndex, tipIsShow);
        // Sticky post; each new post for this event type replaces the last one kept for late
        // subscribers.
        EventBus.getDefault().postSticky(unreadTipEvent);
    }

    @Override
    public void navigationTabUnreadMsg(int tabIndex, String num) {
        TabUnreadMsgEvent unreadMsgEvent = new TabUnreadMsgEvent(tabIndex, num);
        EventBus.getDefault().postSticky(unreadMsgEvent);
    }

    @Override
    public void removeJPushAlias(Context context) {
        String uid = ServiceFactory.Companion.get().getAuthService().getUserId();
        // Clears the local push alias, then sends the user id with an empty alias to the server;
        // the result and any error are ignored.
        JPushInterface.deleteAlias(context, 0);
        WebService.Companion.getInstance()
                .setAlias(uid,"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> { }, throwable -> { });
    }

    @Override
    public void setEntranceActivity(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void setJPushAlias(Context context) {
        // Runs only for a logged-in user. The alias is the user id, an underscore and the last six
        // characters of the device UUID string, e.g. user "1024" with a UUID ending "c4e5d6" gives
        // "1024_c4e5d6". The same alias is set locally and sent to the server.
        if (ServiceFactory.Companion.get().getAuthService().getUser() != null) {
            String uuid = DeviceUuidUtils.getDeviceUuid(context).toString();
            String userId = ServiceFactory.Companion.get().getAuthService().getUserId();
            String deviceId = uuid.substring(uuid.length() - 6);
            // 获取极光 ID
            String rid = JPushInterface.getRegistrationID(context);
            JPushInterface.setAlias(context, 0, userId + "_" + deviceId);
            LogUtils.INSTANCE.e("设置极光推送：" + userId + "_" + deviceId);
            LogUtils.INSTANCE.e("设置极光推送 RegistrationID ：" + rid);
            WebService.Companion.getInstance()
                    .setAlias(userId,userId + "_" + deviceId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> { }, throwable -> { });
        }

    }

    @Override
    public void setTodayCheckUserFaceSuccess() {
        String userFaceCheckDate = Hawk.get("UserFaceCheckDate", "");
        String todayDate = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd"));
        // Appends today with a leading comma, so an empty store becomes ",<today>" and a repeat
        // call on the same day adds a duplicate entry; the check above still matches either way.
        Hawk.put("UserFaceCheckDate", userFaceCheckDate + "," + todayDate);
    }

    private void showUpdateDialog(final CheckAppData data) {
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
        // Update content may be JSON with a "content" field, e.g. {"content":"Bug fixes"} gives
        // "Bug fixes"; if parsing fails, the raw text is shown as is.
        String content = data.getUpdateContent();
        try {
            JSONObject jsonObject = new JSONObject(content);
            content = jsonObject.getString("content");
        } catch (JSONException e) {

        }
        // Priority "1" makes the update mandatory: there is only an update button, and back and
        // outside taps are disabled. Tapping update opens the link but leaves the dialog showing.
        if (data.getPriority().equals("1")) {
            updateDialog = new AppUpdataDialog.Builder(mActivity)
                    .setTitle("当前有新版本v" + data.getVersion())
                    .setMessage(content)
                    .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            openWebChrome(mActivity, data.getUpdateUrl());
                        }
                    })
                    .create();
            updateDialog.setCanceledOnTouchOutside(false);
            updateDialog.setCancelable(false);
        } else {
            // Any other priority adds a cancel button and allows dismissal by back or an outside
            // tap.
            updateDialog = new AppUpdataDialog.Builder(mActivity)
                    .setTitle("当前有新版本v" + data.getVersion())
                    .setMessage(content)
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            openWebChrome(mActivity, data.getUpdateUrl());
                        }
                    })
                    .create();
            updateDialog.setCanceledOnTouchOutside(true);
            updateDialog.setCancelable(true);
        }
        updateDialog.show();
    }

    private void openWebChrome(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK lets the browser be started from any context, not only from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void saveScanCodeCount(String channelId) {
        // No request is made without a channel; the server's reply and errors are ignored.
        if (channelId == null) return;
        WebService.Companion.getInstance().saveScanCodeCount(channelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<Object> data) {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void showAssistantDialog(Activity activity, String alertMsg, String wxAppId, String path) {
        // A non-null alertMsg shows a confirmation dialog with that text before opening the mini
        // program. A null alertMsg opens it directly.
        if (alertMsg!=null) {
            AlertDialog.Builder(activity)
                    .setContent(alertMsg)
                    .setCancelButton("取消", DialogFragment::dismiss)
                    .setConfirmButton("允许", dialog -> {
                        dialog.dismiss();
                        ServiceFactory.Companion.get().getThirdPartyService().openWxMini(wxAppId, path);
                    })
                    .show();
        } else {
            ServiceFactory.Companion.get().getThirdPartyService().openWxMini(wxAppId, path);
        }
    }
}
