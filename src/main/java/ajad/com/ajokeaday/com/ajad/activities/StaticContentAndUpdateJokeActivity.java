/*
 * Hosts one of four fragments chosen by the integer extra fragTypeIden: 0 is prize rules, 1 terms
 * and conditions, 2 privacy policy, and 3 the joke submission form filled in for editing. The
 * fragment goes into the container only on a fresh start, but the title text is set on every
 * creation. The back image and the back button both close the screen with a slide animation.
 */
package ajad.com.ajokeaday.com.ajad.activities;

import ajad.com.ajokeaday.R;
import ajad.com.ajokeaday.com.ajad.fragments.PrivacyPolicyFragment;
import ajad.com.ajokeaday.com.ajad.fragments.PrizeRulesFrag;
import ajad.com.ajokeaday.com.ajad.fragments.SubmitJokeFragment;
import ajad.com.ajokeaday.com.ajad.fragments.TermsConditionFragment;
import ajad.com.ajokeaday.com.ajad.utilities.FragmentsUtils;
import ajad.com.ajokeaday.com.ajad.views.TextView;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

public class StaticContentAndUpdateJokeActivity extends AppCompatActivity {

    @InjectView(R.id.staticContainer)
    FrameLayout staticContainer;
    @InjectView(R.id.imgBack)
    ImageView imgBack;
    @InjectView(R.id.txt_title)
    TextView txtTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_static_content);
        ButterKnife.inject(this);
        // The extras are assumed present. An intent without extras would fail at
        // getExtras().getInt. A re-created screen keeps the fragment restored with its state, and
        // only sets the title again.
        if (getIntent() != null) {

            // Each branch reads fragTypeIden again. A value outside 0 to 3 leaves the container
            // empty and the title unchanged.
            if (getIntent().getExtras().getInt("fragTypeIden") == 0) {
                if (savedInstanceState == null)
                    FragmentsUtils.ReplaceFragment(getSupportFragmentManager(), R.id.staticContainer, new PrizeRulesFrag(), "");
                txtTitle.setText(getResources().getString(R.string.price_rules));
            } else if (getIntent().getExtras().getInt("fragTypeIden") == 1) {
                if (savedInstanceState == null)
                    FragmentsUtils.ReplaceFragment(getSupportFragmentManager(), R.id.staticContainer, new TermsConditionFragment(), "");
                txtTitle.setText(getResources().getString(R.string.terms_cond));
            } else if (getIntent().getExtras().getInt("fragTypeIden") == 2) {
                if (savedInstanceState == null)
                    FragmentsUtils.ReplaceFragment(getSupportFragmentManager(), R.id.staticContainer, new PrivacyPolicyFragment(), "");
                txtTitle.setText(getResources().getString(R.string.privacy));
            } else if (getIntent().getExtras().getInt("fragTypeIden") == 3) {
                // Copies the joke's id, category, body, title and keyword from the intent into the
                // fragment's arguments, with fragTypeIden set to 3. A missing int extra reads as 0
                // and a missing string as null.
                Bundle bundle = new Bundle();
                bundle.putInt("fragTypeIden", 3);
                bundle.putInt("JokeId", getIntent().getExtras().getInt("JokeId"));
                bundle.putString("JokeCat", getIntent().getExtras().getString("JokeCat"));
                bundle.putString("JokeBody", getIntent().getExtras().getString("JokeBody"));
                bundle.putString("JokeTitle", getIntent().getExtras().getString("JokeTitle"));
                bundle.putString("JokeKeyword", getIntent().getExtras().getString("JokeKeyword"));
                SubmitJokeFragment frg = new SubmitJokeFragment();
                frg.setArguments(bundle);
                // The fragment and its bundle are built even on re-creation, but they are added
                // only when there is no saved state.
                if (savedInstanceState == null)
                    FragmentsUtils.ReplaceFragment(getSupportFragmentManager(), R.id.staticContainer, frg, "");
                txtTitle.setText(getResources().getString(R.string.update_joke));
            }
        }
    }


    @OnClick(R.id.imgBack)
    public void onClick() {
        onBackPressed();
    }

    /**
     * No result is set, so a caller that started this screen for a result gets the default
     * cancelled code.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }
}
