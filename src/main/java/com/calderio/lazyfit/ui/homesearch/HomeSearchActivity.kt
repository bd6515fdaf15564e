/*
 * Runs a search screen that shows recent search terms as tappable chips and, once text is entered,
 * shows coach and course result lists that the presenter fills. Each text change is sent to
 * mPresenter.onSearchContentClick. The presenter answers through showSearchResult,
 * showHistoryView, showError and the loading callbacks. The history is stored in Hawk under
 * "SearchHistory" as a newest-first list of at most mCount terms, kept in memory as
 * mSearchContentHistory, and it is emptied when the stored "searchUserId" differs from the current
 * user's uid.
 */
package com.calderio.lazyfit.ui.homesearch

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.calderio.data.dto.HomeSearchResult
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.App
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.lazyfit.util.DensityUtil
import com.calderio.lazyfit.util.bindView
import com.orhanobut.hawk.Hawk

class HomeSearchActivity : BaseActivity(), HomeSearchContracts.View {

    /**
     * The presenter is a fragment. On first access it is obtained through checkAndAddFragment,
     * tagged with the class's canonical name, and its transaction is committed before the cast
     * value is returned.
     */
    val mPresenter: HomeSearchContracts.Presenter by lazy {
        val fragmentClass = HomeSearchPresenter::class.java
        Log.d("TAG", "fragment_class " + fragmentClass.canonicalName)
        val trans = supportFragmentManager.beginTransaction()
        val fragment = checkAndAddFragment(trans, 0, fragmentClass.canonicalName, fragmentClass, null) as BasePresenter
        trans.commit()
        fragment as HomeSearchPresenter
    }

    val et_homesearch_input:EditText by bindView(R.id.et_homesearch_input)
    val tx_homesearch_finish:TextView by bindView(R.id.tx_homesearch_finish)
    val search_history_layout:LinearLayout by bindView(R.id.search_history_layout)
    val img_homesearch_historydel:ImageView by bindView(R.id.img_homesearch_historydel)
    val flexBox_home_search:FlexboxLayout by bindView(R.id.flexBox_home_search)
    val recyclerView_homesearch_coach:RecyclerView by bindView(R.id.recyclerView_homesearch_coach)
    val recyclerView_homesearch_course:RecyclerView by bindView(R.id.recyclerView_homesearch_course)

    /**
     * Both adapters start empty and get their rows only from showSearchResult through replaceData.
     */
    val mCoachCAdapter = HomeSearchCoachAdapter(R.layout.item_searchcoach_list, ArrayList())
    val mCourseAdapter = HomeSearchCourseAdapter(R.layout.item_searccourse_list, ArrayList())

    /**
     * updateHistorySearch reassigns this to the list read from Hawk, so other code should not hold
     * on to an old reference.
     */
    var mSearchContentHistory = ArrayList<String>()//搜索记录
    val mCount = 10 //显示搜索记录的数量

    /**
     * Pixel sizes are computed once from App.mContext and used for chip margins and padding.
     */
    val _13DP = DensityUtil.dip2px(App.mContext, 13f)
    val _16DP = DensityUtil.dip2px(App.mContext, 16f)
    val _20DP = DensityUtil.dip2px(App.mContext, 20f)


