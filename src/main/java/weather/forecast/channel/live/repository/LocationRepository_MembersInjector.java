/*
 * Fills in the user repository field of a LocationRepository that already exists. injectMembers
 * takes the value from the stored provider. The static setter is also called by the factories for
 * LocationRepository and TestLocationRepository, so both types get the field the same way.
 */
package weather.forecast.channel.live.repository;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class LocationRepository_MembersInjector implements MembersInjector<LocationRepository> {
  private final Provider<UserRepository> userRepositoryProvider;

  public LocationRepository_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<LocationRepository> create(
      Provider<UserRepository> userRepositoryProvider) {
    return new LocationRepository_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(LocationRepository instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectUserRepository(LocationRepository instance,
      UserRepository userRepository) {
    // A direct field write, so the field must be visible within this package; a null value is
    // stored without any check.
    instance.userRepository = userRepository;
  }
}
