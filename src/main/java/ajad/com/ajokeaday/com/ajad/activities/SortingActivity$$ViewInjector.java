/*
 * Binds the views of the sorting screen to the fields of a SortingActivity and routes their taps
 * to its onClickEvents method. inject looks each id up in the given source, checks the view's
 * type, stores it in the matching field and, for tappable views, attaches a listener whose doClick
 * hands the tapped view to onClickEvents, which then tells the views apart by id. reset undoes the
 * field side by setting every field that inject assigned back to null; the click listeners stay on
 * the views. The fields are package-private, so this class has to sit in the activity's package.
 * SortingActivity.onCreate calls ButterKnife.inject only after setContentView, so the ids can be
 * found.
 */
package ajad.com.ajokeaday.com.ajad.activities;

import ajad.com.ajokeaday.R;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SortingActivity$$ViewInjector<T extends SortingActivity> implements ButterKnife.Injector<T> {
  /**
   * Runs the lookups in one fixed order. Each lookup reuses the local view variable, so a listener
   * attached in one step belongs to the view found just before it; moving a setOnClickListener
   * call away from its lookup would attach it to the wrong view.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the source, and the text names the field
    // and method involved so the error points at the failing binding. A layout without this id
    // therefore stops the whole screen from opening.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onClickEvents'");
    // castView checks that the found view fits the field's declared type, here an ImageView, and
    // throws with the given text otherwise. Changing a widget's class in the layout without
    // changing the field breaks the binding at this point.
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    // DebouncingOnClickListener filters rapid repeat taps before calling doClick, so a quick
    // double tap does not run the handler twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Passes the tapped view itself rather than an id, and onClickEvents switches on
          // v.getId(). A view bound here but missing from that switch falls into its default case
          // and does nothing.
          target.onClickEvents(p0);
        }
      });
    // The toolbar container is only stored; it gets no listener, so taps on it never reach
    // onClickEvents.
    view = finder.findRequiredView(source, R.id.toolbar_layout, "field 'toolbarLayout'");
    target.toolbarLayout = finder.castView(view, R.id.toolbar_layout, "field 'toolbarLayout'");
    view = finder.findRequiredView(source, R.id.chkMostComments, "field 'chkMostComments' and method 'onClickEvents'");
    target.chkMostComments = finder.castView(view, R.id.chkMostComments, "field 'chkMostComments'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickEvents(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.chkMostVotes, "field 'chkMostVotes' and method 'onClickEvents'");
    target.chkMostVotes = finder.castView(view, R.id.chkMostVotes, "field 'chkMostVotes'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickEvents(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.chkWinnersOnly, "field 'chkWinnersOnly' and method 'onClickEvents'");
    target.chkWinnersOnly = finder.castView(view, R.id.chkWinnersOnly, "field 'chkWinnersOnly'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickEvents(p0);
        }
      });
    // chkGrp1 and chkGrp2 are containers and get no listener. onClickEvents passes them to
    // uncheckAllChildrenCascade, which walks their children by index.
    view = finder.findRequiredView(source, R.id.chkGrp1, "field 'chkGrp1'");
    target.chkGrp1 = finder.castView(view, R.id.chkGrp1, "field 'chkGrp1'");
    view = finder.findRequiredView(source, R.id.chkNewestfirst, "field 'chkNewestfirst' and method 'onClickEvents'");
    target.chkNewestfirst = finder.castView(view, R.id.chkNewestfirst, "field 'chkNewestfirst'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickEvents(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.chkOlderFirst, "field 'chkOlderFirst' and method 'onClickEvents'");
    target.chkOlderFirst = finder.castView(view, R.id.chkOlderFirst, "field 'chkOlderFirst'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickEvents(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.chkEligibleToWin, "field 'chkEligibleToWin' and method 'onClickEvents'");
    target.chkEligibleToWin = finder.castView(view, R.id.chkEligibleToWin, "field 'chkEligibleToWin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickEvents(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.chkDateRange, "field 'chkDateRange' and method 'onClickEvents'");
    target.chkDateRange = finder.castView(view, R.id.chkDateRange, "field 'chkDateRange'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickEvents(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.chkGrp2, "field 'chkGrp2'");
    target.chkGrp2 = finder.castView(view, R.id.chkGrp2, "field 'chkGrp2'");
    // view2 and view2s are declared as plain View, so the found view is stored without castView
    // and needs no type check.
    view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view2 = view;
    view = finder.findRequiredView(source, R.id.view2s, "field 'view2s'");
    target.view2s = view;
    view = finder.findRequiredView(source, R.id.arrowView, "field 'arrowView'");
    target.arrowView = finder.castView(view, R.id.arrowView, "field 'arrowView'");
    view = finder.findRequiredView(source, R.id.txtIndicatorFrom, "field 'txtIndicatorFrom'");
    target.txtIndicatorFrom = finder.castView(view, R.id.txtIndicatorFrom, "field 'txtIndicatorFrom'");
    view = finder.findRequiredView(source, R.id.txtTimeFrom, "field 'txtTimeFrom'");
    target.txtTimeFrom = finder.castView(view, R.id.txtTimeFrom, "field 'txtTimeFrom'");
    // dateFrom is a layout, not a button, yet it still gets a listener, so a tap anywhere in that
    // row reaches onClickEvents, which opens the start-date picker.
    view = finder.findRequiredView(source, R.id.dateFrom, "field 'dateFrom' and method 'onClickEvents'");
    target.dateFrom = finder.castView(view, R.id.dateFrom, "field 'dateFrom'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickEvents(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txtIndicatorTo, "field 'txtIndicatorTo'");
    target.txtIndicatorTo = finder.castView(view, R.id.txtIndicatorTo, "field 'txtIndicatorTo'");
    view = finder.findRequiredView(source, R.id.txtTimeTo, "field 'txtTimeTo'");
    target.txtTimeTo = finder.castView(view, R.id.txtTimeTo, "field 'txtTimeTo'");
    // Same as dateFrom, for the end-date row and its picker.
    view = finder.findRequiredView(source, R.id.dateTo, "field 'dateTo' and method 'onClickEvents'");
    target.dateTo = finder.castView(view, R.id.dateTo, "field 'dateTo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickEvents(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.dateRangeView, "field 'dateRangeView'");
    target.dateRangeView = finder.castView(view, R.id.dateRangeView, "field 'dateRangeView'");
    // The two DatePickers get no click listener here; the activity attaches date-change listeners
    // to them in its own init.
    view = finder.findRequiredView(source, R.id.datePickerFrom, "field 'datePickerFrom'");
    target.datePickerFrom = finder.castView(view, R.id.datePickerFrom, "field 'datePickerFrom'");
    view = finder.findRequiredView(source, R.id.datePickerTo, "field 'datePickerTo'");
    target.datePickerTo = finder.castView(view, R.id.datePickerTo, "field 'datePickerTo'");
    view = finder.findRequiredView(source, R.id.timeSelectionView, "field 'timeSelectionView'");
    target.timeSelectionView = finder.castView(view, R.id.timeSelectionView, "field 'timeSelectionView'");
    // The apply and clear texts both route to onClickEvents. There, apply posts the chosen sort,
    // and clear wipes the saved one and posts an empty model; both then close the screen.
    view = finder.findRequiredView(source, R.id.txtApplyChanges, "field 'txtApplyChanges' and method 'onClickEvents'");
    target.txtApplyChanges = finder.castView(view, R.id.txtApplyChanges, "field 'txtApplyChanges'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickEvents(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txtClearChanges, "field 'txtClearChanges' and method 'onClickEvents'");
    target.txtClearChanges = finder.castView(view, R.id.txtClearChanges, "field 'txtClearChanges'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickEvents(p0);
        }
      });
    // linearGroup, linear1 and linear2 are stored without listeners. linear1 and linear2 hold the
    // txt boxes that onClickEvents unchecks in step with chkGrp1 and chkGrp2.
    view = finder.findRequiredView(source, R.id.linearGroup, "field 'linearGroup'");
    target.linearGroup = finder.castView(view, R.id.linearGroup, "field 'linearGroup'");
    view = finder.findRequiredView(source, R.id.imageView2, "field 'imageView2'");
    target.imageView2 = finder.castView(view, R.id.imageView2, "field 'imageView2'");
    view = finder.findRequiredView(source, R.id.linear1, "field 'linear1'");
    target.linear1 = finder.castView(view, R.id.linear1, "field 'linear1'");
    view = finder.findRequiredView(source, R.id.linear2, "field 'linear2'");
    target.linear2 = finder.castView(view, R.id.linear2, "field 'linear2'");
    // The txt boxes use the same onClickEvents. Each of their cases forwards the tap to the
    // matching chk box with performClick.
    view = finder.findRequiredView(source, R.id.txtMostComments, "field 'txtMostComments' and method 'onClickEvents'");
    target.txtMostComments = finder.castView(view, R.id.txtMostComments, "field 'txtMostComments'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickEvents(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txtMostVotes, "field 'txtMostVotes' and method 'onClickEvents'");
    target.txtMostVotes = finder.castView(view, R.id.txtMostVotes, "field 'txtMostVotes'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickEvents(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txtWinnersOnly, "field 'txtWinnersOnly' and method 'onClickEvents'");
    target.txtWinnersOnly = finder.castView(view, R.id.txtWinnersOnly, "field 'txtWinnersOnly'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickEvents(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txtNewestFirst, "field 'txtNewestFirst' and method 'onClickEvents'");
    target.txtNewestFirst = finder.castView(view, R.id.txtNewestFirst, "field 'txtNewestFirst'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickEvents(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txtOldestFirst, "field 'txtOldestFirst' and method 'onClickEvents'");
    target.txtOldestFirst = finder.castView(view, R.id.txtOldestFirst, "field 'txtOldestFirst'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickEvents(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txtEligibleToWin, "field 'txtEligibleToWin' and method 'onClickEvents'");
    target.txtEligibleToWin = finder.castView(view, R.id.txtEligibleToWin, "field 'txtEligibleToWin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickEvents(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txtDateRange, "field 'txtDateRange' and method 'onClickEvents'");
    target.txtDateRange = finder.castView(view, R.id.txtDateRange, "field 'txtDateRange'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickEvents(p0);
        }
      });
    // imgSortDone is looked up only to attach a listener and no field keeps it, so reset has
    // nothing to clear for it. Its tap is handled the same way as the apply text.
    view = finder.findRequiredView(source, R.id.imgSortDone, "method 'onClickEvents'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickEvents(p0);
        }
      });
  }

  /**
   * Nulls the fields so the activity stops holding the views. inject must run again before the
   * fields are used, since any later access would find null.
   */
  @Override public void reset(T target) {
    target.imgBack = null;
    target.toolbarLayout = null;
    target.chkMostComments = null;
    target.chkMostVotes = null;
    target.chkWinnersOnly = null;
    target.chkGrp1 = null;
    target.chkNewestfirst = null;
    target.chkOlderFirst = null;
    target.chkEligibleToWin = null;
    target.chkDateRange = null;
    target.chkGrp2 = null;
    target.view2 = null;
    target.view2s = null;
    target.arrowView = null;
    target.txtIndicatorFrom = null;
    target.txtTimeFrom = null;
    target.dateFrom = null;
    target.txtIndicatorTo = null;
    target.txtTimeTo = null;
    target.dateTo = null;
    target.dateRangeView = null;
    target.datePickerFrom = null;
    target.datePickerTo = null;
    target.timeSelectionView = null;
    target.txtApplyChanges = null;
    target.txtClearChanges = null;
    target.linearGroup = null;
    target.imageView2 = null;
    target.linear1 = null;
    target.linear2 = null;
    target.txtMostComments = null;
    target.txtMostVotes = null;
    target.txtWinnersOnly = null;
    target.txtNewestFirst = null;
    target.txtOldestFirst = null;
    target.txtEligibleToWin = null;
    target.txtDateRange = null;
  }
}