    private fun initViews() {
        // The order matters here: the user check may reset the stored history before
        // updateHistorySearch reads it and draws the chips.
        judgeIsCurrentUser()
        updateHistorySearch()

        //清空历史搜索记录
        img_homesearch_historydel.setOnClickListener {
            clearSearchHistory()
        }

        // Setting empty text also fires afterTextChanged, which shows the history as well.
        tx_homesearch_finish.setOnClickListener {
            et_homesearch_input.setText("");
            showHistoryView()
            updateHistorySearch()
        }

        et_homesearch_input.addTextChangedListener(object : TextWatcher{
            // A search runs on every edit while the trimmed text is not blank, so typing "yoga"
            // calls the presenter four times, with "y", "yo", "yog" and "yoga".
            override fun afterTextChanged(p0: Editable?) {
                if(et_homesearch_input.text.toString().trim().equals("")){
                    showHistoryView()
                    updateHistorySearch()
                }else
                    mPresenter.onSearchContentClick(et_homesearch_input.text.toString().trim())
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // This counts the untrimmed text; from 10 characters on, each change calls
                // showError with an empty string.
                var inputSize = et_homesearch_input.text.toString().length
                if (inputSize >= 10)
                    showError("")
            }

        })

        // Only the keyboard's search action saves the term to history. Returning true consumes
        // that action; other actions return false so the default handling still runs.
        et_homesearch_input.setOnEditorActionListener { textView, actionId, event ->
            if (actionId== EditorInfo.IME_ACTION_SEARCH ){
                //隐藏软键盘
                val imm = textView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (imm.isActive) {
                    imm.hideSoftInputFromWindow(textView.applicationWindowToken, 0);
                }
                seachContent(textView.text.toString().trim())
                return@setOnEditorActionListener true
            }
            false
        }

    }

    private fun judgeIsCurrentUser(){
        // If the stored searchUserId is not the current uid, the history is emptied and the new
        // uid is recorded, so the chips belong only to the last user who searched.
        val userExit = Hawk.get<UserBean>("user")
        val searchUserId = Hawk.get<Long>("searchUserId")
        if (userExit.uid != searchUserId) {
            mSearchContentHistory.clear()
            Hawk.put("SearchHistory", mSearchContentHistory)
            Hawk.put("searchUserId", userExit.uid)
        }
    }

    /**
     * Moves a term to the front of the history and drops its earlier copy, so no term appears
     * twice. For example, [a, b, c] with b becomes [b, a, c]. A blank term only shows a toast.
     */
    private fun seachContent(search_content: String) {
        if (search_content.equals(""))
            showError("输入不能为空")
        else {
            // At the cap, only the first mCount entries are scanned for a duplicate.
            if (mSearchContentHistory.size >= mCount) {
                for (i in 0..mCount - 1)
                    if (mSearchContentHistory[i].equals(search_content)) {
                        mSearchContentHistory.removeAt(i)
                        break
                    }
            } else {
                for (i in 0..mSearchContentHistory.size - 1)
                    if (mSearchContentHistory[i].equals(search_content)) {
                        mSearchContentHistory.removeAt(i)
                        break
                    }
            }
            // Adding a new term to a full list of 10 makes 11 entries, so index mCount, the
            // oldest, is removed before the list is saved.
            mSearchContentHistory.add(0, search_content)
            if (mSearchContentHistory.size > mCount)
                mSearchContentHistory.removeAt(mCount)
            Hawk.put("SearchHistory", mSearchContentHistory)
        }

    }

