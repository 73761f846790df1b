package adloaders

import com.google.android.gms.ads.mediation.MediationAdConfiguration
import com.google.android.gms.ads.mediation.MediationConfiguration

/**
 * Every format reads its placement id from the same custom event server parameter field.
 */
object PlacementIdReader {
    /**
     * The placement id (ad unit) from the configuration's server parameters, or null.
     */
    fun getPlacementId(config: MediationAdConfiguration): String? =
        config.serverParameters.getString(MediationConfiguration.CUSTOM_EVENT_SERVER_PARAMETER_FIELD)
}
