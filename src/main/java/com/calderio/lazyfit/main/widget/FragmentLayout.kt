/*
 * Hosts the main screen's bottom tab bar together with a floating game/AI icon that can carry a
 * speech bubble and a name label, all inflated from one layout. Callers run initView to build the
 * tabs and then setLzGameIcon whenever a new status arrives; that call stores the state, renders
 * bubble, label and icon, and recomputes visibility. The bottom bar's end margin depends on
 * whether the icon is shown, so icon visibility and bar margins are recomputed together on status
 * changes, tab selection and system bar inset changes. Tab and icon clicks reach the caller
 * through the onBottomBarClick and onLzGameIconClick callbacks.
 */
package com.calderio.lazyfit.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.calderio.basicres.models.home.AiBubble
import com.calderio.basicres.models.home.LzGameStatus
import com.calderio.basicres.utils.HapticFeedbacks
import com.calderio.basicres.utils.WindowInsetsUtils
import com.calderio.basicres.widget.bottombar.BottomBar
import com.calderio.basicres.widget.bottombar.BottomBarTab
import com.calderio.componentservice.ServiceFactory
import com.calderio.lazyfit.R
import com.calderio.lazyfit.tracker.MainTracker
import com.calderio.web.rebellion.utils.RebeNormalUtils
import com.alibaba.android.arouter.launcher.ARouter
import androidx.core.view.ViewCompat
import com.bumptech.glide.Glide

/**
 * Sizes are in dp and are converted by multiplying by density, adding 0.5 and truncating, i.e.
 * rounding; e.g. at density 2.75, 78 dp gives 214.5 + 0.5 = 215 px and 10 dp gives 28 px.
 */
private const val BOTTOM_BAR_END_MARGIN_DP = 78
private const val BOTTOM_BAR_START_MARGIN_DP = 10
private const val BOTTOM_BAR_BOTTOM_MARGIN_DP = 8
private const val LZ_GAME_ICON_DP = 60
private const val LZ_GAME_END_MARGIN_DP = 6
private const val LZ_GAME_BOTTOM_MARGIN_DP = 5
private const val AI_NAME_BOTTOM_MARGIN_DP = 4
private const val AI_STATE = 99
private val LZ_GAME_STATES = setOf(-1, 1, 2, 3, 4)
private const val LZ_GAME_BAR_GAP_DP = 12

/**
 * Nothing shows until setLzGameIcon has run; after that only AI_STATE or a value in LZ_GAME_STATES
 * shows the icon, e.g. (true, 99) and (true, -1) give true, while (true, 5) and (false, 99) give
 * false.
 */
internal fun shouldShowLzGameIcon(lzGameResult: Boolean, status: Int): Boolean {
    if (!lzGameResult) return false
    return status == AI_STATE || status in LZ_GAME_STATES
}

