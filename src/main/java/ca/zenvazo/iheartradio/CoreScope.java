/*
 * Sets up the app's dependency scope as a single lazily created CoreScope. Its initialize step
 * registers three lookup predicates, then providers for controller and service interfaces, then
 * three HTTP service singletons, and last seven field injectors. Every provider is registered
 * under its interface type with empty qualifier values. Gigya_ItchInjector passes that same pair
 * of arguments to itchScope.get when it looks up AccountController. The HTTP services and the
 * injectors all receive this scope itself, so whatever they fetch comes from these same
 * registrations.
 */
package ca.zenvazo.iheartradio;

import ca.zenvazo.iheartradio.controller.AccountController;
import ca.zenvazo.iheartradio.controller.AdsController;
import ca.zenvazo.iheartradio.controller.AnalyticsController;
import ca.zenvazo.iheartradio.controller.AppRatingController;
import ca.zenvazo.iheartradio.controller.CategoryController;
import ca.zenvazo.iheartradio.controller.LifecycleController;
import ca.zenvazo.iheartradio.controller.ListeningHistoryController;
import ca.zenvazo.iheartradio.controller.LocalController;
import ca.zenvazo.iheartradio.controller.MoodController;
import ca.zenvazo.iheartradio.controller.PlayerController;
import ca.zenvazo.iheartradio.controller.PreferenceController;
import ca.zenvazo.iheartradio.controller.SettingsController;
import ca.zenvazo.iheartradio.controller.SleepTimerController;
import ca.zenvazo.iheartradio.controller.StationController;
import ca.zenvazo.iheartradio.controller.ToastController;
import ca.zenvazo.iheartradio.controller.impl.AccountControllerImpl_ItchProvider;
import ca.zenvazo.iheartradio.controller.impl.AdsControllerImpl_ItchProvider;
import ca.zenvazo.iheartradio.controller.impl.AnalyticsControllerImpl_ItchProvider;
import ca.zenvazo.iheartradio.controller.impl.AppRatingControllerImpl_ItchProvider;
import ca.zenvazo.iheartradio.controller.impl.CategoryControllerImpl_ItchProvider;
import ca.zenvazo.iheartradio.controller.impl.LifecycleControllerImpl_ItchProvider;
import ca.zenvazo.iheartradio.controller.impl.ListeningHistoryControllerImpl_ItchProvider;
import ca.zenvazo.iheartradio.controller.impl.LocalControllerImpl_ItchProvider;
import ca.zenvazo.iheartradio.controller.impl.MoodControllerImpl_ItchProvider;
import ca.zenvazo.iheartradio.controller.impl.PlayerControllerImpl_ItchProvider;
import ca.zenvazo.iheartradio.controller.impl.PreferenceControllerImpl_ItchProvider;
import ca.zenvazo.iheartradio.controller.impl.SettingsControllerImpl_ItchProvider;
import ca.zenvazo.iheartradio.controller.impl.SleepTimerControllerImpl_ItchProvider;
import ca.zenvazo.iheartradio.controller.impl.StationControllerImpl_ItchProvider;
import ca.zenvazo.iheartradio.controller.impl.ToastControllerImpl_ItchProvider;
import ca.zenvazo.iheartradio.controller.viewdata.impl.CategoryViewDataImpl;
import ca.zenvazo.iheartradio.controller.viewdata.impl.CategoryViewDataImpl_ItchInjector;
import ca.zenvazo.iheartradio.controller.viewdata.impl.CityViewDataImpl;
import ca.zenvazo.iheartradio.controller.viewdata.impl.CityViewDataImpl_ItchInjector;
import ca.zenvazo.iheartradio.controller.viewdata.impl.LocalContestViewDataImpl;
import ca.zenvazo.iheartradio.controller.viewdata.impl.LocalContestViewDataImpl_ItchInjector;
import ca.zenvazo.iheartradio.controller.viewdata.impl.LocalNewsViewDataImpl;
import ca.zenvazo.iheartradio.controller.viewdata.impl.LocalNewsViewDataImpl_ItchInjector;
import ca.zenvazo.iheartradio.controller.viewdata.impl.MoodViewDataImpl;
import ca.zenvazo.iheartradio.controller.viewdata.impl.MoodViewDataImpl_ItchInjector;
import ca.zenvazo.iheartradio.controller.viewdata.impl.SongViewDataImpl;
import ca.zenvazo.iheartradio.controller.viewdata.impl.SongViewDataImpl_ItchInjector;
import ca.zenvazo.iheartradio.controller.viewdata.impl.StationViewDataImpl;
import ca.zenvazo.iheartradio.controller.viewdata.impl.StationViewDataImpl_ItchInjector;
import ca.zenvazo.iheartradio.service.AppRatingService;
import ca.zenvazo.iheartradio.service.ApplicationDataService;
import ca.zenvazo.iheartradio.service.AuthenticationService;
import ca.zenvazo.iheartradio.service.CuePointHandlerService;
import ca.zenvazo.iheartradio.service.DebugService;
import ca.zenvazo.iheartradio.service.FavoritesService;
import ca.zenvazo.iheartradio.service.LifecycleService;
import ca.zenvazo.iheartradio.service.ListeningHistoryService;
import ca.zenvazo.iheartradio.service.PlayerLogicService;
import ca.zenvazo.iheartradio.service.PreferenceService;
import ca.zenvazo.iheartradio.service.SettingsService;
import ca.zenvazo.iheartradio.service.ShowScheduleService;
import ca.zenvazo.iheartradio.service.SleepTimerService;
import ca.zenvazo.iheartradio.service.ToastService;
import ca.zenvazo.iheartradio.service.http.AlbumCoverHttpService;
import ca.zenvazo.iheartradio.service.http.AlbumCoverHttpService_ItchImplementation;
import ca.zenvazo.iheartradio.service.http.HttpHeaderProvider_ItchProvider;
import ca.zenvazo.iheartradio.service.http.IHeartHttpService;
import ca.zenvazo.iheartradio.service.http.IHeartHttpService_ItchImplementation;
import ca.zenvazo.iheartradio.service.http.S3HttpService;
import ca.zenvazo.iheartradio.service.http.S3HttpService_ItchImplementation;
import ca.zenvazo.iheartradio.service.http.mock.IHeartHttpServicePredicate;
import ca.zenvazo.iheartradio.service.impl.AppRatingServiceImpl_ItchProvider;
import ca.zenvazo.iheartradio.service.impl.ApplicationDataServiceImpl_ItchProvider;
import ca.zenvazo.iheartradio.service.impl.AuthenticationServiceImpl_ItchProvider;
import ca.zenvazo.iheartradio.service.impl.CuePointHandlerServiceImpl_ItchProvider;
import ca.zenvazo.iheartradio.service.impl.DebugServiceImpl_ItchProvider;
import ca.zenvazo.iheartradio.service.impl.FavoritesServiceImpl_ItchProvider;
import ca.zenvazo.iheartradio.service.impl.LifecycleServiceImpl_ItchProvider;
import ca.zenvazo.iheartradio.service.impl.ListeningHistoryServiceImpl_ItchProvider;
import ca.zenvazo.iheartradio.service.impl.PlayerLogicServiceImpl_ItchProvider;
import ca.zenvazo.iheartradio.service.impl.PreferenceServiceImpl_ItchProvider;
import ca.zenvazo.iheartradio.service.impl.SettingsServiceImpl_ItchProvider;
import ca.zenvazo.iheartradio.service.impl.ShowScheduleServiceImpl_ItchProvider;
import ca.zenvazo.iheartradio.service.impl.SleepTimerServiceImpl_ItchProvider;
import ca.zenvazo.iheartradio.service.impl.ToastServiceImpl_ItchProvider;

