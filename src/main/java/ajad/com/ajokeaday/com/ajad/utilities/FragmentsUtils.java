/*
 * Replaces the fragment in a container with a new one under a tag, in one transaction.
 */
package ajad.com.ajokeaday.com.ajad.utilities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class FragmentsUtils {
    /*following method for replace fragments*/
    public static  void ReplaceFragment(FragmentManager childFragmentManager, int contentVIew, Fragment new_fragment, String RepAreaName)
    {
        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        fragmentTransaction.replace(contentVIew, new_fragment, RepAreaName);
        // Commits even after the host's state was saved, in which case the change may be lost on
        // restore.
        fragmentTransaction.commitAllowingStateLoss();


    }
}
