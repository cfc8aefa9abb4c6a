/*
 * Three banner kinds whose pixel size is computed on the first getSize call and cached in the
 * public size field, using the application context held by AppGlobals. adaptiveSizeForWidth
 * instead computes a fresh adaptive size for a width the caller supplies.
 */
package ads.max;

import android.content.Context;
import android.util.Size;

import com.applovin.mediation.MaxAdFormat;

import app.ads.AppGlobals;

import screen.mirroring.screenmirroring.R;

import static com.applovin.sdk.AppLovinSdkUtils.dpToPx;

public enum BannerSize {

    BANNER(),
    ADAPTIVE_BANNER(),
    MEDIUM_RECTANGLE();

    /**
     * Adaptive banner size in pixels for the given width in dp.
     */
    public static Size adaptiveSizeForWidth( Context context, int width )
    {
        // Zero or negative widths are rejected before the SDK is asked for a height.
        if ( width <= 0 ) throw new IllegalArgumentException( "Banner width must be positive" );

        MaxAdFormat adFormat = MaxAdFormat.BANNER;
        Size preferredSizeInDp = adFormat.getAdaptiveSize( width, context );
        // The dp width and the SDK's dp height are both converted to pixels; at a density of 2, a
        // 320 dp width becomes 640 px.
        return new Size( dpToPx( context, width ), dpToPx( context, preferredSizeInDp.getHeight() ) );
    }

    public Size size;
    public final Size getSize()
    {
        // Once cached, the size is reused, so a later change in density or resources does not
        // update it.
        if ( size == null )
        {
            Context context = AppGlobals.INSTANCE.application;
            // Only width gets a start value; it stays -1 for BANNER and ADAPTIVE_BANNER, which set
            // height alone.
            int height, width = -1;
            switch ( this )
            {
                case MEDIUM_RECTANGLE:
                    width = dpToPx( context, 300 );
                    height = dpToPx( context, 250 );
                    break;

                case ADAPTIVE_BANNER:
                    // Adaptive banner height, converted from dp to pixels.
                    height = dpToPx( context, MaxAdFormat.BANNER.getAdaptiveSize( context ).getHeight() );
                    break;

                default:
                    // BANNER reads its height from the max_banner_height dimension resource,
                    // already in pixels.
                    height = context.getResources().getDimensionPixelSize(R.dimen.max_banner_height);
            }
            size = new Size( width, height );
        }
        return size;
    }
}
