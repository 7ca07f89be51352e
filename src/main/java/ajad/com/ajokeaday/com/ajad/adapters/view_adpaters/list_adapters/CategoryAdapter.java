/*
 * Lists joke category names in a RecyclerView and hands the tapped category to the hosting
 * HomeActivity. setSearchResult can swap the whole list, and clicks read the current list at the
 * holder's adapter position, so a tap maps to the row on screen.
 */
package ajad.com.ajokeaday.com.ajad.adapters.view_adpaters.list_adapters;

import ajad.com.ajokeaday.R;
import ajad.com.ajokeaday.com.ajad.activities.HomeActivity;
import ajad.com.ajokeaday.com.ajad.model.request_model.JokeCategoryResponseModel;
import ajad.com.ajokeaday.com.ajad.utilities.GeneralUtils;
import ajad.com.ajokeaday.com.ajad.views.TextView;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * RecyclerView adapter for joke categories; a tap passes the chosen category to HomeActivity.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {


    ArrayList<JokeCategoryResponseModel.CategoryData> categoryDataArrayList;

    LayoutInflater inflater;

    /**
     * Must be a HomeActivity: the click handler casts it to pass the chosen category.
     */
    Activity activity;

    public CategoryAdapter(ArrayList<JokeCategoryResponseModel.CategoryData> categoryDataArrayList, Activity activity) {
        this.inflater = LayoutInflater.from(activity);
        this.categoryDataArrayList = categoryDataArrayList;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.category_list_layout,
                parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the name is bound here; the click listener is set once per holder in its
        // constructor, not on every bind.
        holder.txt_category_name.setText(categoryDataArrayList.get(position).getCategoryName());

    }

    /**
     * to set result on search
     *
     * @param result
     */
    public void setSearchResult(ArrayList<JokeCategoryResponseModel.CategoryData> result) {
        // Replaces the list reference rather than copying it, then redraws every row; getItemCount
        // and clicks use the new list from then on.
        this.categoryDataArrayList = result;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return categoryDataArrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView txt_category_name;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_category_name = (TextView) itemView.findViewById(R.id.txt_category_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // The category is read at the holder's current position, so it matches the list after
            // a search swap; a tap before layout has placed the row (NO_POSITION) is dropped.
            if (getAdapterPosition() == RecyclerView.NO_POSITION)
                return;
            // The keyboard is hidden first, so a tap made while typing a search closes it before
            // the category is applied.
            GeneralUtils.hideSoftKeyboard(activity, v);
            ((HomeActivity) activity).setCategoryId(categoryDataArrayList.get(getAdapterPosition()));
        }
    }
}
