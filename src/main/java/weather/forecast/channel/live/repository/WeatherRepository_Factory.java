/*
 * Builds a WeatherRepository in two phases. First, six values go to the constructor: three weather
 * DAOs, the alert DAO, the weather API and the air pollution DAO. Then the user and location
 * repositories are written into fields through the members injector. The LocationRepository value
 * comes from its own provider and may be built by a LocationRepository_Factory, which needs a
 * UserRepository too. One get call can therefore ask for user repositories twice, and whether both
 * calls share an instance depends on the providers.
 */
package weather.forecast.channel.live.repository;

import weather.forecast.channel.live.db.airpollution.AirPollutionDao;
import weather.forecast.channel.live.db.alert.AlertDao;
import weather.forecast.channel.live.db.weather.CurrentWeatherDao;
import weather.forecast.channel.live.db.weather.DailyWeatherDao;
import weather.forecast.channel.live.db.weather.HourlyWeatherDao;

import javax.inject.Provider;

import api.WeatherApi;

public final class WeatherRepository_Factory implements Provider<WeatherRepository> {
  private final Provider<CurrentWeatherDao> currentWeatherDaoProvider;

  private final Provider<HourlyWeatherDao> hourlyWeatherDaoProvider;

  private final Provider<DailyWeatherDao> dailyWeatherDaoProvider;

  private final Provider<AlertDao> alertDaoProvider;

  private final Provider<WeatherApi> weatherApiProvider;

  private final Provider<AirPollutionDao> airPollutionDaoProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  /**
   * The constructor's arguments come in the same order as the fields and the create parameters;
   * changing one list means changing the others to match.
   */
  public WeatherRepository_Factory(Provider<CurrentWeatherDao> currentWeatherDaoProvider,
      Provider<HourlyWeatherDao> hourlyWeatherDaoProvider,
      Provider<DailyWeatherDao> dailyWeatherDaoProvider, Provider<AlertDao> alertDaoProvider,
      Provider<WeatherApi> weatherApiProvider,
      Provider<AirPollutionDao> airPollutionDaoProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    this.currentWeatherDaoProvider = currentWeatherDaoProvider;
    this.hourlyWeatherDaoProvider = hourlyWeatherDaoProvider;
    this.dailyWeatherDaoProvider = dailyWeatherDaoProvider;
    this.alertDaoProvider = alertDaoProvider;
    this.weatherApiProvider = weatherApiProvider;
    this.airPollutionDaoProvider = airPollutionDaoProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  @Override
  public WeatherRepository get() {
    // The argument order must match the WeatherRepository constructor. The current, hourly and
    // daily DAOs come first, then alert, API and air pollution.
    WeatherRepository instance = newInstance(currentWeatherDaoProvider.get(), hourlyWeatherDaoProvider.get(), dailyWeatherDaoProvider.get(), alertDaoProvider.get(), weatherApiProvider.get(), airPollutionDaoProvider.get());
    // The two field writes run in this order after construction, so the constructor cannot rely on
    // either field. Only the location repository is set later than the user repository.
    WeatherRepository_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    WeatherRepository_MembersInjector.injectLocationRepository(instance, locationRepositoryProvider.get());
    return instance;
  }

  public static WeatherRepository_Factory create(
      Provider<CurrentWeatherDao> currentWeatherDaoProvider,
      Provider<HourlyWeatherDao> hourlyWeatherDaoProvider,
      Provider<DailyWeatherDao> dailyWeatherDaoProvider, Provider<AlertDao> alertDaoProvider,
      Provider<WeatherApi> weatherApiProvider,
      Provider<AirPollutionDao> airPollutionDaoProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    return new WeatherRepository_Factory(currentWeatherDaoProvider, hourlyWeatherDaoProvider, dailyWeatherDaoProvider, alertDaoProvider, weatherApiProvider, airPollutionDaoProvider, userRepositoryProvider, locationRepositoryProvider);
  }

  /**
   * Constructs the object only. Callers that use this directly must set userRepository and
   * locationRepository themselves, or those fields stay unset.
   */
  public static WeatherRepository newInstance(CurrentWeatherDao currentWeatherDao,
      HourlyWeatherDao hourlyWeatherDao, DailyWeatherDao dailyWeatherDao, AlertDao alertDao,
      WeatherApi weatherApi, AirPollutionDao airPollutionDao) {
    return new WeatherRepository(currentWeatherDao, hourlyWeatherDao, dailyWeatherDao, alertDao, weatherApi, airPollutionDao);
  }
}
