/*
 * Binds the submit-joke layout's views into a SubmitJokeFragment's fields and wires the category
 * spinner and submit button to the fragment's handlers. inject has to run on an already inflated
 * view, because every lookup is by id inside source. reset nulls the same five fields so the
 * fragment stops holding views after its view is torn down.
 */
package ajad.com.ajokeaday.com.ajad.fragments;

import ajad.com.ajokeaday.R;
import ajad.com.ajokeaday.com.ajad.views.Button;
import ajad.com.ajokeaday.com.ajad.views.EditText;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SubmitJokeFragment$$ViewInjector<T extends ajad.com.ajokeaday.com.ajad.fragments.SubmitJokeFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the text passed in names the
    // field and method for that failure message; the same applies to every lookup below.
    view = finder.findRequiredView(source, R.id.spn_select_category, "field 'spnSelectCategory' and method 'onItemClicked'");
    target.spnSelectCategory = finder.castView(view, R.id.spn_select_category, "field 'spnSelectCategory'");
    ((AdapterView<?>) view).setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
    public void onItemSelected(
      AdapterView<?> p0,
      View p1,
      int p2,
      long p3
    ) {
      // Only the selected position is forwarded. onNothingSelected does nothing, so the fragment's
      // chosen category id keeps its last value.
      target.onItemClicked(p2);
    }
    public void onNothingSelected(
      AdapterView<?> p0
    ) {
      
    }
    });
    view = finder.findRequiredView(source, R.id.edt_joke_title, "field 'edtJokeTitle'");
    target.edtJokeTitle = finder.castView(view, R.id.edt_joke_title, "field 'edtJokeTitle'");
    view = finder.findRequiredView(source, R.id.edt_joke_text, "field 'edtJokeText'");
    target.edtJokeText = finder.castView(view, R.id.edt_joke_text, "field 'edtJokeText'");
    view = finder.findRequiredView(source, R.id.edt_joke_keyword, "field 'edtJokeKeyword'");
    target.edtJokeKeyword = finder.castView(view, R.id.edt_joke_keyword, "field 'edtJokeKeyword'");
    view = finder.findRequiredView(source, R.id.btnSubmitJoke, "field 'btnSubmitJoke' and method 'submitJoke'");
    target.btnSubmitJoke = finder.castView(view, R.id.btnSubmitJoke, "field 'btnSubmitJoke'");
    // The debouncing listener collapses rapid repeat taps, so one burst of taps calls submitJoke
    // once rather than posting the joke several times.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.submitJoke();
        }
      });
  }

  /**
   * Clears exactly the fields that inject assigned.
   */
  @Override public void reset(T target) {
    target.spnSelectCategory = null;
    target.edtJokeTitle = null;
    target.edtJokeText = null;
    target.edtJokeKeyword = null;
    target.btnSubmitJoke = null;
  }
}
