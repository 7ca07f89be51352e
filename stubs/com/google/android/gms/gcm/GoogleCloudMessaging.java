// Stand-in for Google Cloud Messaging (com.google.android.gms:play-services-gcm), which no
// registry we reach serves: hands out a registration id made here instead of by Google's servers.
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {

    private final String registrationId = UUID.randomUUID().toString().replace("-", "");

    private GoogleCloudMessaging() {
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        // A new instance, and so a new id, on each call; GCM's getInstance returns one shared
        // instance.
        return new GoogleCloudMessaging();
    }

    /**
     * Blocking like the real call, so it belongs off the main thread. The id stays the same for
     * this instance.
     */
    public String register(String... senderIds) throws IOException {
        return registrationId;
    }
}
