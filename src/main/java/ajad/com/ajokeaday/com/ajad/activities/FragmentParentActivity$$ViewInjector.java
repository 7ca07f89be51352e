/*
 * Binds the five views of the fragment host screen into the activity's fields, each required, so a
 * missing id throws with the field's description. No click listeners are set here; the activity
 * attaches its own. reset clears all five fields.
 */
package ajad.com.ajokeaday.com.ajad.activities;

import ajad.com.ajokeaday.R;

import android.view.View;

import butterknife.ButterKnife;

public class FragmentParentActivity$$ViewInjector<T extends ajad.com.ajokeaday.com.ajad.activities.FragmentParentActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contentView, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.contentView, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.imgSort, "field 'imgSort'");
    target.imgSort = finder.castView(view, R.id.imgSort, "field 'imgSort'");
  }

  /**
   * Nulls exactly the fields set by inject.
   */
  @Override public void reset(T target) {
    target.contentView = null;
    target.txtTitle = null;
    target.imgBack = null;
    target.topLayout = null;
    target.imgSort = null;
  }
}
