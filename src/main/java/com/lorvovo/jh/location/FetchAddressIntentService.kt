package com.lorvovo.jh.location

import android.app.IntentService
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.os.ResultReceiver
import com.lorvovo.jh.R
import com.lorvovo.jh.utils.Logs
import java.io.IOException
import java.util.Locale

/**
 * Asynchronously handles an intent using a worker thread. Receives a ResultReceiver object and a location through an
 * intent. Tries to fetch the address for the location using a Geocoder, and sends the result to the ResultReceiver.
 */
class FetchAddressIntentService : IntentService("FetchAddressIntentService") {

    /**
     * Set on every handled intent, so a result always goes to the receiver of the intent currently
     * being processed.
     */
    private var receiver: ResultReceiver? = null

    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            // English locale keeps adminArea comparable with state names matched
            // case-insensitively in LocationService.
            val geocoder = Geocoder(this, Locale.ENGLISH)
            var errorMessage = ""

            // Get the location passed to this service through an extra.
            val location: Location = intent.getParcelableExtra(
                    LocationConstants.LOCATION_DATA_EXTRA)

            // If this extra is absent, deliverResultToReceiver silently sends nothing.
            receiver = intent.getParcelableExtra(LocationConstants.RECEIVER)

            // Stays empty when geocoding throws, which routes the flow to the failure branch
            // below.
            var addresses: List<Address> = emptyList()

            try {
                addresses = geocoder.getFromLocation(
                        location.latitude,
                        location.longitude,
                        // Get just a single address.
                        1) ?: emptyList()
            } catch (ioException: IOException) {
                // Catch network or other I/O problems.
                Logs.d(getString(R.string.service_not_available) + ioException)
            } catch (illegalArgumentException: IllegalArgumentException) {
                // Catch invalid latitude or longitude values.
                errorMessage = getString(R.string.invalid_lat_long_used)
                Logs.d(errorMessage + ". " +
                        "Latitude = " + location.latitude + " , " +
                        "Longitude =  " +
                        location.longitude + illegalArgumentException)
            }

            // Handle case where no address was found.
            if (addresses.isEmpty()) {
                // An I/O failure leaves errorMessage empty, so it is reported as "no address
                // found" rather than as a service error.
                if (errorMessage.isEmpty()) {
                    errorMessage = getString(R.string.no_address_found)
                    Logs.d(errorMessage)
                }
                deliverResultToReceiver(LocationConstants.FAILURE_RESULT, errorMessage)
            } else {
                // Only one address was requested, so the first entry is the whole result.
                val address = addresses[0]
                Logs.d(getString(R.string.address_found))
                // Only the administrative area is sent; LocationService matches it against state
                // names.
                deliverResultToReceiver(LocationConstants.SUCCESS_RESULT,
                        address.adminArea)
            }
        }
    }

    /**
     * Sends a resultCode and message to the receiver.
     */
    private fun deliverResultToReceiver(resultCode: Int, message: String) {
        // The receiver reads the message under RESULT_DATA_KEY, so both sides must use this key.
        val bundle = Bundle().apply { putString(LocationConstants.RESULT_DATA_KEY, message) }
        receiver?.send(resultCode, bundle)
    }
}
