/*
 * Lazily runs one device-profiling request through the TrustDefender library and caches the
 * session id it returns, so repeated reads reuse it.
 */
package com.lorvovo.jh

import android.content.Context
import com.dalsalio.TrustDefender.Config
import com.dalsalio.TrustDefender.EndNotifier
import com.dalsalio.TrustDefender.THMStatusCode
import com.dalsalio.TrustDefender.TrustDefender
import java.util.UUID

const val fingerPrintURL = "imgs.signifyd.com"
const val orgId = "YOUR_ORG_ID"

class TrustDefenderManager(private val context: Context) {
    private var sessionId: String? = null
    private var profile: TrustDefender = TrustDefender.getInstance()

    fun getSessionId(): String? {
        // Runs on the first call, or the first call after a failed profile cleared the id. It
        // configures the library and starts a request keyed by a fresh random UUID.
        if (sessionId == null) {
            initProfiling()
            sessionId = startProfiling(UUID.randomUUID().toString())
        }
        return sessionId
    }

    private fun initProfiling() {
        val tdConfig = Config()
            .setRegisterForLocationServices(true)
            .setOrgId(orgId)
            .setFPServer(fingerPrintURL)
            .setContext(context)

        profile.init(tdConfig)
    }

    private fun startProfiling(uniqueID: String): String? {
        val result = profile.doProfileRequest(uniqueID,
            EndNotifier { result ->
                profile.pauseLocationServices(true)
                if (result.status == THMStatusCode.THM_OK) {
                    result.sessionID
                } else {
                    sessionId = null
                }
            })
        return result?.sessionID
    }
}
