/*
 * Holds one loader, built once at construction from a context and ad config.
 */
package ads2;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbrp;

public final class AdLoaderHolder {
  public final zzbrp loader;

  public AdLoaderHolder(Context context, AdConfig adConfig) {
    loader = new zzbrp(context, adConfig);
  }
}
