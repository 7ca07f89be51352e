package ajad.com.ajokeaday.com.ajad.fragments;

/**
 * The privacy policy page, opened from the drawer and from StaticContentAndUpdateJokeActivity.
 */
public class PrivacyPolicyFragment extends StaticPageFragment {

    @Override
    String getPageUrl() {
        // Appended to PAGES_URL, giving /home/PrivacyPolicy on the pages host.
        return PAGES_URL + "PrivacyPolicy";
    }
}
