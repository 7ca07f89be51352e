/*
 * Binds the terms screen's accept text, web view, back image and progress bar to the activity's
 * fields. The accept text and back image both call acceptClicked with the clicked view, which lets
 * the handler tell them apart by id. reset clears all four fields.
 */
package ajad.com.ajokeaday.com.ajad.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class TermsAndConditionActivity$$ViewInjector<T extends ajad.com.ajokeaday.com.ajad.activities.TermsAndConditionActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The finder fails on any missing id, so the layout must contain all four views.
        view = finder.findRequiredView(source, ajad.com.ajokeaday.R.id.txtAccept, "field 'txtAccept' and method 'acceptClicked'");
        target.txtAccept = finder.castView(view, ajad.com.ajokeaday.R.id.txtAccept, "field 'txtAccept'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.acceptClicked(p0);
            }
          });
        // The web view and progress bar are bound without listeners.
        view = finder.findRequiredView(source, ajad.com.ajokeaday.R.id.webViewTermsAndCond, "field 'mWebview'");
        target.mWebview = finder.castView(view, ajad.com.ajokeaday.R.id.webViewTermsAndCond, "field 'mWebview'");
        // The back image shares acceptClicked with the accept text, wrapped in its own debounced
        // listener.
        view = finder.findRequiredView(source, ajad.com.ajokeaday.R.id.imgBack, "field 'imgBack' and method 'acceptClicked'");
        target.imgBack = finder.castView(view, ajad.com.ajokeaday.R.id.imgBack, "field 'imgBack'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.acceptClicked(p0);
            }
          });
        view = finder.findRequiredView(source, ajad.com.ajokeaday.R.id.progressBar, "field 'progressBar'");
        target.progressBar = finder.castView(view, ajad.com.ajokeaday.R.id.progressBar, "field 'progressBar'");
      }

  @Override public void reset(T target) {
    target.txtAccept = null;
    target.mWebview = null;
    target.imgBack = null;
    target.progressBar = null;
  }
}
