/*
 * Binds the layNoRes and sortTypeLayout fields of a LeaderBoardFragment to views found in the
 * source by id, and sets both back to null on reset.
 */
package ajad.com.ajokeaday.com.ajad.fragments;

import ajad.com.ajokeaday.R;

import android.view.View;

import butterknife.ButterKnife;

public class LeaderBoardFragment$$ViewInjector<T extends LeaderBoardFragment> implements ButterKnife.Injector<T> {

  @Override
  public void reset(final T target) {
    target.layNoRes = null;
    target.sortTypeLayout = null;
  }

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, final Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the layout must hold both ids before inject
    // runs.
    view = finder.findRequiredView(source, R.id.layNoRes, "field 'layNoRes'");
    target.layNoRes = finder.castView(view, R.id.layNoRes, "field 'layNoRes'");
    view = finder.findRequiredView(source, R.id.sortTypeLayout, "field 'sortTypeLayout'");
    target.sortTypeLayout = finder.castView(view, R.id.sortTypeLayout, "field 'sortTypeLayout'");
  }
}
