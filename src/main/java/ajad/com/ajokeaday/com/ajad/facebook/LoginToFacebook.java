package ajad.com.ajokeaday.com.ajad.facebook;

import ajad.com.ajokeaday.com.ajad.model.response_model.JokeData;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import org.json.JSONObject;

import java.util.Arrays;

/**
 * Logs the user in to Facebook and hands their profile to the listener; in share mode it first
 * offers a joke or a link to post. The screen must pass its activity results to the same
 * CallbackManager.
 */
public class LoginToFacebook {

    private final Activity activity;
    private final boolean isShare;
    private final JokeData jokeData;
    private final String link;
    private final CallbackManager callbackManager;
    private FaceBookCallBack listener;

    /**
     * Told how a login ended; the user holds id, name, first_name, last_name and email.
     */
    public interface FaceBookCallBack {
        void onFacebookSuccess(JSONObject user);

        void onFacebookError();
    }

    public LoginToFacebook(Activity activity, CallbackManager callbackManager) {
        // Login only: no share dialog follows.
        this(activity, false, null, null, callbackManager);
    }

    /**
     * @param isShare  after the login, share jokeData, or link when jokeData is null
     */
    public LoginToFacebook(Activity activity, boolean isShare, JokeData jokeData, String link, CallbackManager callbackManager) {
        // Runs before any other Facebook call this class makes.
        FacebookSdk.sdkInitialize(activity.getApplicationContext());
        this.activity = activity;
        this.isShare = isShare;
        this.jokeData = jokeData;
        this.link = link;
        this.callbackManager = callbackManager;
    }

    public void setListener(FaceBookCallBack listener) {
        this.listener = listener;
    }

    /**
     * Opens the Facebook login, asking for the profile and e-mail; a cancel counts as an error.
     */
    public void loginClicked() {
        // The callback is registered on the shared LoginManager again each time, tied to the
        // screen's CallbackManager.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The share dialog opens and the profile request starts at once; the request does
                // not wait for the share to finish.
                if (isShare)
                    share();
                requestUser(loginResult.getAccessToken());
            }

            @Override
            public void onCancel() {
                // The listener has to be set before login; a cancel and an error reach it in the
                // same way.
                listener.onFacebookError();
            }

            @Override
            public void onError(FacebookException error) {
                listener.onFacebookError();
            }
        });
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
    }

    private void requestUser(AccessToken accessToken) {
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject user, GraphResponse response) {
                // A Graph error counts as a failed login even though the Facebook login itself
                // succeeded.
                if (response.getError() != null)
                    listener.onFacebookError();
                else
                    listener.onFacebookSuccess(user);
            }
        });
        Bundle parameters = new Bundle();
        // The fields asked for are exactly the ones FaceBookCallBack promises.
        parameters.putString("fields", "id,name,first_name,last_name,email");
        request.setParameters(parameters);
        request.executeAsync();
    }

    private void share() {
        ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
        if (jokeData != null) {
            // String.valueOf turns a null title into the text "null".
            builder.setContentTitle(String.valueOf(jokeData.getTitle()))
                    .setContentDescription(jokeData.getJoke())
                    .setContentUrl(Uri.parse(jokeData.getShareBaseURL()));
        } else {
            // Used only when there is no joke, so link has to be set in that case.
            builder.setContentUrl(Uri.parse(link));
        }
        new ShareDialog(activity).show(builder.build());
    }
}
