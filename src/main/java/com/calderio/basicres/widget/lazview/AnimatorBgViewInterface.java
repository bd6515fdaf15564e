/*
 * Callbacks through which AnimatorBgManager drives a placeholder view's loading state.
 */
package com.calderio.basicres.widget.lazview;

import android.graphics.LinearGradient;

public interface AnimatorBgViewInterface {
    void drawAnim(LinearGradient privateGradient);

    void startAnim();

    void finishAnim();
}
