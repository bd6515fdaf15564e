/*
 * Runs a feedback screen where the user picks a question type, enters contact details and a
 * description, and attaches pictures from the camera or the gallery. Picture requests go from a
 * bottom popup to the presenter. Results come back through onRequestPermissionsResult and
 * onActivityResult, and the presenter then delivers picture paths to showCallBackCameraPic.
 * mPicList is the shared state: it fills the horizontal picture strip, sets how many gallery
 * images may still be chosen and decides whether the add button is shown. Submitting passes the
 * type and the trimmed text fields to the presenter.
 */
package com.calderio.lazyfit.ui.suggestion

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ImageView

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.calderio.basicres.base.BaseActivity
import com.calderio.user.R
import com.calderio.user.databinding.UserActivitySuggestionBinding
import com.calderio.user.userwidget.ChoosePicPopup

import java.io.File

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calderio.basicres.utils.SizeUtils
import com.orhanobut.logger.Logger
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import com.bumptech.glide.Glide

@Route(path = "/user/suggestion")
class SuggestionActivity : com.calderio.basicres.base.BaseActivity<UserActivitySuggestionBinding>(), SuggestionContracts.View {
    override val activity: SuggestionActivity get() {
        return this
    }

    /**
     * Built during construction, before onCreate runs; every click handler and result callback
     * below forwards to it.
     */
    val mPresenter: SuggestionContracts.Presenter = bindPresenter(SuggestionPresenter(this))


    /**
     * Paths of the attached pictures, kept free of repeats by showCallBackCameraPic. Its size of 0
     * to 2 sets how many more gallery images may be chosen, and at 3 onActivityResult hides the
     * add button.
     */
    var mPicList : ArrayList<String> = ArrayList()

    /**
     * Each code is used for both the permission request and the activity result, so both callbacks
     * can tell the camera flow from the gallery flow.
     */
    private val REQUEST_TAKE_PHOTO = 0x3001
    private val REQUEST_CHOOSE_PHOTO = 0x3002

    /**
     * Set in initChoosePicPopup and read only from click listeners, which cannot fire before
     * onCreate has finished.
     */
    private lateinit var choosePicPopup: ChoosePicPopup

    private val mAdapter = PicAdapter(R.layout.user_item_suggestion_pic)

    //问题类型
    private var mQuestionType = ""


    override val trackPageName: String get() {
        return "suggestion"
    }

    override val hasExtraTrackData: Boolean get() {
        return false
    }

