/*
 * Binds the name-editing screen's views to ChangeUserNameActivity's fields and routes its clicks.
 * inject finds each view by id in source and casts it onto the matching target field. The back
 * image and the update button also get a debouncing listener that forwards taps to onClickEvent,
 * which tells them apart by id. reset clears all five fields so the target no longer refers to the
 * views.
 */
package ajad.com.ajokeaday.com.ajad.activities;

import ajad.com.ajokeaday.R;

import android.view.View;

import butterknife.ButterKnife;

public class ChangeUserNameActivity$$ViewInjector<T extends ChangeUserNameActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is not in the layout, so each of
    // these views must be present.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onClickEvent'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickEvent(p0);
        }
      });
    // The three name fields are bound without click listeners; the activity attaches its own text
    // watchers to them after injection.
    view = finder.findRequiredView(source, R.id.edtFirstName, "field 'edtFirstName'");
    target.edtFirstName = finder.castView(view, R.id.edtFirstName, "field 'edtFirstName'");
    view = finder.findRequiredView(source, R.id.edtLastName, "field 'edtLastName'");
    target.edtLastName = finder.castView(view, R.id.edtLastName, "field 'edtLastName'");
    view = finder.findRequiredView(source, R.id.edtScreenName, "field 'edtScreenName'");
    target.edtScreenName = finder.castView(view, R.id.edtScreenName, "field 'edtScreenName'");
    view = finder.findRequiredView(source, R.id.btnUpdate, "field 'btnUpdate' and method 'onClickEvent'");
    target.btnUpdate = finder.castView(view, R.id.btnUpdate, "field 'btnUpdate'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickEvent(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.imgBack = null;
    target.edtFirstName = null;
    target.edtLastName = null;
    target.edtScreenName = null;
    target.btnUpdate = null;
  }
}
