/*
 * Builds the app's single dependency-injection scope: one lazily created AndroidScope, reached
 * through get(), whose initialize override fills it with registrations. The steps run in a fixed
 * order. First two qualifier predicates are registered, then CoreScope is attached as a delegate
 * scope, then one provider is registered for UserProfileController. Last, 70 classes are each
 * paired with a generated injector that is given this scope. Every caller shares the one instance
 * across threads, and the constructor is empty, so none of these registrations exist until
 * initialize has run.
 */
package ca.zenvazo.iheartradio;

import ca.zenvazo.iheartradio.auto.AndroidAutoService;
import ca.zenvazo.iheartradio.auto.AndroidAutoService_ItchInjector;
import ca.zenvazo.iheartradio.auto.MusicProvider;
import ca.zenvazo.iheartradio.auto.MusicProvider_ItchInjector;
import ca.zenvazo.iheartradio.auto.StationProvider;
import ca.zenvazo.iheartradio.auto.StationProvider_ItchInjector;
import ca.zenvazo.iheartradio.categories.SelectCategoriesActivity;
import ca.zenvazo.iheartradio.categories.SelectCategoriesActivity_ItchInjector;
import ca.zenvazo.iheartradio.controller.UserProfileController;
import ca.zenvazo.iheartradio.controller.UserProfileController_ItchInjector;
import ca.zenvazo.iheartradio.controller.UserProfileController_ItchProvider;
import ca.zenvazo.iheartradio.home.BaseStationsFragment;
import ca.zenvazo.iheartradio.home.BaseStationsFragment_ItchInjector;
import ca.zenvazo.iheartradio.home.HomeActivity;
import ca.zenvazo.iheartradio.home.HomeActivity_ItchInjector;
import ca.zenvazo.iheartradio.home.HomePageChangeListener;
import ca.zenvazo.iheartradio.home.HomePageChangeListener_ItchInjector;
import ca.zenvazo.iheartradio.home.LandingActivity;
import ca.zenvazo.iheartradio.home.LandingActivity_ItchInjector;
import ca.zenvazo.iheartradio.home.LocalStationsFragment;
import ca.zenvazo.iheartradio.home.LocalStationsFragment_ItchInjector;
import ca.zenvazo.iheartradio.home.MyStationsFragment;
import ca.zenvazo.iheartradio.home.MyStationsFragment_ItchInjector;
import ca.zenvazo.iheartradio.home.RecommendedStationsFragment;
import ca.zenvazo.iheartradio.home.RecommendedStationsFragment_ItchInjector;
import ca.zenvazo.iheartradio.listeninghistory.ListeningHistoryFragment;
import ca.zenvazo.iheartradio.listeninghistory.ListeningHistoryFragment_ItchInjector;
import ca.zenvazo.iheartradio.listeninghistory.ListeningHistoryStationAdapter;
import ca.zenvazo.iheartradio.listeninghistory.ListeningHistoryStationAdapter_ItchInjector;
import ca.zenvazo.iheartradio.live.FeaturedAndAllStationsAdapter;
import ca.zenvazo.iheartradio.live.FeaturedAndAllStationsAdapter_ItchInjector;
import ca.zenvazo.iheartradio.live.FeaturedAndAllStationsFragment;
import ca.zenvazo.iheartradio.live.FeaturedAndAllStationsFragment_ItchInjector;
import ca.zenvazo.iheartradio.live.LiveCategoryAdapter;
import ca.zenvazo.iheartradio.live.LiveCategoryAdapter_ItchInjector;
import ca.zenvazo.iheartradio.live.LiveCategoryStationsActivity;
import ca.zenvazo.iheartradio.live.LiveCategoryStationsActivity_ItchInjector;
import ca.zenvazo.iheartradio.live.LiveStationPageChangeListener;
import ca.zenvazo.iheartradio.live.LiveStationPageChangeListener_ItchInjector;
import ca.zenvazo.iheartradio.live.LiveStationsFragment;
import ca.zenvazo.iheartradio.live.LiveStationsFragment_ItchInjector;
import ca.zenvazo.iheartradio.live.LiveStyleListFragment;
import ca.zenvazo.iheartradio.live.LiveStyleListFragment_ItchInjector;
import ca.zenvazo.iheartradio.live.ProvinceAdapter;
import ca.zenvazo.iheartradio.live.ProvinceAdapter_ItchInjector;
import ca.zenvazo.iheartradio.live.StationsByCityFragment;
import ca.zenvazo.iheartradio.live.StationsByCityFragment_ItchInjector;
import ca.zenvazo.iheartradio.login.BaseLoginActivity;
import ca.zenvazo.iheartradio.login.BaseLoginActivity_ItchInjector;
import ca.zenvazo.iheartradio.login.BaseLoginFragment;
import ca.zenvazo.iheartradio.login.BaseLoginFragment_ItchInjector;
import ca.zenvazo.iheartradio.login.BaseSocialFragment;
import ca.zenvazo.iheartradio.login.BaseSocialFragment_ItchInjector;
import ca.zenvazo.iheartradio.login.CompleteAccountActivity;
import ca.zenvazo.iheartradio.login.CompleteAccountActivity_ItchInjector;
import ca.zenvazo.iheartradio.login.CreateAccountFragment;
import ca.zenvazo.iheartradio.login.CreateAccountFragment_ItchInjector;
import ca.zenvazo.iheartradio.login.LinkAccountsActivity;
import ca.zenvazo.iheartradio.login.LinkAccountsActivity_ItchInjector;
import ca.zenvazo.iheartradio.login.LoginFlowActivity;
import ca.zenvazo.iheartradio.login.LoginFlowActivity_ItchInjector;
import ca.zenvazo.iheartradio.login.LoginFragment;
import ca.zenvazo.iheartradio.login.LoginFragment_ItchInjector;
import ca.zenvazo.iheartradio.login.OneMembershipIntroFragment;
import ca.zenvazo.iheartradio.login.OneMembershipIntroFragment_ItchInjector;
import ca.zenvazo.iheartradio.login.OneMembershipReadMoreFragment;
import ca.zenvazo.iheartradio.login.OneMembershipReadMoreFragment_ItchInjector;
import ca.zenvazo.iheartradio.login.ResetPasswordFragment;
import ca.zenvazo.iheartradio.login.ResetPasswordFragment_ItchInjector;
import ca.zenvazo.iheartradio.moods.MoodStationsActivity;
import ca.zenvazo.iheartradio.moods.MoodStationsActivity_ItchInjector;
import ca.zenvazo.iheartradio.moods.MoodStationsFragment;
import ca.zenvazo.iheartradio.moods.MoodStationsFragment_ItchInjector;
import ca.zenvazo.iheartradio.moods.MoodsFragment;
import ca.zenvazo.iheartradio.moods.MoodsFragment_ItchInjector;
import ca.zenvazo.iheartradio.player.BaseDrawerActivity;
import ca.zenvazo.iheartradio.player.BaseDrawerActivity_ItchInjector;
import ca.zenvazo.iheartradio.player.BasePlayerActivity;
import ca.zenvazo.iheartradio.player.BasePlayerActivity_ItchInjector;
import ca.zenvazo.iheartradio.player.StationsAdapter;
import ca.zenvazo.iheartradio.player.StationsAdapter_ItchInjector;
import ca.zenvazo.iheartradio.player.VideoFragment_ItchInjector;
import ca.zenvazo.iheartradio.player.VideoPrerollActivity;
import ca.zenvazo.iheartradio.player.VideoPrerollActivity_ItchInjector;
import ca.zenvazo.iheartradio.player.controller.BasePlayerController;
import ca.zenvazo.iheartradio.player.controller.BasePlayerController_ItchInjector;
import ca.zenvazo.iheartradio.player.controller.PlayerViewController;
import ca.zenvazo.iheartradio.player.controller.PlayerViewController_ItchInjector;
import ca.zenvazo.iheartradio.player.customview.PlayerView;
import ca.zenvazo.iheartradio.player.customview.PlayerView_ItchInjector;
import ca.zenvazo.iheartradio.player.service.TritonPlayerBackgroundService;
import ca.zenvazo.iheartradio.player.service.TritonPlayerBackgroundService_ItchInjector;
import ca.zenvazo.iheartradio.search.SearchStationsActivity;
import ca.zenvazo.iheartradio.search.SearchStationsActivity_ItchInjector;
import ca.zenvazo.iheartradio.search.SearchStationsFragment;
import ca.zenvazo.iheartradio.search.SearchStationsFragment_ItchInjector;
import ca.zenvazo.iheartradio.service.AndroidUserProfileService;
import ca.zenvazo.iheartradio.service.AndroidUserProfileService_ItchInjector;
import ca.zenvazo.iheartradio.settings.profile.ChangePasswordFragment;
import ca.zenvazo.iheartradio.settings.profile.ChangePasswordFragment_ItchInjector;
import ca.zenvazo.iheartradio.settings.profile.SettingsActivity;
import ca.zenvazo.iheartradio.settings.profile.SettingsActivity_ItchInjector;
import ca.zenvazo.iheartradio.settings.profile.SettingsFragment;
import ca.zenvazo.iheartradio.settings.profile.SettingsFragment_ItchInjector;
import ca.zenvazo.iheartradio.settings.profile.UserProfileFragment;
import ca.zenvazo.iheartradio.settings.profile.UserProfileFragment_ItchInjector;
import ca.zenvazo.iheartradio.sleeptimer.SleepTimerActivity;
import ca.zenvazo.iheartradio.sleeptimer.SleepTimerActivity_ItchInjector;
import ca.zenvazo.iheartradio.sleeptimer.SleepTimerFragment;
import ca.zenvazo.iheartradio.sleeptimer.SleepTimerFragment_ItchInjector;
import ca.zenvazo.iheartradio.splash.SplashActivity;
import ca.zenvazo.iheartradio.splash.SplashActivity_ItchInjector;
import ca.zenvazo.iheartradio.stationdetail.BaseStationDetailFragment;
import ca.zenvazo.iheartradio.stationdetail.BaseStationDetailFragment_ItchInjector;
import ca.zenvazo.iheartradio.stationdetail.ContestFragment;
import ca.zenvazo.iheartradio.stationdetail.ContestFragment_ItchInjector;
import ca.zenvazo.iheartradio.stationdetail.EventsFragment;
import ca.zenvazo.iheartradio.stationdetail.EventsFragment_ItchInjector;
import ca.zenvazo.iheartradio.stationdetail.InfoFragment;
import ca.zenvazo.iheartradio.stationdetail.InfoFragment_ItchInjector;
import ca.zenvazo.iheartradio.stationdetail.NewsFragment;
import ca.zenvazo.iheartradio.stationdetail.NewsFragment_ItchInjector;
import ca.zenvazo.iheartradio.stationdetail.StationDetailAdapter;
import ca.zenvazo.iheartradio.stationdetail.StationDetailAdapter_ItchInjector;
import ca.zenvazo.iheartradio.stationdetail.StationDetailFragment;
import ca.zenvazo.iheartradio.stationdetail.StationDetailFragment_ItchInjector;

