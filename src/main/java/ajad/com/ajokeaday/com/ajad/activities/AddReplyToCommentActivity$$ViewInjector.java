/*
 * Binds the reply screen's views to AddReplyToCommentActivity's fields and wires up its click
 * handling. inject looks up each view by id in source and casts it onto the matching target field.
 * The back image and the add-reply text also get a debouncing listener that sends taps to
 * onClickEvent. reset nulls the same four fields so the target stops holding the views.
 */
package ajad.com.ajokeaday.com.ajad.activities;

import ajad.com.ajokeaday.R;

import android.view.View;

import butterknife.ButterKnife;

public class AddReplyToCommentActivity$$ViewInjector<T extends AddReplyToCommentActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is absent, so every view bound here
    // must exist in the layout.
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
    view = finder.findRequiredView(source, R.id.txt_add_reply, "field 'txtAddReply' and method 'onClickEvent'");
    target.txtAddReply = finder.castView(view, R.id.txt_add_reply, "field 'txtAddReply'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickEvent(p0);
        }
      });
    // The reply box and the title get no listener; they are bound only so the activity can read
    // and set their text.
    view = finder.findRequiredView(source, R.id.edt_reply, "field 'edtReply'");
    target.edtReply = finder.castView(view, R.id.edt_reply, "field 'edtReply'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
  }

  @Override public void reset(T target) {
    target.imgBack = null;
    target.txtAddReply = null;
    target.edtReply = null;
    target.txt_title = null;
  }
}
