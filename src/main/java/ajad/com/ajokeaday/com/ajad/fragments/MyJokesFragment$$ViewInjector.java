/*
 * Binds the four view fields that MyJokesFragment marks with @InjectView from the given source
 * view, and sends clicks on the submitJoke view to the fragment's submitJoke method. reset sets
 * the same four fields back to null.
 */
package ajad.com.ajokeaday.com.ajad.fragments;

import ajad.com.ajokeaday.R;
import ajad.com.ajokeaday.com.ajad.views.TextView;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyJokesFragment$$ViewInjector<T extends MyJokesFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // If the id is absent from the source, findRequiredView throws with this description, so
        // the layout must contain all four ids.
        view = finder.findRequiredView(source, R.id.sortTypeLayout, "field 'sortTypeLayout'");
        target.sortTypeLayout = finder.castView(view, R.id.sortTypeLayout, "field 'sortTypeLayout'");
        view = finder.findRequiredView(source, R.id.layNoRes, "field 'layNoRes'");
        target.layNoRes = finder.castView(view, R.id.layNoRes, "field 'layNoRes'");
        view = finder.findRequiredView(source, R.id.txtNoJoke, "field 'txtNoJoke'");
        target.txtNoJoke = finder.castView(view, R.id.txtNoJoke, "field 'txtNoJoke'");
        view = finder.findRequiredView(source, R.id.submitJoke, "field 'submitJoke' and method 'submitJoke'");
        target.submitJoke = finder.castView(view, R.id.submitJoke, "field 'submitJoke'");
        // The debouncing listener ignores a repeated click that comes in quick succession, so one
        // double tap runs submitJoke only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.submitJoke();
            }
        });
    }

    /**
     * Called through ButterKnife.reset in the fragment's onDestroyView; after it, any use of these
     * fields throws a NullPointerException.
     */
    @Override public void reset(T target) {
        target.sortTypeLayout = null;
        target.layNoRes = null;
        target.txtNoJoke = null;
        target.submitJoke = null;
    }
}
