/*
 * Binds the preference fragment's views and click handlers, and later releases them. inject looks
 * up each view by id in source, casts it to the type of its target field and stores it there. It
 * also wires click listeners that forward to two handlers on the fragment. reset nulls the same
 * fields, undoing inject. inject must run before the fragment touches any bound field, and reset
 * pairs with it when the view goes away.
 */
package ajad.com.ajokeaday.com.ajad.fragments;

import ajad.com.ajokeaday.R;

import android.view.View;

import butterknife.ButterKnife;

/**
 * T can be the fragment or any subclass of it. Fields are assigned directly, so they must stay
 * non-private and this class must stay in the fragment's package.
 */
public class MyPreferenceFragment$$ViewInjector<T extends MyPreferenceFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error if the id is absent from the layout. The
        // description string goes into that error, which is why it names both the field and the
        // handler that depend on the view.
        view = finder.findRequiredView(source, R.id.toggle_facebook, "field 'toggleFacebook' and method 'onClick'");
        // castView converts the found view to the declared field type. A type mismatch in the
        // layout fails here with a message naming the field.
        target.toggleFacebook = finder.castView(view, R.id.toggle_facebook, "field 'toggleFacebook'");
        // The debouncing listener drops rapid repeat clicks. This view and three others share
        // target.onClick, which tells them apart by switching on the view id.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.txtInviteFriends, "field 'txtInviteFriends' and method 'onClick'");
        target.txtInviteFriends = finder.castView(view, R.id.txtInviteFriends, "field 'txtInviteFriends'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.txt_unsub_email, "field 'txtUnsubEmail' and method 'onClick'");
        target.txtUnsubEmail = finder.castView(view, R.id.txt_unsub_email, "field 'txtUnsubEmail'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0) {
                        target.onClick(p0);
                    }
                });
        // No listener is attached to this layout. The fragment's delayed save walks its child
        // checkboxes instead.
        view = finder.findRequiredView(source, R.id.notiLayout, "field 'notiLayout'");
        target.notiLayout = finder.castView(view, R.id.notiLayout, "field 'notiLayout'");
        // The four checkboxes all route to onClickEvents, which restarts the fragment's two-second
        // delayed save on every click.
        view = finder.findRequiredView(source, R.id.chkNewFollower, "field 'chkNewFollower' and method 'onClickEvents'");
        target.chkNewFollower = finder.castView(view, R.id.chkNewFollower, "field 'chkNewFollower'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0) {
                        target.onClickEvents(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.chkFavorited, "field 'chkFavorited' and method 'onClickEvents'");
        target.chkFavorited = finder.castView(view, R.id.chkFavorited, "field 'chkFavorited'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0) {
                        target.onClickEvents(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.chkNewWinner, "field 'chkNewWinner' and method 'onClickEvents'");
        target.chkNewWinner = finder.castView(view, R.id.chkNewWinner, "field 'chkNewWinner'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0) {
                        target.onClickEvents(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.chkNewJokeByFollowing, "field 'chkNewJokeByFollowing' and method 'onClickEvents'");
        target.chkNewJokeByFollowing = finder.castView(view, R.id.chkNewJokeByFollowing, "field 'chkNewJokeByFollowing'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0) {
                        target.onClickEvents(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.txtShareApp, "field 'txtShareApp' and method 'onClick'");
        target.txtShareApp = finder.castView(view, R.id.txtShareApp, "field 'txtShareApp'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0) {
                        target.onClick(p0);
                    }
                });
        // Bound only so the fragment can show or hide it; it gets no click listener.
        view = finder.findRequiredView(source, R.id.alertsLayout, "field 'alertsLayout'");
        target.alertsLayout = finder.castView(view, R.id.alertsLayout, "field 'alertsLayout'");
    }

    /**
     * Nulls exactly the ten fields set by inject, so the fragment stops holding views after its
     * view is destroyed. Any later access sees null, which is why the bus handler checks
     * txtUnsubEmail first.
     */
    @Override public void reset(T target) {
        target.toggleFacebook = null;
        target.txtInviteFriends = null;
        target.txtUnsubEmail = null;
        target.notiLayout = null;
        target.chkNewFollower = null;
        target.chkFavorited = null;
        target.chkNewWinner = null;
        target.chkNewJokeByFollowing = null;
        target.txtShareApp = null;
        target.alertsLayout = null;
    }
}
