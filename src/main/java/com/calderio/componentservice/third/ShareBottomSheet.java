/*
 * Abstract dialog fragment for a share sheet. It holds public click listeners and show flags that
 * default to true, and showSheet puts the sheet on screen.
 */
package com.calderio.componentservice.third;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.orhanobut.logger.Logger;

public abstract class ShareBottomSheet extends AppCompatDialogFragment {
    public View.OnClickListener onqqFriendButtonClickListener;
    public View.OnClickListener onqqCircleButtonClickListener;
    public View.OnClickListener onWeFriendButtonClickListener;
    public View.OnClickListener onWeCircleButtonClickListener;
    public View.OnClickListener onCancelButtonClickListener;
    public boolean isShowWeFriend=true;

    public boolean isShowWeCircle=true;

    public boolean isShowQQFriend=true;

    public boolean isShowQzone=true;


    /**
     * Works only with an AppCompatActivity context, because it needs that activity's support
     * FragmentManager; any other context logs an error and shows nothing. Removing an earlier
     * fragment under the same tag and showing this one happen in one transaction, which show(ft,
     * tag) commits. Because of addToBackStack, Back reverses the whole transaction.
     */
    public void showSheet(Context context, String tag) {

        if(context instanceof AppCompatActivity){
            AppCompatActivity activity = (AppCompatActivity) context;
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            Fragment prev = activity.getSupportFragmentManager().findFragmentByTag(tag);
            if (prev != null) {
                ft.remove(prev);
            }
            ft.addToBackStack(null);
            show(ft, tag);

        }else{
            Logger.e("activity is app.activity;please user AppCompatActivty");
        }
    }
}
