package ajad.com.ajokeaday.com.ajad.activities;

import ajad.com.ajokeaday.R;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Confirmation shown after a joke is posted, started by SubmitJokeFragment for request 206. The
 * result tells HomeActivity what to open next through "fragment_type": the user's profile, or
 * (close, back, or the latest button) the latest jokes.
 */
public class SubmitJokeSuccessActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_joke_success);
        findViewById(R.id.imgClose).setOnClickListener(this);
        findViewById(R.id.btnLatestJokes).setOnClickListener(this);
        findViewById(R.id.btnViewProfile).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every other click, close and latest alike, leads to the latest jokes.
        if (v.getId() == R.id.btnViewProfile)
            close("ViewProfileFragment");
        else
            close("LatestJokesFragment");
    }

    @Override
    public void onBackPressed() {
        // Back is routed through close so the caller still gets a result naming a fragment.
        close("LatestJokesFragment");
    }

    private void close(String fragmentType) {
        // RESULT_OK on every path, back included, so HomeActivity can always read "fragment_type".
        setResult(RESULT_OK, new Intent().putExtra("fragment_type", fragmentType));
        finish();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }
}
