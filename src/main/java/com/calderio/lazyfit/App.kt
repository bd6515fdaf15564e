/*
 * Starts the app's modules and SDKs, split by whether the user has agreed to the privacy protocol.
 * onCreate stores the app and context in companion fields and reads the saved agreement flag into
 * OAuthStatic. It then registers AppModule with ModuleManager, starts module apps from the list
 * matching the flag, and sets up routing, key-value storage, networking and push. Analytics, the
 * X5 web core, location and the device SDK start at launch only if agreement was already saved;
 * otherwise they start through initThirdSdk. tokenInvalid clears login state and navigates to the
 * login screen.
 */
package com.calderio.lazyfit

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.widget.Toast
import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface
import com.baidu.mobstat.StatService
import com.calderio.basicres.AppConfig
import com.calderio.basicres.BaseApp
import com.calderio.basicres.http.RetrofitHelper
import com.calderio.basicres.models.eventmessage.MessageWrap
import com.calderio.basicres.statics.BaseUrl
import com.calderio.basicres.statics.OAuthStatic
import com.calderio.basicres.utils.SharedPreferencesUtils
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.app.AppNavBean
import com.orhanobut.hawk.Hawk
import com.tencent.smtt.sdk.QbSdk
import unnamed.LocationClient
import unnamed.LocationMode
import unnamed.LocationOption
import unnamed.ModuleManager
import unnamed.SdkInitializer
import org.greenrobot.eventbus.EventBus
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.functions.Consumer
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.request.RequestOptions
import com.calderio.activities.utils.GlideUtils
import com.calderio.third.ThirdPartyLayer
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.Tencent
import unnamed.WechatApiHolder

class App : BaseApp() {

    companion object {

        /**
         * instancse and mContext are assigned first thing in onCreate; reading them earlier throws
         * UninitializedPropertyAccessException.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var instancse: App

        @SuppressLint("StaticFieldLeak")
        lateinit var mContext: Context

        /**
         * Process-wide state with no writer in this class; it resets when the process restarts.
         */
        @SuppressLint("StaticFieldLeak")
        var appNavBean: AppNavBean? = null

        @SuppressLint("StaticFieldLeak")
        var h5FirstUrlJump  = false

        @SuppressLint("StaticFieldLeak")
        var h5IsJumpLogin = false

        // The older screens (lazyfit.ui.*) read these: Glide options for avatars, goods and
        // recommendations, and the WeChat / QQ handles that the third-party layer registers.
        val glideOptions: RequestOptions get() = GlideUtils.glideAvatarOption
        val glideGoodOptions: RequestOptions get() = GlideUtils.glideGoodOption
        val glideRecommendOptions: RequestOptions get() = GlideUtils.glideRecommendOptions

        const val WX_APP_ID = ThirdPartyLayer.WX_APP_ID

        /**
         * Prefers the handle registered in WechatApiHolder. When none is registered, a new handle
         * is created on every read, which needs mContext to be set.
         */
        val WXAPI: IWXAPI
            get() = WechatApiHolder.wxApi() ?: WXAPIFactory.createWXAPI(mContext, WX_APP_ID, true)

        /**
         * Created on first access and then reused, so mContext must be set by then.
         */
        val QQAPI: Tencent by lazy { Tencent.createInstance(ThirdPartyLayer.QQ_APP_ID, mContext) }
    }

    override fun onCreate() {
        super.onCreate()
        // 初始化app 上下文
        instancse = this
        mContext = this

        // The agreement flag is read once here, and every later branch in onCreate uses this
        // stored value.
        OAuthStatic.applicationContext = this
        OAuthStatic.isAgreeProtocol = SharedPreferencesUtils.getInstances().isAgreeProtocol(this)
        // 注册模块
        with(ModuleManager){
            // Registers AppModule, whose route table is filled in onModuleInit, with the module
            // manager using the application context.
            setApplication(this@App)
            val appModule = AppModule(applicationContext);
            this.application(appModule, applicationContext);
        }
        initModuleApp(this)
        //初始化ARoute
        initARouter()
        //KV数据蓄存框架初始化策略
        initHawk()
        //网络框架初始化策略
        initRetrofit()
        //极光
        initJPush(OAuthStatic.isAgreeProtocol)

        // Without agreement, analytics is marked unauthorized and the remaining SDKs wait for
        // initThirdSdk.
        if (OAuthStatic.isAgreeProtocol) {
            initDelay()
        }else{
            StatService.setAuthorizedState(this, false);
        }
    }

