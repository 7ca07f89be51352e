package ajad.com.ajokeaday.com.ajad.fragments;

/**
 * The joke contest's prize rules page, opened from the drawer and from
 * StaticContentAndUpdateJokeActivity.
 */
public class PrizeRulesFrag extends StaticPageFragment {

    public static PrizeRulesFrag newInstance() {
        return new PrizeRulesFrag();
    }

    @Override
    String getPageUrl() {
        // Appended to PAGES_URL, giving /home/PrizeRules on the pages host.
        return PAGES_URL + "PrizeRules";
    }
}
