/*
 * Lets the user pick one sort option, and optionally a date range, for a joke list; it then posts
 * the choice on the application bus as a SortingRequestModel and closes. init reads the intent
 * extras to learn which list opened the screen, sets up the two date pickers and restores the last
 * choice saved in PreferenceManager. Each option is shown twice: as a chk box in chkGrp1 or
 * chkGrp2, and as a txt box at the same index in linear1 or linear2. onCheckedChanged copies each
 * chk box's state onto its twin, and taps on a txt box are forwarded to the chk box. onClickEvents
 * keeps sortType, isDateRangeChecked and the two date strings current, and postSearchData turns
 * them into the posted model and saves them back in the form init reads.
 */
package ajad.com.ajokeaday.com.ajad.activities;

import ajad.com.ajokeaday.R;
import ajad.com.ajokeaday.com.ajad.application.MyApplication;
import ajad.com.ajokeaday.com.ajad.model.request_model.SortingRequestModel;
import ajad.com.ajokeaday.com.ajad.preferences.PreferenceManager;
import ajad.com.ajokeaday.com.ajad.utilities.DateTimeUtils;
import ajad.com.ajokeaday.com.ajad.utilities.GeneralUtils;
import ajad.com.ajokeaday.com.ajad.views.CheckBox;
import ajad.com.ajokeaday.com.ajad.views.TextView;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Listens to its own chk boxes for checked-state changes. The txt boxes get no such listener, so
 * their state changes only through those callbacks and direct setChecked calls.
 */
public class SortingActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {

    @InjectView(R.id.imgBack)
    ImageView imgBack;
    @InjectView(R.id.toolbar_layout)
    RelativeLayout toolbarLayout;
    @InjectView(R.id.chkMostComments)
    CheckBox chkMostComments;
    @InjectView(R.id.chkMostVotes)
    CheckBox chkMostVotes;
    @InjectView(R.id.chkWinnersOnly)
    CheckBox chkWinnersOnly;
    /**
     * Container whose children uncheckAllChildrenCascade walks by index, in step with linear1.
     */
    @InjectView(R.id.chkGrp1)
    LinearLayout chkGrp1;
    @InjectView(R.id.chkNewestfirst)
    CheckBox chkNewestfirst;
    @InjectView(R.id.chkOlderFirst)
    CheckBox chkOlderFirst;
    @InjectView(R.id.chkEligibleToWin)
    CheckBox chkEligibleToWin;
    @InjectView(R.id.chkDateRange)
    CheckBox chkDateRange;
    /**
     * Container walked together with linear2 by uncheckAllChildrenCascade, so its child order has
     * to match linear2's.
     */
    @InjectView(R.id.chkGrp2)
    LinearLayout chkGrp2;
    @InjectView(R.id.view2)
    View view2;
    @InjectView(R.id.view2s)
    View view2s;
    @InjectView(R.id.arrowView)
    RelativeLayout arrowView;
    @InjectView(R.id.txtIndicatorFrom)
    TextView txtIndicatorFrom;
    @InjectView(R.id.txtTimeFrom)
    TextView txtTimeFrom;
    @InjectView(R.id.dateFrom)
    LinearLayout dateFrom;
    @InjectView(R.id.txtIndicatorTo)
    TextView txtIndicatorTo;
    @InjectView(R.id.txtTimeTo)
    TextView txtTimeTo;
    @InjectView(R.id.dateTo)
    LinearLayout dateTo;
    @InjectView(R.id.dateRangeView)
    LinearLayout dateRangeView;
    @InjectView(R.id.datePickerFrom)
    DatePicker datePickerFrom;
    @InjectView(R.id.datePickerTo)
    DatePicker datePickerTo;
    @InjectView(R.id.timeSelectionView)
    RelativeLayout timeSelectionView;
    @InjectView(R.id.txtApplyChanges)
    TextView txtApplyChanges;
    @InjectView(R.id.txtClearChanges)
    TextView txtClearChanges;
    @InjectView(R.id.linearGroup)
    LinearLayout linearGroup;

