/*
 * Checks that a BaseActivity opened while the restart status is -1 asks ARouter for the launch
 * route and passes that status as an extra. It plants a pretreatment service in ARouter's internal
 * Warehouse maps by reflection, so every route request is recorded and then stopped before
 * anything starts. Screen gives BaseActivity a bare view binding and fixed tracking values. The
 * entries go in before ARouter.init, and tearDown removes the provider entries so later tests
 * route normally.
 */
package com.calderio.basicres.base;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import androidx.viewbinding.ViewBinding;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.service.PretreatmentService;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calderio.basicres.utils.RestartUtils;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A screen opened in a process that never went through launch (appStatus -1) routes to /app/launch. */
@RunWith(RobolectricTestRunner.class)
public class RestartRouteTest {
    /** Sees each route ARouter is asked for, and stops it there. */
    public static class Recorder implements PretreatmentService {
        /**
         * Static, so the test can read the routes after the activity has asked for them.
         */
        static final List<Postcard> seen = new ArrayList<>();
        @Override public void init(Context context) {}
        @Override public boolean onPretreatment(Context context, Postcard postcard) {
            seen.add(postcard);
            // Returning false stops ARouter from going on with the route.
            return false;
        }
    }

    public static class TestGroup implements IRouteGroup {
        @Override public void loadInto(Map<String, RouteMeta> atlas) {
            // Group entry that lets ARouter find the recorder by its path and build it as a
            // provider.
            atlas.put("/test/recorder", RouteMeta.build(RouteType.PROVIDER, Recorder.class, "/test/recorder", "test", null, -1, Integer.MIN_VALUE));
        }
    }

    public static class Screen extends BaseActivity<ViewBinding> {
        @Override public ViewBinding getViewBinding() {
            View root = new View(this);
            // ViewBinding has the single method getRoot, so a lambda returning a plain view is
            // enough.
            return () -> root;
        }
        @Override public String getTrackPageName() { return "screen"; }
        @Override public boolean getHasExtraTrackData() { return false; }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Map<?, ?>> T warehouse(String name) throws Exception {
        // Warehouse keeps its tables in static fields, so reading with a null receiver returns the
        // shared map.
        Field f = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(null);
    }

    /** The recorder stops every route: it leaves with this test. */
    @After
    public void tearDown() throws Exception {
        // Removing both the index entry and the built instance keeps the recorder from stopping
        // later tests' routes.
        warehouse("providersIndex").remove(PretreatmentService.class.getName());
        warehouse("providers").remove(Recorder.class);
    }

    @Test
    public void forceKilledProcessGoesToLaunch() throws Exception {
        // What ARouter's generated route tables would hold: the recorder as its pretreatment service.
        Map<String, Class<? extends IRouteGroup>> groups = warehouse("groupsIndex");
        groups.put("test", TestGroup.class);
        Map<String, RouteMeta> providers = warehouse("providersIndex");
        // Registers the recorder under the pretreatment service's name, the key the provider
        // lookup uses.
        providers.put(PretreatmentService.class.getName(), RouteMeta.build(RouteType.PROVIDER, Recorder.class, "/test/recorder", "test", null, -1, Integer.MIN_VALUE));
        // init runs after the entries are in place.
        ARouter.init(RuntimeEnvironment.getApplication());

        RestartUtils.Companion.getInstance().setAppStatus(-1);
        Robolectric.buildActivity(Screen.class).setup();

        // The last recorded route is the one the screen asked for during setup.
        Postcard last = Recorder.seen.get(Recorder.seen.size() - 1);
        assertEquals("/app/launch", last.getPath());
        assertEquals(-1, last.getExtras().getInt("start_launch_action"));
    }
}
