/*
 * An EditText that tells one registered listener when the user picks paste from the text context
 * menu, before the paste itself is applied.
 */
package com.calderio.auth.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class PasteEditText extends AppCompatEditText {
    private OnTextContextMenuItemListener onTextContextMenuItemListener;
    public interface OnTextContextMenuItemListener{
        void onPaste();
    }

    public void setOnTextContextMenuItemListener(OnTextContextMenuItemListener onTextContextMenuItemListener) {
        this.onTextContextMenuItemListener = onTextContextMenuItemListener;
    }

    public PasteEditText(Context context) {
        super(context);
    }

    public PasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PasteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        switch (id){
            // Only the paste item notifies the listener. The call happens before super performs
            // the paste, so the listener sees the old text and must defer any work that needs the
            // new content, as PhoneTextWatcher does with post.
            case android.R.id.paste:
                if(null != onTextContextMenuItemListener) onTextContextMenuItemListener.onPaste();
                break;
        }
        // Every item, paste included, still goes to the default handling, so the listener cannot
        // cancel or replace the paste.
        return super.onTextContextMenuItem(id);
    }

}
