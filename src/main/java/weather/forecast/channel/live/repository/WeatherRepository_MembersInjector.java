/*
 * Sets the two repository fields of an existing WeatherRepository. injectMembers takes one value
 * from each stored provider and writes the user repository before the location repository. The
 * static setters are what WeatherRepository_Factory calls after construction, so the factory and
 * this injector fill the same fields.
 */
package weather.forecast.channel.live.repository;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class WeatherRepository_MembersInjector implements MembersInjector<WeatherRepository> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  public WeatherRepository_MembersInjector(Provider<UserRepository> userRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  public static MembersInjector<WeatherRepository> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    return new WeatherRepository_MembersInjector(userRepositoryProvider, locationRepositoryProvider);
  }

  @Override
  public void injectMembers(WeatherRepository instance) {
    // Each provider is called once per injection, so injecting the same instance twice replaces
    // both fields with whatever the providers return then.
    injectUserRepository(instance, userRepositoryProvider.get());
    injectLocationRepository(instance, locationRepositoryProvider.get());
  }

  /**
   * A direct write to a field visible within this package; null is stored without any check.
   */
  public static void injectUserRepository(WeatherRepository instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectLocationRepository(WeatherRepository instance,
      LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }
}
