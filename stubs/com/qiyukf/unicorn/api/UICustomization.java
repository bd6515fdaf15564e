// Stand-in for the NetEase Qiyu customer-service SDK (not served): the chat screen's look.
package com.qiyukf.unicorn.api;

public class UICustomization {
    public String leftAvatar;
    public String rightAvatar;
    public boolean hideKeyboardOnEnterConsult;
    public boolean titleCenter;
    public int msgItemBackgroundLeft;
    public int msgItemBackgroundRight;
    public int textMsgColorLeft;
    public int textMsgColorRight;
    public int msgListViewDividerHeight;
    public int msgBackgroundColor;
    public int tipsTextColor;
    public float tipsTextSize;
    public int titleBackgroundColor;
    public int inputTextColor;
    public float textMsgSize;
}
