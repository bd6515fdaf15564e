/*
 * Shows a sharing-choice dialog with six tappable text options inflated from dialog_invitefriend.
 * Each of the five share options only shows a short toast naming its view id, and the dialog stays
 * open. The cancel option shows its toast and then dismisses the dialog. The dialog itself is the
 * click listener for all six views and routes each tap by view id.
 */
package com.calderio.lazyfit.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calderio.lazyfit.R;

public class InviteFriendDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    /**
     * Kept only so setCustomView can attach the click handler to each option.
     */
    private TextView tx_invite_wechat,tx_invite_wecircle,tx_invite_tecent,tx_invite_tecircle,tx_invite_weibo,tx_invite_cancel;

    public InviteFriendDialog(Context context) {
        super(context);
        this.mContext=context;
        // The view is built in the constructor, so the content is in place before show().
        setCustomView();
    }

    private void setCustomView() {
        // Inflated with no parent, so the root's XML layout params are not applied.
        View view= LayoutInflater.from(mContext).inflate(R.layout.dialog_invitefriend,null,false);
        tx_invite_wechat=view.findViewById(R.id.tx_invite_wechatfriend);
        tx_invite_wecircle=view.findViewById(R.id.tx_invite_wechatcircle);
        tx_invite_tecent=view.findViewById(R.id.tx_invite_qqfriend);
        tx_invite_tecircle=view.findViewById(R.id.tx_invite_qqcircle);
        tx_invite_weibo=view.findViewById(R.id.tx_invite_sinaweibo);
        tx_invite_cancel=view.findViewById(R.id.tx_invite_cancel);
        tx_invite_wechat.setOnClickListener(this);
        tx_invite_wecircle.setOnClickListener(this);
        tx_invite_tecent.setOnClickListener(this);
        tx_invite_tecircle.setOnClickListener(this);
        tx_invite_weibo.setOnClickListener(this);
        tx_invite_cancel.setOnClickListener(this);
        super.setContentView(view);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed fall through to default and do nothing.
        switch (v.getId()){
            case R.id.tx_invite_wechatfriend:
                Toast.makeText(mContext,"tx_invite_wechatfriend",Toast.LENGTH_SHORT).show();
                break;
            case R.id.tx_invite_wechatcircle:
                Toast.makeText(mContext,"tx_invite_wechatcircle",Toast.LENGTH_SHORT).show();
                break;
            case R.id.tx_invite_qqfriend:
                Toast.makeText(mContext,"tx_invite_qqfriend",Toast.LENGTH_SHORT).show();
                break;
            case R.id.tx_invite_qqcircle:
                Toast.makeText(mContext,"tx_invite_qqcircle",Toast.LENGTH_SHORT).show();
                break;
            case R.id.tx_invite_sinaweibo:
                Toast.makeText(mContext,"tx_invite_sinaweibo",Toast.LENGTH_SHORT).show();
                break;
            case R.id.tx_invite_cancel:
                Toast.makeText(mContext,"tx_invite_cancel",Toast.LENGTH_SHORT).show();
                dismiss();
                break;
            default:
                break;
        }
    }
}
