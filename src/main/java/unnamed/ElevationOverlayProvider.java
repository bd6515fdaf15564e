/*
 * Tints surface-coloured backgrounds with a theme overlay colour whose opacity grows with
 * elevation. The constructor reads the overlay switch, the overlay colour, the surface colour and
 * the display density once. compositeOverlayIfNeeded blends only when the switch is on and the
 * background, taken as opaque, equals the surface colour; otherwise it returns the background
 * unchanged. The alpha used in the blend comes from calculateOverlayAlpha.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import androidx.core.graphics.ColorUtils;
import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

public class ElevationOverlayProvider {

  public final float displayDensity;
  public final int surfaceColor;
  public final int elevationOverlayColor;
  public final boolean elevationOverlayEnabled;

  public ElevationOverlayProvider(Context context) {
    this.elevationOverlayEnabled =
        MaterialAttributes.resolveBoolean(
            context, R.attr.elevationOverlayEnabled, false);
    this.elevationOverlayColor =
        MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
    this.surfaceColor =
        MaterialColors.getColor(context, R.attr.colorSurface, 0);

    this.displayDensity = context.getResources().getDisplayMetrics().density;
  }

  /** Returns true if the elevation overlay is enabled, otherwise false. */
  public boolean isElevationOverlayEnabled() {
    return elevationOverlayEnabled;
  }

  public float calculateOverlayAlpha(float elevation) {
    if (displayDensity <= 0 || elevation <= 0) {
      return 0f;
    }

    // Overlay opacity percentage grows logarithmically with the elevation in dp.
    float overlayAlphaPercentage = (4.5f * (float) Math.log1p(elevation / displayDensity) + 2) / 100;
    return Math.min(overlayAlphaPercentage, 1f);
  }

  public int compositeOverlay(int backgroundColor, float elevation) {
    float overlayAlphaFraction = calculateOverlayAlpha(elevation);

    int backgroundAlpha = Color.alpha(backgroundColor);
    // The blend runs on a fully opaque copy, and the original alpha is put back afterwards, so a
    // translucent background keeps its transparency.
    int backgroundAlphaOpaque = ColorUtils.setAlphaComponent(backgroundColor, 0xFF);
    int compositeColor =
        MaterialColors.layer(
            backgroundAlphaOpaque, elevationOverlayColor, overlayAlphaFraction);

    return ColorUtils.setAlphaComponent(compositeColor, backgroundAlpha);
  }

  public int compositeOverlayIfNeeded(int backgroundColor, float elevation) {
    return elevationOverlayEnabled && isSurfaceColor(backgroundColor)
        ? compositeOverlay(backgroundColor, elevation)
        : backgroundColor;
  }

  public final boolean isSurfaceColor(int color) {
    return ColorUtils.setAlphaComponent(color, 0xFF) == surfaceColor;
  }
}
