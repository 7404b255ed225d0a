/*
 * Connects SleepTimerFragment's three view fields and seven click handlers to views in the
 * inflated layout, and returns an Unbinder that undoes the wiring. bind() finds each required view
 * through the Finder and casts it into its field. For each clickable view it keeps a reference in
 * the InnerUnbinder so the listener can be removed later. The cancel button both fills
 * btnCancelTimer and calls onCancelTimerClicked, while the six preset views only trigger their
 * timer methods. Each listener is a DebouncingOnClickListener, so a quick double tap does not fire
 * a handler twice.
 */
package ca.zenvazo.iheartradio.sleeptimer;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import at.grabner.circleprogress.CircleProgressView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.zenvazo.iheartradio.R;

public class SleepTimerFragment$$ViewBinder<T extends SleepTimerFragment> implements ViewBinder<T> {
  @Override
  @CallSuper
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_sleep_timer_desc, "field 'tvSleepTimerDesc'");
    target.tvSleepTimerDesc = finder.castView(view, R.id.tv_sleep_timer_desc, "field 'tvSleepTimerDesc'");
    view = finder.findRequiredView(source, R.id.cpv_progress_label, "field 'cpvLabel'");
    target.cpvLabel = finder.castView(view, R.id.cpv_progress_label, "field 'cpvLabel'");
    // The same view serves as both a field and a click target, so the error description names both
    // in case the id is absent.
    view = finder.findRequiredView(source, R.id.btn_sleep_timer_cancel, "field 'btnCancelTimer' and method 'onCancelTimerClicked'");
    target.btnCancelTimer = finder.castView(view, R.id.btn_sleep_timer_cancel, "field 'btnCancelTimer'");
    // Kept so that unbind can reach the view to detach its listener independently of the
    // fragment's field.
    unbinder.cancelTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelTimerClicked(p0);
      }
    });
    // Preset views have no field on the fragment, so the unbinder's reference is the only handle
    // for removing their listeners.
    view = finder.findRequiredView(source, R.id.timer_15_minutes, "method 'set15MinuteTimer'");
    unbinder.timer15MinutesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set15MinuteTimer();
      }
    });
    view = finder.findRequiredView(source, R.id.timer_30_minutes, "method 'set30MinuteTimer'");
    unbinder.timer30MinutesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set30MinuteTimer();
      }
    });
    view = finder.findRequiredView(source, R.id.timer_45_minutes, "method 'set45MinuteTimer'");
    unbinder.timer45MinutesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set45MinuteTimer();
      }
    });
    view = finder.findRequiredView(source, R.id.timer_one_hour, "method 'setOneHourTimer'");
    unbinder.timerOneHourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOneHourTimer();
      }
    });
    view = finder.findRequiredView(source, R.id.timer_two_hours, "method 'setTwoHourTimer'");
    unbinder.timerTwoHoursView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTwoHourTimer();
      }
    });
    view = finder.findRequiredView(source, R.id.timer_three_hours, "method 'setThreeHourTimer'");
    unbinder.timerThreeHoursView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setThreeHourTimer();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SleepTimerFragment> implements Unbinder {
    private T target;

    /**
     * These seven references exist only for removing listeners. bind() must fill them before
     * unbind(T) runs, because unbind(T) dereferences each one without a null check.
     */
    View cancelTimerView;

    View timer15MinutesView;

    View timer30MinutesView;

    View timer45MinutesView;

    View timerOneHourView;

    View timerTwoHoursView;

    View timerThreeHoursView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    @CallSuper
    public final void unbind() {
      // A null target marks bindings that were already cleared; the target is nulled only after
      // unbind(target) finishes.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    @CallSuper
    protected void unbind(T target) {
      // Clears the fields and detaches each listener, since every anonymous listener captures
      // target and would otherwise keep the fragment reachable from its views.
      target.tvSleepTimerDesc = null;
      target.cpvLabel = null;
      cancelTimerView.setOnClickListener(null);
      target.btnCancelTimer = null;
      timer15MinutesView.setOnClickListener(null);
      timer30MinutesView.setOnClickListener(null);
      timer45MinutesView.setOnClickListener(null);
      timerOneHourView.setOnClickListener(null);
      timerTwoHoursView.setOnClickListener(null);
      timerThreeHoursView.setOnClickListener(null);
    }
  }
}
