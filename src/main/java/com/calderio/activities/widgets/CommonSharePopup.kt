/*
 * Shows a share sheet whose buttons each send one entry of a list of share descriptions to a
 * matching third-party channel. The caller must call setActivity and setShareContent before the
 * user taps anything. setShareContent stores the list and attaches the button listeners. Each
 * click handler picks an entry by position, routes it through a share2* method by its shareType,
 * dismisses the popup and records a tracking event. Poster entries go through createView, which
 * builds an off-screen view, renders it to a bitmap once all images have loaded, and hands it to
 * shareActivityPic. That method writes the bitmap to a file and calls the channel-specific image
 * share.
 */
package com.calderio.activities.widgets

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Environment
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.calderio.activities.R
import com.calderio.activities.tracker.ActivityTracker
import com.calderio.activities.utils.GlideUtils
import com.calderio.basicres.http.WebService
import com.calderio.basicres.utils.ImageUtils
import com.calderio.basicres.utils.LogUtils
import com.calderio.basicres.utils.ShareImageUtils
import com.calderio.basicres.widget.basewindow.BasePopup
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.third.ShareBean
import com.calderio.componentservice.tracker.TrackerService
import java.io.File
import io.reactivex.android.schedulers.AndroidSchedulers
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import io.reactivex.schedulers.Schedulers
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 分享Popup
 */

class CommonSharePopup(context: Context)  : BasePopup(context) {
    /**
     * Used as the Context for views, image loads, resources and third-party calls. It is lateinit,
     * so setActivity must run before any click handler or share path touches it.
     */
    lateinit var mActivity: Activity
    private lateinit var bt_wefriend: TextView

    private lateinit var bt_wecircle: TextView

    private lateinit var bt_qqfriend: TextView

    private lateinit var bt_qqcircle: TextView

    /**
     * Positions are fixed by the click handlers. Index 0 feeds the Wx friend button, index 1 the
     * Wx circle button, and index 2 the QQ friend button.
     */
    private var mShareList: List<ShareBean>? = null

    /**
     * Compared against ShareBean.shareType to choose a branch in the share2* methods. A type
     * matching none of a method's branches shares nothing.
     */
    companion object {

        private const val SHARE_TYPE_POSTER: String = "POSTER"

        private const val SHARE_TYPE_H5: String = "H5"

        private const val SHARE_TYPE_MINIPROGRAM: String = "WXMINI"

    }

    /**
     * These listeners are attached only by setShareContent, and only when it receives a non-empty
     * list. Until then the four share buttons do nothing.
     */
    private val onWeFriendButtonClickListener: View.OnClickListener = View.OnClickListener { onWxFriendClick(it) }

    private val onWeCircleButtonClickListener: View.OnClickListener = View.OnClickListener { onWxCircleClick(it) }

    private val onqqFriendButtonClickListener: View.OnClickListener = View.OnClickListener { onQqFriendClick(it) }

    private val onqqCircleButtonClickListener: View.OnClickListener = View.OnClickListener { onQqCircleClick(it) }


    /**
     * The size check means a list with fewer than three entries makes this button dismiss nothing
     * and share nothing. Tracking runs only after the share has been started.
     */
    fun onQqFriendClick(view: View) {
        if (mShareList!!.size > 2) {
            share2QQFriend(mShareList!![2])
            dismiss()
            ActivityTracker.initTrackInviteClick("pic", TrackerService.TrackEName.INVITED_GIFT_SHARE, mActivity)
        }
    }

    fun onQqCircleClick(view: View) {
    }

    /**
     * This handler needs at least two entries. With exactly one entry it does nothing.
     */
    fun onWxCircleClick(view: View) {
        if (mShareList!!.size > 1) {
            share2WxCircle(mShareList!![1])
            dismiss()

            ActivityTracker.initTrackInviteClick("friend", TrackerService.TrackEName.INVITED_GIFT_SHARE, mActivity)

        }
    }

