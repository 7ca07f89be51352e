/*
 * Copies the required no-results layout from the inflated view into the fragment's field on
 * inject, and sets that field back to null on reset.
 */
package ajad.com.ajokeaday.com.ajad.fragments;

import ajad.com.ajokeaday.R;

import android.view.View;

import butterknife.ButterKnife;

public class RandomJokeFragment$$ViewInjector<T extends RandomJokeFragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;

    // The quoted field name labels the error if the id is missing.
    view=finder.findRequiredView(source, R.id.layNoRes, "field 'layNoRes'");
    target.layNoRes=finder.castView(view, R.id.layNoRes, "field 'layNoRes'");
  }

  @Override
  public void reset(T target) {
    target.layNoRes=null;
  }
}
