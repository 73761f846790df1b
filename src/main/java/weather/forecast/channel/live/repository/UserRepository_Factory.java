/*
 * Builds a UserRepository from a weather API, which is taken from the stored provider on each get
 * call. No fields are set after construction.
 */
package weather.forecast.channel.live.repository;

import javax.inject.Provider;

import api.WeatherApi;

public final class UserRepository_Factory implements Provider<UserRepository> {
  private final Provider<WeatherApi> weatherApiProvider;

  public UserRepository_Factory(Provider<WeatherApi> weatherApiProvider) {
    this.weatherApiProvider = weatherApiProvider;
  }

  @Override
  public UserRepository get() {
    return newInstance(weatherApiProvider.get());
  }

  public static UserRepository_Factory create(Provider<WeatherApi> weatherApiProvider) {
    return new UserRepository_Factory(weatherApiProvider);
  }

  public static UserRepository newInstance(WeatherApi weatherApi) {
    return new UserRepository(weatherApi);
  }
}
