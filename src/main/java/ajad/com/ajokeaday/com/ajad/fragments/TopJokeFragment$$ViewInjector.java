/*
 * Binds the fragment's layNoRes field to the view with that id when ButterKnife injects it, and
 * clears the field again on reset.
 */
package ajad.com.ajokeaday.com.ajad.fragments;

import ajad.com.ajokeaday.R;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

public class TopJokeFragment$$ViewInjector<T extends TopJokeFragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error ButterKnife raises when the view is missing.
    view = finder.findRequiredView(source, R.id.layNoRes, "field 'layNoRes'");
    target.layNoRes = finder.castView(view, R.id.layNoRes, "field 'layNoRes'");
  }

  @Override
  public void reset(T target) {
    target.layNoRes = null;
  }
}
