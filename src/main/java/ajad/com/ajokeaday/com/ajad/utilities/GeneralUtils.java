package ajad.com.ajokeaday.com.ajad.utilities;

import ajad.com.ajokeaday.R;
import ajad.com.ajokeaday.com.ajad.activities.SignupLoginActivity;
import ajad.com.ajokeaday.com.ajad.preferences.PreferenceManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;

/**
 * Small helpers shared by the screens.
 */
public class GeneralUtils {

    /**
     * One shared instance; it keeps the context from the most recent getInstance call.
     */
    private static GeneralUtils instance;
    private Context context;

    /**
     * Single shared instance; each call swaps in the given context.
     */
    public static GeneralUtils getInstance(Context context) {
        if (instance == null)
            instance = new GeneralUtils();
        instance.context = context;
        return instance;
    }

    /**
     * Whether a user is logged in. When nobody is and showLogin is true, the sign-up screen opens
     * (request code 204, marked as coming from a dialog so the caller stays where it was).
     */
    public boolean isUserLogin(boolean showLogin) {
        // Logged in means PreferenceManager holds user data; nothing else is checked.
        boolean isLogin = PreferenceManager.getInstance(context).getUserData() != null;
        if (!isLogin && showLogin) {
            // The casts below need an Activity context; any other context throws
            // ClassCastException when showLogin is true.
            Intent intent = new Intent(context, SignupLoginActivity.class).putExtra("fromDialog", true);
            ((Activity) context).startActivityForResult(intent, 204);
            ((Activity) context).overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }
        return isLogin;
    }

    /**
     * Shows "follow"; on the profile screen (isProfile) the button is also drawn filled.
     */
    public void setFollowText(TextView textView, boolean isProfile) {
        textView.setText(context.getString(R.string.follow));
        // Colours change only on the profile screen; elsewhere the text keeps whatever colours it
        // has. setUnFollowText reverses these two colours.
        if (isProfile) {
            textView.setTextColor(context.getResources().getColor(R.color.white));
            textView.setBackgroundColor(context.getResources().getColor(R.color.text_col_purple));
        }
    }

