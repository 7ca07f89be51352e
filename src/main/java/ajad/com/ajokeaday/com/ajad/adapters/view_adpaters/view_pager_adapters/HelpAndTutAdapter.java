/*
 * Feeds a ViewPager four help pages, each inflated only when the pager asks for it. The icon and
 * the text of a page are paired by the same index into IMAGES and the help_pages string array. The
 * pager's key for each page is the page view itself.
 */
package ajad.com.ajokeaday.com.ajad.adapters.view_adpaters.view_pager_adapters;

import ajad.com.ajokeaday.R;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The help and tutorial pages of HelpActivity: each page a picture above a line of text.
 */
public class HelpAndTutAdapter extends PagerAdapter {

    /**
     * The page count comes from this array, so help_pages must hold at least this many entries.
     */
    private static final int[] IMAGES = {android.R.drawable.ic_menu_view, android.R.drawable.ic_menu_share,
            android.R.drawable.ic_menu_search, android.R.drawable.ic_menu_edit};

    private final Context context;
    private final String[] texts;

    public HelpAndTutAdapter(Context context) {
        this.context = context;
        texts = context.getResources().getStringArray(R.array.help_pages);
    }

    @Override
    public int getCount() {
        return IMAGES.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view as its key, so identity is enough to match them.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching, because the pager needs the page added exactly once by the
        // addView below.
        View page = LayoutInflater.from(context).inflate(R.layout.item_help_page, container, false);
        ((ImageView) page.findViewById(R.id.imgHelpPage)).setImageResource(IMAGES[position]);
        ((TextView) page.findViewById(R.id.txtHelpPage)).setText(texts[position]);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem returned for this position.
        container.removeView((View) object);
    }
}
