/*
 * Binds HelpActivity's pager, page indicator and four navigation controls from the layout into the
 * activity's fields. It routes clicks on the two arrow images, the done image and the done text to
 * the activity's single onClickEvent handler. inject needs the content view to be set already so
 * the views can be found, and reset clears the same six fields so the activity stops holding its
 * views.
 */
package ajad.com.ajokeaday.com.ajad.activities;

import ajad.com.ajokeaday.R;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class HelpActivity$$ViewInjector<T extends HelpActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error when the id is absent from source, so every one of
    // these views must exist in the layout. The description string only labels that error.
    view = finder.findRequiredView(source, R.id.mPagerTut, "field 'mPagerTut'");
    target.mPagerTut = finder.castView(view, R.id.mPagerTut, "field 'mPagerTut'");
    view = finder.findRequiredView(source, R.id.circleIndicator, "field 'circleIndicator'");
    target.circleIndicator = finder.castView(view, R.id.circleIndicator, "field 'circleIndicator'");
    view = finder.findRequiredView(source, R.id.imgPrev, "field 'imgPrev' and method 'onClickEvent'");
    target.imgPrev = finder.castView(view, R.id.imgPrev, "field 'imgPrev'");
    // The debouncing listener ignores further clicks until the main thread has come round again
    // after the first, which keeps a fast double tap from being handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgNext, "field 'imgNext' and method 'onClickEvent'");
    target.imgNext = finder.castView(view, R.id.imgNext, "field 'imgNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgDone, "field 'imgDone' and method 'onClickEvent'");
    target.imgDone = finder.castView(view, R.id.imgDone, "field 'imgDone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtDone, "field 'txtDone' and method 'onClickEvent'");
    target.txtDone = finder.castView(view, R.id.txtDone, "field 'txtDone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClickEvent(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields that inject filled. It is reached through ButterKnife.reset in the
   * activity's onDestroy.
   */
  @Override public void reset(T target) {
    target.mPagerTut = null;
    target.circleIndicator = null;
    target.imgPrev = null;
    target.imgNext = null;
    target.imgDone = null;
    target.txtDone = null;
  }
}
