/*
 * Shows four fixed notification types as check box rows and sends the user's chosen set to the
 * server. Each type's ID is its row position plus one, and the chosen IDs live in one list that
 * both drives row state and is sent as is. A click edits that list and then restarts a two-second
 * delay. Only when the delay runs out does the runnable post the current list through the
 * authorized service, and this adapter receives the result through RestCallback.
 */
package ajad.com.ajokeaday.com.ajad.adapters.view_adpaters.list_adapters;

import ajad.com.ajokeaday.R;
import ajad.com.ajokeaday.com.ajad.application.MyApplication;
import ajad.com.ajokeaday.com.ajad.enums.AllEnums;
import ajad.com.ajokeaday.com.ajad.model.response_model.GeneralResponseModel;
import ajad.com.ajokeaday.com.ajad.network.RestCallback;
import ajad.com.ajokeaday.com.ajad.network.RestProcess;
import ajad.com.ajokeaday.com.ajad.utilities.GeneralUtils;
import ajad.com.ajokeaday.com.ajad.views.TextView;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class NotificationAdapter extends BaseAdapter implements View.OnClickListener, RestCallback {
    /**
     * Fixed at four, matching the length of noti_name, which getView indexes by position.
     */
    int items = 4;
    LayoutInflater inflater;
    String[] noti_name;
    /**
     * Created with the constructing thread's Looper, so the delayed send runs on that thread.
     */
    Handler handler = new Handler();
    /**
     * Reads set_noti_setting_array when it runs, not when posted, so the request carries every
     * change made during the delay.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            RestProcess<GeneralResponseModel> callback = new RestProcess<>(
                    context, NotificationAdapter.this, null, AllEnums.SERVICE_MODE.SET_USER_NOTI_SETTING);
            ((MyApplication) context.getApplicationContext()).getAuthorizedService().setUserNotiSetting(set_noti_setting_array, callback);
        }
    };
    private Context context;
    ArrayList<Integer> noti_status;
    ArrayList<Integer> set_noti_setting_array;

    public NotificationAdapter(ArrayList<Integer> preferengesData, Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        // Labels are indexed by position, so their order fixes the ID each one maps to: New
        // Follower is 1, New Winner Chosen is 3.
        noti_name = new String[]{"New Follower", "Joke Favorited", "New Winner Chosen", "New Joke By Following"};
        // A first value of -1 means nothing is enabled, so an empty list is used instead.
        // The same list object backs both fields, so clicks also change what rebound rows show.
        if (preferengesData.size() > 0 && preferengesData.get(0) != -1)
            set_noti_setting_array = preferengesData;
        else
            set_noti_setting_array = new ArrayList<Integer>();
        noti_status = set_noti_setting_array;
    }

    public int getCount() {
        return items;
    }

    public Object getItem(int i) {

        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.my_preferneces_list_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A row is checked when its position + 1 appears in the status list; for example, row 2
        // checks against ID 3. It is cleared first, so a recycled row keeps no state of its own.
        viewHolder.togglePreference.setChecked(false);
        for (int id : noti_status) {
            if (id == position + 1) {
                viewHolder.togglePreference.setChecked(true);
                break;
            } else {
                viewHolder.togglePreference.setChecked(false);
            }
        }
        // The position rides on the check box tag so the single shared listener, this adapter, can
        // tell which row was clicked.
        viewHolder.togglePreference.setTag(position);
        viewHolder.togglePreference.setOnClickListener(this);
        viewHolder.txtCategoriesPreferences.setText(noti_name[position]);
        return convertView;
    }

    @Override
    public void onClick(View view) {
        CheckBox checkbox = (CheckBox) view;
        int pos = (Integer) checkbox.getTag();
        if (checkbox.isChecked()) {
            set_noti_setting_array.add(pos + 1);
        } else {
            // Boxing selects remove(Object), which deletes the ID value; passing a plain int would
            // remove by index instead.
            set_noti_setting_array.remove((Integer.valueOf(pos + 1)));
        }


        // Cancelling any pending send before reposting means a burst of clicks, say three within
        // two seconds, results in one request made two seconds after the last click.
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        handler.postDelayed(runnable, 2000);
    }

    static class ViewHolder {
        @InjectView(R.id.txt_categories_preferences)
        TextView txtCategoriesPreferences;
        @InjectView(R.id.toggle_preference)
        CheckBox togglePreference;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    @Override
    public void onFailure(RetrofitError error, AllEnums.SERVICE_MODE mode) {

    }


    @Override
    public void onSuccess(Object object, Response response, AllEnums.SERVICE_MODE mode) {

        // Only SET_USER_NOTI_SETTING is handled; the server's message is shown as a toast whether
        // its status is 200 or not.
        switch (mode) {
            case SET_USER_NOTI_SETTING:
                GeneralResponseModel data = (GeneralResponseModel) object;
                if (data.getStatus() == 200) {
                    GeneralUtils.showToast(context, data.getMessage());
                } else {
                    GeneralUtils.showToast(context, data.getMessage());
                }
                break;
            default:
                break;
        }
    }
}
