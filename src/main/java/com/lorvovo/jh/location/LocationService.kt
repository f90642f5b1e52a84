/*
 * Turns the device's location into a stored state id for the app. initLocationService must run
 * first, since every other call reads the lateinit fields it sets. updateLocation checks location
 * settings, then permissions, then requests fused location updates. Each result starts
 * FetchAddressIntentService, whose answer comes back through AddressResultReceiver. The receiver
 * stops the updates and matches the returned admin area against the known states, telling the
 * listener either the matched id or that GPS was cancelled.
 */
package com.lorvovo.jh.location

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.IntentSender
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import android.util.Log
import com.lorvovo.jh.activity.BaseActivity
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.presenter.PrefsManager
import com.lorvovo.jh.location.LocationConstants.LOCATION_DATA_EXTRA
import com.lorvovo.jh.location.LocationConstants.RECEIVER
import com.lorvovo.jh.location.LocationConstants.RESULT_DATA_KEY
import com.lorvovo.jh.model.StateModel
import com.lorvovo.jh.realm.RealmManager
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import javax.inject.Inject

class LocationService @Inject constructor(
        val app: Application,
        val apiManager: ApiManager,
        val prefsManager: PrefsManager,
        val realmManager: RealmManager) {
    /**
     * Built once in init and shared by the settings check and the update request, so both describe
     * the same interval and priority.
     */
    private lateinit var locationRequest: LocationRequest
    private val client: SettingsClient = LocationServices.getSettingsClient(app.applicationContext)
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var activity: BaseActivity
    private lateinit var listener: OnLocationUpdateListener
    private lateinit var locationCallback: LocationCallback
    /**
     * Assigned only inside the location callback, which calls startIntentService right after, so
     * it is set before startIntentService reads it.
     */
    private lateinit var lastKnownLocation: Location

    init {
        createLocationRequest()
    }

    fun initLocationService(activity: BaseActivity, listener: OnLocationUpdateListener) {
        this.activity = activity
        this.listener = listener
        this.activity.setLocationListener(listener)
        fusedLocationClient =
                LocationServices.getFusedLocationProviderClient(activity as Activity)
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult?) {
                // A null result is ignored and leaves lastKnownLocation unchanged.
                locationResult ?: return
                lastKnownLocation = locationResult.lastLocation
                // With no Geocoder backend the location is kept but no lookup starts, so the
                // listener is not called.
                if (!Geocoder.isPresent()) {
                    return
                }
                startIntentService()
            }
        }
    }

    fun updateLocation() {
        val task: Task<LocationSettingsResponse> = client.checkLocationSettings(LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .build())

        task.addOnSuccessListener {
            // startLocationUpdates is handed to checkPermission as the action to run for the two
            // location permissions.
            activity.checkPermission({ startLocationUpdates() }, ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION)
        }
        task.addOnFailureListener { exception ->
            if (exception is ResolvableApiException) {
                try {
                    // updateLocation is passed as the retry, so after the user resolves the
                    // settings problem the whole check starts again.
                    activity.startResolutionForResult(Runnable { updateLocation() }, exception)
                } catch (sendEx: IntentSender.SendIntentException) {
                    listener.onCancelGPS()
                }
            } else
                listener.onCancelGPS()
        }
    }

    /**
     * Reached from updateLocation through the permission check, which is why the
     * missing-permission lint is suppressed here.
     */
    @SuppressLint("MissingPermission")
    internal fun startLocationUpdates() {

        fusedLocationClient.requestLocationUpdates(locationRequest,
                locationCallback,
                null /* Looper */)
    }

    fun stopLocationUpdates() {
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    private fun createLocationRequest() {
        locationRequest = LocationRequest().apply {
            // Values are in milliseconds: an update about every 10 s, never more often than every
            // 5 s.
            interval = 10000
            fastestInterval = 5000
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        }
    }

    private fun startIntentService() {
        val intent = Intent(activity, FetchAddressIntentService::class.java).apply {
            // Handler() binds to the current thread's looper, so onReceiveResult is posted back to
            // that thread.
            putExtra(RECEIVER, AddressResultReceiver(Handler()))
            putExtra(LOCATION_DATA_EXTRA, lastKnownLocation)
        }
        activity.startService(intent)
    }

    inner class AddressResultReceiver(handler: Handler) : ResultReceiver(handler) {
        var addressOutput: String? = null

        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            // On failure the service stores its error message under the same key, so that text is
            // what gets compared below. A missing bundle gives an empty string.
            addressOutput = resultData?.getString(RESULT_DATA_KEY) ?: ""
            Log.d("TAG1", "address: $addressOutput:")
            // Updates stop after the first answer, success or failure.
            stopLocationUpdates()

            // Cached states are used when present; otherwise they are fetched and stateResponses
            // runs as the callback.
            if (realmManager.getStates() != null){
                stateResponses(realmManager.getStates())
            } else {
                apiManager.getStates(activity, ::stateResponses)
            }
        }

        private fun stateResponses(states: List<StateModel>?) {
            // ignoreCase is false, so the match is case-sensitive: "Texas" matches only "Texas". A
            // null list throws here.
            val state = states!!.firstOrNull { it.name.equals(addressOutput, false) }

            if (state != null) {
                prefsManager.open().setStateId(state.id!!).close()
                listener.onUpdated(state.id!!)
            } else {
                // With no match, 53 is written and onCancelGPS fires only if the stored id was not
                // already 53. Otherwise the listener gets no call.
                val stateId = prefsManager.getStateId()
                if (stateId == null || stateId != 53) {
                    prefsManager.open().setStateId(53).close()
                    listener.onCancelGPS()
                }
            }
        }
    }

    /**
     * onUpdated receives the matched state id. onCancelGPS is called when settings can't be
     * resolved or no state matched.
     */
    interface OnLocationUpdateListener {
        fun onUpdated(stateId: Int)
        fun onCancelGPS()
    }
}
