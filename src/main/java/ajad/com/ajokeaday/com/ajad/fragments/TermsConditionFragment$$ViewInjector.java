/*
 * Binds the terms page's web view and progress bar into TermsConditionFragment's fields. reset
 * nulls both fields after the view goes away, which is why the fragment checks progressBar for
 * null when a page finishes late.
 */
package ajad.com.ajokeaday.com.ajad.fragments;

import ajad.com.ajokeaday.R;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

public class TermsConditionFragment$$ViewInjector<T extends ajad.com.ajokeaday.com.ajad.fragments.TermsConditionFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webViewTermsAndCond, "field 'mWebview'");
    target.mWebview = finder.castView(view, R.id.webViewTermsAndCond, "field 'mWebview'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
  }

  @Override public void reset(T target) {
    target.mWebview = null;
    target.progressBar = null;
  }
}
