package unnamed

import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.window.extensions.layout.DisplayFeature
import androidx.window.extensions.layout.FoldingFeature
import androidx.window.extensions.layout.WindowLayoutInfo

object WindowLayoutMapper {

    fun mapWindowLayout(
        context: Context,
        info: WindowLayoutInfo
    ): FeatureLayout? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            mapWindowLayoutInfo(
                WindowAreaCalculator.computeCurrentWindowArea(context),
                info
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && context is Activity) {
            mapWindowLayoutInfo(
                WindowAreaCalculator.computeActivityWindowArea(context),
                info
            )
        } else {
            LayoutWarnings.report("Display Features are only supported after Q. Display features for non-Activity contexts are not expected to be reported on devices running Q.")
            null
        }

    fun mapWindowLayoutInfo(
        windowMetrics: WindowArea,
        info: WindowLayoutInfo
    ): FeatureLayout = FeatureLayout(
        info.displayFeatures.mapNotNull { feature: DisplayFeature ->
            when (feature) {
                is FoldingFeature -> mapFoldingFeature(windowMetrics, feature)
                else -> null
            }
        }
    )

    fun mapFoldingFeature(
        windowMetrics: WindowArea,
        feature: FoldingFeature
    ): LayoutFeature? {
        // An unknown type or state returns null, and the caller then drops the feature.
        val hingeState = when (feature.type) {
            FoldingFeature.TYPE_FOLD -> FoldFeature.Type.FOLD
            FoldingFeature.TYPE_HINGE -> FoldFeature.Type.HINGE
            else -> return null
        }
        val state = when (feature.state) {
            FoldingFeature.STATE_FLAT -> LayoutFeature.State.FLAT
            FoldingFeature.STATE_HALF_OPENED -> LayoutFeature.State.HALF_OPENED
            else -> return null
        }
        return if (isSplitBounds(windowMetrics, FeatureBounds(feature.bounds))) {
            FoldFeature(FeatureBounds(feature.bounds), hingeState, state)
        } else {
            null
        }
    }

    /**
     * True only when exactly one side matches the window. For example, in a 1000x2000 window a
     * 20x2000 hinge splits it. A 20x20 cutout does not, and neither does a 1000x2000 feature.
     */
    fun isSplitBounds(
        windowMetrics: WindowArea,
        splitBounds: FeatureBounds
    ): Boolean {
        val windowBounds = windowMetrics.bounds
        // Bounds that are zero in both directions cannot split the window.
        if (splitBounds.width == 0 && splitBounds.height == 0) {
            return false
        }
        // We expect the split to span the full width or height of the window. if the width
        //  or the height bounds don't match the folding feature, then it is a cutout.
        if (splitBounds.width != windowBounds.width() && splitBounds.height != windowBounds.height()) {
            return false
        }
        // If both sides of the bounds are less than the size of the window, the feature
        // is in the middle of the window.
        if (splitBounds.width < windowBounds.width() && splitBounds.height < windowBounds.height()) {
            return false
        }
        // If both sides of the bounds are equal to the size of the window, it is
        // spanning the full display.
        if (splitBounds.width == windowBounds.width() && splitBounds.height == windowBounds.height()) {
            return false
        }
        return true
    }
}
