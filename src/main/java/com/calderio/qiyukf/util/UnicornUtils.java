package com.calderio.qiyukf.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import com.calderio.basicres.utils.LogUtils;
import com.calderio.basicres.utils.SizeUtils;
import com.calderio.basicres.widget.dialog.AlertDialog;
import com.calderio.componentservice.ServiceFactory;
import com.calderio.componentservice.auth.UserBean;
import com.calderio.componentservice.qiyukf.QiyukfListener;
import com.calderio.qiyukf.R;
import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.OnBotEventListener;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.QiyuTracker;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.qiyukf.unicorn.api.event.EventProcessFactory;
import com.qiyukf.unicorn.api.event.SDKEvents;
import com.qiyukf.unicorn.api.event.UnicornEventBase;

import org.json.JSONObject;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class UnicornUtils {

    /**
     * Eagerly created singleton; the listener, user and notification config are static and shared
     * by all callers.
     */
    private static UnicornUtils ourInstance = new UnicornUtils();
    private Context mContext;
    private static StatusBarNotificationConfig mStatusBarNotificationConfig = new StatusBarNotificationConfig();
    private static QiyukfListener mListener;
    private static UserBean userBean;
    private UnreadCountChangeListener mUnreadCountListener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(int count) {
            // Forwards to whichever listener addListener or removeListener stored last; that
            // listener must be non-null while counts arrive.
            getListener().unreadCount(count);
        }
    };

    public static QiyukfListener getListener() {
        return mListener;
    }

    public static UnicornUtils getInstance() {
        return ourInstance;
    }

    /**
     * Options given to Unicorn.init; intiYSFUUI later builds a separate set for updateOptions.
     */
    private YSFOptions options() {
        YSFOptions options = new YSFOptions();
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationSmallIconId = R.mipmap.ic_launcher_round;
        options.statusBarNotificationConfig = config;
        options.onBotEventListener = new OnBotEventListener() {
            @Override
            public boolean onUrlClick(Context context, String url) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
        };
        return options;
    }

    /**
     * Only one listener is kept; each call replaces the previous one, whatever the keyCode.
     */
    public void addListener(String keyCode, QiyukfListener listener) {
        this.mListener = listener;
        Unicorn.addUnreadCountChangeListener(mUnreadCountListener, true);
    }

    //去掉收到的通知
    public void removeListener(String keyCode, QiyukfListener listener) {
        this.mListener = listener;
        // The given listener still replaces the stored one; the same unread callback object is
        // passed with false rather than true.
        Unicorn.addUnreadCountChangeListener(mUnreadCountListener, false);
    }

    /**
     * mContext is set only when the service is available; openService launches from it.
     */
    public void consultService(Activity context) {
        boolean isServerAvailable = Unicorn.isServiceAvailable();
        if (isServerAvailable) {
            intiYSFUUI(context, context.getClass());
            mContext = context;
        } else {
            // The dialog is shown in every unavailable case; text and a confirm button are added
            // only when no network is connected.
            AlertDialog dialog = AlertDialog.Builder(context);
            if (!SystemUtils.isNetworkAvailable(context)) {
                dialog.setContent("网络状况不佳，请重试。");
                dialog.setConfirmButton("确定", new AlertDialog.OnClickListener() {
                    @Override
                    public void onClick(AlertDialog dailog) {
                        dailog.dismiss();
                    }
                });
            }
            dialog.show();
        }
    }

    //只在Application里使用
    public void initUnicorn(Application application) {

        mStatusBarNotificationConfig = new StatusBarNotificationConfig();

        // Any exception is logged and swallowed so application start-up continues; later steps run
        // whether or not init reported success.
        try {
            boolean isInit = Unicorn.init(application, "YOUR_QIYU_APP_KEY", options(), new GlideImageLoader(application));
            if (isInit) {
                LogUtils.INSTANCE.e("init qiyu sdk success!");
            } else {
                LogUtils.INSTANCE.e("init qiyu sdk error!");
            }
            // inMainProcess blocks until this process's name is known.
            if (SystemUtils.inMainProcess(application)) {
                ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(application));
            } else {
                LogUtils.INSTANCE.e("not inMainProcess");
            }
            Unicorn.toggleNotification(true);
        } catch (Exception e) {
            LogUtils.INSTANCE.e("initUnicorn: " + e.getMessage());
        }
    }

    public void setServiceEntranceActivity(Class<? extends Activity> entranceActivity) {
        LogUtils.INSTANCE.e(entranceActivity.getName());
        // Writes into the config last created by initUnicorn; a call made before initUnicorn is
        // lost when that config is replaced.
        if (mStatusBarNotificationConfig != null) {
            mStatusBarNotificationConfig.notificationEntrance = entranceActivity;
        }
    }

    public void parseIntent(Activity activity) {
        Intent intent = activity.getIntent();
        if (intent != null) {
            // The intent is replaced by an empty one so later calls on the same Activity do not
            // open the chat again.
            if (intent.hasExtra("com.qiyukf.nim.EXTRA.NOTIFY_CONTENT")) {
                openService("", "在线客服", null);
                activity.setIntent(new Intent());
            }
        }
    }

    public void initYSFUInfo(String info) {
        boolean loginState = ServiceFactory.Companion.get().getAuthService().isLogin();
        // Does nothing when not logged in.
        if (loginState) {
            YSFUserInfo userInfo = new YSFUserInfo();
            userInfo.userId = ServiceFactory.Companion.get().getAuthService().getUserId();
            userInfo.data = info;
            Unicorn.setUserInfo(userInfo);
        }
    }

    public void intiYSFUUI(Activity context, Class clz) {
        YSFOptions options = new YSFOptions();
        UICustomization customization = new UICustomization();
        // userBean is set only when logged in and otherwise keeps the last user.
        if (ServiceFactory.Companion.get().getAuthService().isLogin()) {
            //用户头像
            userBean = ServiceFactory.Companion.get().getAuthService().getUser();
            customization.rightAvatar = userBean.getDefinedPhoto();
        }
//        在线客服头像
        customization.leftAvatar = "android.resource://" + context.getPackageResourcePath() + "/" + R.drawable.ic_launcher_round;
        //隐藏键盘
        customization.hideKeyboardOnEnterConsult = true;
        //标题居中
        customization.titleCenter = true;
        customization.msgItemBackgroundLeft = R.drawable.my_message_item_left_selector;
        customization.msgItemBackgroundRight = R.drawable.my_message_item_right_selector;
        //聊天到气泡左侧文字颜色
        customization.textMsgColorLeft = Color.parseColor("#4A4A4A");
        //聊天到气泡右侧文字颜色
        customization.textMsgColorRight = Color.parseColor("#FFFFFF");
       // 聊天列表中，消息对话框的分割线高度
        customization.msgListViewDividerHeight = SizeUtils.dp2px(20.0F);
        //聊天界面背景色
        customization.msgBackgroundColor = Color.parseColor("#F5F6F7");
        //聊天页面顶部，在线提示文字颜色
        customization.tipsTextColor = Color.parseColor("#B6B8C0");
        //聊天页面顶部，在线提示文字字号
        customization.tipsTextSize = 13;
        //标题栏背景色
        customization.titleBackgroundColor = Color.parseColor("#FFFFFF");
        //输入框文字颜色
        customization.inputTextColor = Color.parseColor("#4A4A4A");
        customization.textMsgSize = 15;
        options.uiCustomization = customization;
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        options.statusBarNotificationConfig = config;
        config.notificationSmallIconId = R.drawable.ic_launcher_round;
        // The entrance object's runtime class is used; the cast is unchecked, so that object must
        // be an Activity.
        config.notificationEntrance = (Class<? extends Activity>) ServiceFactory.Companion.get().getAppService().getEntranceActivity().getClass();
        options.onBotEventListener = new OnBotEventListener() {
            @Override
            public boolean onUrlClick(Context context, String url) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
        };
        // Same object as config, since it was assigned to options above.
        options.statusBarNotificationConfig.vibrate = false;
        SDKEvents sdkEvents = new SDKEvents();
        sdkEvents.eventProcessFactory = new EventProcessFactory() {
            @Override
            public UnicornEventBase eventOf(int eventType) {
                // Only event type 5 gets a handler; every other type yields null.
                if (eventType == 5) {
                    return new RequestPermissionEvent(context);
                } else {
                    return null;
                }
            }
        };

        options.sdkEvents = sdkEvents;
        Unicorn.updateOptions(options);
        LogUtils.INSTANCE.e(" ==== " + context.getPackageResourcePath());
    }

    /**
     * 启动客服服务
     *
     * @param serviceName
     */
    public void openService(String shopId, final String serviceName, ProductDetail productDetail) {
        ConsultSource source = new ConsultSource(shopId, serviceName, null);
        source.productDetail = productDetail;
        // getUser() is dereferenced, so a user must be available; mContext comes from the last
        // successful consultService.
        source.vipLevel = ServiceFactory.Companion.get().getAuthService().getUser().getVipLevel();
        Unicorn.openServiceActivity(mContext, serviceName, source);
    }

    public void unicornLogout() {
        Unicorn.logout();
    }

    public void unicornClearCache() {
        Unicorn.clearCache();
    }

    public void setBehavior(Activity context, String eventName, JSONObject jsonObject) {
        QiyuTracker.onBehavior(context, eventName, jsonObject);
    }
}
