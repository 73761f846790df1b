/*
 * Builds a WeatherSuggestRepository from a weather API, with no field injection after
 * construction. It uses the Provider type from the inject package.
 */
package weather.forecast.channel.live.repository;

import inject.Provider;

import api.WeatherApi;

public final class WeatherSuggestRepository_Factory implements Provider<WeatherSuggestRepository> {
  private final Provider<WeatherApi> weatherApiProvider;

  public WeatherSuggestRepository_Factory(Provider<WeatherApi> weatherApiProvider) {
    this.weatherApiProvider = weatherApiProvider;
  }

  @Override
  public WeatherSuggestRepository get() {
    // Asks the provider on each call, so whether instances share an API depends on that provider.
    return newInstance(weatherApiProvider.get());
  }

  public static WeatherSuggestRepository_Factory create(Provider<WeatherApi> weatherApiProvider) {
    return new WeatherSuggestRepository_Factory(weatherApiProvider);
  }

  public static WeatherSuggestRepository newInstance(WeatherApi weatherApi) {
    return new WeatherSuggestRepository(weatherApi);
  }
}
