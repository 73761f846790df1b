/*
 * Builds a TestLocationRepository on each get call, in the same two steps as the
 * LocationRepository factory. It constructs the object with a weather API and a location DAO, then
 * sets the user repository field. It takes its Provider type from the inject package, not
 * javax.inject.
 */
package weather.forecast.channel.live.repository;

import weather.forecast.channel.live.db.location.LocationDao;

import inject.Provider;

import api.WeatherApi;

public final class TestLocationRepository_Factory implements Provider<TestLocationRepository> {
  private final Provider<WeatherApi> weatherApiProvider;

  private final Provider<LocationDao> locationDaoProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public TestLocationRepository_Factory(Provider<WeatherApi> weatherApiProvider,
      Provider<LocationDao> locationDaoProvider, Provider<UserRepository> userRepositoryProvider) {
    this.weatherApiProvider = weatherApiProvider;
    this.locationDaoProvider = locationDaoProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public TestLocationRepository get() {
    TestLocationRepository instance = newInstance(weatherApiProvider.get(), locationDaoProvider.get());
    // Uses the LocationRepository setter, which only compiles if TestLocationRepository is a
    // subtype of LocationRepository; it therefore sets the inherited userRepository field.
    LocationRepository_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    return instance;
  }

  public static TestLocationRepository_Factory create(
      Provider<WeatherApi> weatherApiProvider, Provider<LocationDao> locationDaoProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new TestLocationRepository_Factory(weatherApiProvider, locationDaoProvider, userRepositoryProvider);
  }

  public static TestLocationRepository newInstance(WeatherApi weatherApi, LocationDao locationDao) {
    return new TestLocationRepository(weatherApi, locationDao);
  }
}
