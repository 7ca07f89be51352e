/*
 * Binds the follow-list row's views into the fields of FollowFollowingAdapter.CustomViewHolder by
 * ID when ButterKnife.inject runs in the holder's constructor, and clears those fields again in
 * reset.
 */
package ajad.com.ajokeaday.com.ajad.adapters.view_adpaters.list_adapters;

import ajad.com.ajokeaday.R;
import ajad.com.ajokeaday.com.ajad.views.TextView;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

public class FollowFollowingAdapter$CustomViewHolder$$ViewInjector<T extends ajad.com.ajokeaday.com.ajad.adapters.view_adpaters.list_adapters.FollowFollowingAdapter.CustomViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the ID is missing from the row layout, naming the field in its
    // message; castView then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.img_user, "field 'imgUser'");
    target.imgUser = finder.castView(view, R.id.img_user, "field 'imgUser'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txt_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.txt_follow, "field 'txtFollow'");
    target.txtFollow = finder.castView(view, R.id.txt_follow, "field 'txtFollow'");
    view = finder.findRequiredView(source, R.id.txtAddress, "field 'txtAddress'");
    target.txtAddress = finder.castView(view, R.id.txtAddress, "field 'txtAddress'");
    view = finder.findRequiredView(source, R.id.line, "field 'divider'");
    // divider is a plain View, so it is stored without a cast.
    target.divider = view;
    view = finder.findRequiredView(source, R.id.front_followed_by, "field 'frontView'");
    target.frontView = finder.castView(view, R.id.front_followed_by, "field 'frontView'");
    view = finder.findRequiredView(source, R.id.imgSlide, "field 'imgSlide'");
    target.imgSlide = finder.castView(view, R.id.imgSlide, "field 'imgSlide'");
  }

  @Override public void reset(T target) {
    // Dropping every reference lets the row's views be freed once the holder is reset.
    target.imgUser = null;
    target.txtName = null;
    target.txtFollow = null;
    target.txtAddress = null;
    target.divider = null;
    target.frontView = null;
    target.imgSlide = null;
  }
}
