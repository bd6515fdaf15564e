package cn.torsanex.verticallyviewpager.transforms;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

/**
 * Plain vertical paging: cancels ViewPager's horizontal offset and moves each page down by its
 * position times its height, fully opaque.
 */
public class DefaultTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        view.setAlpha(1f);
        view.setTranslationX(view.getWidth() * -position);
        view.setTranslationY(position * view.getHeight());
    }
}
