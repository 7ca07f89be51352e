/*
 * Binds the seven views that SearchFragment declares to the views found by id in the source,
 * casting each one to its field's type. It also sends clicks on the top-jokes link through a
 * debouncing listener to openWeeklyJokes. reset sets the same seven fields back to null, and
 * SearchFragment.onDestroyView triggers it through ButterKnife.reset.
 */
package ajad.com.ajokeaday.com.ajad.fragments;

import ajad.com.ajokeaday.R;
import ajad.com.ajokeaday.com.ajad.views.EditText;
import ajad.com.ajokeaday.com.ajad.views.SwipeRefreshLayout;
import ajad.com.ajokeaday.com.ajad.views.TextView;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fortysevendeg.swipelistview.SwipeListView;

public class SearchFragment$$ViewInjector<T extends ajad.com.ajokeaday.com.ajad.fragments.SearchFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that includes the given description when the id is
    // absent, and castView then converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.edt_search, "field 'edtSearch'");
    target.edtSearch = finder.castView(view, R.id.edt_search, "field 'edtSearch'");
    view = finder.findRequiredView(source, R.id.list_view_jokes, "field 'listViewJokes'");
    target.listViewJokes = finder.castView(view, R.id.list_view_jokes, "field 'listViewJokes'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.sortTypeLayout, "field 'sortTypeLayout'");
    target.sortTypeLayout = finder.castView(view, R.id.sortTypeLayout, "field 'sortTypeLayout'");
    view = finder.findRequiredView(source, R.id.layNoRes, "field 'layNoRes'");
    target.layNoRes = finder.castView(view, R.id.layNoRes, "field 'layNoRes'");
    view = finder.findRequiredView(source, R.id.txtSearchTerm, "field 'txtSearchTerm'");
    target.txtSearchTerm = finder.castView(view, R.id.txtSearchTerm, "field 'txtSearchTerm'");
    // A single lookup serves both the field and the click binding, so the description names both
    // of them.
    view = finder.findRequiredView(source, R.id.txtTopJokesLink, "field 'txtTopJokesLink' and method 'openWeeklyJokes'");
    target.txtTopJokesLink = finder.castView(view, R.id.txtTopJokesLink, "field 'txtTopJokesLink'");
    // The listener is set on the found view itself, and the debouncing base class keeps quick
    // repeated taps from each posting an event.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.openWeeklyJokes();
        }
      });
  }

  /**
   * Only the fields are cleared here, and the click listener set in inject stays on its view.
   */
  @Override public void reset(T target) {
    target.edtSearch = null;
    target.listViewJokes = null;
    target.swipeRefreshLayout = null;
    target.sortTypeLayout = null;
    target.layNoRes = null;
    target.txtSearchTerm = null;
    target.txtTopJokesLink = null;
  }
}
