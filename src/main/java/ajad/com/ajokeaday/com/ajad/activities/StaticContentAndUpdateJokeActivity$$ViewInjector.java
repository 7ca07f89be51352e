/*
 * Binds the static-content screen's title, fragment container and back image to the activity's
 * fields. Clicks on the back image go to the activity's no-argument onClick, and reset clears the
 * three fields.
 */
package ajad.com.ajokeaday.com.ajad.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class StaticContentAndUpdateJokeActivity$$ViewInjector<T extends ajad.com.ajokeaday.com.ajad.activities.StaticContentAndUpdateJokeActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The title and container are only bound, with no listener. The finder fails if either id
        // is missing from the layout.
        view = finder.findRequiredView(source, ajad.com.ajokeaday.R.id.txt_title, "field 'txtTitle'");
        target.txtTitle = finder.castView(view, ajad.com.ajokeaday.R.id.txt_title, "field 'txtTitle'");
        view = finder.findRequiredView(source, ajad.com.ajokeaday.R.id.staticContainer, "field 'staticContainer'");
        target.staticContainer = finder.castView(view, ajad.com.ajokeaday.R.id.staticContainer, "field 'staticContainer'");
        view = finder.findRequiredView(source, ajad.com.ajokeaday.R.id.imgBack, "field 'imgBack' and method 'onClick'");
        target.imgBack = finder.castView(view, ajad.com.ajokeaday.R.id.imgBack, "field 'imgBack'");
        // Only the back image gets a listener. It is debounced, so rapid taps call onClick once.
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick();
            }
          });
      }

  @Override public void reset(T target) {
    target.txtTitle = null;
    target.staticContainer = null;
    target.imgBack = null;
  }
}
