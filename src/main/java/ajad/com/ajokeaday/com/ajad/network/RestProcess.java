/*
 * Adapts Retrofit's asynchronous Callback to a RestCallback and manages the request's UI state.
 * Construction can build a progress dialog and disables a given view. Success or failure dismisses
 * the dialog, re-enables the view and forwards the result with the mode fixed at construction.
 * Before a success is forwarded, the result is re-serialized to JSON to read its Status and
 * Message, so any response model can trigger the logout path.
 */
package ajad.com.ajokeaday.com.ajad.network;

import ajad.com.ajokeaday.R;
import ajad.com.ajokeaday.com.ajad.activities.HomeActivity;
import ajad.com.ajokeaday.com.ajad.enums.AllEnums;
import ajad.com.ajokeaday.com.ajad.preferences.PreferenceManager;
import ajad.com.ajokeaday.com.ajad.utilities.Dialogs;
import ajad.com.ajokeaday.com.ajad.utilities.GeneralUtils;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RestProcess<T> implements Callback<T> {

    private final RestCallback restCallback;
    private final AllEnums.SERVICE_MODE mode;
    private Context context;
    private ProgressDialog dialog;
    private Dialogs dialogs;
    private boolean isShowProgress;
    private View view;
    private String message;
    private boolean isCancel = false;

    /**
     * When a view is given, it stays disabled from here until success or failure re-enables it;
     * with a null view every setClickable call does nothing.
     */
    public RestProcess(Context context, RestCallback restCallback, String message, boolean isShows, View view, AllEnums.SERVICE_MODE mode) {
        this.restCallback = restCallback;
        this.mode = mode;
        this.context = context;
        this.isShowProgress = isShows;
        this.message = message;
        isCancel = false;
        if (view != null) {
            this.view = view;
        }
        if (isShowProgress)
            setDialog();
        setClickable(false);
    }

    public RestProcess(Context context, RestCallback restCallback, View view, AllEnums.SERVICE_MODE mode) {
        this(context, restCallback, "Loading...", true, view, mode);
    }

    public RestProcess(Context context, RestCallback restCallback, AllEnums.SERVICE_MODE mode) {
        this(context, restCallback, "Loading...", false, null, mode);
    }

    /**
     * Only success checks this flag: once it is set, onSuccess is skipped, but failure still
     * reports through onFailure.
     */
    public void isCancel(boolean isCancel){
        this.isCancel = isCancel;
    }

    @Override
    public void success(T t, Response response) {
        if (isShowProgress)
            stopDialog();
        Gson gson = new Gson();
        // A null body serializes to the text null, the JSONObject constructor throws, and neither
        // callback runs, though the view is still re-enabled below.
        String json_str = gson.toJson(t);

        try {
            JSONObject jsonObject=new JSONObject(json_str);
            // An absent field reads as "", so such a response still reaches onSuccess.
            String statusCode=jsonObject.optString("Status");
            // This local holds the server's Message and shadows the field that holds the dialog
            // text.
            String message=jsonObject.optString("Message");
            // Status 203 signals an invalid session: log out and return to the home screen
            if (statusCode.equals("203")) {
                GeneralUtils.showToast(context,message);
                PreferenceManager.getInstance(context).ClearAllPrefernces();
                GeneralUtils.activityCleanSwitcher(context,HomeActivity.class);
            } else {
                if(!isCancel) {
                    restCallback.onSuccess(t, response, mode);
            }
        }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        setClickable(true);
    }

    @Override
    public void failure(RetrofitError error) {
        if (isShowProgress)
            stopDialog();

        // Only NETWORK errors get the offline toast; HTTP, conversion and unexpected errors go
        // straight to onFailure.
        if (error.getKind() == RetrofitError.Kind.NETWORK) {
            GeneralUtils.showToast(context, context.getString(R.string.server_offline));
        }
        restCallback.onFailure(error, mode);
        setClickable(true);
    }

    private void setDialog() {
        dialogs = new Dialogs(context);
        dialog = dialogs.getProgressDialog(message);
    }

    /**
     * Needs setDialog to have run, which happens only when isShowProgress is true, so both callers
     * check that flag first.
     */
    void stopDialog() {
        dialogs.DismissDialog(dialog);
    }

    private void setClickable(boolean enable) {
        if (view != null) {
            view.setEnabled(enable);
            view.setClickable(enable);
        }
    }
}