import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchNamedExclusivePredicate;
import com.dralanor.itch.core.qualifier.ItchNamedPredicate;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

import java.util.Arrays;

/**
 * Declared final with only a private constructor, so there can be no subclasses and no instance
 * other than the one get() creates and stores.
 */
public final class AndroidScope extends ItchScope {

	/**
	 * The field must be volatile for the double-checked locking in get() to hold. Without it, a
	 * thread that reads a non-null reference outside the lock could see the object before its
	 * construction writes are visible.
	 */
	private static volatile AndroidScope instance;

	/**
	 * Returns the one shared scope, creating it on the first call. Once the field is set, every
	 * later call returns the same object and never takes the lock.
	 */
	public static AndroidScope get() {
		// This is the unsynchronized fast path. After the first creation the check is false-free
		// on every call, so get() costs one volatile read and no locking.
		if (instance == null) {
			// Locking on the class object means only one thread at a time can run the creation
			// block, whichever thread first reached it.
			synchronized (AndroidScope.class) {
				// The check is repeated because two threads can both pass the outer check while
				// the field is still null. For example, threads A and B both see null and A takes
				// the lock and creates the scope. When B then takes the lock it finds the field
				// set and returns A's object instead of building a second scope.
				if (instance == null) {
					// This is the only write to the field, and the checks around it ensure it
					// happens at most once. The object stored here has not yet gone through any of
					// the registrations in initialize.
					instance = new AndroidScope();
				}
			}
		}
		return instance;
	}

