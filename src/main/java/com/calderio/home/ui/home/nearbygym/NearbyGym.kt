/*
 * Shows one nearby studio as a card with a title, a name-and-distance row, badges and a horizontal
 * photo strip, and forwards taps and drags to callbacks set by the host. The view starts in a
 * loading look. showGym stores the studio in data and fills the views, and showStandState puts the
 * loading look back. The photo-strip click listener, the horizontal load-more listener and the
 * distance-row click listener all read the stored studio, so each acts on whatever showGym last
 * received. Every callback is optional, and a tap with no callback set does nothing.
 */
package com.calderio.home.ui.home.nearbygym

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calderio.basicres.widget.lazview.LazText
import com.calderio.home.R
import com.calderio.home.models.Studio
import com.scwang.smart.refresh.horizontal.SmartRefreshHorizontal

class NearbyGym @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private var mContext: Context = context
    private val mAdapter = HomeNearStudioAdapter()
    /**
     * Last studio passed to showGym. It stays null until then, and showStandState does not clear
     * it.
     */
    private var data: Studio? = null
    private var onClickAllGym :(()->Unit)? = null
    private var onClickGym:((Studio) ->Unit)? = null
    private var onClickGotoGymMap:((Double, Double, String) ->Unit)? = null
    private var onClickPicture:((Int, Studio, List<String>) ->Unit)? = null
    private var onDragEnd:((Studio) ->Unit)? = null
    init{
        LayoutInflater.from(context).inflate(R.layout.component_home_near_by_gym,this,true)
        initList()
        // Pull-to-refresh is off, so only the drag past the end of the strip (load-more) fires,
        // and that reports the current studio to onDragEnd.
        findViewById<SmartRefreshHorizontal>(R.id.refreshHorizontal_nearbyGym).setEnableRefresh(false)
        findViewById<SmartRefreshHorizontal>(R.id.refreshHorizontal_nearbyGym).setOnLoadMoreListener {
            // Before showGym has stored a studio there is nothing to report, so the load ends here.
            val studio = data
            if (studio == null) {
                it.finishLoadMore()
                return@setOnLoadMoreListener
            }
            onDragEnd?.invoke(studio)
        }
        findViewById<TextView>(R.id.tv_nearbyGym_allGym).setOnClickListener{
            onClickAllGym?.invoke()
        }
        // The title animates as loading until showGym calls finishLoadAnim.
        findViewById<LazText>(R.id.tv_nearbyGym_title).startLoadAnim()
    }

    private fun initList(){
        findViewById<RecyclerView>(R.id.rv_nearbyGym_gallery).layoutManager = LinearLayoutManager(mContext).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        findViewById<RecyclerView>(R.id.rv_nearbyGym_gallery).adapter = mAdapter
        // Position 0 reports the studio itself. Any later position is shifted down by one to index
        // the photo URL list, so a tap at position 3 sends index 2. Taps before showGym has stored
        // a studio are ignored.
        mAdapter?.setOnItemClickListener{_, _, position ->
            if (data == null) return@setOnItemClickListener
            if (position ==0){
                onClickGym?.invoke(data!!)
            }else{
                onClickPicture?.invoke(position-1,data!!,data!!.studioPhotoList.map { it.url }.filterNotNull())
            }
        }
    }

    fun setOnClickAllGym(callback:() ->Unit){
        onClickAllGym = callback
    }

    fun setOnClickGotoGymMap(callback:(Double, Double, String) ->Unit){
        onClickGotoGymMap = callback

    }

    fun setOnClickGym(callback:(Studio) ->Unit){
        onClickGym = callback

    }

    fun setOnClickPicture(callback:(Int, Studio, List<String>) ->Unit){
        onClickPicture = callback

    }

    fun setOnDragEnd(callback:(Studio) ->Unit){
        onDragEnd = callback

    }

    fun showGym(limited:Boolean, data:Studio?){
        // A null studio is ignored, so the previous content and the stored studio stay as they
        // were.
        if (data == null) return
        this.data = data
        findViewById<LazText>(R.id.tv_nearbyGym_title).finishLoadAnim()
        findViewById<LazText>(R.id.tv_nearbyGym_title).setText("附近门店")

        findViewById<TextView>(R.id.tv_nearbyGym_distance).visibility = View.VISIBLE
        // Names longer than 8 characters keep their first 8 and gain "...". A 10-character name
        // shows 8 characters plus the dots, and a name of exactly 8 shows unchanged.
        var name= if (this.data!!.studioName!!.length>8){
            this.data!!.studioName!!.substring(0,8) + "..."
        }else{
            this.data!!.studioName!!
        }
        findViewById<TextView>(R.id.tv_nearbyGym_distance).setText("$name ${this.data!!.distance}")

        findViewById<TextView>(R.id.tv_nearbyGym_allGym).visibility = View.VISIBLE
        // When limited is true, the all-studios link keeps its place in the layout but is hidden.
        findViewById<TextView>(R.id.tv_nearbyGym_allGym).visibility = if(limited) View.INVISIBLE else View.VISIBLE

        // The cooperate label shows only when lazyStudio equals 3.
        findViewById<TextView>(R.id.tv_nearbyGym_cooperate).visibility = if (data.lazyStudio != 3) View.INVISIBLE else View.VISIBLE

        mAdapter.setNewData(data.studioPhotoList,data.businessStatus)
        // This listener is set again on every showGym call and reads this.data at tap time. A
        // missing or empty longitude or latitude makes the tap do nothing. Otherwise both are
        // parsed to Double and passed along with the studio name.
        findViewById<RelativeLayout>(R.id.rl_nearbyGym_distance).setOnClickListener {
            if (this.data?.longitude.isNullOrEmpty()||this.data?.latitude.isNullOrEmpty()) return@setOnClickListener
            onClickGotoGymMap?.invoke(this.data?.longitude!!.toDouble(),this.data?.latitude!!.toDouble(),this.data?.studioName!!)
        }
    }

    /**
     * Returns to the loading look: the adapter goes back to its loading data, the title animates,
     * and the distance, all-studios and cooperate views are hidden.
     */
    fun showStandState(){
        mAdapter.initLoadData()
        findViewById<LazText>(R.id.tv_nearbyGym_title).startLoadAnim()
        findViewById<TextView>(R.id.tv_nearbyGym_distance).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.tv_nearbyGym_allGym).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.tv_nearbyGym_cooperate).visibility = View.INVISIBLE
    }

}
