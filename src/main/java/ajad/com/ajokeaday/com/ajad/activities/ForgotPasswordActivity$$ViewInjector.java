/*
 * Binds the three views of the forgot-password screen into the activity's fields by id, failing
 * with the given description when a required view is missing. Clicks on the continue button and
 * the back image go to onClickEvents through debouncing listeners. reset clears the same three
 * fields.
 */
package ajad.com.ajokeaday.com.ajad.activities;

import ajad.com.ajokeaday.R;
import ajad.com.ajokeaday.com.ajad.views.EditText;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ForgotPasswordActivity$$ViewInjector<T extends ajad.com.ajokeaday.com.ajad.activities.ForgotPasswordActivity> implements ButterKnife.Injector<T> {
  /**
   * target is final so that both anonymous listeners can call onClickEvents on it.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onClickEvents'");
    target.btnContinue = finder.castView(view, R.id.btn_continue, "field 'btnContinue'");
    // DebouncingOnClickListener drops a second tap that comes right after the first, so one press
    // gives one request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickEvents(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edt_email, "field 'edtEmail'");
    target.edtEmail = finder.castView(view, R.id.edt_email, "field 'edtEmail'");
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onClickEvents'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickEvents(p0);
        }
      });
  }

  /**
   * Nulls every field set in inject, so the views can be released with the activity.
   */
  @Override public void reset(T target) {
    target.btnContinue = null;
    target.edtEmail = null;
    target.imgBack = null;
  }
}
