/*
 * Binds the thanks screen's close image to its field and calls the activity's onCLick when it is
 * tapped, with clicks debounced. reset clears the field so the activity no longer holds the view.
 */
package ajad.com.ajokeaday.com.ajad.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ThanksActivity$$ViewInjector<T extends ajad.com.ajokeaday.com.ajad.activities.ThanksActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The finder fails if the layout has no imgClose view.
        view = finder.findRequiredView(source, ajad.com.ajokeaday.R.id.imgClose, "field 'imgClose' and method 'onCLick'");
        target.imgClose = finder.castView(view, ajad.com.ajokeaday.R.id.imgClose, "field 'imgClose'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onCLick();
            }
          });
      }

  @Override public void reset(T target) {
    target.imgClose = null;
  }
}
