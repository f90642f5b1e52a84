/*
 * Asks the API manager for one package's tracking info, showing the activity's progress indicator
 * until the answer arrives, then hands a non-null result to the fragment.
 */
package com.lorvovo.jh.di.presenter

import com.lorvovo.jh.activity.BaseActivity
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.api.OnRequestListener
import com.lorvovo.jh.di.view.ITrackPackageView
import com.lorvovo.jh.di.view.OrderActivityView
import com.lorvovo.jh.model.TrackingInfo
import com.lorvovo.jh.utils.IProgressBar

class TrackPakageFragmentPresenter(
        view: OrderActivityView,
        prefs: PrefsManager,
        var apiManager: ApiManager
) : ITrackPakageFragmentPresenter {

    /**
     * The view must be a BaseActivity that also implements IProgressBar, or these casts throw.
     */
    var activity = view as BaseActivity
    private var progressBar = activity as IProgressBar

    override fun bind(packageId: Int, fragment: ITrackPackageView?) {
        progressBar.beginProgress()
        apiManager.getPackageTrackingInfo(activity, packageId, object : OnRequestListener<TrackingInfo?> {
            override fun onCallBack(result: TrackingInfo?) {
                progressBar.endProgress()
                // Progress ends even when the result or the fragment is null, and in that case
                // nothing is updated.
                result?.let { fragment?.updatePackage(it) }
            }
        })
    }
}
