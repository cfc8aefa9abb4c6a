/*
 * Hides the WebActivity's progress bar once a page reports 100 percent; lower values leave it as
 * is, and nothing here shows it again.
 */
package app.banner;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.example.myapplication.WebActivity;

public final class WebProgressClient extends WebChromeClient {
    public final WebActivity activity;

    public WebProgressClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int progress) {
        if (progress == 100) {
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
