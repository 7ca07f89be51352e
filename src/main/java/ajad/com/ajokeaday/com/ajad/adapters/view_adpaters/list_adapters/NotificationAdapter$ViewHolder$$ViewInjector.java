/*
 * Binds a NotificationAdapter.ViewHolder's label text and check box from a row view by resource
 * ID, and nulls them on reset; the holder's constructor calls it through ButterKnife.inject.
 */
package ajad.com.ajokeaday.com.ajad.adapters.view_adpaters.list_adapters;

import ajad.com.ajokeaday.R;
import ajad.com.ajokeaday.com.ajad.views.TextView;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

public class NotificationAdapter$ViewHolder$$ViewInjector<T extends NotificationAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing ID stops binding with the field description, and the found view is cast to the
    // field's type.
    view = finder.findRequiredView(source, R.id.txt_categories_preferences, "field 'txtCategoriesPreferences'");
    target.txtCategoriesPreferences = finder.castView(view, R.id.txt_categories_preferences, "field 'txtCategoriesPreferences'");
    view = finder.findRequiredView(source, R.id.toggle_preference, "field 'togglePreference'");
    target.togglePreference = finder.castView(view, R.id.toggle_preference, "field 'togglePreference'");
  }

  @Override public void reset(T target) {
    target.txtCategoriesPreferences = null;
    target.togglePreference = null;
  }
}
