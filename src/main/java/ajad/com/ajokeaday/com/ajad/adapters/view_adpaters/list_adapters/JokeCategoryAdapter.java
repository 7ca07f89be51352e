/*
 * Feeds a ListView of joke categories, where each row shows a category name and a check box that
 * mirrors whether that category is in the filter list kept by the application's PreferenceManager.
 * The row count is held apart from the data list and is set through setItems or setSearchResult,
 * and both refresh the list. Ticking a box adds the category to the stored filters, and unticking
 * removes it by ID, so checked state lives in preferences rather than in the adapter.
 */
package ajad.com.ajokeaday.com.ajad.adapters.view_adpaters.list_adapters;

import ajad.com.ajokeaday.R;
import ajad.com.ajokeaday.com.ajad.application.MyApplication;
import ajad.com.ajokeaday.com.ajad.model.request_model.JokeCategoryResponseModel;
import ajad.com.ajokeaday.com.ajad.utilities.GeneralUtils;
import ajad.com.ajokeaday.com.ajad.views.TextView;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;

public class JokeCategoryAdapter extends BaseAdapter {
    private ListView listViewCategory;
    /**
     * Row count reported to the ListView; getView reads the data list at every position below it,
     * so it must not exceed the list's size.
     */
    private int ITEMS = 3;
    LayoutInflater inflater;
    ArrayList<JokeCategoryResponseModel.CategoryData> categoryDataArrayList;
    Activity activity;

    public JokeCategoryAdapter(ArrayList<JokeCategoryResponseModel.CategoryData> categoryDataArrayList, Activity activity) {
        inflater = LayoutInflater.from(activity);
        this.categoryDataArrayList = categoryDataArrayList;
        this.activity = activity;
    }

    public int getCount() {
        return ITEMS;
    }

    public void setItems(int items) {
        this.ITEMS = items;
        notifyDataSetChanged();
    }

    public void setListView(ListView listViewCategory) {
        this.listViewCategory = listViewCategory;
    }

    /**
     * Replaces the data, sets the count to its size and refreshes, then passes the list view
     * stored by setListView to GeneralUtils.setListViewHeight; that field stays null until
     * setListView is called.
     */
    public void setSearchResult(ArrayList<JokeCategoryResponseModel.CategoryData> categoryResultList) {
        this.categoryDataArrayList = categoryResultList;
        this.ITEMS = categoryResultList.size();
        notifyDataSetChanged();
        GeneralUtils
                .setListViewHeight(listViewCategory);
    }

    public Object getItem(int i) {

        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // The holder is stored as the view's tag so a recycled view skips the ID lookups.
            convertView = inflater.inflate(R.layout.category_list_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.txt_category_name.setText(categoryDataArrayList.get(position).getCategoryName());
        GeneralUtils.ShowView(viewHolder.toggle_preference);
        // A row is checked when its category ID matches a stored filter entry, compared as text
        // ignoring case. It is cleared first, so a recycled view keeps no state of its own.
        viewHolder.toggle_preference.setChecked(false);
        if (((MyApplication) activity.getApplicationContext()).getPreferenceManager().getCategoryFilterDetailList() != null) {
            for (JokeCategoryResponseModel.CategoryData data : ((MyApplication) activity.getApplicationContext()).getPreferenceManager().getCategoryFilterDetailList()) {
                if (data.getCategoryID().toString().equalsIgnoreCase(categoryDataArrayList.get(position).getCategoryID().toString())) {
                    viewHolder.toggle_preference.setChecked(true);
                    break;
                } else {
                    viewHolder.toggle_preference.setChecked(false);
                }
            }
        }
        // Each bind replaces the previous listener, so the captured position matches the row's
        // current data; CompoundButton flips its checked state before calling onClick, so
        // isChecked gives the new state.
        viewHolder.toggle_preference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JokeCategoryResponseModel.CategoryData categoryDetails = categoryDataArrayList.get(position);
                if (((CheckBox) view).isChecked()) {
                    ((MyApplication) activity.getApplicationContext()).getPreferenceManager().addCategoryFilterDetailLocally(categoryDetails);
                } else {
                    ((MyApplication) activity.getApplicationContext()).getPreferenceManager().removeCategoryFilter(categoryDetails.getCategoryID());
                }

            }
        });
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.txt_category_name)
        TextView txt_category_name;
        @InjectView(R.id.toggle_preference)
        CheckBox toggle_preference;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
