/*
 * Holds a WeatherApi reference and exposes no functions of its own.
 */
package weather.forecast.channel.live.repository

import api.WeatherApi

class UserRepository(private val weatherApi: WeatherApi)
