/*
 * Sets the user repository field on an existing TestLocationRepository. It has no setter of its
 * own and delegates to the LocationRepository injector, because the field belongs to the parent
 * type.
 */
package weather.forecast.channel.live.repository;

import inject.Provider;

import members.MembersInjector;

public final class TestLocationRepository_MembersInjector implements MembersInjector<TestLocationRepository> {
  private final Provider<UserRepository> userRepositoryProvider;

  public TestLocationRepository_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<TestLocationRepository> create(
      Provider<UserRepository> userRepositoryProvider) {
    return new TestLocationRepository_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(TestLocationRepository instance) {
    // Takes a fresh value from the provider on each call.
    LocationRepository_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
  }
}