    @SuppressLint("NewApi")
    private fun initView() {
        // Dark status bar icons are shown over a white status bar, and the NewApi lint check is
        // suppressed for these window calls.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        window.statusBarColor = ContextCompat.getColor(this, R.color.white_colorPrimaryDark_v23)

        binding.ibNavBackSuggestion.setOnClickListener {
            finish()
        }

        binding.ibChoosePhoto.setOnClickListener {
            choosePicPopup.showAtLocation(
                binding.llSuggestion,
                Gravity.BOTTOM,
                0,
                0
            )
        }

        binding.tvSubmit.setOnClickListener {
            // The text fields are trimmed here. mQuestionType is still empty if no radio button
            // was ever checked, and nothing is validated at this point.
            mPresenter.onSubmitClick(
                mQuestionType,
                binding.etContactWay.text.toString().trim().toString(),
                binding.etQuestionDescription.text.toString().trim().toString()
            )
        }

        binding.etQuestionDescription.setOnClickListener {
            binding.etQuestionDescription.isCursorVisible = true
        }

        binding.etContactWay.setOnClickListener {
            binding.etContactWay.isCursorVisible = true
        }

        val picLayoutManager = LinearLayoutManager(this)
        picLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.rvChoosePics.layoutManager = picLayoutManager
        binding.rvChoosePics.adapter = mAdapter
        mAdapter.bindToRecyclerView(binding.rvChoosePics)
        // Fires for the iv_cancel child click that PicAdapter registers. Removal goes by value,
        // which hits the tapped row because the list holds no repeats, e.g. [a, b, c] with
        // position 1 leaves [a, c].
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (mPicList.size > 0) {
                // The tapped cancel icon is visible, so copying its visibility shows the add
                // button again now that a slot is free.
                binding.ibChoosePhoto.visibility = view.visibility
                mPicList.remove(mPicList[position])
                adapter.notifyDataSetChanged()
                Logger.i("setOnItemChildClickListener ==== ${mPicList.size}")
            }
            if (mPicList.isEmpty()) {
                // Once no picture is left, the strip is hidden and the add button is restored
                // on its own.
                binding.rvChoosePics.visibility = View.GONE
                binding.ibChoosePhoto.visibility = view.visibility
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.setMargins(0, 0, 20, 16)
                binding.ibChoosePhoto.layoutParams = layoutParams
            }
            // The presenter is given the current list after every removal, including when it has
            // become empty.
            mPresenter.resetUploadPicTotal(mPicList)
            Logger.i("resetUploadPicTotal ==== ${mPicList.size}")
        }
    }


    /**
     * Binds one picture path per row. It loads the file through Glide with corners rounded by 2
     * pixels and registers iv_cancel as a child click for the removal handler in initView.
     */
    inner class PicAdapter(@LayoutRes layoutResId: Int) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId){
        override fun convert(helper: BaseViewHolder?, item: String?) {

            val imgFile = File(item)
            var requestOptions = RequestOptions.bitmapTransform(RoundedCorners(2))

            Glide.with(this@SuggestionActivity)
                .load(imgFile)
                .apply(requestOptions)
                .into(helper!!.getView<ImageView>(R.id.iv_suggestion_pic))
            helper.addOnClickListener(R.id.iv_cancel)
        }
    }


    private fun initChoosePicPopup() {
        choosePicPopup = ChoosePicPopup(this)
        choosePicPopup.contentView.findViewById<TextView>(R.id.tv_choose_by_camera).setOnClickListener {
            // REQUEST_TAKE_PHOTO is passed along, and that is the code onRequestPermissionsResult
            // and onActivityResult match for the camera branches.
            mPresenter.onCameraButtonClick(this, REQUEST_TAKE_PHOTO)
        }
        choosePicPopup.contentView.findViewById<TextView>(R.id.tv_choose_by_gallery).setOnClickListener {
            // The gallery limit is three minus the pictures already attached: 0 asks for 3, 1 for
            // 2 and 2 for 1. With 3 attached, nothing is requested.
            if (mPicList.isEmpty()) {
                mPresenter.onPhotoAlbumButtonClick(this, REQUEST_CHOOSE_PHOTO, 3)
            } else if (mPicList.size == 1) {
                mPresenter.onPhotoAlbumButtonClick(this, REQUEST_CHOOSE_PHOTO, 2)
            } else if (mPicList.size == 2) {
                mPresenter.onPhotoAlbumButtonClick(this, REQUEST_CHOOSE_PHOTO, 1)
            }
        }
        choosePicPopup.isOutsideTouchable = false
        choosePicPopup.isFocusable = true
    }

    override fun hideChoosePicPopup() {
        choosePicPopup.dismiss()
    }

    private fun initRadioGroup() {
        val radioGroup = binding.rgSuggestionItem
        // Maps the two radio buttons to the type strings sent on submit. Any other id keeps the
        // previous type.
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rb_soft_system) {
                mQuestionType = "SUGGEST_TYPE_SOFT_SYSTEM"
            }else if (checkedId == R.id.rb_studio_service){
                mQuestionType = "SUGGEST_TYPE_CUSTOM_SERVE"
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView registers an add-button listener that uses choosePicPopup, which is only set by
        // the next call. This works only because clicks cannot arrive before onCreate returns.
        initView()
        initChoosePicPopup()
        initRadioGroup()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_TAKE_PHOTO){
            // A denied result, or an empty grant array as from an interrupted request, shows a
            // toast. A grant opens the camera directly through the presenter.
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showToast("很遗憾你把相机权限禁用了,请前往设置中心开启权限!")
            } else {
                mPresenter.openCamera(this, requestCode)
            }
        }else if (requestCode == REQUEST_CHOOSE_PHOTO){
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showToast("很遗憾你把相册权限禁用了,请前往设置中心开启权限!")
            } else {
                // Repeats the gallery count rule from initChoosePicPopup now that access has been
                // granted.
                if (mPicList.isEmpty()) {
                    mPresenter.onPhotoAlbumButtonClick(this, REQUEST_CHOOSE_PHOTO, 3)
                } else if (mPicList.size == 1) {
                    mPresenter.onPhotoAlbumButtonClick(this, REQUEST_CHOOSE_PHOTO, 2)
                } else if (mPicList.size == 2) {
                    mPresenter.onPhotoAlbumButtonClick(this, REQUEST_CHOOSE_PHOTO, 1)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both branches restyle the add button from mPicList.size. At 3 pictures it is hidden with
        // a zero left margin; otherwise it is shown with a 20dp left margin. Either way the
        // picture strip becomes visible.
        if (requestCode == REQUEST_TAKE_PHOTO){
            if (resultCode == Activity.RESULT_OK){
                // The size check below reads mPicList after this call, so it reflects only what
                // the presenter has already delivered through showCallBackCameraPic.
                mPresenter.onCameraBackPictureUri(requestCode)
                if (mPicList.size == 3){
                    binding.ibChoosePhoto.visibility = View.GONE
                    val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.setMargins(SizeUtils.dp2px(0.0f), SizeUtils.dp2px(7.0f), SizeUtils.dp2px(20.0f), SizeUtils.dp2px(16.0f))
                    binding.ibChoosePhoto.layoutParams = layoutParams
                }else{
                    binding.ibChoosePhoto.visibility = View.VISIBLE
                    val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.setMargins(SizeUtils.dp2px(20.0f), SizeUtils.dp2px(7.0f), SizeUtils.dp2px(20.0f), SizeUtils.dp2px(16.0f))
                    binding.ibChoosePhoto.layoutParams = layoutParams
                }
                binding.rvChoosePics.visibility = View.VISIBLE
            }
        } else if (requestCode == REQUEST_CHOOSE_PHOTO){
            if (resultCode == Activity.RESULT_OK){
                Logger.i("data === ${data!!.getStringArrayListExtra("imgFilePaths")}")
                // The chosen paths arrive in the "imgFilePaths" extra, and the list is forwarded
                // to the presenter before the layout is adjusted.
                mPresenter.onAlbumBackPictureUri(REQUEST_TAKE_PHOTO, data!!.getStringArrayListExtra("imgFilePaths")!!)
                // An empty selection leaves the add button and the strip as they were.
                if (data!!.getStringArrayListExtra("imgFilePaths")!!.isNotEmpty()){
                    if (mPicList.size == 3){
                        binding.ibChoosePhoto.visibility = View.GONE
                        val layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        layoutParams.setMargins(SizeUtils.dp2px(0.0f), SizeUtils.dp2px(7.0f), SizeUtils.dp2px(20.0f), SizeUtils.dp2px(16.0f))
                        binding.ibChoosePhoto.layoutParams = layoutParams

                    }else{
                        binding.ibChoosePhoto.visibility = View.VISIBLE
                        val layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        layoutParams.setMargins(SizeUtils.dp2px(20.0f), SizeUtils.dp2px(7.0f), SizeUtils.dp2px(20.0f), SizeUtils.dp2px(16.0f))
                        binding.ibChoosePhoto.layoutParams = layoutParams
                    }
                    binding.rvChoosePics.visibility = View.VISIBLE
                }

            }
        }
    }

    /**
     * Appends the delivered paths, drops repeats and hands the list to the adapter, e.g. [a] plus
     * [a, b] becomes [a, a, b] and then [a, b].
     */
    override fun showCallBackCameraPic(pictures: ArrayList<String>) {
        var picSize = pictures.size
        for (index in 0 until picSize){
            mPicList.add(pictures[index])
        }
        Logger.i("1 showCallBackCameraPic === ${mPicList}  albumList === ${pictures}")
        mPicList = removeDuplicatedElements(mPicList)
        mAdapter.setNewData(mPicList)
        Logger.i("2 showCallBackCameraPic === ${mPicList.size}")
    }

    //去重
    private fun removeDuplicatedElements(mList : ArrayList<String>) : ArrayList<String> {
        // Removes repeats in place and keeps the first of each, because HashSet.add returns false
        // for a path already seen, e.g. [a, b, a, c] becomes [a, b, c]. The same list object is
        // returned.
        val bucket: MutableSet<String> = HashSet()
        val listIterator = mList.listIterator()
        while (listIterator.hasNext()) {
            val element = listIterator.next()
            if (!bucket.add(element)){
                listIterator.remove()
            }
        }
        return mList
    }
}