    @InjectView(R.id.imageView2)
    ImageView imageView2;
    @InjectView(R.id.linear1)
    LinearLayout linear1;
    @InjectView(R.id.linear2)
    LinearLayout linear2;
    /**
     * Twin of chkMostComments, kept in the same checked state by onCheckedChanged; the other txt
     * boxes below pair with their chk boxes the same way.
     */
    @InjectView(R.id.txtMostComments)
    CheckBox txtMostComments;
    @InjectView(R.id.txtMostVotes)
    CheckBox txtMostVotes;
    @InjectView(R.id.txtWinnersOnly)
    CheckBox txtWinnersOnly;
    @InjectView(R.id.txtNewestFirst)
    CheckBox txtNewestFirst;
    @InjectView(R.id.txtOldestFirst)
    CheckBox txtOldestFirst;
    @InjectView(R.id.txtEligibleToWin)
    CheckBox txtEligibleToWin;
    @InjectView(R.id.txtDateRange)
    CheckBox txtDateRange;
    /**
     * Set only when the extras carry categoryId, MyJokes, searchSort or WinnersScreen.
     * postSearchData compares it with the my_jokes and winner strings to add the user id or to
     * replace OrderBy.
     */
    String screenTitle;
    /**
     * Start date in dd/MM/yyyy, written by the start picker and rebuilt from txtTimeFrom in
     * postSearchData. Choosing eligible to win resets it to "".
     */
    private String dateStartFrom;
    /**
     * End date, with the same format and rules as dateStartFrom, fed by the end picker and
     * txtTimeTo.
     */
    private String dateEndTO;
    /**
     * Column name sent as OrderBy when there is no search keyword. init sets it to DatePublished
     * and nothing changes it afterwards.
     */
    private String orderBy;
    /**
     * Non-empty only when the screen is opened from search; postSearchData then sends it instead
     * of OrderBy.
     */
    private String searchKeyword = "";
    /**
     * True while the date range box is checked. uncheckAllChildrenCascade reads it to keep that
     * box checked when another option is chosen, and eligible to win sets it false.
     */
    private boolean isDateRangeChecked = false;
    /**
     * Tag of the chosen sort box, or "" when none is checked. postSearchData refuses to post when
     * it is "" and the date range is hidden.
     */
    private String sortType = "";
    /**
     * Sent as the model's categoryId; only the categoryId extra sets it to anything but "".
     */
    private String categoryId = "";
    PreferenceManager mPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to come before ButterKnife.inject, which looks the ids up in that
        // layout, and init needs the fields that inject fills.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sorting);
        ButterKnife.inject(this);

