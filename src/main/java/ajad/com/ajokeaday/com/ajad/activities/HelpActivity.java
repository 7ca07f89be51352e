/*
 * Shows help pages in a swipeable pager with a dot indicator and previous, next and done controls.
 * It has two modes, chosen by whether the launching intent carries extras. onCreate binds the
 * views, then inIt sets the mode, wires the adapter and keeps the controls' visibility in step
 * with the page as the user scrolls. Both done controls record in preferences that help has been
 * opened, and in tutorial mode the done image also opens HomeActivity before closing.
 */
package ajad.com.ajokeaday.com.ajad.activities;

import ajad.com.ajokeaday.R;
import ajad.com.ajokeaday.com.ajad.adapters.view_adpaters.view_pager_adapters.HelpAndTutAdapter;
import ajad.com.ajokeaday.com.ajad.application.MyApplication;
import ajad.com.ajokeaday.com.ajad.core.BaseActivity;
import ajad.com.ajokeaday.com.ajad.preferences.PreferenceManager;
import ajad.com.ajokeaday.com.ajad.utilities.GeneralUtils;
import ajad.com.ajokeaday.com.ajad.views.TextView;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import me.relex.circleindicator.CircleIndicator;

public class HelpActivity extends BaseActivity {
    @InjectView(R.id.mPagerTut)
    ViewPager mPagerTut;
    @InjectView(R.id.circleIndicator)
    CircleIndicator circleIndicator;
    @InjectView(R.id.imgPrev)
    ImageView imgPrev;
    @InjectView(R.id.imgNext)
    ImageView imgNext;
    @InjectView(R.id.imgDone)
    ImageView imgDone;
    @InjectView(R.id.txtDone)
    TextView txtDone;

    /**
     * Set in inIt, and read by closeAndSavePref to decide whether HomeActivity is opened on exit.
     */
    boolean istut = false;

    HelpAndTutAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // Views must be bound before inIt, which touches txtDone, the pager and the indicator.
        ButterKnife.inject(this);
        inIt();
    }

    private void inIt() {

        // Opened with extras means it is shown as the first-run tutorial
        if (getIntent().getExtras() != null) {
            istut = true;
            txtDone.setVisibility(View.GONE);
        } else {
            txtDone.setVisibility(View.VISIBLE);
        }

        mAdapter = new HelpAndTutAdapter(HelpActivity.this);
        mPagerTut.setAdapter(mAdapter);
        // The indicator takes its page count from the pager, so the adapter has to be set first.
        circleIndicator.setViewPager(mPagerTut);
        // Visibility is driven from onPageScrolled rather than the empty onPageSelected, so it
        // updates continuously while swiping. Here position is the page at the left edge of the
        // scroll.
        mPagerTut.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // Example with a 3-page adapter: position 2 is last, so next hides while done and
                // previous show. Position 1 shows previous and next, with the done text white.
                // Position 0 hides previous and turns the done text black.
                if ((position + 1) == mAdapter.getCount()) {
                    imgNext.setVisibility(View.GONE);
                    imgDone.setVisibility(View.VISIBLE);
                    imgPrev.setVisibility(View.VISIBLE);
                } else {
                    if (position > 0) {
                        imgPrev.setVisibility(View.VISIBLE);
                        txtDone.setTextColor(getResources().getColor(android.R.color.white));
                    } else {
                        if (position == 0)
                            txtDone.setTextColor(getResources().getColor(android.R.color.black));
                        imgPrev.setVisibility(View.GONE);
                    }
                    imgNext.setVisibility(View.VISIBLE);
                    imgDone.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus even though this class never registers itself.
        MyApplication.getBusInstance().unregister(this);
        ButterKnife.reset(this);
    }

    @OnClick({R.id.imgPrev, R.id.imgNext, R.id.imgDone, R.id.txtDone})
    public void onClickEvent(View v) {

        // ViewPager clamps out-of-range items, so stepping past either end does nothing. The done
        // text always just saves and closes, while the done image goes through closeAndSavePref
        // for the tutorial case.
        switch (v.getId()) {
            case R.id.imgPrev:
                mPagerTut.setCurrentItem(mPagerTut.getCurrentItem() - 1);
                break;
            case R.id.imgNext:

                mPagerTut.setCurrentItem(mPagerTut.getCurrentItem() + 1);
                break;
            case R.id.imgDone:
                closeAndSavePref();
                break;
            case R.id.txtDone:
                PreferenceManager.getInstance(this).setIsHelpOpened(true);
                finish();
                overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
                break;
        }

    }

    /**
     * Both branches save the help-opened flag and slide the screen out to the right. Only the
     * tutorial branch first starts HomeActivity.
     */
    private void closeAndSavePref() {
        if (istut) {
            PreferenceManager.getInstance(this).setIsHelpOpened(true);
            GeneralUtils.activitySwitcher(HelpActivity.this, HomeActivity.class);
            finish();
            overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
        } else {
            PreferenceManager.getInstance(this).setIsHelpOpened(true);
            finish();
            overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
        }
    }

}
