/*
 * Binds each view of the account-creation screen to its field on the target activity and wires the
 * country spinner's selection and four clickable views to the activity's handlers. inject looks up
 * each id with findRequiredView, casts it to the field's type with castView, and for views with
 * handlers attaches a listener that forwards to the target. reset clears every field that inject
 * set. inject has to run before the activity reads any of these fields.
 */
package ajad.com.ajokeaday.com.ajad.activities;

import ajad.com.ajokeaday.R;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CreateAccountActivity$$ViewInjector<T extends CreateAccountActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call carries a description that ButterKnife puts into the exception it
   * throws when the id is absent from the layout, so a missing view fails here rather than as a
   * later null field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_full_name, "field 'edtFullName'");
    target.edtFullName = finder.castView(view, R.id.edt_full_name, "field 'edtFullName'");
    view = finder.findRequiredView(source, R.id.edt_display_name, "field 'edtDisplayName'");
    target.edtDisplayName = finder.castView(view, R.id.edt_display_name, "field 'edtDisplayName'");
    view = finder.findRequiredView(source, R.id.edt_email, "field 'edtEmail'");
    target.edtEmail = finder.castView(view, R.id.edt_email, "field 'edtEmail'");
    view = finder.findRequiredView(source, R.id.edt_password, "field 'edtPassword'");
    target.edtPassword = finder.castView(view, R.id.edt_password, "field 'edtPassword'");
    view = finder.findRequiredView(source, R.id.edt_confirm_password, "field 'edtConfirmPassword'");
    target.edtConfirmPassword = finder.castView(view, R.id.edt_confirm_password, "field 'edtConfirmPassword'");
    // The same found view feeds both the field and the listener, so the listener is attached to
    // the raw view cast to AdapterView.
    view = finder.findRequiredView(source, R.id.spn_country, "field 'spnCountry' and method 'onItemSelected'");
    target.spnCountry = finder.castView(view, R.id.spn_country, "field 'spnCountry'");
    ((AdapterView<?>) view).setOnItemSelectedListener(
      new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the parent and the position are forwarded; the row view and row id are dropped to
          // fit the activity's two-parameter onItemSelected.
          target.onItemSelected(p0, p2);
        }

        // Left empty, so when nothing is selected the activity's countryId keeps whatever value it
        // last had.
        @Override
        public void onNothingSelected(
          AdapterView<?> p0
        ) {
        }
      });
    view = finder.findRequiredView(source, R.id.txt_signin, "field 'txtSignIn' and method 'onClickEvents'");
    target.txtSignIn = finder.castView(view, R.id.txt_signin, "field 'txtSignIn'");
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap on a view triggers
    // onClickEvents once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // All four clickable views route to the single onClickEvents, which tells them apart by
          // view id.
          target.onClickEvents(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_create_account, "field 'btnCreateAccount' and method 'onClickEvents'");
    target.btnCreateAccount = finder.castView(view, R.id.btn_create_account, "field 'btnCreateAccount'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClickEvents(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.chk_subscription, "field 'chkSubscription'");
    target.chkSubscription = finder.castView(view, R.id.chk_subscription, "field 'chkSubscription'");
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onClickEvents'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClickEvents(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txtCompleteReg, "field 'txtCompleteReg'");
    target.txtCompleteReg = finder.castView(view, R.id.txtCompleteReg, "field 'txtCompleteReg'");
    view = finder.findRequiredView(source, R.id.txtFbName, "field 'txtFbName'");
    target.txtFbName = finder.castView(view, R.id.txtFbName, "field 'txtFbName'");
    view = finder.findRequiredView(source, R.id.txtFbEmail, "field 'txtFbEmail'");
    target.txtFbEmail = finder.castView(view, R.id.txtFbEmail, "field 'txtFbEmail'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.txt_terms_cond, "field 'txtTermsAndCond' and method 'onClickEvents'");
    target.txtTermsAndCond = finder.castView(view, R.id.txt_terms_cond, "field 'txtTermsAndCond'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClickEvents(p0);
        }
      });
  }

  /**
   * Only the field references are nulled; the listeners installed by inject stay on the views.
   */
  @Override public void reset(T target) {
    target.edtFullName = null;
    target.edtDisplayName = null;
    target.edtEmail = null;
    target.edtPassword = null;
    target.edtConfirmPassword = null;
    target.spnCountry = null;
    target.txtSignIn = null;
    target.btnCreateAccount = null;
    target.chkSubscription = null;
    target.imgBack = null;
    target.txtCompleteReg = null;
    target.txtFbName = null;
    target.txtFbEmail = null;
    target.scrollView = null;
    target.txtTermsAndCond = null;
  }
}
