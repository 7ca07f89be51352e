/*
 * Launches HomeActivity as a guest and waits until the joke list holds more than one item. It then
 * checks that the first row shows an ad, that a device id is stored in the preferences, and that
 * the drawer offers sign-in while the account part stays hidden.
 */
package ajad.com.ajokeaday;

import ajad.com.ajokeaday.com.ajad.activities.HomeActivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestCase {

    @Test
    public void homeShowsLatestJokesWithRowAdsAndStoresDeviceId() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(settle(() -> {
            RecyclerView list = (RecyclerView) home.findViewById(R.id.list_view_jokes);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 1;
        }));
        RecyclerView list = (RecyclerView) home.findViewById(R.id.list_view_jokes);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.adView).getVisibility());
        // A device id is stored even though no one has logged in.
        assertFalse(prefs().getDeviceId().isEmpty());

        // the guest's drawer: sign in shown, the account part hidden
        assertEquals(View.VISIBLE, home.findViewById(R.id.img_signin).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.my_account_layout).getVisibility());
    }
}
