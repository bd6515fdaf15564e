/*
 * Process-wide coordinator for loading placeholders. Views register under the string of their
 * Context. startLoadAnim marks a context as loading and switches its views into loading state. A
 * single shared repeating animator then builds a new moving gradient on each frame and hands it to
 * every view of every loading context. finishLoadAnim takes a context out of loading and ends the
 * shared animator once no context is loading. getAnimator instead gives one view its own animator,
 * outside this context bookkeeping.
 */
package com.calderio.basicres.widget.lazview;

import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnimatorBgManager {

    /**
     * Lazily created by getInstance; as a static it keeps its maps until release clears them.
     */
    private static AnimatorBgManager single = null;

    public interface bgUpdateListener {

        void onBgUpdate(LinearGradient privateGradient);

    }

    public static AnimatorBgManager getInstance() {
        if (single == null) {
            single = new AnimatorBgManager();
        }
        return single;
    }

    /**
     * Registered views for each context key. A key is dropped once its list becomes empty.
     */
    private Map<String, List<AnimatorBgViewInterface>> views = new HashMap<String, List<AnimatorBgViewInterface>>();

    /**
     * Context keys that are currently loading. A key is held at most once, because startLoadAnim
     * returns early for a key it already holds.
     */
    private List<String> startAnimatorContext = new ArrayList<String>();

    private ValueAnimator animator;

    private boolean isStartLoading;

    private LinearGradient linearGradient;

    private int[] colors = new int[]{Color.parseColor("#f2f2f2"), Color.parseColor("#e6e6e6"),
            Color.parseColor("#f2f2f2")};

    /**
     * Stop positions for colors; the middle stop is rewritten on each frame, so the darker band
     * slides from the left edge to the right.
     */
    private float[] pos = new float[]{0f, 0f, 1f};

    private void drawAnim(ValueAnimator animation) {
        // The animated value runs from 0 to 1 over 1500 ms and then repeats.
        pos[1] = (float) animation.getAnimatedValue();

        // A new gradient is built each frame because its stops are fixed at construction. It spans
        // x 0 to 3000 and mirrors beyond that.
        linearGradient = new LinearGradient(0, 0, 3000, 0, colors, pos, Shader.TileMode.MIRROR);

        for (Map.Entry<String, List<AnimatorBgViewInterface>> entry : views.entrySet()) {
            String key = entry.getKey();
            // Views of contexts that are registered but not loading receive no frames.
            if (startAnimatorContext.contains(key)) {
                List<AnimatorBgViewInterface> list = entry.getValue();
                for (AnimatorBgViewInterface animatorBgViewInterface : list) {
                    animatorBgViewInterface.drawAnim(linearGradient);
                }
            }
        }
    }

    private void initAnim() {
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(1500);
        animator.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                drawAnim(animation);
            }

        });
    }

    private AnimatorBgManager() {
        super();
        initAnim();
    }

    public void addView(Context mContext, AnimatorBgViewInterface abvi) {
        String key = mContext.toString();
        List<AnimatorBgViewInterface> list = views.get(key);
        if (list == null) {
            list = new ArrayList<AnimatorBgViewInterface>();
        }
        // Adding the same view twice keeps a single entry, but its state is still synced below.
        if (!list.contains(abvi)) {
            list.add(abvi);
            views.put(key, list);
        }
        // A view that joins an already loading context starts at once; otherwise it is put into
        // the finished state.
        if (startAnimatorContext.contains(key)) {
            abvi.startAnim();
        } else {
            abvi.finishAnim();
        }
    }

    public void finishLoadAnim(Context mContext) {
        String key = mContext.toString();
        startAnimatorContext.remove(key);
        List<AnimatorBgViewInterface> list = views.get(key);
        if (list != null) {
            for (AnimatorBgViewInterface animatorBgViewInterface : list) {
                animatorBgViewInterface.finishAnim();
            }
            // The shared animator stops only when no context is loading any more.
            if (startAnimatorContext.size() == 0) {
                if (animator.isRunning()) {
                    animator.end();
                }

                isStartLoading = false;
            }
        }
    }

    /**
     * Each call builds a fresh animator with its own stop array, so it never touches the shared
     * pos array. The caller starts and cancels it.
     */
    public ValueAnimator getAnimator(final bgUpdateListener updateListener) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setDuration(1500);

        valueAnimator.addUpdateListener(new AnimatorUpdateListener() {
            private float[] innerPos = new float[]{0f, 0f, 1f};

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                innerPos[1] = (float) animation.getAnimatedValue();
                LinearGradient privateGradient = new LinearGradient(0, 0, 3000, 0, colors, innerPos,
                        Shader.TileMode.MIRROR);
                updateListener.onBgUpdate(privateGradient);
            }
        });
        return valueAnimator;
    }

    /**
     * Cancels the shared animator and forgets every view and loading context.
     */
    public void release() {
        animator.cancel();
        views.clear();
        startAnimatorContext.clear();
    }

    public void removeView(Context mContext, AnimatorBgViewInterface abvi) {
        String key = mContext.toString();
        List<AnimatorBgViewInterface> list = views.get(key);
        if (list == null) {
            return;
        }
        list.remove(abvi);
        // Empty lists are removed so the map keeps no key for a context without views.
        if (list.isEmpty()) {
            views.remove(key);
        } else {
            views.put(key, list);
        }
    }

    public void startLoadAnim(Context mContext) {
        String key = mContext.toString();
        if (startAnimatorContext.contains(key)) {
            return;
        }
        List<AnimatorBgViewInterface> list = views.get(key);
        // With no registered views the context is not marked as loading, so views added later
        // start in the finished state.
        if (list == null) {
            return;
        }
        for (AnimatorBgViewInterface animatorBgViewInterface : list) {
            animatorBgViewInterface.startAnim();
        }

        startAnimatorContext.add(key);

        // A second loading context reuses the animator that is already running.
        if (animator.isRunning() || animator.isStarted()) {
            return;
        }

        isStartLoading = true;
        animator.start();
    }
}
