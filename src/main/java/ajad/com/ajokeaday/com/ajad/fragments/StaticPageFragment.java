package ajad.com.ajokeaday.com.ajad.fragments;

import ajad.com.ajokeaday.R;
import ajad.com.ajokeaday.com.ajad.core.BaseFragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * A static page of the web site shown in a WebView, like TermsConditionFragment: a spinner until
 * the page loads, an alert when loading fails, and links opened in the browser. Subclasses only
 * name the page.
 */
public abstract class StaticPageFragment extends BaseFragment {

    /**
     * The same base path TermsConditionFragment loads its page from, on the host that the system
     * property "ajad.pages.url" names (read on each load).
     */
    static final String PAGES_URL = "/home/";

    WebView mWebview;
    ProgressBar progressBar;

    abstract String getPageUrl();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_static_page, container, false);
        mWebview = (WebView) view.findViewById(R.id.webViewStaticPage);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

        // One dialog per view, reused for every load error on this page.
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        // Shown before loading starts and hidden again in onPageFinished.
        progressBar.setVisibility(View.VISIBLE);
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link leaves the WebView for an outside app; returning true stops the
                // WebView from loading it itself.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The page can finish after onDestroyView has dropped the views.
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // getResources() needs the fragment to be attached, and the error can come after
                // it has left.
                if (!isAdded())
                    return;
                alertDialog.setTitle(getResources().getString(R.string.error));
                alertDialog.setMessage(description);
                alertDialog.setButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                alertDialog.show();
            }
        });
        // Falls back to the built-in host when the "ajad.pages.url" property is not set.
        mWebview.loadUrl(System.getProperty("ajad.pages.url", "http://api.humorapp.example") + getPageUrl());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the late callbacks above see null instead of views that are gone.
        mWebview = null;
        progressBar = null;
    }
}
