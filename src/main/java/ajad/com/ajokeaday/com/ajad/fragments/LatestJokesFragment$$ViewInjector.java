/*
 * Binds two views of an inflated layout onto a LatestJokesFragment's fields through ButterKnife's
 * Finder. inject looks up each id as a required view and casts it to the field's type, and reset
 * sets both fields back to null.
 */
package ajad.com.ajokeaday.com.ajad.fragments;

import ajad.com.ajokeaday.R;

import android.view.View;

import butterknife.ButterKnife;

public class LatestJokesFragment$$ViewInjector<T extends ajad.com.ajokeaday.com.ajad.fragments.LatestJokesFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sortTypeLayout, "field 'sortTypeLayout'");
    target.sortTypeLayout = finder.castView(view, R.id.sortTypeLayout, "field 'sortTypeLayout'");
    view = finder.findRequiredView(source, R.id.layNoRes, "field 'layNoRes'");
    target.layNoRes = finder.castView(view, R.id.layNoRes, "field 'layNoRes'");
  }

  @Override public void reset(T target) {
    target.sortTypeLayout = null;
    target.layNoRes = null;
  }
}
