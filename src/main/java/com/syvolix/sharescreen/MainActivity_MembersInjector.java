/*
 * Fills MainActivity's six injected fields from the providers it holds. It calls get() on each
 * provider at injection time, so each field receives whatever instance that binding yields then.
 * injectMembers sets the fields in a fixed order, event bus first and tracking repository last.
 * Each static inject* helper assigns a single field and can be called on its own.
 */
package com.syvolix.sharescreen;

import com.syvolix.sharescreen.core.common.GlobalEventBus;
import com.syvolix.sharescreen.data.UserPreferencesRepository;
import com.syvolix.sharescreen.model.MemorialRepository;
import com.syvolix.sharescreen.model.UserProfileRepository;
import com.syvolix.sharescreen.utils.AppLifecycleManager;
import com.syvolix.sharescreen.utils.point.TrackingRepository;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Field injector for MainActivity, in the form of the committed MyApplication_MembersInjector.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Providers are stored without being called. get() runs only inside injectMembers, once per
   * field for each injection.
   */
  private final Provider<GlobalEventBus> eventBusProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  private final Provider<MemorialRepository> memorialRepositoryProvider;

  private final Provider<AppLifecycleManager> appLifecycleManagerProvider;

  private final Provider<TrackingRepository> trackingRepositoryProvider;

  public MainActivity_MembersInjector(Provider<GlobalEventBus> eventBusProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<MemorialRepository> memorialRepositoryProvider,
      Provider<AppLifecycleManager> appLifecycleManagerProvider,
      Provider<TrackingRepository> trackingRepositoryProvider) {
    this.eventBusProvider = eventBusProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    this.memorialRepositoryProvider = memorialRepositoryProvider;
    this.appLifecycleManagerProvider = appLifecycleManagerProvider;
    this.trackingRepositoryProvider = trackingRepositoryProvider;
  }

  /**
   * Does the same as the constructor. The returned injector can be kept and reused for any number
   * of MainActivity instances.
   */
  public static MembersInjector<MainActivity> create(Provider<GlobalEventBus> eventBusProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<MemorialRepository> memorialRepositoryProvider,
      Provider<AppLifecycleManager> appLifecycleManagerProvider,
      Provider<TrackingRepository> trackingRepositoryProvider) {
    return new MainActivity_MembersInjector(eventBusProvider, userPreferencesRepositoryProvider, userProfileRepositoryProvider, memorialRepositoryProvider, appLifecycleManagerProvider, trackingRepositoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Fields are set one at a time in this order. If a provider throws, the fields before it are
    // already set and the ones after it stay untouched.
    injectEventBus(instance, eventBusProvider.get());
    injectUserPreferencesRepository(instance, userPreferencesRepositoryProvider.get());
    injectUserProfileRepository(instance, userProfileRepositoryProvider.get());
    injectMemorialRepository(instance, memorialRepositoryProvider.get());
    injectAppLifecycleManager(instance, appLifecycleManagerProvider.get());
    injectTrackingRepository(instance, trackingRepositoryProvider.get());
  }

  /**
   * Direct assignment means MainActivity.eventBus must be visible to this package, and making it
   * private breaks the compile. The same holds for the field of each inject* method below.
   */
  public static void injectEventBus(MainActivity instance, GlobalEventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectUserPreferencesRepository(MainActivity instance, UserPreferencesRepository userPreferencesRepository) {
    instance.userPreferencesRepository = userPreferencesRepository;
  }

  public static void injectUserProfileRepository(MainActivity instance, UserProfileRepository userProfileRepository) {
    instance.userProfileRepository = userProfileRepository;
  }

  public static void injectMemorialRepository(MainActivity instance, MemorialRepository memorialRepository) {
    instance.memorialRepository = memorialRepository;
  }

  public static void injectAppLifecycleManager(MainActivity instance, AppLifecycleManager appLifecycleManager) {
    instance.appLifecycleManager = appLifecycleManager;
  }

  public static void injectTrackingRepository(MainActivity instance, TrackingRepository trackingRepository) {
    instance.trackingRepository = trackingRepository;
  }
}