    /**
     * There is no size check here. It relies on setShareContent attaching this listener only for a
     * non-empty list, so index 0 exists.
     */
    fun onWxFriendClick(view: View) {
        share2WXFriend(mShareList!![0])
        dismiss()
        ActivityTracker.initTrackInviteClick("wx", TrackerService.TrackEName.INVITED_GIFT_SHARE, mActivity)

    }

    fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * Builds the poster as a detached RelativeLayout sized bean.width by bean.height. TEXT entries
     * become TextViews and IMG entries become ImageViews, each placed by left and top margins
     * taken from xaxis and yaxis. The background and every image load asynchronously through
     * Glide. Each successful load increments imgCount, and the one that makes imgCount equal
     * imgTotal renders and shares the bitmap. The share therefore fires only after every load has
     * delivered a resource, whatever order they arrive in. isWechat and isSession are passed
     * through unchanged to shareActivityPic.
     */
    private fun createView(bean: ShareBean.PosterDataBean, isWechat: Boolean, isSession: Boolean) {
        // This variable is shared across loop iterations. An IMG entry with a null radian reuses
        // whatever options the previous IMG entry with a radian set.
        var imageOptions = RequestOptions()
        val posterList = bean.posterParams
        // 背景图和所有图片都加载完成后再生成分享图
        var imgCount = 0
        // The count starts at 1 for the background image and adds one per IMG entry. For example,
        // two IMG entries give imgTotal 3, so the third completed load triggers the share.
        var imgTotal = 1
        for (a in posterList!!.indices) {
            posterList[a].toString()
            if (posterList[a].type == "IMG") {
                imgTotal++
            }
        }
        val layout = RelativeLayout(mActivity)
        // Sets the frame of the detached layout directly to the poster size, because it is never
        // added to a window.
        layout.layout(0, 0, bean.width!!.toInt(), bean.height!!.toInt())
        //设置整个图片的大小
        layout.layoutParams = RelativeLayout.LayoutParams(bean.width!!.toInt(), bean.height!!.toInt())
        layout.setBackgroundColor(Color.WHITE)
        val view = ImageView(mActivity)
        view.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        view.scaleType = ImageView.ScaleType.FIT_CENTER
        for (i in posterList!!.indices) {
            if (posterList[i].type == "TEXT") {
                val text = TextView(mActivity)
                text.text = (posterList[i].paramData)
                text.gravity = Gravity.CENTER_VERTICAL
                // The color string is expected without a leading '#', for example "FF0000". An
                // unparsable value makes parseColor throw.
                text.setTextColor(Color.parseColor("#" + posterList[i].color))
                // The font size is applied in raw pixels, so it uses the same unit as the poster's
                // width, height and margins.
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, posterList[i].fontSize!!.toFloat())
                text.includeFontPadding = false
                // Null or empty newLine and bold strings are skipped. A non-numeric string makes
                // toInt throw. Only newLine "0" forces a single line, and only bold "1" switches
                // to a bold typeface.
                if (null != posterList[i].newLine && posterList[i].newLine!!.isNotEmpty()) {
                    val newLine = posterList[i].newLine!!.toInt()
                    if (newLine == 0) {
                        text.isSingleLine = true
                    }
                }
                if (null != posterList[i].bold && posterList[i].bold!!.isNotEmpty()) {
                    val bold = posterList[i].bold!!.toInt()
                    if (bold == 1) {
                        text.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    }
                }
                val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                params.setMargins(posterList[i].xaxis!!.toInt(), posterList[i].yaxis!!.toInt(), 0, 0)
                text.layoutParams = params
                layout.addView(text)
            } else if (posterList[i].type == "IMG") {
                val img = ImageView(mActivity)
                val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                params.width = posterList[i].width!!.toInt()
                params.height = posterList[i].height!!.toInt()
                params.setMargins(posterList[i].xaxis!!.toInt(), posterList[i].yaxis!!.toInt(), 0, 0)
                img.setLayoutParams(params)
                val radian = posterList[i].radian
                if (radian != null) {
                    // radian "90" selects the shared recommended options and "360" selects a
                    // circle crop. Any other value is parsed as a corner radius in pixels, with
                    // the decoded size overridden to 300x300. For example, "20" gives 20px rounded
                    // corners.
                    if (radian == "90") {
                        imageOptions = GlideUtils.glideRecommendOptions
                    } else if (radian == "360") {
                        imageOptions = RequestOptions.circleCropTransform()
                    } else {
                        imageOptions = RequestOptions.bitmapTransform(RoundedCorners(radian.toInt())).override(300, 300)
                    }
                }

                Glide.with(mActivity).load(posterList[i].paramData).apply(imageOptions).into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        img.setImageDrawable(resource)
                        if (++imgCount == imgTotal) {
                            // Runs on the main thread inside Glide's callback. The view is added
                            // to the layout synchronously right after this load is started, so it
                            // is in place by the time any callback can render the layout.
                            shareActivityPic(ShareImageUtils.createBitmap(mActivity, layout, bean.width!!.toInt(), bean.height!!.toInt())!!, isWechat, isSession)
                        }
                    }
                })
                layout.addView(img)
            }
        }
        val bgUrl = bean.posterBackgroundUrl
        // The background load counts toward imgTotal just like an IMG entry. A poster with no IMG
        // entries is shared as soon as this load completes.
        Glide.with(mActivity).load(bgUrl).apply(GlideUtils.glideRecommendOptions).into(object : SimpleTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                layout.background = resource
                if (++imgCount == imgTotal) {
                    shareActivityPic(ShareImageUtils.createBitmap(mActivity, layout, bean.width!!.toInt(), bean.height!!.toInt())!!, isWechat, isSession)
                }
            }
        })

    }


    /**
     * Only POSTER and H5 are handled here. POSTER renders the image with isWechat false and
     * isSession true, which sends it to the QQ friend image share.
     */
    private fun share2QQFriend(bean: ShareBean) {
        val shareType = bean.shareType
        if (shareType == SHARE_TYPE_POSTER) {
            val posterData = bean.posterData
            createView(posterData!!, false, true)
        } else if(shareType ==SHARE_TYPE_H5){
            ServiceFactory.get().thirdPartyService!!.shareMedia2QQFriend(mActivity, bean.h5Path!!,bean.title!!,bean.description!!)
        }
    }


    private fun share2WXFriend(bean: ShareBean) {
        val shareType = bean.shareType

        if (shareType == SHARE_TYPE_POSTER) {
            val posterData = bean.posterData
            createView(posterData!!, true, true)
        } else if (shareType == SHARE_TYPE_H5) {
            // A null or empty thumbUrl skips the download and uses the launcher icon encoded as
            // PNG as the thumbnail.
            val thumbUrl = bean.thumbUrl
            if (thumbUrl != null && thumbUrl.isNotEmpty()) {
                // The download and byte read run on the io scheduler, and the share call runs on
                // the main thread. A failed download falls back to the same launcher-icon
                // thumbnail.
                WebService.getInstance().downloadFile(thumbUrl)
                        .subscribeOn(Schedulers.io())
                        .map {
                            it.bytes()
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            ServiceFactory.get().thirdPartyService!!.shareMedia2WXFriend(bean.h5Path!!, bean.title!!, bean.description!!, it)
                        }, {
                            val bitmap = ImageUtils.getBitmap(mActivity, R.mipmap.ic_launcher)
                            val bytes = ImageUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.PNG)
                            ServiceFactory.get().thirdPartyService!!.shareMedia2WXFriend(bean.h5Path!!, bean.title!!, bean.description!!, bytes)
                        })
            } else {
                val bitmap = ImageUtils.getBitmap(mActivity, R.mipmap.ic_launcher)
                val bytes = ImageUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.PNG)
                ServiceFactory.get().thirdPartyService!!.shareMedia2WXFriend(bean.h5Path!!, bean.title!!, bean.description!!, bytes)
            }

        } else if (shareType == SHARE_TYPE_MINIPROGRAM) {
            // Unlike the H5 branch, a missing thumbUrl has no fallback here (only a failed
            // download falls back to the launcher icon), so thumbUrl must be non-null.
            WebService.getInstance().downloadFile(bean.thumbUrl!!)
                    .subscribeOn(Schedulers.io())
                    .map {
                        it.bytes()
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        var bytes = it

                        // Integer division decides whether to shrink the thumbnail. 200 KB (204800
                        // bytes) gives 200, which is at least 128, so the image is decoded, scaled
                        // to half width and half height, and re-encoded as JPEG. 100 KB gives 100
                        // and the bytes are sent as downloaded. The bytes are scaled only once, so
                        // a result still at or above the limit is sent as it is.
                        if (bytes.size / 1024 >= 128) {
                            val decodeBitmap = ImageUtils.bytes2Bitmap(it)!!
                            val scaleBitmap = ImageUtils.compressByScale(decodeBitmap, 0.5f, 0.5f, true)
                            val scaleByte = ImageUtils.bitmap2Bytes(scaleBitmap, Bitmap.CompressFormat.JPEG)
                            bytes = scaleByte
                        }
                        LogUtils.log(Log.DEBUG, LogUtils.TAG, "scaleByte === " + bytes.size)
                        ServiceFactory.get().thirdPartyService!!.share2Mini(bean.title!!, bytes, bean.wxminiPath!!)
                    }, {
                        LogUtils.log(Log.DEBUG, LogUtils.TAG, "thumb download failed === " + it.message)
                        val bitmap = ImageUtils.getBitmap(mActivity, R.mipmap.ic_launcher)
                        val bytes = ImageUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.PNG)
                        ServiceFactory.get().thirdPartyService!!.share2Mini(bean.title!!, bytes!!, bean.wxminiPath!!)
                    })
        }
    }


    /**
     * POSTER renders with isWechat true and isSession false, so it goes to the Wx circle image
     * share. H5 follows the same thumbnail and fallback steps as share2WXFriend.
     */
    private fun share2WxCircle(bean: ShareBean) {
        val shareType = bean.shareType
        if (shareType == SHARE_TYPE_POSTER) {
            val posterData = bean.posterData
            createView(posterData!!, true, false)
        } else if (shareType == SHARE_TYPE_H5) {
            val thumbUrl = bean.thumbUrl
            if (thumbUrl != null && thumbUrl.isNotEmpty()) {
                WebService.getInstance().downloadFile(thumbUrl)
                        .subscribeOn(Schedulers.io())
                        .map {
                            it.bytes()
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            ServiceFactory.get().thirdPartyService!!.shareMedia2WXFriend(bean.h5Path!!, bean.title!!, bean.description!!, it)
                        }, {
                            val bitmap = ImageUtils.getBitmap(mActivity, R.mipmap.ic_launcher)
                            val bytes = ImageUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.PNG)
                            ServiceFactory.get().thirdPartyService!!.shareMedia2WXFriend(bean.h5Path!!, bean.title!!, bean.description!!, bytes)
                        })
            } else {
                val bitmap = ImageUtils.getBitmap(mActivity, R.mipmap.ic_launcher)
                val bytes = ImageUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.PNG)
                ServiceFactory.get().thirdPartyService!!.shareMedia2WXFriend(bean.h5Path!!, bean.title!!, bean.description!!, bytes)
            }
        }

    }




    /**
     * Saves the bitmap as JPEG to share.jpg inside a "share" folder, then dispatches on the two
     * flags. Wechat plus session calls the Wx friend share, Wechat alone calls the Wx circle
     * share, session alone calls the QQ friend share, and neither calls the QQ zone share. The
     * file name is fixed, so each share overwrites the previous file.
     */
    internal fun shareActivityPic(mbitmap: Bitmap, isWechat: Boolean, isSession: Boolean) {

        var savePath: String
        // The app's external files directory is used only when external storage is mounted and
        // getExternalFilesDir returns an existing directory. In every other case the internal
        // cache directory is used.
        val sdCardExist = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
        if (sdCardExist) {
            // 获取应用外部存储目录
            val sdDir = mActivity.applicationContext.getExternalFilesDir(null)
            savePath = if (sdDir != null && sdDir.isDirectory) {
                sdDir.absolutePath + "/share/"
            } else {
                mActivity.applicationContext.cacheDir.path + "/share/"
            }
        } else {
            savePath = mActivity.applicationContext.cacheDir.path + "/share/"
        }
        val fileName = "share.jpg"
        val file = File(savePath, fileName)
        ImageUtils.save(mbitmap, file, Bitmap.CompressFormat.JPEG)
        LogUtils.log(Log.DEBUG, LogUtils.TAG, "file path === " + file.path)


        if (isWechat) {
            if (isSession) {
                ServiceFactory.get().thirdPartyService!!.shareImg2WxFriend(mbitmap, file.path)
            } else {
                ServiceFactory.get().thirdPartyService!!.shareImg2WXCircle(mbitmap, file.path)
            }
        } else {
            if (isSession) {
                ServiceFactory.get().thirdPartyService!!.shareImg2QQFriend(mActivity, file.path)
            } else {
                ServiceFactory.get().thirdPartyService!!.shareImg2QQZone(mActivity, file.path)
            }
        }
    }

    override fun getLayoutResId(): Int = R.layout.third_dialog_share

    /**
     * Only the cancel button gets its listener here. The four share buttons are stored for
     * setShareButtonVisible and setShareContent, so both of those calls must come after this
     * method has run.
     */
    override fun initView(view: View) {
        view.findViewById<TextView>(R.id.tx_invite_cancel).setOnClickListener { onCancelClick(it) }
        bt_wefriend = view.findViewById<TextView>(R.id.tx_invite_wechatfriend) as TextView
        bt_wecircle = view.findViewById<TextView>(R.id.tx_invite_wechatcircle) as TextView
        bt_qqfriend = view.findViewById<TextView>(R.id.tx_invite_qqfriend) as TextView
        bt_qqcircle = view.findViewById<TextView>(R.id.tx_invite_qqcircle) as TextView
    }

    override fun getInitHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getInitWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getAnimStyle(): Int = R.style.popup_anim

    override fun getShowAnimResId(): Int = 0

    override fun getHideAnimResId(): Int = 0

    override fun getIsInternalMask(): Boolean = false

    override fun getIsShowAnim(): Boolean = true

    override fun getIsInitTouchable(): Boolean = true

    override fun getIsShowMask(): Boolean = true


    fun setActivity(mActivity: Activity){
        this.mActivity = mActivity
    }

    /**
     * Hidden buttons use GONE rather than INVISIBLE, so they take no space in the sheet.
     */
    fun setShareButtonVisible(isShareWeChatFriend: Boolean, isShareWeChatCircle: Boolean, isShareQQFriend: Boolean, isShareQQCircle: Boolean) {
        bt_wefriend.visibility = if (isShareWeChatFriend) View.VISIBLE else View.GONE
        bt_wecircle.visibility = if (isShareWeChatCircle) View.VISIBLE else View.GONE
        bt_qqfriend.visibility = if (isShareQQFriend) View.VISIBLE else View.GONE
        bt_qqcircle.visibility = if (isShareQQCircle) View.VISIBLE else View.GONE
    }

    /**
     * The list is stored even when it is null or empty. In that case the share buttons get no
     * listeners, so tapping them does nothing. Calling this again with a non-empty list replaces
     * the stored list that the handlers read.
     */
    fun setShareContent(list: List<ShareBean>?) {
        mShareList = list
        if (list == null || list.isEmpty()) {
            return
        }
        bt_wefriend.setOnClickListener(onWeFriendButtonClickListener)
        bt_wecircle.setOnClickListener(onWeCircleButtonClickListener)
        bt_qqfriend.setOnClickListener(onqqFriendButtonClickListener)
        bt_qqcircle.setOnClickListener(onqqCircleButtonClickListener)
    }


}
