package ajad.com.ajokeaday.com.ajad.fragments;

import ajad.com.ajokeaday.R;
import ajad.com.ajokeaday.com.ajad.views.TextView;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

public class LatestJokesFragment$$ViewInjector<T extends ajad.com.ajokeaday.com.ajad.fragments.LatestJokesFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks the id, so fragment_common_jokes must contain
    // both views.
    view = (View) finder.findRequiredView(source, R.id.sortTypeLayout, "field 'sortTypeLayout'");
    target.sortTypeLayout = (TextView) finder.castView(view, R.id.sortTypeLayout, "field 'sortTypeLayout'");
    view = (View) finder.findRequiredView(source, R.id.layNoRes, "field 'layNoRes'");
    target.layNoRes = (RelativeLayout) finder.castView(view, R.id.layNoRes, "field 'layNoRes'");
  }

  /**
   * Run by ButterKnife.reset in onDestroyView to drop the view references.
   */
  @Override public void reset(T target) {
    target.sortTypeLayout = null;
    target.layNoRes = null;
  }
}
