/*
 * A full-screen pager for viewing a list of images. onCreate reads the path list from the
 * imagePaths extra, then initView builds one zoomable PhotoView page per path and fills each one
 * with Glide. The title tracks the current page as position over total. The list must be assigned
 * before initView runs, because initView reads it straight away.
 */
package com.calderio.picture.pictures

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Route
import com.github.chrisbanes.photoview.PhotoView
import com.calderio.basicres.base.BaseActivity
import com.calderio.componentservice.tracker.TrackerService

import com.calderio.picture.R
import com.orhanobut.logger.Logger
import com.calderio.picture.databinding.PicturesActivityBinding
import com.bumptech.glide.Glide
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/picture/images")
class PicturesActivity : BaseActivity<PicturesActivityBinding>() {
  override val viewBinding: PicturesActivityBinding?
    get() = PicturesActivityBinding.inflate(layoutInflater)

  /**
   * Assigned in onCreate from the intent extra; reading it any earlier throws, because it is
   * lateinit.
   */
  lateinit var images: ArrayList<String>
  private var mViewPager: ViewPager? = null
  private var bt_navBack: ImageButton? = null
  private var tv_title: TextView? = null
  override val hasExtraTrackData: Boolean
    get() = false

  override val trackPageName: String
    get() = TrackerService.TrackPName.PHOTO_DETAIL

  private fun initView() {
    mViewPager = findViewById(R.id.viewPager)
    bt_navBack=findViewById(R.id.bt_navBack)
    tv_title=findViewById(R.id.tv_title)
    bt_navBack!!.setOnClickListener { v -> onNavBackClick(v)}

    mViewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
      ) {

      }

      override fun onPageSelected(position: Int) {
        // Positions are zero-based, so selecting index 2 of five images shows "3/5".
        tv_title!!.text = "${position+1}/${images.size}"

      }

      override fun onPageScrollStateChanged(state: Int) {

      }
    })
    if (images!=null) {
      // Set directly because the listener only fires when the selection changes, not for the first
      // page.
      tv_title!!.text="1/${images.size}"

      val views = ArrayList<View>()
      val inflater = layoutInflater
      var view: View
      var photoView: PhotoView
      // Every page is inflated and loaded up front, so memory grows with the number of images
      // instead of staying limited to nearby pages.
      for (i in images.indices) {
        view = inflater.inflate(R.layout.picture_activity_item_pictures,mViewPager,false)
        photoView=view as PhotoView
        views.add(photoView)
        Glide.with(this).load(images[i]).into(photoView)
      }
      val adapter = PicturesPagerAdapter(views)
      this.mViewPager!!.adapter=adapter
      this.mViewPager!!.currentItem = 0}
    else{
      Logger.d("image is null !")
    }
  }

  private fun onNavBackClick(v: View) {
    finish()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injects router parameters before the extras are read below.
    ARouter.getInstance().inject(this)
    images = getStringArrayListExtra("imagePaths")
    initView()


  }
}
