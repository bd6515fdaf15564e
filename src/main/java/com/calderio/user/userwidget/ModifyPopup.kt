/*
 * Shows a bottom picker popup with one or two wheels for choosing gender, height or weight, and
 * keeps the chosen option as a string for the caller. initView binds the wheels and buttons from
 * the layout. setType then fills the wheels for a tag, preselects from an existing value, and
 * attaches listeners that pass each selection through setValue. setValue stores the result in
 * mValue, turning gender into a code and keeping height and weight as text, and getValue returns
 * it. setType must run after initView and before getValue.
 */
package com.calderio.user.userwidget

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.contrarywind.view.WheelView
import com.calderio.basicres.widget.basewindow.BasePopup
import com.calderio.user.R
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.orhanobut.logger.Logger

class ModifyPopup(context: Context) : BasePopup(context) {
  var mWheelView:WheelView ?= null
  var mWheelViewTwo:WheelView ?= null
  var mCancel:TextView ?= null
  var mConfirm:TextView ?= null
  /**
   * Read by setValue to choose between gender encoding and plain text: 1 is gender, 2 is height
   * and 3 is weight, as set by setType.
   */
  var mTag = 1//标志位
  var mValue:String ?=null//当前选项的值

  override fun getLayoutResId(): Int = R.layout.user_popup_pickerview
  override fun getIsShowMask(): Boolean = true
  override fun getIsInternalMask(): Boolean = false

  override fun getShowAnimResId(): Int = 0
  override fun getIsShowAnim(): Boolean =true
  override fun getHideAnimResId(): Int = 0
  override fun getAnimStyle(): Int = R.style.PopupAnimation

  override fun getInitWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
  override fun getInitHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
  override fun getIsInitTouchable(): Boolean = false

  /**
   * Both wheels get the same text size, colours and spacing; setType shows the second wheel only
   * for weight.
   */
  override fun initView(view: View) {
    mWheelView =view.findViewById(R.id.wv_picker_one)
    mWheelView!!.setTextSize(18.0f)//设置字体大小
    mWheelView!!.setTextColorCenter(Color.parseColor("#303030"))
    mWheelView!!.setTextColorOut(Color.parseColor("#D7D7D7"))
    mWheelView!!.setLineSpacingMultiplier(2.0f)
    mWheelView!!.setDividerColor(Color.parseColor("#E4E4E4"))

    mWheelViewTwo = view.findViewById(R.id.wv_picker_two)
    mWheelViewTwo!!.setTextSize(18.0f)//设置字体大小
    mWheelViewTwo!!.setTextColorCenter(Color.parseColor("#303030"))
    mWheelViewTwo!!.setTextColorOut(Color.parseColor("#D7D7D7"))
    mWheelViewTwo!!.setDividerColor(Color.parseColor("#E4E4E4"))
    mWheelViewTwo!!.setLineSpacingMultiplier(2.0f)

    mCancel =view.findViewById(R.id.tv_user_picker_cancel)
    mConfirm =view.findViewById(R.id.tv_user_picker_finish)

  }

  /**
   * Expects initView to have run, since every view field is dereferenced with !!. A tag outside 1
   * to 3 only wires the cancel button and stores the tag.
   */
  fun setType(tag: Int, value: String) {
    mCancel!!.findViewById<TextView>(R.id.tv_user_picker_cancel).setOnClickListener {
      dismiss()
    }
    // Set before any setValue call below, because setValue branches on mTag.
    this.mTag =tag
    when(tag){
      1->{
        mWheelViewTwo!!.visibility =View.GONE
        //禁用循环
        mWheelView!!.setCyclic(false)
        //性别选择
        val option =ArrayList<String>()
        option.add("男")
        option.add("女")
        // Any value other than the first option, including an empty one, selects the second row.
        if (value == "男"){
          mWheelView!!.setCurrentItem(0)//默认选中项
        }else{
          mWheelView!!.setCurrentItem(1)//默认选中项
        }
        mWheelView!!.adapter =ArrayWheelAdapter(option)
        // Seeds mValue from initPosition, so a value exists even if the user never scrolls.
        setValue(option[mWheelView!!.initPosition])
        Logger.i("position === ${mWheelView!!.initPosition}")
        mWheelView!!.setOnItemSelectedListener{
          setValue(option[it])
        }
      }
      2->{
        mWheelViewTwo!!.visibility =View.GONE
        //身高选择
        val heightList =ArrayList<String>()
        // There are 301 entries, so the index equals the centimetres: index 170 is "170cm", and
        // mValue keeps the cm suffix.
        for (x in 0..300) {
          heightList.add(x.toString()+"cm")
        }
        if (value.isEmpty()) {
          mWheelView!!.setCurrentItem(170)//默认选中项
        }else{
          // value must be a plain integer string; otherwise parseInt throws NumberFormatException.
          mWheelView!!.setCurrentItem(Integer.parseInt(value))
        }
        mWheelView!!.adapter =ArrayWheelAdapter(heightList)
        setValue(heightList[mWheelView!!.initPosition])
        mWheelView!!.setOnItemSelectedListener {
          setValue(heightList[it])
        }
      }
      3->{
        //体重选择,分两截
        mWheelViewTwo!!.visibility =View.VISIBLE
        val weightIntList =ArrayList<String>()
        val weightPoinyList =ArrayList<String>()
        // These locals are shared by both wheel listeners, so a change on either wheel rebuilds
        // the full string from the latest integer and decimal parts.
        var firstItem =""
        var secondItem =""
        for (x in 0..500) {
          weightIntList.add(x.toString())
        }
        for (y in 0..9){
          weightPoinyList.add(".${y}kg")
        }
        //根据既有数据反显
        if (value.isEmpty()){
          mWheelView!!.setCurrentItem(50)
          mWheelViewTwo!!.setCurrentItem(0)
        }else{
          // value is expected as digits, a dot, then one digit. For example, "65.3" selects index
          // 65 and index 3, giving "65.3kg". Without a dot, indexOf returns -1 and substring
          // throws.
          mWheelView!!.setCurrentItem(Integer.parseInt(value.substring(0,value.indexOf('.'))))
          mWheelViewTwo!!.setCurrentItem(Integer.parseInt(value.substring(value.indexOf('.')+1)))
        }
        mWheelView!!.adapter =ArrayWheelAdapter(weightIntList)
        firstItem =weightIntList[mWheelView!!.initPosition]
        mWheelView!!.setOnItemSelectedListener {
          firstItem =weightIntList[it]
          setValue(firstItem+secondItem)
        }
        mWheelViewTwo!!.adapter =ArrayWheelAdapter(weightPoinyList)
        // With an empty value this gives "50" and ".0kg", so the initial value set below is
        // "50.0kg".
        secondItem =weightPoinyList[mWheelViewTwo!!.initPosition]
        mWheelViewTwo!!.setOnItemSelectedListener {
          secondItem =weightPoinyList[it]
          setValue(firstItem+secondItem)
        }
        //初始化当前选中值
        setValue(firstItem+secondItem)
      }
    }

  }

  /**
   * For gender, a label that is neither option leaves mValue unchanged; for other tags the text is
   * stored as given.
   */
  fun setValue(value:String){
    if (mTag ==1){
      //性别选项转换为编码：男为1，女为2
      if (value == "男"){
        this.mValue ="1"
      }else if (value == "女"){
        this.mValue ="2"
      }
    }else{
      this.mValue =value
    }

  }

  fun getValue():String{
    Logger.i("mValue === $mValue")
    // Throws if setType has not run yet, since mValue starts as null.
    return mValue!!
  }

}
