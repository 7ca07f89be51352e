/*
 * Hosts either MyJokesFragment or ViewProfileFragment in contentView, chosen by the
 * "fragment_type" extra, and sets the header title and sort button to match. It listens on the app
 * bus for events that open another jokes list, change the sort icon or retitle the header.
 * isInFront, set in onResume and cleared in onPause, limits opening new screens to the resumed
 * instance. On resume the sort icon is set active or inactive from isEventRecieved and the
 * intent's winner flag. Back from a task-root instance goes to HomeActivity.
 */
package ajad.com.ajokeaday.com.ajad.activities;

import ajad.com.ajokeaday.R;
import ajad.com.ajokeaday.com.ajad.application.MyApplication;
import ajad.com.ajokeaday.com.ajad.core.BaseActivity;
import ajad.com.ajokeaday.com.ajad.fragments.MyJokesFragment;
import ajad.com.ajokeaday.com.ajad.fragments.ViewProfileFragment;
import ajad.com.ajokeaday.com.ajad.model.event_bus_model.AddMyJokeFragment;
import ajad.com.ajokeaday.com.ajad.model.event_bus_model.SetImageResFragmentParentAct;
import ajad.com.ajokeaday.com.ajad.model.event_bus_model.UpdateFragmentParentTitle;
import ajad.com.ajokeaday.com.ajad.preferences.PreferenceManager;
import ajad.com.ajokeaday.com.ajad.utilities.CircleTransform;
import ajad.com.ajokeaday.com.ajad.utilities.FragmentsUtils;
import ajad.com.ajokeaday.com.ajad.utilities.GeneralUtils;
import ajad.com.ajokeaday.com.ajad.views.TextView;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

