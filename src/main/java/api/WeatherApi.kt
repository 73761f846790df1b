package api

/**
 * The weather service the repositories are built with. No call in this code reaches it yet, so it
 * declares nothing.
 */
interface WeatherApi
