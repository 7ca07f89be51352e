/*
 * Binds the sign-up screen's five views to the activity's fields and sends a click on any of them
 * to its single onClickEvents handler. inject looks up each view by resource id, casts it into the
 * matching field and attaches a debouncing click listener. The finder fails if a required view is
 * absent. reset clears the same five fields so the activity no longer holds the views.
 */
package ajad.com.ajokeaday.com.ajad.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SignupLoginActivity$$ViewInjector<T extends ajad.com.ajokeaday.com.ajad.activities.SignupLoginActivity> implements ButterKnife.Injector<T> {
    /**
     * The one local view variable is reused for each view in turn. Each description string is what
     * the finder reports if the id is missing or the view has the wrong type.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, ajad.com.ajokeaday.R.id.img_signup_fb, "field 'imgSignupFb' and method 'onClickEvents'");
        target.imgSignupFb = finder.castView(view, ajad.com.ajokeaday.R.id.img_signup_fb, "field 'imgSignupFb'");
        // DebouncingOnClickListener drops repeated clicks that arrive close together, so a quick
        // double tap on the Facebook image calls onClickEvents once.
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClickEvents(p0);
            }
          });
        // The create-account, sign-in, help and back views are wired the same way and share the
        // same handler, which tells them apart by view id.
        view = finder.findRequiredView(source, ajad.com.ajokeaday.R.id.img_create_new_account, "field 'imgCreateNewAccount' and method 'onClickEvents'");
        target.imgCreateNewAccount = finder.castView(view, ajad.com.ajokeaday.R.id.img_create_new_account, "field 'imgCreateNewAccount'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClickEvents(p0);
            }
          });
        view = finder.findRequiredView(source, ajad.com.ajokeaday.R.id.txt_signin, "field 'txtSignin' and method 'onClickEvents'");
        target.txtSignin = finder.castView(view, ajad.com.ajokeaday.R.id.txt_signin, "field 'txtSignin'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClickEvents(p0);
            }
          });
        view = finder.findRequiredView(source, ajad.com.ajokeaday.R.id.txt_why_register, "field 'txtWhyRegister' and method 'onClickEvents'");
        target.txtWhyRegister = finder.castView(view, ajad.com.ajokeaday.R.id.txt_why_register, "field 'txtWhyRegister'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClickEvents(p0);
            }
          });
        view = finder.findRequiredView(source, ajad.com.ajokeaday.R.id.imgBack, "field 'imgBack' and method 'onClickEvents'");
        target.imgBack = finder.castView(view, ajad.com.ajokeaday.R.id.imgBack, "field 'imgBack'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClickEvents(p0);
            }
          });
      }

  /**
   * Nulls exactly the five fields that inject set. The click listeners stay attached to the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.imgSignupFb = null;
    target.imgCreateNewAccount = null;
    target.txtSignin = null;
    target.txtWhyRegister = null;
    target.imgBack = null;
  }
}
