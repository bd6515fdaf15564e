/*
 * Supplies the layout id for the load-more view and the view ids for its end, fail and loading
 * states by returning constants from AdapterLayoutIds and AdapterViewIds, keeping no state.
 */
package unnamed;

public final class LoadMoreViewIds extends LoadMoreLayoutBase {
    @Override
    public int getLoadMoreViewId() {
        return AdapterLayoutIds.brvah_quick_view_load_more;
    }

    @Override
    public int getLoadEndViewId() {
        return AdapterViewIds.load_more_load_end_view;
    }

    @Override
    public int getLoadFailViewId() {
        return AdapterViewIds.load_more_load_fail_view;
    }

    @Override
    public int getLoadingViewId() {
        return AdapterViewIds.load_more_loading_view;
    }
}
