/*
 * Fills the six @ItchInject fields of BaseActivity by asking the scope for an instance of each
 * field's declared type, each time with an empty qualifier set. It writes the package-private
 * fields directly, which works only because it sits in the same package, and it overwrites
 * whatever those fields held before.
 */
package ca.zenvazo.iheartradio;

import ca.zenvazo.iheartradio.controller.AccountController;
import ca.zenvazo.iheartradio.controller.AdsController;
import ca.zenvazo.iheartradio.controller.ToastController;
import ca.zenvazo.iheartradio.environment.Environment;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;
import com.dralanor.scratch.core.connectivity.SCRATCHConnectivityService;
import com.dralanor.scratch.core.operation.UiThreadDispatchQueue;

/**
 * Injects members of {@link BaseActivity}
 */
public final class BaseActivity_ItchInjector extends ItchInjector<BaseActivity> {
    /**
     * Constructor of {@link BaseActivity_ItchInjector}
     * @param itchScope the scope used to inject members.
     */
    public BaseActivity_ItchInjector(ItchScope itchScope) {
        super(itchScope);
    }
    @SuppressWarnings("CheckResult")
    @Override
    public void inject(BaseActivity object) {
        // The order of these assignments does not matter, since each lookup stands alone and none
        // reads another field.
        object.uiThreadDispatchQueue = this.itchScope.get(UiThreadDispatchQueue.class, ItchQualifierValues.empty());
        object.accountController = this.itchScope.get(AccountController.class, ItchQualifierValues.empty());
        object.environment = this.itchScope.get(Environment.class, ItchQualifierValues.empty());
        object.toastController = this.itchScope.get(ToastController.class, ItchQualifierValues.empty());
        object.connectivityService = this.itchScope.get(SCRATCHConnectivityService.class, ItchQualifierValues.empty());
        object.adsController = this.itchScope.get(AdsController.class, ItchQualifierValues.empty());
    }
}
