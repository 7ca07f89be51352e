/*
 * Shows a screen for typing a comment or a reply, then hands the text back to the activity that
 * opened it. onCreate binds the views, clears validation errors as the user types, and picks the
 * title based on whether a CommentId extra was passed. Tapping the add control checks that the
 * reply is not empty. If it passes, the screen returns the text with the same CommentId as its
 * result and closes. Tapping back closes the screen without setting a result.
 */
package ajad.com.ajokeaday.com.ajad.activities;

import ajad.com.ajokeaday.R;
import ajad.com.ajokeaday.com.ajad.core.BaseActivity;
import ajad.com.ajokeaday.com.ajad.utilities.GeneralUtils;
import ajad.com.ajokeaday.com.ajad.utilities.RemoveErrorTextWatcher;
import ajad.com.ajokeaday.com.ajad.views.EditText;
import ajad.com.ajokeaday.com.ajad.views.TextView;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import eu.inmite.android.lib.validations.form.FormValidator;
import eu.inmite.android.lib.validations.form.annotations.NotEmpty;
import eu.inmite.android.lib.validations.form.callback.SimpleErrorPopupCallback;

public class AddReplyToCommentActivity extends BaseActivity {


    @InjectView(R.id.imgBack)
    ImageView imgBack;

    @InjectView(R.id.txt_add_reply)
    TextView txtAddReply;

    /**
     * FormValidator reads this annotation, so an empty reply blocks submission and shows the
     * non_empty message.
     */
    @NotEmpty(messageId = R.string.non_empty)
    @InjectView(R.id.edt_reply)
    EditText edtReply;

    @InjectView(R.id.txt_title)
    TextView txt_title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_reply_to_comment);

        ButterKnife.inject(this);

        edtReply.addTextChangedListener(new RemoveErrorTextWatcher(edtReply));

        // -1 is the fallback when no CommentId extra exists, so a missing id shows the Comments
        // title and any other id shows the reply title.
        if (getIntent().getIntExtra("CommentId", -1) == -1) {
            txt_title.setText(getString(R.string.Comments));

        } else {
            txt_title.setText(getString(R.string.reply));

        }


    }

    @OnClick({R.id.txt_add_reply, R.id.imgBack})
    public void onClickEvent(View v) {

        // Runs for both controls, before any validation or closing.
        GeneralUtils.hideSoftKeyboard(this, v);


        switch (v.getId()) {

            case R.id.imgBack:

                onBackPressed();
                break;


            case R.id.txt_add_reply:


                boolean isValid = FormValidator.validate(this, new SimpleErrorPopupCallback(this));

                if (isValid) {

                    Intent intent = new Intent();

                    intent.putExtra("Reply", edtReply.getText().toString());

                    // The id is passed back unchanged, or -1 when none was given, so the caller
                    // can match the reply to its comment.
                    intent.putExtra("CommentId", getIntent().getIntExtra("CommentId", -1));

                    // The result must be set before onBackPressed finishes the activity, or the
                    // caller receives no data.
                    setResult(RESULT_OK, intent);

                    onBackPressed();
                }

                break;

        }
    }

    @Override
    public void onBackPressed() {
        GeneralUtils.hideSoftKeyboard(this, imgBack);
        this.finish();
        // Passing 0 and 0 turns off the closing animation.
        overridePendingTransition(0,0);

    }
}
