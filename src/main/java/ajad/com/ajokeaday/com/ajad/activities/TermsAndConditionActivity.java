/*
 * Shows the terms and conditions page in a web view, hiding a progress bar when loading ends and
 * showing an error dialog if loading fails. Links tapped in the page open in an external viewer
 * rather than in the web view. Accepting posts an AcceptTermsCondEvent on the app-wide bus and
 * closes the screen, while back closes it with a slide animation.
 */
package ajad.com.ajokeaday.com.ajad.activities;

import ajad.com.ajokeaday.R;
import ajad.com.ajokeaday.com.ajad.application.MyApplication;
import ajad.com.ajokeaday.com.ajad.model.event_bus_model.AcceptTermsCondEvent;
import ajad.com.ajokeaday.com.ajad.views.TextView;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

public class TermsAndConditionActivity extends AppCompatActivity {
    @InjectView(R.id.txtAccept)
    TextView txtAccept;
    @InjectView(R.id.webViewTermsAndCond)
    WebView mWebview;
    @InjectView(R.id.imgBack)
    ImageView imgBack;
    @InjectView(R.id.progressBar)
    ProgressBar progressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_condition);
        ButterKnife.inject(this);
        MyApplication.getBusInstance().register(this);
        // One dialog is created up front and reused, so repeated load errors update and reshow the
        // same dialog.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        progressBar.setVisibility(View.VISIBLE);

        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(browserIntent);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The null check skips hiding the bar if the field is no longer set when the page
                // finishes.
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                alertDialog.setTitle(getResources().getString(R.string.error));
                alertDialog.setMessage(description);
                // The OK handler is empty, so pressing OK only dismisses the dialog.
                alertDialog.setButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                alertDialog.show();
            }
        });
        // The base address comes from the system property ajad.pages.url, with a fixed default
        // when it is unset. The path /home/TermsAndConditions is appended to either.
        mWebview.loadUrl(System.getProperty("ajad.pages.url", "http://api.sample-host.example") + "/home/TermsAndConditions");

    }

    @OnClick({R.id.txtAccept, R.id.imgBack})
    public void acceptClicked(View v) {
        if (v.getId() == R.id.txtAccept) {
            // The event goes out before finish, so any subscriber registered at that moment learns
            // of the acceptance.
            MyApplication.getBusInstance().post(new AcceptTermsCondEvent());
            finish();
        } else if (v.getId() == R.id.imgBack) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getBusInstance().unregister(this);
    }
}
