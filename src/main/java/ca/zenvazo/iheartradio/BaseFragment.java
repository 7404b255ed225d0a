/*
 * Base fragment that injects a UI-thread dispatch queue in onCreate and ties observable
 * subscriptions to its own lifecycle. Each subscribe or subscribeOnce call keeps its handle, and
 * onPause or unsubscribeFromEverything cancels them all.
 */
package ca.zenvazo.iheartradio;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import ca.zenvazo.iheartradio.home.HomeActivity;

import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;
import com.dralanor.scratch.core.event.SCRATCHCancelableManager;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.operation.UiThreadDispatchQueue;

@ItchInjectable
public class BaseFragment extends Fragment {

    @ItchInject
    UiThreadDispatchQueue uiThreadDispatchQueue;

    private SCRATCHCancelableManager cancelableManager = new SCRATCHCancelableManager();

    /**
     * Call only after onCreate, because the queue passed here stays null until injection runs.
     */
    public <T> void subscribe(SCRATCHObservable<T> observable, SCRATCHObservable.Callback<T> callback) {
        cancelableManager.add(observable.subscribe(callback, uiThreadDispatchQueue));
    }

    public <T> void subscribeOnce(SCRATCHObservable<T> observable, SCRATCHObservable.Callback<T> callback) {
        cancelableManager.add(observable.subscribeOnce(callback, uiThreadDispatchQueue));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidScope.get().inject(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelableManager.cancelAll();
    }

    public void unsubscribeFromEverything() {
        cancelableManager.cancelAll();
    }

    /**
     * Returns null when the host is another kind of activity or the fragment is not attached,
     * since null fails the instanceof test.
     */
    public HomeActivity getHomeActivity() {
        return (getActivity() instanceof HomeActivity) ? (HomeActivity) getActivity() : null;
    }
}