        init();
    }

    private void init() {
        mPref = PreferenceManager.getInstance(this);
        orderBy = "DatePublished";

        // Registers on the application bus; onDestroy unregisters, so the two calls must stay
        // paired.
        MyApplication.getBusInstance().register(this);
        Intent intent = getIntent();
        // Both values are compared with equals below, so neither getter may return null; "" means
        // nothing is saved.
        String dateChosen = mPref.getSortingDate();
        String tagChosen = mPref.getTagChosen();


        // Only the first matching key of the four sets the title, and a search also keeps its
        // keyword for postSearchData. The winners screen hides linearGroup and both
        // eligible-to-win boxes.
        if (intent.getExtras() != null) {
            if (intent.getExtras().containsKey("categoryId")) {
                screenTitle = getResources().getString(R.string.categories);
                categoryId = intent.getExtras().getString("categoryId");
            } else if (intent.getExtras().containsKey("MyJokes")) {
                screenTitle = getResources().getString(R.string.my_jokes);
                categoryId = "";
            } else if (intent.getExtras().containsKey("searchSort")) {
                screenTitle = getResources().getString(R.string.search);
                categoryId = "";
                searchKeyword = intent.getExtras().getString("searchSort");
            } else if (intent.getExtras().containsKey("WinnersScreen")) {
                screenTitle = getResources().getString(R.string.winner);
                categoryId = "";
                linearGroup.setVisibility(View.GONE);
                chkEligibleToWin.setVisibility(View.GONE);
                txtEligibleToWin.setVisibility(View.GONE);
            }

            // containsWinner preselects one option: winnersValue true picks winners only, and
            // false picks eligible to win. sortType takes that box's tag, so Apply works without
            // another tap.
            if (intent.getExtras().containsKey("containsWinner")) {
                if (intent.getExtras().getBoolean("winnersValue")) {
                    txtWinnersOnly.setChecked(true);
                    chkWinnersOnly.setChecked(true);
                    sortType = chkWinnersOnly.getTag().toString();
                } else {
                    txtEligibleToWin.setChecked(true);
                    chkEligibleToWin.setChecked(true);
                    sortType = chkEligibleToWin.getTag().toString();
                }

            }
        }

        // Both labels start at today's date in MM/dd/yyyy, the same format the picker listeners
        // write. postSearchData splits the labels on "/" and swaps the first two parts, so the
        // label format and that swap have to change together.
        Calendar today = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
        String formattedDate = df.format(today.getTime());
        txtTimeFrom.setText(formattedDate);
        txtTimeTo.setText(formattedDate);

        // Cleared here and filled only by the picker listeners.
        dateStartFrom = "";
        dateEndTO = "";
        // The end picker opens on today. Its listener keeps two formats: dd/MM/yyyy in dateEndTO
        // and MM/dd/yyyy on the label.
        datePickerTo.init(today.get(Calendar.YEAR), today.get(Calendar.MONTH),
                today.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {

                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear,
                                              int dayOfMonth) {
                        // DatePicker months run from 0 to 11, hence the +1, and both parts are
                        // padded to two digits. Picking 5 March 2024 gives monthOfYear 2, so
                        // dateEndTO becomes "05/03/2024" and the label "03/05/2024".
                        String sDay = String.valueOf(dayOfMonth);
                        String sMonth = String.valueOf(monthOfYear + 1);
                        if (sDay.length() < 2) {
                            sDay = "0" + sDay;
                        }
                        if (sMonth.length() < 2) {
                            sMonth = "0" + sMonth;
                        }
                        dateEndTO = sDay + "/" + sMonth + "/" + year;
                        String formattedDate = sMonth + "/" + sDay + "/" + year;
                        txtTimeTo.setText(formattedDate);
                    }
                });

        // Fetching Previous Date
        Calendar fromDate = Calendar.getInstance();
        // Sets the start date to one month before today. Calendar rolls a month of -1 back into
        // December of the year before. A day that does not exist in that month becomes its last
        // day, so 31 March gives 28 February in a non-leap year.
        fromDate.add(Calendar.MONTH, -1);
        // Overwrites the today label set above with the date one month back.
        String formattedDateFrom = df.format(fromDate.getTime());
        txtTimeFrom.setText(formattedDateFrom);
        // The start picker opens on that date. Its listener works like the end picker's, with
        // dateStartFrom and txtTimeFrom in place of dateEndTO and txtTimeTo.
        datePickerFrom.init(fromDate.get(Calendar.YEAR), fromDate.get(Calendar.MONTH),
                fromDate.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {

                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear,
                                              int dayOfMonth) {
                        String sDay = String.valueOf(dayOfMonth);
                        String sMonth = String.valueOf(monthOfYear + 1);
                        if (sDay.length() < 2) {
                            sDay = "0" + sDay;
                        }
                        if (sMonth.length() < 2) {
                            sMonth = "0" + sMonth;
                        }
                        dateStartFrom = sDay + "/" + sMonth + "/" + year;
                        String formattedDate = sMonth + "/" + sDay + "/" + year;
                        txtTimeFrom.setText(formattedDate);
                    }
                });

        // These listeners are added after the intent presets, so those presets
        // do not trigger onCheckedChanged. Those paths set the txt boxes by hand instead.
        chkEligibleToWin.setOnCheckedChangeListener(this);
        chkDateRange.setOnCheckedChangeListener(this);
        chkOlderFirst.setOnCheckedChangeListener(this);
        chkNewestfirst.setOnCheckedChangeListener(this);
        chkWinnersOnly.setOnCheckedChangeListener(this);
        chkMostComments.setOnCheckedChangeListener(this);
        chkMostVotes.setOnCheckedChangeListener(this);

        // A saved range has the form start::::end, each part in dd/MM/yyyy as postSearchData
        // stores it. For "01/02/2024::::15/02/2024", sDate is "01/02/2024", which gives year 2024,
        // month index 1 and day 1. The range box is checked after the listeners were added, so
        // onCheckedChanged also checks txtDateRange.
        if (!dateChosen.equals("")) {
            String sDate = dateChosen.split("::::")[0];
            String eDate = dateChosen.split("::::")[1];
            chkDateRange.setChecked(true);
            txtDateRange.setChecked(true);
            dateRangeView.setVisibility(View.VISIBLE);
            timeSelectionView.setVisibility(View.VISIBLE);

            // A saved string without "::::", without three "/" parts or with non-numeric parts
            // throws here, so the saving side must keep this format.
            int sYear = Integer.parseInt(sDate.split("/")[2]);
            int sMonth = Integer.parseInt(sDate.split("/")[1]) - 1;
            int sDateSel = Integer.parseInt(sDate.split("/")[0]);

            int eYear = Integer.parseInt(eDate.split("/")[2]);
            int eMonth = Integer.parseInt(eDate.split("/")[1]) - 1;
            int eDateSel = Integer.parseInt(eDate.split("/")[0]);

            // Moves both pickers to the saved dates. isDateRangeChecked is set afterwards so that
            // later option taps keep the range box checked.
            datePickerTo.updateDate(eYear, eMonth, eDateSel);
            datePickerFrom.updateDate(sYear, sMonth, sDateSel);

            isDateRangeChecked = true;
        }

        // The saved tag is matched against the same resource strings that postSearchData stores
        // through setChosenTag. Restoring eligible to win also disables the range boxes and clears
        // the dates, as tapping it does.
        if (!tagChosen.equals("")) {
            if (tagChosen.equals(getResources().getString(R.string.newest_first))) {
                chkNewestfirst.setChecked(true);
                sortType = chkNewestfirst.getTag().toString();
            } else if (tagChosen.equals(getResources().getString(R.string.oldest_first))) {
                chkOlderFirst.setChecked(true);
                sortType = chkOlderFirst.getTag().toString();
            } else if (tagChosen.equals(getResources().getString(R.string.tagEligibleToWin))) {
                chkEligibleToWin.setChecked(true);
                dateStartFrom = "";
                dateEndTO = "";
                chkDateRange.setEnabled(false);
                txtDateRange.setEnabled(false);
                isDateRangeChecked = false;
                sortType = chkEligibleToWin.getTag().toString();
            } else if (tagChosen.equals(getResources().getString(R.string.tagMostComments))) {
                chkMostComments.setChecked(true);
                sortType = chkMostComments.getTag().toString();
            } else if (tagChosen.equals(getResources().getString(R.string.tagMostVotes))) {
                chkMostVotes.setChecked(true);
                sortType = chkMostVotes.getTag().toString();
            } else if (tagChosen.equals(getResources().getString(R.string.tagwinnerOnly))) {
                chkWinnersOnly.setChecked(true);
                sortType = chkWinnersOnly.getTag().toString();
            }
        }
    }


    /**
     * Handles every bound tap, chosen by the view's id. A chk box has already flipped its state
     * when this runs, so isChecked gives the new value: tapping a checked Most Votes box unchecks
     * it, and sortType falls back to "".
     */
    @OnClick({R.id.imgBack, R.id.chkMostComments, R.id.chkMostVotes, R.id.chkWinnersOnly, R.id.txtMostComments, R.id.txtMostVotes, R.id.txtWinnersOnly, R.id.txtNewestFirst, R.id.txtOldestFirst, R.id.txtEligibleToWin, R.id.txtDateRange, R.id.chkNewestfirst, R.id.chkOlderFirst, R.id.chkEligibleToWin, R.id.chkDateRange, R.id.dateFrom, R.id.dateTo, R.id.txtApplyChanges, R.id.txtClearChanges, R.id.imgSortDone})
    public void onClickEvents(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                onBackPressed();
                finish();
                break;
            case R.id.chkMostComments:
                // Any sort box other than eligible to win re-enables the range boxes, which
                // eligible to win may have disabled. Both group pairs are then walked to clear the
                // other options, leaving one sort option plus the date range when it is active.
                chkDateRange.setEnabled(true);
                txtDateRange.setEnabled(true);
                uncheckAllChildrenCascade(chkGrp1, chkMostComments, linear1, txtMostComments);
                uncheckAllChildrenCascade(chkGrp2, chkMostComments, linear2, txtMostComments);
                sortType = chkMostComments.isChecked() ? chkMostComments.getTag().toString() : "";
                break;
            case R.id.chkMostVotes:
                chkDateRange.setEnabled(true);
                txtDateRange.setEnabled(true);
                uncheckAllChildrenCascade(chkGrp1, chkMostVotes, linear1, txtMostVotes);
                uncheckAllChildrenCascade(chkGrp2, chkMostVotes, linear2, txtMostVotes);
                sortType = chkMostVotes.isChecked() ? chkMostVotes.getTag().toString() : "";
                break;
            case R.id.chkWinnersOnly:
                chkDateRange.setEnabled(true);
                txtDateRange.setEnabled(true);
                uncheckAllChildrenCascade(chkGrp1, chkWinnersOnly, linear1, txtWinnersOnly);
                uncheckAllChildrenCascade(chkGrp2, chkWinnersOnly, linear2, txtWinnersOnly);
                sortType = chkWinnersOnly.isChecked() ? chkWinnersOnly.getTag().toString() : "";
                break;
            case R.id.txtMostComments:
                // Forwards the tap to the chk box, whose toggle then sets this txt box to match
                // through onCheckedChanged. The remaining steps repeat the chk case, so sortType
                // reads the chk box's new state.
                chkMostComments.performClick();
                chkDateRange.setEnabled(true);
                txtDateRange.setEnabled(true);
                uncheckAllChildrenCascade(chkGrp1, chkMostComments, linear1, txtMostComments);
                uncheckAllChildrenCascade(chkGrp2, chkMostComments, linear2, txtMostComments);
                sortType = chkMostComments.isChecked() ? chkMostComments.getTag().toString() : "";
                break;
            case R.id.txtMostVotes:
                chkMostVotes.performClick();
                chkDateRange.setEnabled(true);
                txtDateRange.setEnabled(true);
                uncheckAllChildrenCascade(chkGrp1, chkMostVotes, linear1, txtMostVotes);
                uncheckAllChildrenCascade(chkGrp2, chkMostVotes, linear2, txtMostVotes);
                sortType = chkMostVotes.isChecked() ? chkMostVotes.getTag().toString() : "";
                break;
            case R.id.txtWinnersOnly:
                chkWinnersOnly.performClick();
                chkDateRange.setEnabled(true);
                txtDateRange.setEnabled(true);
                uncheckAllChildrenCascade(chkGrp1, chkWinnersOnly, linear1, txtWinnersOnly);
                uncheckAllChildrenCascade(chkGrp2, chkWinnersOnly, linear2, txtWinnersOnly);
                sortType = chkWinnersOnly.isChecked() ? chkWinnersOnly.getTag().toString() : "";
                break;
            case R.id.txtNewestFirst:
                chkNewestfirst.performClick();
                chkDateRange.setEnabled(true);
                txtDateRange.setEnabled(true);
                uncheckAllChildrenCascade(chkGrp1, chkNewestfirst, linear1, txtNewestFirst);
                uncheckAllChildrenCascade(chkGrp2, chkNewestfirst, linear2, txtNewestFirst);
                sortType = chkNewestfirst.isChecked() ? chkNewestfirst.getTag().toString() : "";
                break;
            case R.id.txtOldestFirst:
                chkOlderFirst.performClick();
                chkDateRange.setEnabled(true);
                txtDateRange.setEnabled(true);
                uncheckAllChildrenCascade(chkGrp1, chkOlderFirst, linear1, txtOldestFirst);
                uncheckAllChildrenCascade(chkGrp2, chkOlderFirst, linear2, txtOldestFirst);
                sortType = chkOlderFirst.isChecked() ? chkOlderFirst.getTag().toString() : "";
                break;
            case R.id.txtEligibleToWin:
                // This path clears the two dates directly, while the chk path leaves that to
                // onCheckedChanged. hideTimeView runs either way, so the range area closes even
                // when the box is being unchecked.
                chkEligibleToWin.performClick();
                if (chkEligibleToWin.isChecked()) {
                    chkDateRange.setEnabled(false);
                    txtDateRange.setEnabled(false);
                    isDateRangeChecked = false;
                    dateStartFrom = "";
                    dateEndTO = "";
                } else {
                    chkDateRange.setEnabled(true);
                    txtDateRange.setEnabled(true);

                }
                hideTimeView();
                uncheckAllChildrenCascade(chkGrp1, chkEligibleToWin, linear1, txtEligibleToWin);
                uncheckAllChildrenCascade(chkGrp2, chkEligibleToWin, linear2, txtEligibleToWin);
                sortType = chkEligibleToWin.isChecked() ? chkEligibleToWin.getTag().toString() : "";
                break;
            case R.id.txtDateRange:
                // Only shows or hides the range and leaves the sort boxes and sortType alone, so a
                // range can be combined with any option.
                chkDateRange.performClick();
                if (chkDateRange.isChecked()) {
                    isDateRangeChecked = true;
                    showTimeView();
                } else {
                    isDateRangeChecked = false;
                    hideTimeView();
                }
                break;
            case R.id.chkNewestfirst:
                chkDateRange.setEnabled(true);
                txtDateRange.setEnabled(true);
                uncheckAllChildrenCascade(chkGrp1, chkNewestfirst, linear1, txtNewestFirst);
                uncheckAllChildrenCascade(chkGrp2, chkNewestfirst, linear2, txtNewestFirst);
                sortType = chkNewestfirst.isChecked() ? chkNewestfirst.getTag().toString() : "";
                break;
            case R.id.chkOlderFirst:
                chkDateRange.setEnabled(true);
                txtDateRange.setEnabled(true);
                uncheckAllChildrenCascade(chkGrp1, chkOlderFirst, linear1, txtOldestFirst);
                uncheckAllChildrenCascade(chkGrp2, chkOlderFirst, linear2, txtOldestFirst);
                sortType = chkOlderFirst.isChecked() ? chkOlderFirst.getTag().toString() : "";
                break;
            case R.id.chkEligibleToWin:
                // isDateRangeChecked is set false before the cascade runs, so checking eligible to
                // win also unchecks the range box along with the other options.
                if (chkEligibleToWin.isChecked()) {
                    chkDateRange.setEnabled(false);
                    txtDateRange.setEnabled(false);
                    isDateRangeChecked = false;
                } else {
                    txtDateRange.setEnabled(true);
                    chkDateRange.setEnabled(true);
                }
                hideTimeView();
                uncheckAllChildrenCascade(chkGrp1, chkEligibleToWin, linear1, txtEligibleToWin);
                uncheckAllChildrenCascade(chkGrp2, chkEligibleToWin, linear2, txtEligibleToWin);
                sortType = chkEligibleToWin.isChecked() ? chkEligibleToWin.getTag().toString() : "";
                break;
            case R.id.chkDateRange:
                if (chkDateRange.isChecked()) {
                    isDateRangeChecked = true;
                    showTimeView();
                } else {
                    isDateRangeChecked = false;
                    hideTimeView();
                }
                break;
            // Shows the picker area if it is hidden, highlights the start label in white, dims the
            // end label and shows only the start picker. The dateTo case does the reverse.
            case R.id.dateFrom:
                // Time FROM
                if (timeSelectionView.getVisibility() == View.GONE) {
                    timeSelectionView.setVisibility(View.VISIBLE);
                }
                txtTimeTo.setTextColor(getResources().getColor(R.color.dim_purple));
                txtIndicatorTo.setTextColor(getResources().getColor(R.color.dim_purple));
                txtTimeFrom.setTextColor(getResources().getColor(android.R.color.white));
                txtIndicatorFrom.setTextColor(getResources().getColor(android.R.color.white));
                datePickerTo.setVisibility(View.GONE);
                datePickerFrom.setVisibility(View.VISIBLE);
                break;
            case R.id.dateTo:
                // Time TO
                if (timeSelectionView.getVisibility() == View.GONE) {
                    timeSelectionView.setVisibility(View.VISIBLE);
                }
                txtTimeTo.setTextColor(getResources().getColor(android.R.color.white));
                txtIndicatorTo.setTextColor(getResources().getColor(android.R.color.white));
                txtTimeFrom.setTextColor(getResources().getColor(R.color.dim_purple));
                txtIndicatorFrom.setTextColor(getResources().getColor(R.color.dim_purple));
                datePickerTo.setVisibility(View.VISIBLE);
                datePickerFrom.setVisibility(View.GONE);

                break;

            case R.id.txtApplyChanges:
                // update data in activity
                postSearchData();
                break;
            // Wipes the saved sort first, so the next opening of this screen starts empty, then
            // posts a model with no choices.
            case R.id.txtClearChanges:
                // Clear all changes
                PreferenceManager.getInstance(this).ClearSortingPrefernces();
                clearAndPostSearchData();
                break;

            case R.id.imgSortDone:
                // update data in activity
                postSearchData();
                break;
            default:
                break;
        }
    }

    /**
     * Unchecks every check box in group except checkedBox, together with the box at the same index
     * in group2; the date range box is spared while isDateRangeChecked is true. The two groups
     * must list their boxes in the same order, and group2 needs a check box at each index where
     * group has one, since child2 is cast without a check. Example: tapping Most Votes while
     * Newest First and an active range are checked unchecks Newest First and its twin, and the
     * range stays checked.
     */
    private void uncheckAllChildrenCascade(ViewGroup group, View checkedBox, ViewGroup group2, View checkedBox2) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            View child2 = group2.getChildAt(i);
            if (child instanceof CheckBox && child.getId() != (checkedBox.getId())) {
                if (child.getId() == R.id.chkDateRange) {
                    if (isDateRangeChecked) {
                        // Keep an active date range selected
                    } else {
                        ((CheckBox) child).setChecked(false);
                        ((CheckBox) child2).setChecked(false);
                    }
                } else {
                    ((CheckBox) child).setChecked(false);
                    ((CheckBox) child2).setChecked(false);
                }
            }
        }
    }

    private void clearAndPostSearchData() {
        // Sets only categoryId, explicitly to null, before posting, so subscribers receive no
        // keyword, order or dates from this screen.
        SortingRequestModel mModel = new SortingRequestModel();
        mModel.categoryId = null;

        MyApplication.getBusInstance().post(mModel);
        finish();
    }

    private void postSearchData() {
        // A search sends its keyword in descending order without OrderBy, and other lists send
        // orderBy instead. The My Jokes screen also adds the user id read from preferences.
        SortingRequestModel mModel = new SortingRequestModel();
        if (!searchKeyword.equals("")) {
            mModel.searchKeywords = searchKeyword;
            mModel.IsAscending = false;
        } else {
            mModel.OrderBy = orderBy;
        }
        if (screenTitle.contains(getResources().getString(R.string.my_jokes))) {
            int UserId = (PreferenceManager.getInstance(this).getUserData().getUserID());
            mModel.UserID = UserId;
            mModel.isMyJokes = true;
        }


        // Posting needs either a sort option or a visible date range; otherwise a toast asks for a
        // choice and the screen stays open.
        if (!sortType.equals("") || dateRangeView.getVisibility() != View.GONE) {

            // Normal Flow, when date range has some valued or not selected at all
            String startDate = "";
            String endDate = "";

            // With the range visible, both dates are rebuilt from the labels, so a picker that was
            // never touched still yields the date it shows. The pair is saved as start::::end for
            // init to restore, and with the range hidden the saved range is cleared.
            if (dateRangeView.getVisibility() == View.VISIBLE) {
                if (dateStartFrom != null) {
                    String[] date1 = txtTimeFrom.getText().toString().split("/");
                    // Swaps the label's MM/dd into dd/MM. For example, "03/07/2024" becomes
                    // "07/03/2024", which matches the format saved below.
                    dateStartFrom = date1[1] + "/" + date1[0] + "/" + date1[2];
                }
                if (dateEndTO != null) {
                    String[] date1 = txtTimeTo.getText().toString().split("/");
                    dateEndTO = date1[1] + "/" + date1[0] + "/" + date1[2];
                }

                // getSortTime is called with true for the start date and false for the end date.
                // Its results become StartDate and EndDate, while the dd/MM/yyyy strings go into
                // the unformatted fields.
                startDate = DateTimeUtils.getInstance(this).getSortTime(dateStartFrom, true);
                endDate = DateTimeUtils.getInstance(this).getSortTime(dateEndTO, false);

                mPref.setSortingDate(dateStartFrom + "::::" + dateEndTO);
            } else {
                mPref.setSortingDate("");
            }
            String sortOrder = "";
            // When sortType matches tagNewestOldestFirst, chkOlderFirst decides the direction:
            // checked gives ASC and saves the oldest_first label, otherwise DESC and newest_first.
            // Any other option sends DESC and saves its own tag, including "" when only a range is
            // set, which init then skips.
            if (sortType.equals(getResources().getString(R.string.tagNewestOldestFirst))) {

                if (chkOlderFirst.isChecked()) {
                    sortOrder = "ASC";
                    mModel.IsAscending = true;
                    mPref.setChosenTag(getResources().getString(R.string.oldest_first));
                } else {
                    mModel.IsAscending = false;
                    sortOrder = "DESC";
                    mPref.setChosenTag(getResources().getString(R.string.newest_first));
                }
            } else {
                mModel.IsAscending = false;
                sortOrder = "DESC";
                mPref.setChosenTag(sortType);
            }
            // On the winners screen, OrderBy holds a direction instead of a column name, and it
            // replaces the value set above.
            if (screenTitle.contains(getResources().getString(R.string.winner))) {
                if (chkOlderFirst.isChecked()) {
                    mModel.OrderBy = "ASC";
                } else {
                    mModel.OrderBy = "DESC";
                }
            }
            mModel.unFormattedEndDate = dateEndTO;
            mModel.unFormattedStartDate = dateStartFrom;
            mModel.categoryId = categoryId;
            mModel.EndDate = endDate;
            mModel.StartDate = startDate;
            // totalRecords is always 20 for requests posted from this screen.
            mModel.totalRecords = 20;
            mModel.SortingOrder = sortOrder;
            mModel.SortingType = sortType;
            // The model is posted before finish, so subscribers on the bus receive it while this
            // screen closes.
            MyApplication.getBusInstance().post(mModel);
            finish();

        } else {
            GeneralUtils.showToast(this, getResources().getString(R.string.select_sorting));
        }
    }

    /**
     * Shows the arrow and the range row only when the arrow is hidden. The picker area stays
     * closed until dateFrom or dateTo is tapped.
     */
    private void showTimeView() {
        if (arrowView.getVisibility() == View.GONE) {
            arrowView.setVisibility(View.VISIBLE);
            dateRangeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Also hides the picker area, so reopening the range shows the date rows without a picker
     * until one of them is tapped.
     */
    private void hideTimeView() {
        timeSelectionView.setVisibility(View.GONE);
        arrowView.setVisibility(View.GONE);
        dateRangeView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the bus that init registered on.
        super.onDestroy();
        MyApplication.getBusInstance().unregister(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Copies each chk box's new state onto its txt twin; this is how setChecked calls from the
        // cascade and init, and performClick, reach the txt boxes. Checking eligible to win also
        // clears both dates.
        switch (buttonView.getId()) {
            case R.id.chkMostComments:
                if (isChecked) {
                    txtMostComments.setChecked(true);
                } else {
                    txtMostComments.setChecked(false);
                }
                break;
            case R.id.chkMostVotes:
                if (isChecked) {
                    txtMostVotes.setChecked(true);
                } else {
                    txtMostVotes.setChecked(false);
                }
                break;
            case R.id.chkWinnersOnly:
                if (isChecked) {
                    txtWinnersOnly.setChecked(true);
                } else {
                    txtWinnersOnly.setChecked(false);
                }
                break;
            case R.id.chkNewestfirst:
                if (isChecked) {
                    txtNewestFirst.setChecked(true);
                } else {
                    txtNewestFirst.setChecked(false);
                }
                break;
            case R.id.chkOlderFirst:
                if (isChecked) {
                    txtOldestFirst.setChecked(true);
                } else {
                    txtOldestFirst.setChecked(false);
                }
                break;
            case R.id.chkEligibleToWin:
                if (isChecked) {
                    dateStartFrom = "";
                    dateEndTO = "";
                    txtEligibleToWin.setChecked(true);
                } else {
                    txtEligibleToWin.setChecked(false);
                }
                break;
            case R.id.chkDateRange:
                if (isChecked) {
                    txtDateRange.setChecked(true);
                } else {
                    txtDateRange.setChecked(false);
                }
                break;
        }
    }
}
