/*
 * Intercepts link navigation in a WebView. Phone links open the system dialer with the number
 * stripped of brackets and dashes. Email links open a send intent pre-filled with a subject naming
 * the app and a feedback template of device details. All other URLs fall through to the default
 * WebViewClient handling.
 */
package com.lorvovo.jh.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.content.ContextCompat

import com.lorvovo.jh.R

import java.util.Locale

class JHWebView : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        return when {
            // Phone links are matched by a leading "tel:", while any link containing "mailto"
            // anywhere is intercepted; true stops the WebView from loading it.
            request.url.toString().startsWith("tel:") -> { openPhoneDial(request.url.toString(), view);true }
            // The handler's result, always true, becomes this branch's value, so mail links are
            // consumed. Only "mailto:" is removed, so a query such as "?subject=..." stays inside
            // the address.
            request.url.toString().contains("mailto") -> { val phone = request.url.toString().replace("mailto:", "")
                openEmailActivity(view.context, phone) }
            else -> super.shouldOverrideUrlLoading(view, request)
        }

    }

    /**
     * Strips "tel:(" or "tel:", ")" and "-" so "tel:(555)123-4567" dials "5551234567"; other characters such
     * as spaces are left as they are.
     */
    private fun openPhoneDial(url: String, view: WebView) {
        val phone = url.replace("tel:(", "").replace("tel:", "").replace(")", "").replace("-", "")
        val phoneIntent = Intent(Intent.ACTION_DIAL)
        phoneIntent.data = Uri.parse("tel:$phone")
        ContextCompat.startActivity(view.context, phoneIntent, null)
    }


    private fun openEmailActivity(context: Context, email: String): Boolean {
        return Intent(Intent.ACTION_SEND).apply {
            // NEW_TASK lets the activity start from the WebView's context, which need not be an
            // Activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            type = "vnd.android.cursor.item/email"
            // EXTRA_EMAIL takes a String array, so the single address is wrapped after lowercasing
            // with the default locale.
            putExtra(Intent.EXTRA_EMAIL, arrayOf(email.lowercase(Locale.getDefault())))
            val applicationName: String = context.packageManager.getApplicationLabel(context.applicationInfo).toString()
            // The subject is the feedback_subject string formatted with the app's visible label.
            val emailTitle = context.resources.getString(R.string.feedback_subject, applicationName)
            putExtra(Intent.EXTRA_SUBJECT, emailTitle)
            putExtra(Intent.EXTRA_TEXT, createFeedbackEmailBody())
        }.also { intent ->
            ContextCompat.startActivity(context, intent, null)

        }.let { true }
    }

    private fun createFeedbackEmailBody(): String {
        // Create template for user to write their feedback
        val androidVersion: String = Build.VERSION.RELEASE
        val deviceModel = Build.MODEL
        // isO3Language yields a three-letter code, such as "eng" for English.
        val userLocaleIsoCode = Locale.getDefault().isO3Language
        val appVersion =  "1.0.24"

        // Leading blank lines leave room for the user's own text above the device details.
        return "\n " +
                "\n " +
                "\n " +
                "\nDevice: $deviceModel" +
                "\nAndroid version: $androidVersion" +
                "\nApp version: $appVersion" +
                "\nDevice language ISO: $userLocaleIsoCode" +
                "\n"
    }

}