	/**
	 * The constructor is private, so get() is the only way to obtain a scope. It is empty, so
	 * creating the instance does no registration work.
	 */
	private AndroidScope() {

	}

	/**
	 * All setup for the scope happens here, as an override of the ItchScope hook. Nothing in this
	 * class calls initialize, so calling get() does not by itself run these registrations. Each
	 * statement below registers one item, and running the method twice would repeat every call.
	 */
	@Override
	protected void initialize() {
		// A new predicate object is made on each call. It and the exclusive variant on the next
		// line are registered before the delegate scope, the provider and any injector.
		registerProviderPredicate(new ItchNamedPredicate());
		registerProviderPredicate(new ItchNamedExclusivePredicate());
		// The delegate is obtained through CoreScope's own static get(), so this scope is tied to
		// whatever instance that accessor returns. CoreScope carries no import, so it resolves
		// from this same package.
		registerDelegateScope(CoreScope.get());

		// The first argument is a list of types, and here it holds only UserProfileController. The
		// boolean true and the empty qualifier set from ItchQualifierValues.empty() are passed
		// through as they are. UserProfileController also gets its own injector further down; the
		// two are separate registrations under separate calls.
		registerProvider(Arrays.asList(UserProfileController.class), new UserProfileController_ItchProvider(), true, ItchQualifierValues.empty());

		// From here to the end, each line pairs one exact Class object with a freshly built
		// generated injector, 70 pairs in all. Each injector is constructed with this, so it holds
		// a reference to this AndroidScope rather than to CoreScope.
		registerInjector(SettingsFragment.class, new SettingsFragment_ItchInjector(this));
		registerInjector(MusicProvider.class, new MusicProvider_ItchInjector(this));
		registerInjector(OneMembershipReadMoreFragment.class, new OneMembershipReadMoreFragment_ItchInjector(this));
		// This is the injector for UserProfileController, registered alongside the provider added
		// above for the same type.
		registerInjector(UserProfileController.class, new UserProfileController_ItchInjector(this));
		// BaseFragment and its injector carry no import, so both resolve from this package. The
		// same holds for the other unimported types registered below.
		registerInjector(BaseFragment.class, new BaseFragment_ItchInjector(this));
		registerInjector(LandingActivity.class, new LandingActivity_ItchInjector(this));
		// The key is the nested class VideoPrerollActivity.VideoFragment, while its injector is
		// the top-level VideoFragment_ItchInjector imported from the player package. The enclosing
		// VideoPrerollActivity gets its own separate entry further down.
		registerInjector(VideoPrerollActivity.VideoFragment.class, new VideoFragment_ItchInjector(this));
		registerInjector(HomeActivity.class, new HomeActivity_ItchInjector(this));
		// An entry is tied to one Class object. BaseStationsFragment here, and
		// LocalStationsFragment, MyStationsFragment and RecommendedStationsFragment further down,
		// each need their own line.
		registerInjector(BaseStationsFragment.class, new BaseStationsFragment_ItchInjector(this));
		// BaseLoginActivity and the login screens registered later, such as LoginFlowActivity and
		// LinkAccountsActivity, are likewise separate Class keys, each with its own injector
		// instance.
		registerInjector(BaseLoginActivity.class, new BaseLoginActivity_ItchInjector(this));
		registerInjector(StationProvider.class, new StationProvider_ItchInjector(this));
		registerInjector(MoodsFragment.class, new MoodsFragment_ItchInjector(this));
		// Adapters are registered here just like activities and fragments. StationDetailAdapter,
		// ListeningHistoryStationAdapter and the other adapters below each get an injector built
		// with this scope.
		registerInjector(StationDetailAdapter.class, new StationDetailAdapter_ItchInjector(this));
		registerInjector(ListeningHistoryStationAdapter.class, new ListeningHistoryStationAdapter_ItchInjector(this));
		registerInjector(SettingsActivity.class, new SettingsActivity_ItchInjector(this));
		registerInjector(MoodStationsActivity.class, new MoodStationsActivity_ItchInjector(this));
		registerInjector(BaseSocialFragment.class, new BaseSocialFragment_ItchInjector(this));
		registerInjector(BaseLoginFragment.class, new BaseLoginFragment_ItchInjector(this));
		registerInjector(BaseIHeartApplication.class, new BaseIHeartApplication_ItchInjector(this));
		registerInjector(SearchStationsFragment.class, new SearchStationsFragment_ItchInjector(this));
		registerInjector(ChangePasswordFragment.class, new ChangePasswordFragment_ItchInjector(this));
		registerInjector(LiveCategoryAdapter.class, new LiveCategoryAdapter_ItchInjector(this));
		registerInjector(MoodStationsFragment.class, new MoodStationsFragment_ItchInjector(this));
		registerInjector(StationsByCityFragment.class, new StationsByCityFragment_ItchInjector(this));
		registerInjector(HomePageChangeListener.class, new HomePageChangeListener_ItchInjector(this));
		registerInjector(ListeningHistoryFragment.class, new ListeningHistoryFragment_ItchInjector(this));
		registerInjector(CompleteAccountActivity.class, new CompleteAccountActivity_ItchInjector(this));
		registerInjector(ResetPasswordFragment.class, new ResetPasswordFragment_ItchInjector(this));
		registerInjector(VideoPrerollActivity.class, new VideoPrerollActivity_ItchInjector(this));
		registerInjector(LoginFlowActivity.class, new LoginFlowActivity_ItchInjector(this));
		registerInjector(StationDetailFragment.class, new StationDetailFragment_ItchInjector(this));
		registerInjector(NewsFragment.class, new NewsFragment_ItchInjector(this));
		registerInjector(IHeartApplication.class, new IHeartApplication_ItchInjector(this));
		// Services are registered the same way as screens. Here and on the next line, background
		// service classes are paired with their generated injectors in the same form.
		registerInjector(AndroidAutoService.class, new AndroidAutoService_ItchInjector(this));
		registerInjector(TritonPlayerBackgroundService.class, new TritonPlayerBackgroundService_ItchInjector(this));
		registerInjector(Gigya.class, new Gigya_ItchInjector(this));
		registerInjector(StationsAdapter.class, new StationsAdapter_ItchInjector(this));
		registerInjector(UserProfileFragment.class, new UserProfileFragment_ItchInjector(this));
		registerInjector(SleepTimerActivity.class, new SleepTimerActivity_ItchInjector(this));
		registerInjector(LocalStationsFragment.class, new LocalStationsFragment_ItchInjector(this));
		registerInjector(FeaturedAndAllStationsAdapter.class, new FeaturedAndAllStationsAdapter_ItchInjector(this));
		// BasePlayerActivity and BaseDrawerActivity, registered further down, are separate Class
		// keys. Registering one does not cover the other.
		registerInjector(BasePlayerActivity.class, new BasePlayerActivity_ItchInjector(this));
		registerInjector(LiveStationsFragment.class, new LiveStationsFragment_ItchInjector(this));
		registerInjector(MyStationsFragment.class, new MyStationsFragment_ItchInjector(this));
		registerInjector(LinkAccountsActivity.class, new LinkAccountsActivity_ItchInjector(this));
		// BaseActivity is unimported like BaseFragment, so it and BaseActivity_ItchInjector
		// resolve from this package.
		registerInjector(BaseActivity.class, new BaseActivity_ItchInjector(this));
		registerInjector(SelectCategoriesActivity.class, new SelectCategoriesActivity_ItchInjector(this));
		registerInjector(SearchStationsActivity.class, new SearchStationsActivity_ItchInjector(this));
		registerInjector(ProvinceAdapter.class, new ProvinceAdapter_ItchInjector(this));
		registerInjector(LoginFragment.class, new LoginFragment_ItchInjector(this));
		registerInjector(BaseStationsAdapter.class, new BaseStationsAdapter_ItchInjector(this));
		registerInjector(LiveCategoryStationsActivity.class, new LiveCategoryStationsActivity_ItchInjector(this));
		// BasePlayerController and PlayerViewController, registered further down, come from the
		// player controller package and each get their own line.
		registerInjector(BasePlayerController.class, new BasePlayerController_ItchInjector(this));
		registerInjector(LiveStationPageChangeListener.class, new LiveStationPageChangeListener_ItchInjector(this));
		registerInjector(CreateAccountFragment.class, new CreateAccountFragment_ItchInjector(this));
		registerInjector(EventsFragment.class, new EventsFragment_ItchInjector(this));
		registerInjector(OneMembershipIntroFragment.class, new OneMembershipIntroFragment_ItchInjector(this));
		registerInjector(BaseDrawerActivity.class, new BaseDrawerActivity_ItchInjector(this));
		registerInjector(SplashActivity.class, new SplashActivity_ItchInjector(this));
		registerInjector(FeaturedAndAllStationsFragment.class, new FeaturedAndAllStationsFragment_ItchInjector(this));
		registerInjector(PlayerViewController.class, new PlayerViewController_ItchInjector(this));
		// PlayerView is a custom view class, registered the same way as the screen classes around
		// it.
		registerInjector(PlayerView.class, new PlayerView_ItchInjector(this));
		registerInjector(InfoFragment.class, new InfoFragment_ItchInjector(this));
		registerInjector(BaseStationDetailFragment.class, new BaseStationDetailFragment_ItchInjector(this));
		registerInjector(SleepTimerFragment.class, new SleepTimerFragment_ItchInjector(this));
		// AndroidBootstrapper is another same-package type with no import, registered with an
		// injector built from this scope like every other entry.
		registerInjector(AndroidBootstrapper.class, new AndroidBootstrapper_ItchInjector(this));
		registerInjector(LiveStyleListFragment.class, new LiveStyleListFragment_ItchInjector(this));
		// AndroidUserProfileService is registered here, separately from the UserProfileController
		// provider and injector near the top of the method.
		registerInjector(AndroidUserProfileService.class, new AndroidUserProfileService_ItchInjector(this));
		registerInjector(RecommendedStationsFragment.class, new RecommendedStationsFragment_ItchInjector(this));
		// The registration lines follow no visible sort order. To make another class injectable
		// through this scope, import the class and its generated injector, then add a
		// registerInjector line pairing them inside initialize.
		registerInjector(ContestFragment.class, new ContestFragment_ItchInjector(this));
	}
}
