/*
 * Shows a thank-you layout. Both the close image and the back button open the home screen and then
 * finish this one with a slide animation.
 */
package ajad.com.ajokeaday.com.ajad.activities;

import ajad.com.ajokeaday.R;
import ajad.com.ajokeaday.com.ajad.utilities.GeneralUtils;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

public class ThanksActivity extends AppCompatActivity {
    @InjectView(R.id.imgClose)
    ImageView imgClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thanks);
        ButterKnife.inject(this);
    }

    @OnClick(R.id.imgClose)
    public void onCLick() {
        onBackPressed();
    }

    /**
     * Back is replaced by a switch to HomeActivity, and finish then removes this screen so it is
     * not shown again.
     */
    @Override
    public void onBackPressed() {
        GeneralUtils.activitySwitcher(this, HomeActivity.class);
        finish();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }
}