import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchNamedExclusivePredicate;
import com.dralanor.itch.core.qualifier.ItchNamedPredicate;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;
import com.dralanor.scratch.core.credential.SCRATCHHttpHeaderProvider;

import java.util.Arrays;

/**
 * Extends ItchScope and fills it only through the initialize override. Because the constructor is
 * private, outside code reaches the scope only through get().
 */
public final class CoreScope extends ItchScope {
    /**
     * volatile makes the write of a fully constructed scope visible to other threads. The first
     * check in get() relies on this, since it reads the field without holding the lock.
     */
    private static volatile CoreScope instance;

    /**
     * Private and empty, so only get() can create the scope. All registration work lives in
     * initialize, not here.
     */
    private CoreScope() {
    }

    /**
     * Double-checked locking. Once the instance exists, every call returns after one volatile
     * read. Only callers that arrive while it is still null contend for the class lock.
     */
    public static CoreScope get() {
        if (instance == null) {
            synchronized (CoreScope.class) {
                // Checked again under the lock because two threads can both see null at the outer
                // check. The second thread to enter finds the field already set and returns that
                // instance instead of building another.
                if (instance == null) {
                    instance = new CoreScope();
                }
            }
        }
        return instance;
    }

    /**
     * Registers in a fixed order: predicates, controller providers, service providers, HTTP
     * singletons, then injectors. Nothing in this class calls it, so when it runs is up to the
     * ItchScope base class.
     */
    @Override
    protected void initialize() {
        // All three predicates are registered before any provider. IHeartHttpServicePredicate,
        // from the http.mock package, sits between ItchNamedPredicate and
        // ItchNamedExclusivePredicate. Their effect on lookups is defined in those classes, not
        // here.
        registerProviderPredicate(new ItchNamedPredicate());
        registerProviderPredicate(new IHeartHttpServicePredicate());
        registerProviderPredicate(new ItchNamedExclusivePredicate());

        // Each controller interface is bound to its matching *_ItchProvider under a one-element
        // type list and empty qualifiers. The boolean third argument is true for Account,
        // Analytics, AppRating, Player and Settings, and false for the other ten controllers. Give
        // it the same careful choice when adding a controller line.
        registerProvider(Arrays.asList(new Class[]{AccountController.class}), new AccountControllerImpl_ItchProvider(), true, ItchQualifierValues.empty());
        registerProvider(Arrays.asList(new Class[]{AdsController.class}), new AdsControllerImpl_ItchProvider(), false, ItchQualifierValues.empty());
        registerProvider(Arrays.asList(new Class[]{AnalyticsController.class}), new AnalyticsControllerImpl_ItchProvider(), true, ItchQualifierValues.empty());
        registerProvider(Arrays.asList(new Class[]{AppRatingController.class}), new AppRatingControllerImpl_ItchProvider(), true, ItchQualifierValues.empty());
        registerProvider(Arrays.asList(new Class[]{CategoryController.class}), new CategoryControllerImpl_ItchProvider(), false, ItchQualifierValues.empty());
        registerProvider(Arrays.asList(new Class[]{LifecycleController.class}), new LifecycleControllerImpl_ItchProvider(), false, ItchQualifierValues.empty());
        registerProvider(Arrays.asList(new Class[]{ListeningHistoryController.class}), new ListeningHistoryControllerImpl_ItchProvider(), false, ItchQualifierValues.empty());
        registerProvider(Arrays.asList(new Class[]{LocalController.class}), new LocalControllerImpl_ItchProvider(), false, ItchQualifierValues.empty());
        registerProvider(Arrays.asList(new Class[]{MoodController.class}), new MoodControllerImpl_ItchProvider(), false, ItchQualifierValues.empty());
        registerProvider(Arrays.asList(new Class[]{PlayerController.class}), new PlayerControllerImpl_ItchProvider(), true, ItchQualifierValues.empty());
        registerProvider(Arrays.asList(new Class[]{PreferenceController.class}), new PreferenceControllerImpl_ItchProvider(), false, ItchQualifierValues.empty());
        registerProvider(Arrays.asList(new Class[]{SettingsController.class}), new SettingsControllerImpl_ItchProvider(), true, ItchQualifierValues.empty());
        registerProvider(Arrays.asList(new Class[]{SleepTimerController.class}), new SleepTimerControllerImpl_ItchProvider(), false, ItchQualifierValues.empty());
        registerProvider(Arrays.asList(new Class[]{StationController.class}), new StationControllerImpl_ItchProvider(), false, ItchQualifierValues.empty());
        registerProvider(Arrays.asList(new Class[]{ToastController.class}), new ToastControllerImpl_ItchProvider(), false, ItchQualifierValues.empty());

        // The service block starts with the library interface SCRATCHHttpHeaderProvider, bound to
        // the app's HttpHeaderProvider_ItchProvider. It then binds each app service interface to
        // its Impl provider. All fifteen lines in this block pass true as the third argument,
        // unlike the mixed controller block above.
        registerProvider(Arrays.asList(new Class[]{SCRATCHHttpHeaderProvider.class}), new HttpHeaderProvider_ItchProvider(), true, ItchQualifierValues.empty());
        // As with the controllers, each service registration passes a one-element list with the
        // service interface, and ItchQualifierValues.empty(). So the scope can tell these entries
        // apart only by their type.
        registerProvider(Arrays.asList(new Class[]{ApplicationDataService.class}), new ApplicationDataServiceImpl_ItchProvider(), true, ItchQualifierValues.empty());
        registerProvider(Arrays.asList(new Class[]{AppRatingService.class}), new AppRatingServiceImpl_ItchProvider(), true, ItchQualifierValues.empty());
        registerProvider(Arrays.asList(new Class[]{AuthenticationService.class}), new AuthenticationServiceImpl_ItchProvider(), true, ItchQualifierValues.empty());
        registerProvider(Arrays.asList(new Class[]{CuePointHandlerService.class}), new CuePointHandlerServiceImpl_ItchProvider(), true, ItchQualifierValues.empty());
        registerProvider(Arrays.asList(new Class[]{DebugService.class}), new DebugServiceImpl_ItchProvider(), true, ItchQualifierValues.empty());
        registerProvider(Arrays.asList(new Class[]{FavoritesService.class}), new FavoritesServiceImpl_ItchProvider(), true, ItchQualifierValues.empty());
        registerProvider(Arrays.asList(new Class[]{LifecycleService.class}), new LifecycleServiceImpl_ItchProvider(), true, ItchQualifierValues.empty());
        registerProvider(Arrays.asList(new Class[]{ListeningHistoryService.class}), new ListeningHistoryServiceImpl_ItchProvider(), true, ItchQualifierValues.empty());
        registerProvider(Arrays.asList(new Class[]{PlayerLogicService.class}), new PlayerLogicServiceImpl_ItchProvider(), true, ItchQualifierValues.empty());
        registerProvider(Arrays.asList(new Class[]{PreferenceService.class}), new PreferenceServiceImpl_ItchProvider(), true, ItchQualifierValues.empty());
        registerProvider(Arrays.asList(new Class[]{SettingsService.class}), new SettingsServiceImpl_ItchProvider(), true, ItchQualifierValues.empty());
        registerProvider(Arrays.asList(new Class[]{ShowScheduleService.class}), new ShowScheduleServiceImpl_ItchProvider(), true, ItchQualifierValues.empty());
        registerProvider(Arrays.asList(new Class[]{SleepTimerService.class}), new SleepTimerServiceImpl_ItchProvider(), true, ItchQualifierValues.empty());
        registerProvider(Arrays.asList(new Class[]{ToastService.class}), new ToastServiceImpl_ItchProvider(), true, ItchQualifierValues.empty());

        // Unlike the providers above, these three are added as objects built right here during
        // initialize. Each receives this scope and a braced base URL name that matches a Const
        // key. {albumCoverApiBaseUrl} matches ALBUM_COVER_API_BASE_URL_PROPERTY,
        // {iHeartApiBaseUrl} matches IHEART_API_BASE_URL_PROPERTY and {s3ApiBaseUrl} matches
        // S3_API_BASE_URL_PROPERTY.
        addSingleton(AlbumCoverHttpService.class, new AlbumCoverHttpService_ItchImplementation(this, "{albumCoverApiBaseUrl}"));
        // The IHeartHttpService singleton is added after the IHeartHttpServicePredicate registered
        // earlier in this method. So the predicate is already in the scope when this object is
        // added.
        addSingleton(IHeartHttpService.class, new IHeartHttpService_ItchImplementation(this, "{iHeartApiBaseUrl}"));
        addSingleton(S3HttpService.class, new S3HttpService_ItchImplementation(this, "{s3ApiBaseUrl}"));

        // Injectors are keyed by concrete view data implementation classes, not by interfaces, and
        // each is built with this scope. Gigya_ItchInjector shows the pattern: its inject method
        // assigns an object's fields from itchScope.get.
        registerInjector(MoodViewDataImpl.class, new MoodViewDataImpl_ItchInjector(this));
        registerInjector(StationViewDataImpl.class, new StationViewDataImpl_ItchInjector(this));
        registerInjector(LocalNewsViewDataImpl.class, new LocalNewsViewDataImpl_ItchInjector(this));
        registerInjector(CityViewDataImpl.class, new CityViewDataImpl_ItchInjector(this));
        registerInjector(LocalContestViewDataImpl.class, new LocalContestViewDataImpl_ItchInjector(this));
        registerInjector(CategoryViewDataImpl.class, new CategoryViewDataImpl_ItchInjector(this));
        registerInjector(SongViewDataImpl.class, new SongViewDataImpl_ItchInjector(this));
    }
}
