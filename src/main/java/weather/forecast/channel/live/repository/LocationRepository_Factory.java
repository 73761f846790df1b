/*
 * Builds a LocationRepository on each get call. The weather API and the location DAO are passed to
 * the constructor. The user repository is then set through the members injector's static setter.
 * create only stores the three providers, and newInstance constructs an object without setting
 * that field.
 */
package weather.forecast.channel.live.repository;

import weather.forecast.channel.live.db.location.LocationDao;

import javax.inject.Provider;

import api.WeatherApi;

public final class LocationRepository_Factory implements Provider<LocationRepository> {
  private final Provider<WeatherApi> weatherApiProvider;

  private final Provider<LocationDao> locationDaoProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public LocationRepository_Factory(Provider<WeatherApi> weatherApiProvider,
      Provider<LocationDao> locationDaoProvider, Provider<UserRepository> userRepositoryProvider) {
    this.weatherApiProvider = weatherApiProvider;
    this.locationDaoProvider = locationDaoProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public LocationRepository get() {
    // Each call asks every provider again, so a provider that returns new objects yields a
    // repository with its own dependencies.
    LocationRepository instance = newInstance(weatherApiProvider.get(), locationDaoProvider.get());
    // Runs after the constructor returns, so code in the constructor sees userRepository unset.
    LocationRepository_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    return instance;
  }

  public static LocationRepository_Factory create(
      Provider<WeatherApi> weatherApiProvider, Provider<LocationDao> locationDaoProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new LocationRepository_Factory(weatherApiProvider, locationDaoProvider, userRepositoryProvider);
  }

  public static LocationRepository newInstance(WeatherApi weatherApi, LocationDao locationDao) {
    return new LocationRepository(weatherApi, locationDao);
  }
}
