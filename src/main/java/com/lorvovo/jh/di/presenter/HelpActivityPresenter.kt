/*
 * Shows a help page in a WebView under a header image, either by loading a web address passed in
 * the intent or by fetching a static page through ApiManager. bind runs initView before getData,
 * and that order matters because getData and the staticPage callback use the lateinit webView and
 * headerImg, which throw if read before initView sets them. The hosting activity also acts as the
 * progress indicator: progress starts before the API request and stops in the callback.
 */
package com.lorvovo.jh.di.presenter

import android.content.Context
import android.util.Base64
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import com.lorvovo.jh.R
import com.lorvovo.jh.activity.BaseActivity
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.view.HelpActivityView
import com.lorvovo.jh.model.StaticPage
import com.lorvovo.jh.response.DataResponse
import com.lorvovo.jh.utils.GlideApp
import com.lorvovo.jh.utils.IProgressBar
import com.lorvovo.jh.utils.JHWebView

import javax.inject.Inject

class HelpActivityPresenter @Inject constructor(view: HelpActivityView,
                                                private val apiManager: ApiManager
    ): IHelpFragmentPresenter {

    /**
     * The injected view must be a BaseActivity that also implements IProgressBar, or these casts
     * throw when the presenter is constructed.
     */
    private var activity: BaseActivity = view as BaseActivity
    private var progressBar: IProgressBar = activity as IProgressBar
    private lateinit var webView: WebView
    private lateinit var headerImg: ImageView

    override fun bind() {
        initView()
        getData()
    }


    private fun initView() {
        webView = activity.findViewById(R.id.webView)
        headerImg = activity.findViewById(R.id.headerImage)

        webView.webChromeClient = WebChromeClient()
        webView.webViewClient = JHWebView()
        webView.settings.javaScriptEnabled = true
    }

    private fun getData() {
        // A "web_page" extra takes precedence over "url", and the static page is requested only
        // when "web_page" is absent.
        if (activity.intent.hasExtra("web_page")) {
            webView.loadUrl(activity.intent.getStringExtra("web_page"))
            activity.title = activity.getString(R.string.app_name)
            progressBar.endProgress()
        } else {
            progressBar.beginProgress()
            activity.intent.getStringExtra("url")?.let {
                apiManager.staticPage(activity as Context, ::staticPage, it)
            }
        }
    }

    private fun staticPage(data: DataResponse<StaticPage>?) {

        data?.let {
            // Sending the HTML as Base64 means characters such as # or % in the page need no URL
            // escaping for loadData.
            webView.loadData(Base64.encodeToString(it.data.page.toByteArray(Charsets.UTF_8), Base64.DEFAULT),"text/html","base64")
            GlideApp.with(activity as FragmentActivity)
                .load(it.data.image)
                .placeholder(R.drawable.error_placeholder)
                .into(headerImg)
        }
        // Runs even when data is null, so the indicator also stops after a fetch that returns
        // nothing.
        progressBar.endProgress()
    }
}