    private fun updateHistorySearch() {
        flexBox_home_search.removeAllViews()
        // Reloads from Hawk with an empty list as the default, so the chips always reflect the
        // saved state.
        mSearchContentHistory = Hawk.get<ArrayList<String>>("SearchHistory", java.util.ArrayList<String>())
        if (mSearchContentHistory.size >= 0) {

            //history FlexBox Item layout params
            val params = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(this, 34f))
            params.setMargins(_16DP, _13DP, 0, 0) //flexBoxLayout item

            // Draws at most mCount chips, in list order, so the newest term comes first.
            if (mSearchContentHistory.size >= mCount) {
                for (i in 0..mCount - 1) {
                    val history = Button(this)
                    history.layoutParams = params
                    history.setPadding(_20DP, 0, _20DP, 0)
                    history.text = mSearchContentHistory[i]
                    history.setTextColor(Color.parseColor("#9b9b9b"))
                    history.setBackgroundResource(R.drawable.bg_invitefriend_gray)
                    // Tapping a chip fills the input and moves the cursor to the end. That text
                    // change then starts the search through afterTextChanged.
                    history.setOnClickListener {
                        et_homesearch_input.setText(history.text.toString())
                        et_homesearch_input.setSelection(et_homesearch_input.length())
                    }
                    flexBox_home_search.addView(history)
                }
            } else {
                for (history_text in mSearchContentHistory) {
                    val history = Button(this)
                    history.layoutParams = params
                    history.setPadding(_20DP, 0, _20DP, 0)
                    history.text = history_text
                    history.setTextColor(Color.parseColor("#9b9b9b"))
                    history.setBackgroundResource(R.drawable.bg_invitefriend_gray)
                    history.setOnClickListener {
                        et_homesearch_input.setText(history.text.toString())
                        et_homesearch_input.setSelection(et_homesearch_input.length())
                    }
                    flexBox_home_search.addView(history)
                }
            }
        }
    }

    private fun initRecycleView() {
        //coach recyclerView
        recyclerView_homesearch_coach.layoutManager = LinearLayoutManager(this)
        recyclerView_homesearch_coach.adapter = mCoachCAdapter
        mCoachCAdapter.bindToRecyclerView(recyclerView_homesearch_coach)
        // A result click first saves the current input to the history and then passes only the row
        // position to the presenter. The position refers to the list last given to replaceData.
        mCoachCAdapter.setOnItemClickListener { adapter, view, position ->
            seachContent(et_homesearch_input.text.toString().trim())
            mPresenter.onCoachItemClick(position)
        }

        //course recyclerView
        recyclerView_homesearch_course.layoutManager = LinearLayoutManager(this)
        recyclerView_homesearch_course.adapter = mCourseAdapter
        mCourseAdapter.bindToRecyclerView(recyclerView_homesearch_course)
        mCourseAdapter.setOnItemClickListener { adapter, view, position ->
            seachContent(et_homesearch_input.text.toString().trim())
            mPresenter.onCourseItemClick(position)
        }

    }

    /**
     * Switches from the history to both result lists and replaces their data in place.
     */
    override fun showSearchResult(searchResult: HomeSearchResult) {
        hideHistoryView()
        mCoachCAdapter.replaceData(searchResult.sysCoachList)
        mCourseAdapter.replaceData(searchResult.courseList)
    }

    /**
     * 清空历史搜索记录
     */
    private fun clearSearchHistory() {
        // Clears the history in memory, in storage and on screen; searchUserId is kept.
        mSearchContentHistory.clear()
        Hawk.put("SearchHistory", mSearchContentHistory)
        flexBox_home_search.removeAllViews()
    }

    /**
     * 显示历史记录
     */
    override fun showHistoryView() {
        search_history_layout.visibility = View.VISIBLE
        recyclerView_homesearch_coach.visibility = View.GONE
        recyclerView_homesearch_course.visibility = View.GONE
    }

    override fun hideHistoryView() {
        search_history_layout.visibility = View.GONE
        recyclerView_homesearch_coach.visibility = View.VISIBLE
        recyclerView_homesearch_course.visibility = View.VISIBLE
    }

    override fun showLoading() {
        showLoadView()
    }

    override fun hideLoading() {
        hideLoadView()
    }

    override fun showError(msg: String) {
        showToast(msg)
    }

    /**
     * The presenter is started on every onStart, so coming back to the screen calls start again.
     */
    override fun onStart() {
        super.onStart()
        mPresenter.start()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_search)
        setStatusBarGradiant()
        addBackAction(findViewById(R.id.imgBt_arrow_back))
        addToolbarShadows(findViewById(R.id.tb_home_search) as Toolbar)//toolbar添加阴影
        // Reading the lazy property here forces the presenter fragment to be created during
        // onCreate, before the views are wired.
        mPresenter
        initViews()
        initRecycleView()
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return super.dispatchKeyEvent(event)
    }

}
