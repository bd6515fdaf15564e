/*
 * Runs the launch screen: a looping background video plus phone, WeChat, QQ and Weibo login
 * buttons, each of which hands its click to a presenter. The presenter is a LauncherPresenter
 * attached through a fragment transaction the first time mPresenter is read. onCreate forces that
 * read before it wires the clicks, and onStart then calls start() on it. The video resumes in
 * onResume and pauses in onStop, and every activity result is passed to the presenter's
 * onQQResult. The View side of LauncherContracts is met by delegating loading and error display to
 * BaseActivity helpers.
 */
package com.calderio.lazyfit.ui.launcher

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import android.widget.VideoView

import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.util.StatusBarUtil
import com.calderio.lazyfit.util.bindView

class LauncherActivity : BaseActivity(), LauncherContracts.View {

    /**
     * Being lazy, the transaction runs once, on first read, and its tag is the presenter's
     * canonical class name. The value is whatever checkAndAddFragment returns. commit() only
     * schedules the transaction, so the fragment is not yet attached when mPresenter is returned.
     */
    private val mPresenter: LauncherContracts.Presenter by lazy {
        val fragment_class = LauncherPresenter::class.java
        Log.d("TAG", "fragment_class " + fragment_class.canonicalName)
        supportFragmentManager.beginTransaction().run {
            val framgnet = checkAndAddFragment(this, 0, fragment_class.canonicalName, fragment_class, null)
            commit()
            framgnet
        }
    }

    val mVideoView: VideoView by bindView(R.id.videoView_launcher)
    val imgBt_wechat: ImageButton by bindView(R.id.imgBt_wechat)
    val imgBt_qq: ImageButton by bindView(R.id.imgBt_qq)
    val imgBt_weibo: ImageButton by bindView(R.id.imgBt_weibo)
    val mPhoneLoginButton: Button by bindView(R.id.bt_login)


    /**
     * There is one label per pager page. SectionsPagerAdapter indexes this array by position, so
     * it needs at least PAGE_COUNT entries.
     */
    private val selectLabels = arrayOf("健身，也要享乐主义", "健身，也要享乐主义", "健身，也要享乐主义", "健身，也要享乐主义", "健身，也要享乐主义")


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_launcher)

        /**
         *  Step 1. set status bar
         */
        StatusBarUtil.setTransparentForImageView(this, findViewById(R.id.bt_login))

        /**
         *  Step 2. init presenter
         */
        mPresenter

        /*
         * Step 3. bind button event on view
         */
        // launcher background video resource
        var mFilePath = "android.resource://" + packageName + "/2131230721"
        // Only the source is set here; playback begins when onResume calls start().
        mVideoView.setVideoURI(Uri.parse(mFilePath))
        // Restarting on each completion is what makes the video loop without end.
        mVideoView.setOnCompletionListener {
            mVideoView.start()
            //循环播放
        }

        //set phone login button click event.
        mPhoneLoginButton.setOnClickListener {
            mPresenter.onPhoneLoginButtonClick()
        }

        //set wechat login button click event.
        imgBt_wechat.setOnClickListener {
            mPresenter.onWeChatButtonClick()
        }

        //set qq login button click event.
        imgBt_qq.setOnClickListener {
            mPresenter.onQQLoginButtonClick()
        }

        //set Weibo button click event.
        imgBt_weibo.setOnClickListener {
            mPresenter.onWeiBoButtonClick()

        }
    }


    override fun onStart() {
        super.onStart()

        /*
         * Step 4. start presenter
         */
        mPresenter.start()
    }

    override fun onResume() {
        super.onResume()
        // After onStop has paused the video, start() resumes it. The isPlaying check skips the
        // call when the video is already running.
        if (!mVideoView.isPlaying) mVideoView.start()
    }

    override fun onStop() {
        super.onStop()

        // Hiding the loading view on stop keeps it from still showing when the screen comes back.
        hideLoadingView()

        if (mVideoView.isPlaying) mVideoView.pause()
    }

    override fun showLoadingView() {
        showLoadView()
    }

    override fun hideLoadingView() {
        hideLoadView()
    }

    override fun showError(msg: String) {
        showToast(msg)
    }



    /**
     * Serves five pages, each a PlaceholderFragment labelled from selectLabels. Valid positions
     * are 0 to 4, and any other position overruns the arrays.
     */
    inner class SectionsPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        val PAGE_COUNT = 5
        /**
         * Caches one fragment per position, so a second getItem call for the same position returns
         * the same instance.
         */
        val fragments = arrayOfNulls<PlaceholderFragment>(PAGE_COUNT)

        override fun getItem(position: Int): Fragment {
            if (fragments[position] == null)
                fragments[position] = PlaceholderFragment.newInstance(selectLabels[position])
            return fragments[position]!!
        }


        override fun getCount(): Int {
            return PAGE_COUNT
        }
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    class PlaceholderFragment : Fragment() {

        override fun onCreateView(
                inflater: LayoutInflater, container: ViewGroup?,
                savedInstanceState: Bundle?): View? {
            val rootView = inflater!!.inflate(R.layout.fragment_launcher, container, false)

            return rootView
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            val tv = view!!.findViewById<TextView>(R.id.tv_section_label)
            // The label comes from the arguments that newInstance stores. A PlaceholderFragment
            // built any other way has null arguments, and this line then throws.
            tv.text = arguments!!.getString(ARG_LABEL_TEXT)
        }

        companion object {
            private var ARG_LABEL_TEXT = "section_number"

            /**
             * Returns a new instance of this fragment for the given label text.
             */
            fun newInstance(labelText: String): PlaceholderFragment {
                val fragment = PlaceholderFragment()
                val args = Bundle()
                args.putString(ARG_LABEL_TEXT, labelText)
                fragment.arguments = args
                return fragment
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results are forwarded whatever their requestCode is, so matching them to the QQ login is
        // left to the presenter.
        mPresenter.onQQResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
