/*
 * Shows the terms and conditions page in a WebView, with a progress bar until the page finishes
 * and an alert dialog if loading fails. Links tapped inside the page open in an external app
 * instead of inside the web view. newInstance returns a single static fragment, and onDestroy
 * clears it so the next call builds a new one.
 */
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

import butterknife.ButterKnife;
import butterknife.InjectView;

public class TermsConditionFragment extends BaseFragment {

    /**
     * Static, so every caller of newInstance shares it until onDestroy nulls it.
     */
    private static TermsConditionFragment termsConditionFragment;
    @InjectView(R.id.webViewTermsAndCond)
    WebView mWebview;
    @InjectView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Hands back one shared instance until it is destroyed; the first call after that creates it.
     */
    public static TermsConditionFragment newInstance() {
        if (termsConditionFragment == null)
            termsConditionFragment = new TermsConditionFragment();
        return termsConditionFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_terms_condition, container, false);
        ButterKnife.inject(this, view);
        inIt();
        return view;
    }

    private void inIt() {

        // Created once per inIt and reused, so repeated load errors refill and re-show this same
        // dialog.
        final AlertDialog alertDialog = new AlertDialog.Builder(
                getActivity()).create();

        // Stays visible until onPageFinished hides it.
        progressBar.setVisibility(View.VISIBLE);

        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //show the page in external browser
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(browserIntent);
                // Returning true tells the WebView the URL has been handled, so it does not load
                // that page itself.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The field can already be null here, because reset clears it when the view is
                // destroyed before loading finishes.
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // A page that fails after the screen was left has no screen to tell.
                if (!isAdded())
                    return;
                alertDialog.setTitle(getResources().getString(R.string.error));
                alertDialog.setMessage(description);
                // Tapping OK only dismisses the dialog.
                alertDialog.setButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                alertDialog.show();
            }
        });
        // The base URL is read from the system property ajad.pages.url, with a built-in default as
        // fallback; for example, a base B loads B/home/TermsAndConditions.
        mWebview.loadUrl(System.getProperty("ajad.pages.url", "http://api.humorapp.example") + "/home/TermsAndConditions");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls both bound views so the fragment does not hold the destroyed layout.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The next newInstance builds a fresh fragment instead of this one.
        termsConditionFragment = null;
    }
}
