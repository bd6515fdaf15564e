// Stand-in for Android-PickerView's WheelView (com.contrarywind, not served): selection callback.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