class FragmentLayout : RelativeLayout {

    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs, defStyleAttr)
    }

    /**
     * Assigned in init from the inflated layout, so they are usable as soon as a constructor
     * returns.
     */
    lateinit var bottomBar: BottomBar
    lateinit var ivGameIcon: ImageView
    /**
     * Receives the newly selected tab position, called after the icon visibility has been
     * refreshed.
     */
    var onBottomBarClick: ((Int) -> Unit)? = null
    /**
     * Receives whether the current status is AI_STATE plus the current bubble, which is null
     * outside AI_STATE.
     */
    var onLzGameIconClick: ((Boolean, AiBubble?) -> Unit)? = null

    companion object {
        private val itemNames = arrayOf(
            R.string.bottomBarTab_first,
            R.string.bottomBarTab_plan,
            R.string.bottomBarTab_member,
            R.string.bottomBarTab_data,
            R.string.bottomBarTab_third
        )
    }

    /**
     * Indexed in parallel with itemNames, so n_itemIcons, h_itemIcons and itemNames must keep the
     * same length and order.
     */
    private val n_itemIcons = arrayOf(
        R.drawable.tab_icon_home_n,
        R.drawable.tab_icon_plan_n,
        R.drawable.tab_icon_member_n,
        R.drawable.tab_icon_data_n,
        R.drawable.tab_icon_mine_n
    )

    private val h_itemIcons = arrayOf(
        R.drawable.tab_icon_home_h,
        R.drawable.tab_icon_plan_h,
        R.drawable.tab_icon_member_h,
        R.drawable.tab_icon_data_h,
        R.drawable.tab_icon_mine_h
    )
    private lateinit var lzGameContainer: View
    private lateinit var aiBubble: View
    private lateinit var tvAiBubble: TextView
    private lateinit var btnAiBubbleClose: View
    private lateinit var tvAiName: TextView
    /**
     * Cleared only once a login redirect has been issued, so tab 4 redirects at most once per view
     * instance.
     */
    private var firstLoginTip = true
    private var isWhite = false
    /**
     * Stays false until setLzGameIcon is first called, which keeps the icon hidden even though
     * status starts at -1, a value in LZ_GAME_STATES.
     */
    private var lzGameResult = false
    private var status = -1
    /**
     * Status whose image was last loaded; null forces the first load.
     */
    private var renderedStatus: Int? = null
    /**
     * Key of the bubble the user last dismissed, compared against each incoming bubble.
     */
    private var dismissedBubbleKey: String? = null
    private var bubble: AiBubble? = null

    var requestAiName: (() -> Unit)? = null

    private var systemBarInsets = WindowInsetsUtils.Insets(0, 0, 0, 0)
        set(insets) {
            // Skips relayout when the same insets are dispatched again; any real change re-applies
            // margins to both the icon and the bar.
            if (field == insets) return

            field = insets
            updateSystemBarMargins()
        }

    private fun applySystemBarInsets() {
        requestApplyInsetsWhenAttached()
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            systemBarInsets = WindowInsetsUtils.systemBarInsets(insets)
            // The insets are returned unchanged so child views still receive them.
            insets
        }
    }

    private fun requestApplyInsetsWhenAttached() {
        // A detached view cannot get insets dispatched, so the request is deferred to attachment.
        if (!ViewCompat.isAttachedToWindow(this)) {
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // The listener removes itself, so the deferred request runs only on the first
                    // attach.
                    v.removeOnAttachStateChangeListener(this)
                    ViewCompat.requestApplyInsets(v)
                }

                override fun onViewDetachedFromWindow(v: View) {
                }
            })
            return
        }
        ViewCompat.requestApplyInsets(this)
    }

    private fun updateBottomBarWidth(shouldShowLzGameIcon: Boolean) {
        // Margins are left untouched if the bar's layout params do not support margins.
        val params = bottomBar.layoutParams as? MarginLayoutParams ?: return
        val density = resources.displayMetrics.density
        // The end margin widens from 10 dp to 78 dp while the icon is shown, leaving room for it
        // beside the bar.
        val endMargin = (
            (if (shouldShowLzGameIcon) BOTTOM_BAR_END_MARGIN_DP else BOTTOM_BAR_START_MARGIN_DP) *
                density
            ) + 0.5f
        val endMarginPx = endMargin.toInt()
        val bottomMarginPx = ((BOTTOM_BAR_BOTTOM_MARGIN_DP * density) + 0.5f).toInt()
        val startMarginPx = ((BOTTOM_BAR_START_MARGIN_DP * density) + 0.5f).toInt() +
            systemBarInsets.left
        // Inset pixels are added after rounding, so they are never scaled by density.
        val finalEndMarginPx = endMarginPx + systemBarInsets.right
        val finalBottomMarginPx = bottomMarginPx + systemBarInsets.bottom
        // Returning early avoids reassigning layoutParams, which would request a new layout pass.
        if (params.marginStart == startMarginPx &&
            params.marginEnd == finalEndMarginPx &&
            params.bottomMargin == finalBottomMarginPx
        ) {
            return
        }

        params.marginStart = startMarginPx
        params.marginEnd = finalEndMarginPx
        params.bottomMargin = finalBottomMarginPx
        // Reassigning the params object makes the view pick up the changed margins.
        bottomBar.layoutParams = params
    }

    private fun updateSystemBarMargins() {
        val density = resources.displayMetrics.density
        val lzGameEndMargin = (LZ_GAME_END_MARGIN_DP * density) + 0.5f
        // At density 3, 6 dp becomes 18 px, plus the right system bar inset.
        val lzGameEndMarginPx = lzGameEndMargin.toInt() + systemBarInsets.right
        val lzGameBottomMarginPx =
            ((LZ_GAME_BOTTOM_MARGIN_DP * density) + 0.5f).toInt() + systemBarInsets.bottom

        val params = lzGameContainer.layoutParams as? MarginLayoutParams
        if (params != null &&
            (params.marginEnd != lzGameEndMarginPx || params.bottomMargin != lzGameBottomMarginPx)
        ) {
            params.marginEnd = lzGameEndMarginPx
            params.bottomMargin = lzGameBottomMarginPx
            lzGameContainer.layoutParams = params
        }
        // Ends by recomputing visibility, which also refreshes the bottom bar margins with the new
        // insets.
        updateGameContainerVisibility()
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // Lookups must finish before applySystemBarInsets, because the insets setter reads
        // lzGameContainer and bottomBar.
        LayoutInflater.from(context).inflate(R.layout.fragment_layout, this)
        bottomBar = findViewById(R.id.bottomBar)
        ivGameIcon = findViewById(R.id.iv_game_icon)
        lzGameContainer = findViewById(R.id.lz_game_container)
        aiBubble = findViewById(R.id.ai_bubble)
        tvAiBubble = findViewById(R.id.tv_ai_bubble)
        btnAiBubbleClose = findViewById(R.id.btn_ai_bubble_close)
        tvAiName = findViewById(R.id.tv_ai_name)
        applySystemBarInsets()
        lzGameContainer.setOnClickListener {
            // Calls the private method, not the callback property, because a member function takes
            // precedence over invoking a property of the same name.
            onLzGameIconClick()
        }
        aiBubble.setOnClickListener {
            onLzGameIconClick()
        }
        // The close button only hides the bubble and does not fire the icon callback.
        btnAiBubbleClose.setOnClickListener {
            dismissAiBubble()
        }
    }

    /**
     * Runs haptics and tracking, hides the bubble, then passes the bubble on; dismissing does not
     * clear bubble, so the callback still receives it.
     */
    private fun onLzGameIconClick() {
        HapticFeedbacks.lightImpact(lzGameContainer)
        MainTracker.mainLyGameClick(status)
        dismissAiBubble()
        onLzGameIconClick?.invoke(status == AI_STATE,bubble)
    }

    private fun dismissAiBubble() {
        // Remembering the key keeps an identical bubble hidden when setLzGameIcon delivers it
        // again.
        dismissedBubbleKey = bubbleKey(bubble)
        aiBubble.visibility = View.GONE
    }

    /**
     * Joins five fields with a fixed separator, nulls as empty text; any differing field yields a
     * new key, so a changed bubble shows again after a dismissal.
     */
    private fun bubbleKey(bubble: AiBubble?): String? {
        bubble ?: return null
        return listOf(
            bubble.content,
            bubble.sessionId,
            bubble.prompt,
            bubble.reportId,
            bubble.action
        ).joinToString(separator = "\u001F") { value -> value.orEmpty() }
    }

    fun initView() {
        // One tab per itemNames entry, pairing normal and highlighted icons by index; only the
        // index 2 tab passes true as the last argument.
        itemNames.forEachIndexed { index, stringId ->
            val item = BottomBarTab(
                context,
                n_itemIcons[index],
                h_itemIcons[index],
                context.getString(stringId),
                index == 2
            )
            bottomBar.addItem(item)
        }

        bottomBar.setOnTabSelectedListener(object : BottomBar.OnTabSelectedListener {
            override fun onTabSelected(position: Int, prePosition: Int) {
                updateGameContainerVisibility()
                onBottomBarClick?.invoke(position)
                // Position 4 is the last tab.
                if (position == 4) {
                    if (firstLoginTip) {
                        // Redirects to login only while firstLoginTip is still set and the user is
                        // not logged in.
                        if (!ServiceFactory.get().authService!!.isLogin()) {
                            ARouter.getInstance()
                                .build(ServiceFactory.get().authService!!.toLoginUrl())
                                .navigation(context)
                            firstLoginTip = false
                        }
                    }
                    // Runs on every selection of tab 4, whether or not a redirect happened.
                    RebeNormalUtils.initMineType()
                }
            }

            override fun onTabUnselected(position: Int) {
            }

            override fun onTabReselected(position: Int) {
                // Reselection also recomputes visibility and margins.
                updateGameContainerVisibility()
            }
        })
        // 设置选中Tab
        bottomBar.currentItem = 0
    }

    fun setLzGameIcon(lzGameStatus: LzGameStatus) {
        lzGameResult = true
        status = lzGameStatus.state
        ivGameIcon.contentDescription = if(status == AI_STATE) "小懒AI" else "小懒星球"
        // 不管弹窗什么弹窗都要更新
        bubble = lzGameStatus.bubble.takeIf { status == AI_STATE }
        val bubbleText = bubble?.content
        // The bubble stays hidden when its content is empty or its key matches the one the user
        // dismissed.
        if (bubbleText.isNullOrEmpty() || dismissedBubbleKey == bubbleKey(bubble)) {
            tvAiBubble.text = ""
            aiBubble.visibility = View.GONE
        } else {
            tvAiBubble.text = bubbleText
            aiBubble.visibility = View.VISIBLE
        }
        val aiName = lzGameStatus.aiName
        if (status == AI_STATE && !aiName.isNullOrEmpty()) {
            tvAiName.text = aiName
            val params = tvAiName.layoutParams
            // Names longer than three characters get a wider label, e.g. "abcd" takes 48 dp, or
            // 144 px at density 3, while "abc" takes 36 dp, or 108 px.
            val widthDp = if (aiName.length > 3) 48 else 36
            params.width = ((widthDp * resources.displayMetrics.density) + 0.5f).toInt()
            (params as? MarginLayoutParams)?.bottomMargin =
                ((AI_NAME_BOTTOM_MARGIN_DP * resources.displayMetrics.density) + 0.5f).toInt()
            tvAiName.layoutParams = params
            tvAiName.visibility = View.VISIBLE
        } else {
            tvAiName.text = ""
            tvAiName.visibility = View.GONE
        }
        // The image is reloaded only when the status changes, so repeated updates with the same
        // status do not reload it.
        if (renderedStatus == null || renderedStatus != status) {
            // Each of -1 to 4 has its own drawable; any other value falls back to status 4's
            // drawable, although shouldShowLzGameIcon keeps such a status hidden.
            when (status) {
                AI_STATE ->{
                    Glide.with(context)
                        .asGif()
                        .load(R.drawable.lazy_ai)
                        .into(ivGameIcon)
                }

                -1 -> ivGameIcon.setImageResource(R.drawable.xl_game_icon_status04)
                1 -> ivGameIcon.setImageResource(R.drawable.xl_game_icon_status05)
                2 -> ivGameIcon.setImageResource(R.drawable.xl_game_icon_status03)
                3 -> ivGameIcon.setImageResource(R.drawable.xl_game_icon_status02)
                4 -> ivGameIcon.setImageResource(R.drawable.xl_game_icon_status01)
                else -> ivGameIcon.setImageResource(R.drawable.xl_game_icon_status01)
            }
            renderedStatus = status
        }
        updateGameContainerVisibility()
    }
    /**
     * The bar margin is set before the container visibility, both derived from the same
     * shouldShowLzGameIcon result.
     */
    private fun updateGameContainerVisibility() {
        val shouldShow = shouldShowLzGameIcon(
            lzGameResult = lzGameResult,
            status = status
        )
        updateBottomBarWidth(shouldShow)
        lzGameContainer.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }
}
