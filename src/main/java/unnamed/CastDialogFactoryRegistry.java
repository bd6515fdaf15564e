/*
 * Keeps one process-wide route dialog factory in static state. Setting it tells the router
 * service, reached through the factory's context, that custom dialog setup is false. A
 * RemoteException from that call is logged, not thrown.
 */
package unnamed;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public final class CastDialogFactoryRegistry {

    public static final TaggedLogger logger = new TaggedLogger("CastButtonFactory");

    public static final List pendingCallbacks = new ArrayList<>();
    public static final List pendingListeners = new ArrayList<>();
    public static RouteDialogFactory dialogFactory = null;

    public static void setDialogFactory(RouteDialogFactory dialogFactory) {
        CastDialogFactoryRegistry.dialogFactory = dialogFactory;
        try {
            // The factory must be a ContextDialogFactory or this cast throws ClassCastException,
            // and the static field is already assigned by then.
            CastServices.getRouterService(((ContextDialogFactory) dialogFactory).context).setCustomMediaRouteDialogFactorySetUp(false);
        } catch (RemoteException e) {
            CastServices.getLogger().logError(e, "Unable to call %s on %s.", "setCustomMediaRouteDialogFactorySetUp", CastRouterService.class.getSimpleName());
        }
    }

}