    override
    fun initModuleApp(application: Application) {
        // Before agreement only the moduleAppsBefore list starts; initThirdSdk later adds
        // moduleAppsAfter.
        if (OAuthStatic.isAgreeProtocol){
            initModuleApp(application, AppConfig.moduleApps)
        }else{
            initModuleApp(application, AppConfig.moduleAppsBefore )
        }
    }

    /**
     * token 失效处理
     */
    fun tokenInvalid() {
        // Each service call uses !!, so an unregistered service throws NullPointerException and
        // skips the later steps. The steps run in this order: clear the user, reset the stored
        // face-check date and SMS countdown, drop the push alias, post the logout event, log out
        // of customer service, clear the unread count on tab 4, then toast and open the login
        // route with tokenOutTime set to true.
        ServiceFactory.get().authService!!.refreshUser(null)

        Hawk.put("UserFaceCheckDate", "")
        Hawk.put("SmsCodeEndTime", 0L)
        ServiceFactory.get().appService!!.removeJPushAlias(applicationContext)
        EventBus.getDefault().post(MessageWrap.getInstance("logout"))

        //退出云客服
        ServiceFactory.get().qiyukfService!!.unicornLogout()

        //消息条数置为0
        ServiceFactory.get().appService!!.navigationTabUnreadMsg(4, "")

        Toast.makeText(applicationContext, "登录过期，请重新登录", Toast.LENGTH_SHORT).show()
        ARouter.getInstance()
            .build(ServiceFactory.get().authService!!.toLoginUrl())
            .withBoolean("tokenOutTime", true)
            .navigation(applicationContext)
    }

    private fun initARouter() {
        ARouter.init(this) // As early as possible, it is recommended to initialize in the Application
    }

    private fun initHawk() {
        //KV数据蓄存框架初始化策略
        Hawk.init(applicationContext).build()
    }

    private fun initRetrofit() {
        //服务器地址
        BaseUrl.initUrl(BaseUrl.Env.RELEASE)
        //网络框架初始化策略
        RetrofitHelper.isDebug(false)
        // Initialized after Hawk and after the base URL is set to the release environment.
        RetrofitHelper.init(applicationContext)

        //设置全局错误处理
        RxJavaPlugins.setErrorHandler(Consumer<Throwable> { throwable -> throwable.toString() })
    }

    private fun initJPush(isAgreeProtocol : Boolean) {
        JPushInterface.setDebugMode(false)

        // Before agreement, the push SDK's data collection is switched off ahead of init;
        // initThirdSdk switches it back on.
        if (!isAgreeProtocol) {
            // 未同意隐私协议时关闭极光数据采集
            JCollectionAuth.setAuth(this, false);
        }

        // Push is initialized whether or not the user has agreed.
        JPushInterface.init(this)
    }


    private fun initModuleApp(context: Application, classNames: Array<String>) {
        //设置依赖注入的组件实现
        ServiceFactory.get().setAppService(AppServiceImpl());
        for (className in classNames) {
            // Each name is loaded by reflection and must name a BaseApp with a no-argument
            // constructor. A missing class is skipped, while other reflection errors or a wrong
            // type propagate.
            try {
                val clazz = Class.forName(className)
                val obj = clazz.newInstance()
                (obj as BaseApp).initModuleApp(context)
            } catch (e: ClassNotFoundException) {
                e.exception
            }
        }
    }

    private fun initDelay (){

        // Analytics is authorized before the other deferred SDKs start.
        StatService.setAuthorizedState(this, true);

        //初始化腾讯x5
        initTencentX5(instancse);
        //初始化定位
        LocationClient.setEnabled(true);
        LocationClient.init(instancse, LocationOption(LocationMode.GEO));
        SdkInitializer.init(this);
        //器械 SDK（LF connect）
        ServiceFactory.get().appService!!.initLFConnect(this)
    }

    private fun initTencentX5(context: Context) {
        val preInitCallback = object : QbSdk.PreInitCallback {
         // Both X5 callbacks are empty, so the result of core initialization is not acted on.
         override fun onViewInitFinished(b: Boolean) {

        }

         override fun onCoreInitFinished() {

        }
    }
    QbSdk.initX5Environment(context, preInitCallback);
    //允许非wifi情况下下载X5内核
        QbSdk.setDownloadWithoutWifi(true);
    //优化加载第一次WebView初始化时间，提升用户体验
    val map: MutableMap<String, Any> = HashMap();
        // Both flags go into one map handed to initTbsSettings after initX5Environment.
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
    }

    fun initThirdSdk(){
        // Runs in this order: re-enable push data collection, start the moduleAppsAfter list, then
        // run the deferred SDK setup.
        JCollectionAuth.setAuth(this, true);
        initModuleApp(instancse, AppConfig.moduleAppsAfter );
        initDelay();
    }

}
