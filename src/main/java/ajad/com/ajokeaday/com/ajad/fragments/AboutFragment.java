package ajad.com.ajokeaday.com.ajad.fragments;

/**
 * The about page, opened from the drawer.
 */
public class AboutFragment extends StaticPageFragment {

    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    String getPageUrl() {
        // Appended to PAGES_URL, giving /home/AboutUs on the pages host.
        return PAGES_URL + "AboutUs";
    }
}
