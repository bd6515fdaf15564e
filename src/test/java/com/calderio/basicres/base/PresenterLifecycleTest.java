/*
 * Checks that a BasePresenter added as a lifecycle observer of a FragmentActivity gets its create,
 * resume and destroy hooks in that order as the activity is set up and destroyed. The recording
 * subclass appends one label per hook, so its list is the order of the calls.
 */
package com.calderio.basicres.base;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A presenter added to a screen's lifecycle (as BaseActivity.bindPresenter does) hears its steps. */
@RunWith(RobolectricTestRunner.class)
public class PresenterLifecycleTest {
    static class Recording extends BasePresenter {
        final List<String> steps = new ArrayList<>();
        @Override public void onCreat() { steps.add("create"); }
        @Override public void onResume() { steps.add("resume"); }
        @Override public void onDestroy() { steps.add("destroy"); }
    }

    @Test
    public void presenterFollowsTheScreen() {
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class);
        Recording presenter = new Recording();
        // The observer is added before setup so that it sees the create event.
        c.get().getLifecycle().addObserver(presenter);
        // setup runs create, start and resume, and destroy runs pause, stop and destroy; only
        // three of these hooks record a step.
        c.setup().destroy();
        assertEquals(List.of("create", "resume", "destroy"), presenter.steps);
    }
}