public class FragmentParentActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.contentView)
    FrameLayout contentView;
    @InjectView(R.id.txt_title)
    TextView txtTitle;
    @InjectView(R.id.imgBack)
    ImageView imgBack;
    @InjectView(R.id.top_layout)
    RelativeLayout topLayout;
    @InjectView(R.id.imgSort)
    ImageView imgSort;
    /**
     * Set only when changeImgSortImage receives a plain resource icon and never cleared, so every
     * later resume shows the active sort icon.
     */
    private boolean isEventRecieved = false;
    /**
     * True while this screen is resumed; screens behind it stay on the bus for their own events.
     */
    private boolean isInFront = false;
    /**
     * containsWinner records that the intent had "isWinner" and winnerValue holds its value. Both
     * are forwarded to SortingActivity and keep the sort icon active.
     */
    private boolean containsWinner = false;
    private boolean winnerValue = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_parent);
        ButterKnife.inject(this);
        MyApplication.getBusInstance().register(this);
        // getExtras() must be non-null. The same bundle, carrying "UserId", is passed to whichever
        // fragment is loaded.
        String userId = getIntent().getExtras().getString("UserId");
        Bundle bundle = new Bundle();
        bundle.putString("UserId", userId);
        if (getIntent().getExtras().containsKey("fragment_type")) {
            // fragment_type is matched ignoring case. An unknown value loads no fragment, though
            // the click listeners are still set.
            if (getIntent().getExtras().getString("fragment_type").equalsIgnoreCase("MyJokesFragment")) {
                String userName = getIntent().getStringExtra("UserName");
                // Names longer than 20 characters are cut to 20 and given "...", so a 25-character
                // name becomes 23 characters.
                if (userName.length() > 20) {
                    userName = userName.substring(0, Math.min(userName.length(), 20)) + "...";
                }
                loadAdds(false);
                if (PreferenceManager.getInstance(this).getUserData() != null) {
                    // Any exception while reading or comparing the ids, including a null UserId
                    // extra, is only printed, and the title and sort button keep their layout
                    // state.
                    try {
                        String myUserId = String.valueOf(PreferenceManager.getInstance(this).getUserData().getUserID());
                        // Own jokes show the sort button and the my_jokes title. Another user's
                        // jokes show "<name> " plus simple_joke and hide the sort button.
                        if (userId.equals(myUserId)) {

                            imgSort.setVisibility(View.VISIBLE);
                            txtTitle.setText(getResources().getString(R.string.my_jokes));
                        } else {
                            txtTitle.setText(userName + " " + getResources().getString(R.string.simple_joke));
                            imgSort.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    txtTitle.setText(userName + " " + getResources().getString(R.string.simple_joke));
                    imgSort.setVisibility(View.GONE);
                }
                // The winner flag marks the sort icon active and is passed into the fragment's
                // bundle.
                if (getIntent().getExtras().containsKey("isWinner")) {
                    containsWinner = true;
                    winnerValue = getIntent().getExtras().getBoolean("isWinner");
                    bundle.putBoolean("isWinner", getIntent().getExtras().getBoolean("isWinner"));
                    imgSort.setImageResource(R.drawable.btn_sort_active);
                }
                FragmentsUtils.ReplaceFragment(getSupportFragmentManager(), contentView.getId(), MyJokesFragment.newInstance(bundle), "MyJokesFragment");
            } else if (getIntent().getExtras().getString("fragment_type").equalsIgnoreCase("ViewProfileFragment")) {
                topLayout.setVisibility(View.VISIBLE);
                txtTitle.setText(getString(R.string.profile));
                // Without a "UserName" extra the title stays as the plain profile string.
                if (getIntent().getStringExtra("UserName") != null) {
                    txtTitle.setText(getIntent().getStringExtra("UserName") + " " + getResources().getString(R.string.profile));
                }
                loadAdds(true);
                FragmentsUtils.ReplaceFragment(getSupportFragmentManager(), contentView.getId(), ViewProfileFragment.getInstance(bundle), "ViewProfileFragment");
            }
        }
        imgBack.setOnClickListener(this);
        imgSort.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a ViewProfileFragment in contentView receives forwarded activity results.
        Fragment fragment = getSupportFragmentManager().findFragmentById(contentView.getId());
        if (fragment instanceof ViewProfileFragment) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        topLayout.setVisibility(View.VISIBLE);
        txtTitle.setText(getString(R.string.profile));
        Bundle bundle = new Bundle();
        bundle.putString("UserId", intent.getStringExtra("UserId"));
        loadAdds(true);
        FragmentsUtils.ReplaceFragment(getSupportFragmentManager(), contentView.getId(), ViewProfileFragment.getInstance(bundle), "ViewProfileFragment");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getBusInstance().unregister(this);
    }

    @Subscribe
    public void addMyJokesFragment(AddMyJokeFragment event) {
        // Only the screen in front opens the list, so screens behind it open no duplicates.
        if (!isInFront) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("UserId", event.userId);
        bundle.putString("UserName", event.userName);
        bundle.putString("fragment_type", "MyJokesFragment");
        // Starts another instance of this activity showing the event user's jokes, with no winner
        // flag.
        GeneralUtils.activitySwitcher(this, FragmentParentActivity.class, bundle);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.imgSort:
                // Sorting opens only while a MyJokesFragment is shown. The "MyJokes" extra is an
                // empty string whose key alone marks the source.
                Fragment frag = getSupportFragmentManager().findFragmentById(R.id.contentView);
                if (frag instanceof MyJokesFragment) {
                    Intent intent = new Intent(FragmentParentActivity.this, SortingActivity.class);
                    intent.putExtra("MyJokes", "");
                    if (containsWinner) {
                        intent.putExtra("containsWinner", true);
                        intent.putExtra("winnersValue", winnerValue);
                    }
                    startActivity(intent);
                }

                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        isInFront = true;
        Fragment frag = getSupportFragmentManager().findFragmentById(R.id.contentView);
        // onResume resets the sort icon, overriding a bitmap or URL image set earlier by
        // changeImgSortImage. A winner flag from the intent keeps it active.
        if (frag instanceof MyJokesFragment) {
            // The icon is inactive only when no resource event has arrived and the intent had no
            // winner flag. Any other fragment leaves the icon untouched.
            if (!isEventRecieved && !containsWinner) {
                imgSort.setImageResource(R.drawable.btn_sort_inactive);
            } else {
                imgSort.setImageResource(R.drawable.btn_sort_active);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isInFront = false;
    }

    @Subscribe
    public void changeImgSortImage(SetImageResFragmentParentAct mRes) {
        // The event's bitmap wins first, then a non-empty image path loaded by Picasso as a
        // circle, and finally the resource id. Only the resource branch sets isEventRecieved. The
        // image path must be non-null whenever the bitmap is null.
        if (mRes.getImgBmp() != null) {
            imgSort.setImageBitmap(GeneralUtils.createCircularBitmap(mRes.getImgBmp()));
        } else if (!mRes.getImgPath().equals("")) {
            // Only the path branch makes the sort button visible; the other branches change the
            // icon but leave visibility as it was.
            imgSort.setVisibility(View.VISIBLE);
            Picasso.with(this)
                    .load(mRes.getImgPath())
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.ic_img_user)
                    .error(R.drawable.ic_img_user)
                    .into(imgSort);
        } else {
            isEventRecieved = true;
            imgSort.setImageResource(mRes.getResId());
        }
    }


    @Override
    public void onBackPressed() {
        // With no activity below this one, back goes to HomeActivity through activityCleanSwitcher
        // instead of just finishing. Otherwise this screen finishes with no transition animation.
        if (isTaskRoot()) {
            GeneralUtils.activityCleanSwitcher(this, HomeActivity.class);
        } else {
            finish();
            overridePendingTransition(0, 0);
        }

    }

    @Subscribe
    public void setTitle(UpdateFragmentParentTitle mTitle) {
        // The suffix follows the fragment shown now: simple_joke for jokes and profile for a
        // profile. With no fragment, or any other kind, the title is left unchanged.
        Fragment frag = getSupportFragmentManager().findFragmentById(R.id.contentView);
        if (frag instanceof MyJokesFragment) {
            txtTitle.setText(mTitle.getTitle() + " " + getResources().getString(R.string.simple_joke));
        } else if (frag instanceof ViewProfileFragment) {
            txtTitle.setText(mTitle.getTitle() + " " + getResources().getString(R.string.profile));
        }
    }

}
