/*
 * Binds the two row views of a JokeCategoryAdapter.ViewHolder from a source view by resource ID,
 * and clears them again; the holder's constructor reaches it through ButterKnife.inject.
 */
package ajad.com.ajokeaday.com.ajad.adapters.view_adpaters.list_adapters;

import ajad.com.ajokeaday.R;
import ajad.com.ajokeaday.com.ajad.views.TextView;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

public class JokeCategoryAdapter$ViewHolder$$ViewInjector<T extends JokeCategoryAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up as required, so a layout lacking either ID stops binding with the field
   * description, then it is cast to the field's type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_category_name, "field 'txt_category_name'");
    target.txt_category_name = finder.castView(view, R.id.txt_category_name, "field 'txt_category_name'");
    view = finder.findRequiredView(source, R.id.toggle_preference, "field 'toggle_preference'");
    target.toggle_preference = finder.castView(view, R.id.toggle_preference, "field 'toggle_preference'");
  }

  /**
   * Nulls both fields so the holder no longer refers to the row's views.
   */
  @Override public void reset(T target) {
    target.txt_category_name = null;
    target.toggle_preference = null;
  }
}
