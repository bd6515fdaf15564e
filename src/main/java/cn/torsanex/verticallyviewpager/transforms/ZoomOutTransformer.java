/*
 * Page transformer that makes a horizontal ViewPager move pages vertically. It cancels the pager's
 * sideways offset, shifts each page by its position times its height, and fades pages as they
 * leave, shrinking outgoing ones to no less than MIN_SCALE.
 */
package cn.torsanex.verticallyviewpager.transforms;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

public class ZoomOutTransformer implements ViewPager.PageTransformer {


    private static final float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(View view, float position) {


        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();
        float alpha = 0f;
        // Incoming pages between 0 and 1 fade linearly at full scale; for example, position 0.25
        // gives alpha 0.75. Pages outside -1..1 keep alpha 0.
        if (position >= 0 && position <= 1) {
            alpha = 1 - position;
            view.setScaleX(1f);
            view.setScaleY(1f);
        } else if (position > -1 && position < 0) {


        /*
		 * When a page is swiping out it gradually becomes
		 * transparent and scales to smaller size
		 *
		 * */
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            float verMargin = pageHeight * (1 - scaleFactor) / 2;
            float horMargin = pageWidth * (1 - scaleFactor) / 2;


            if (position < 0) {
                view.setTranslationX(horMargin - verMargin / 2);
            } else {
                view.setTranslationX(-horMargin + verMargin / 2);
            }


            // Scale the page down (between MIN_SCALE and 1)
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);


            // Example of an outgoing page at position -0.2: scale is max(0.9, 0.8) = 0.9 and alpha
            // is 0.8.
            alpha = position + 1;
        }
        view.setAlpha(alpha);
        // This runs for every position; at position 1 the page sits one full height below.
        view.setTranslationX(view.getWidth() * -position);
        view.setTranslationY(position * view.getHeight());
    }
}
