/*
 * Shows a payment page in a WebView and returns the payer id to the caller. The page address comes
 * from the "link" extra. Each intercepted navigation is loaded in the same WebView and checked by
 * catchRedirect, which finishes with RESULT_OK and a "payer_id" extra once a URL containing
 * "success" appears. The progress indicator started in onCreate ends when a page finishes loading.
 */
package com.lorvovo.jh.activity

import android.content.Intent
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.lorvovo.jh.R
import com.lorvovo.jh.di.component.AppComponent

class PayPalActivity : BaseActivity() {

    override fun setupComponent(appComponent: AppComponent) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_paypal)
        beginProgress()
        val webView = findViewById<WebView>(R.id.webView)
        val webSettings: WebSettings = webView.settings
        webSettings.setJavaScriptEnabled(true)
        webView.setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return catchRedirect(url)
            }

            // The WebResourceRequest overload does the same work as the String overload above.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                val url = request.url
                view.loadUrl(url.toString())
                return catchRedirect(request.url.toString())
            }

            override fun onPageFinished(view: WebView, url: String) {
                endProgress()
            }

            private fun catchRedirect(redirect: String): Boolean {
                if (redirect.contains("success")) {
                    // The payer id is whatever follows the last "=": a URL ending in "PayerID=XYZ"
                    // yields "XYZ".
                    val id_string = redirect.split("=")
                    val payerID = id_string[id_string.size - 1]
                    val intent = Intent()
                    intent.putExtra("payer_id", payerID)
                    setResult(RESULT_OK, intent)
                    finish()
                }
                return true
            }
        })
        webView.loadUrl(intent.getStringExtra("link"))
    }
}