    /**
     * Shows "unfollow"; on the profile screen (isProfile) the button is also drawn plain.
     */
    public void setUnFollowText(TextView textView, boolean isProfile) {
        textView.setText(context.getString(R.string.unfollow));
        if (isProfile) {
            textView.setTextColor(context.getResources().getColor(R.color.text_col_purple));
            textView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void HideView(View view) {
        view.setVisibility(View.GONE);
    }

    public static void ShowView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void activitySwitcher(Context context, Class<?> activity) {
        activitySwitcher(context, activity, null);
    }

    /**
     * Opens the activity with the bundle as its extras, sliding in from the right.
     */
    public static void activitySwitcher(Context context, Class<?> activity, Bundle bundle) {
        Intent intent = new Intent(context, activity);
        if (bundle != null)
            intent.putExtras(bundle);
        context.startActivity(intent);
        // overridePendingTransition exists only on Activity, so other contexts open with the
        // default animation.
        if (context instanceof Activity)
            ((Activity) context).overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    /**
     * Opens the activity as the only one left in a new task.
     */
    public static void activityCleanSwitcher(Context context, Class<?> activity) {
        Intent intent = new Intent(context, activity);
        // CLEAR_TASK takes effect only together with NEW_TASK. With both, every earlier activity
        // in the task is finished, so Back cannot return to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when the device has no active network.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void hideSoftKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any view in the window will do; only its window token is used.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * @return the screen width in pixels
     */
    public static int getScreenDimensions(Context context) {
        // Width only, in the current orientation, so it changes when the device rotates.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static void LogoutFromFb(Context context) {
        // The Facebook SDK must be initialised before LoginManager is used, and this may run
        // before it has been.
        FacebookSdk.sdkInitialize(context.getApplicationContext());
        LoginManager.getInstance().logOut();
    }

    public static boolean isValidEmail(CharSequence email) {
        // Null or empty text is invalid.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * True when the field holds nothing but blanks.
     */
    public static boolean isEmpty(EditText editText) {
        // "   " counts as empty.
        return editText.getText().toString().trim().length() == 0;
    }

    /**
     * The label shown for a sort tag, or the tag itself when it has none. The newest/oldest tag
     * comes split at "&" into its two halves.
     */
    public static String getSortingType(Context context, String sortingType) {
        // The string must contain "&"; without one, newestOldest[1] throws. For example, "a&b"
        // gives "a" and "b".
        String[] newestOldest = context.getString(R.string.tagNewestOldestFirst).split("&");
        String[] tags = {newestOldest[0], newestOldest[1], context.getString(R.string.tagEligibleToWin),
                context.getString(R.string.tagMyEligibleToWin), context.getString(R.string.tagMostComments),
                context.getString(R.string.tagMostVotes), context.getString(R.string.tagwinnerOnly)};
        // Matched to tags by index, so the two arrays must keep the same order and length. Both
        // eligible tags share one label.
        int[] labels = {R.string.newest_first, R.string.oldest_first, R.string.joke_eligible, R.string.joke_eligible,
                R.string.most_comments, R.string.most_votes, R.string.winners_only};
        for (int i = 0; i < tags.length; i++) {
            if (tags[i].equals(sortingType))
                return context.getString(labels[i]);
        }
        return sortingType;
    }

    public static void sendSms(Context context, String text) {
        // "sms:" with no number lets the user pick the recipient; "sms_body" is the extra that
        // messaging apps read for the text.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"));
        intent.putExtra("sms_body", text);
        context.startActivity(intent);
    }

    /**
     * Lets the user pick a mail app for the html text.
     */
    public static void sendEmail(Context context, String html) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/html");
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(html));
        // A null title leaves the system's default chooser title.
        context.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * The middle square of the bitmap cut to a circle.
     */
    public static Bitmap createCircularBitmap(Bitmap bitmap) {
        // For a 200x100 bitmap, size is 100, so the crop starts at x 50, y 0.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
        // ARGB_8888 keeps an alpha channel, so the corners outside the circle stay transparent.
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // A circle of radius size/2 at the centre fills the square edge to edge.
        new Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return output;
    }

    /**
     * Sizes the list to show all its rows, for a list inside a scroll view.
     */
    public static void setListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        // The screen width is used because the list may not be laid out yet. Rows are measured at
        // their natural height.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(getScreenDimensions(listView.getContext()), View.MeasureSpec.AT_MOST);
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // No view is reused, so every row is inflated and measured on each call.
            View item = adapter.getView(i, null, listView);
            item.measure(widthSpec, View.MeasureSpec.UNSPECIFIED);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, e.g. three 100 px rows with a 2 px divider give 304 px.
        params.height = height + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * Sizes the list to show every group and expanded child, for a list inside a scroll view.
     *
     * @param group the group about to be toggled, or -1 for none
     */
    public static void setExpandableListViewHeight(ExpandableListView listView, int group) {
        ExpandableListAdapter adapter = listView.getExpandableListAdapter();
        // Falls back to the screen width while the list has not been laid out and its width is
        // still 0.
        int width = listView.getWidth() > 0 ? listView.getWidth() : getScreenDimensions(listView.getContext());
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
        int height = 0;
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            View groupView = adapter.getGroupView(i, false, null, listView);
            groupView.measure(widthSpec, View.MeasureSpec.UNSPECIFIED);
            height += groupView.getMeasuredHeight();
            // Counts a group's children if it will be open after the toggle. That is an open group
            // not being toggled, or a closed group that is. With group -1 no index matches, so the
            // current states are used.
            if (listView.isGroupExpanded(i) != (i == group)) {
                for (int j = 0; j < adapter.getChildrenCount(i); j++) {
                    View childView = adapter.getChildView(i, j, false, null, listView);
                    childView.measure(widthSpec, View.MeasureSpec.UNSPECIFIED);
                    height += childView.getMeasuredHeight();
                }
            }
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers are counted only between groups, e.g. 4 groups give 3.
        params.height = height + listView.getDividerHeight() * Math.max(adapter.getGroupCount() - 1, 0);
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * The device's Android id.
     */
    public static String getUniqueDeviceId(Context context) {
        // This value resets on a factory reset.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
