package ca.zenvazo.iheartradio;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;
import com.dralanor.scratch.core.operation.UiThreadDispatchQueue;

/**
 * Injects members of {@link BaseFragment}
 */
public final class BaseFragment_ItchInjector extends ItchInjector<BaseFragment> {
    /**
     * Constructor of {@link BaseFragment_ItchInjector}
     * @param itchScope the scope used to inject members.
     */
    public BaseFragment_ItchInjector(ItchScope itchScope) {
        super(itchScope);
    }
    /**
     * Sets the single injected field. BaseFragment.onCreate runs this before subscribe can be
     * used.
     */
    @SuppressWarnings("CheckResult")
    @Override
    public void inject(BaseFragment object) {
        object.uiThreadDispatchQueue = this.itchScope.get(UiThreadDispatchQueue.class, ItchQualifierValues.empty());
    }
}
