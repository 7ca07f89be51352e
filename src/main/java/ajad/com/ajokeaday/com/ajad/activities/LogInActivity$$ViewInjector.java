/*
 * Binds LogInActivity's email and password fields, forgot-password text, continue button and back
 * image into its fields. Clicks on the last three are sent to its onClickEvents handler, and reset
 * clears all five fields.
 */
package ajad.com.ajokeaday.com.ajad.activities;

import ajad.com.ajokeaday.R;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LogInActivity$$ViewInjector<T extends LogInActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error if the id is missing from source, so all five views are
    // required in the login layout.
    view = finder.findRequiredView(source, R.id.edt_email, "field 'edtEmail'");
    target.edtEmail = finder.castView(view, R.id.edt_email, "field 'edtEmail'");
    view = finder.findRequiredView(source, R.id.edt_password, "field 'edtPassword'");
    target.edtPassword = finder.castView(view, R.id.edt_password, "field 'edtPassword'");
    view = finder.findRequiredView(source, R.id.txt_forgot_password, "field 'txtForgotPassword' and method 'onClickEvents'");
    target.txtForgotPassword = finder.castView(view, R.id.txt_forgot_password, "field 'txtForgotPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClickEvents(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onClickEvents'");
    target.btnContinue = finder.castView(view, R.id.btn_continue, "field 'btnContinue'");
    // The debouncing wrapper ignores a repeat click until the main thread has moved on. This
    // guards against a double tap on continue sending the login twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClickEvents(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onClickEvents'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClickEvents(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.edtEmail = null;
    target.edtPassword = null;
    target.txtForgotPassword = null;
    target.btnContinue = null;
    target.imgBack = null;
  }
}
