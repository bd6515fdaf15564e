/*
 * Builds a themed dialog from the dialog_app_updata layout: a Builder collects a title, a message,
 * two button texts with their listeners and an isUpdata flag. create() then inflates the layout,
 * fills or hides each part, and returns the dialog without showing it. The setters can be chained
 * in any order, because each one only stores a value and returns the Builder, and only create()
 * reads them. The int overloads resolve a string resource through the Context at once, so the
 * Context must be usable when they are called. Button listeners receive the built dialog and the
 * matching DialogInterface button constant.
 */
package com.calderio.lazyfit.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.calderio.lazyfit.R;

/**
 * Adds no behavior of its own: both constructors pass straight to Dialog, and Builder.create()
 * uses the themed one.
 */
public class AppUpdataDialog extends Dialog{
	
    public AppUpdataDialog(Context context) {
		super(context);
	}

	public AppUpdataDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Mutable holder of dialog settings; a null text means create() hides that part instead of
     * filling it.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private View contentView;

        private DialogInterface.OnClickListener
                positiveButtonClickListener,
                negativeButtonClickListener;
        
        /**
         * When this equals "1", create() hides the negative button and the app_updata_center view
         * even if negative text was set; any other value, including null, leaves them governed by
         * negativeButtonText alone.
         */
        private String isUpdata;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the Dialog message from String
         *
         * @param message
         * @return
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Set the Dialog message from resource
         *
         * @param message
         * @return
         */
        public Builder setMessage(int message) {
            // getText returns a CharSequence, so toString keeps the plain text and drops any
            // styling spans the resource may have.
            this.message = context.getText(message).toString();
            return this;
        }

        /**
         * Set the Dialog title from resource
         *
         * @param title
         * @return
         */
        public Builder setTitle(int title) {
            this.title = context.getText(title).toString();
            return this;
        }

        /**
         * Set the Dialog title from String
         *
         * @param title
         * @return
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Store a custom content view.
         *
         * @param v
         * @return
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * Set the positive button resource and it's listener
         *
         * @param positiveButtonText
         * @param listener
         * @return
         */
        public Builder setPositiveButton(int positiveButtonText,
                DialogInterface.OnClickListener listener) {
            // The resource is resolved here, at set time, so a later change of the Context's
            // configuration does not change the stored text.
            this.positiveButtonText = context
                    .getText(positiveButtonText).toString();
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Set the positive button text and it's listener
         *
         * @param positiveButtonText
         * @param listener
         * @return
         */
        public Builder setPositiveButton(String positiveButtonText,
                DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Set the negative button resource and it's listener
         *
         * @param negativeButtonText
         * @param listener
         * @return
         */
        public Builder setNegativeButton(int negativeButtonText,
                DialogInterface.OnClickListener listener) {
            this.negativeButtonText = context
                    .getText(negativeButtonText).toString();
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Set the negative button text and it's listener
         *
         * @param negativeButtonText
         * @param listener
         * @return
         */
        public Builder setNegativeButton(String negativeButtonText,
                DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }
        
        public Builder setIsUpdata(String isUpdata){
        	this.isUpdata = isUpdata;
        	return this;
        }

        /**
         * Create the custom dialog
         */
        public AppUpdataDialog create() {
            LayoutInflater inflater = null;  
            try{
                inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            catch (Exception e){
            }
            // instantiate the dialog with the custom Theme
            final AppUpdataDialog dialog = new AppUpdataDialog(context,
                    R.style.app_dialog);
            // Inflated with no parent, so the root's own layout_ attributes are not applied; the
            // explicit FILL_PARENT width and WRAP_CONTENT height on the next call supply them
            // instead.
            View layout = inflater.inflate(R.layout.dialog_app_updata, null);
            dialog.addContentView(layout, new LayoutParams(
                    LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
            // set the dialog title
            if(title != null){
            	((TextView) layout.findViewById(R.id.app_updata_title)).setText(title);
            }else{
            	// GONE rather than INVISIBLE, so a missing title takes no space in the layout.
            	layout.findViewById(R.id.app_updata_title).setVisibility(View.GONE);
            }
            // set the dialog message
            if(message != null){
            	((TextView) layout.findViewById(R.id.app_updata_message)).setText(message);
            }else{
            	layout.findViewById(R.id.app_updata_message).setVisibility(View.GONE);
            }
            // set the confirm button
            if (positiveButtonText != null) {//更新
            	((TextView) layout.findViewById(R.id.app_updata_positiveButton))
                        .setText(positiveButtonText);
                // No click handler is attached here when the listener is null, and create() never
                // dismisses the dialog itself, so a listener must call dismiss if the dialog
                // should close.
                if (positiveButtonClickListener != null) {
                    ((TextView) layout.findViewById(R.id.app_updata_positiveButton))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // The anonymous class captures the final dialog local, so the
                                    // callback receives the same instance that create() returns.
                                    positiveButtonClickListener.onClick(
                                            dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {//显示消息
            	// With no positive text the button is removed, but app_updata_top_line is only
            	// made INVISIBLE on the next line, so it keeps its space in the layout.
            	layout.findViewById(R.id.app_updata_positiveButton).setVisibility(View.GONE);
            	layout.findViewById(R.id.app_updata_top_line).setVisibility(View.INVISIBLE);
            }
            // set the cancel button
            if (negativeButtonText != null) {
                // Example: negative text "Later" with isUpdata "1" still hides the negative
                // button, while isUpdata "0" or null shows "Later". equals is called only after
                // the null check, so a null flag cannot throw.
                if(isUpdata != null && isUpdata.equals("1")){
                	 layout.findViewById(R.id.app_updata_negativeButton).setVisibility(View.GONE);
                	 layout.findViewById(R.id.app_updata_center).setVisibility(View.GONE);
                }else{
                    ((TextView) layout.findViewById(R.id.app_updata_negativeButton))
                            .setText(negativeButtonText);
                    if (negativeButtonClickListener != null) {
                        ((TextView) layout.findViewById(R.id.app_updata_negativeButton))
                                .setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        negativeButtonClickListener.onClick(
                                                dialog,
                                                DialogInterface.BUTTON_NEGATIVE);
                                    }
                                });
                    }
                }
            } else {//没有更新
            	// The same two views are hidden here as in the isUpdata "1" branch, so both paths
            	// leave no negative button on screen.
            	layout.findViewById(R.id.app_updata_negativeButton).setVisibility(View.GONE);
            	layout.findViewById(R.id.app_updata_center).setVisibility(View.GONE);
            }
            // The dialog is returned unshown; callers must call show() on it.
            dialog.setContentView(layout);
            return dialog;
        }
    }

}
