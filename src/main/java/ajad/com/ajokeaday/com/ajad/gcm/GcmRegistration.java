package ajad.com.ajokeaday.com.ajad.gcm;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

/**
 * Asks GCM for this device's push registration id and hands it to the caller.
 */
public class GcmRegistration {

    // the Google project number that push messages come from; a placeholder here
    private static final String SENDER_ID = "";
    private final String tag;
    private final Context context;
    private final GCMRegistrationInterface listener;

    /**
     * Told on the main thread how a registration ended.
     */
    public interface GCMRegistrationInterface {
        void getRegistrationIdSuccess(String regId);

        void getRegistrationIdError(String error);
    }

    private GcmRegistration(Class<?> cls, Context context, GCMRegistrationInterface listener) {
        this.tag = cls.getSimpleName();
        this.context = context;
        this.listener = listener;
    }

    /**
     * @param cls the calling screen, which names the log lines
     */
    public static GcmRegistration getInstance(Class<?> cls, Context context, GCMRegistrationInterface listener) {
        return new GcmRegistration(cls, context, listener);
    }

    /**
     * Registers off the main thread; the id or the error message then goes to the listener.
     */
    public void registerInBackground() {
        new AsyncTask<Void, Void, String>() {
            // Written on the background thread and read in onPostExecute; AsyncTask makes that
            // write visible on the main thread.
            private String error;

            @Override
            protected String doInBackground(Void... params) {
                try {
                    // A blocking network call, which is why it runs here and not on the main
                    // thread.
                    return GoogleCloudMessaging.getInstance(context).register(SENDER_ID);
                } catch (IOException e) {
                    Log.e(tag, "GCM registration failed", e);
                    error = e.getMessage();
                    // A null id tells onPostExecute to report the error instead of an id.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String regId) {
                // Runs on the main thread, so the listener may touch views directly.
                if (regId != null)
                    listener.getRegistrationIdSuccess(regId);
                else
                    listener.getRegistrationIdError(error);
            }
        }.execute();
    }
}
