/*
 * Tracking screen for one package. onViewCreated reads the Package from the arguments and binds
 * the presenter with its id and this fragment as the ITrackPackageView. Through updatePackage,
 * that callback writes the shipper, tracking number, status and the single tracking detail into
 * the text views. The detail's date is formatted with dateFormat.
 */
package com.lorvovo.jh.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.lorvovo.jh.R
import com.lorvovo.jh.di.component.OrderActivityComponent
import com.lorvovo.jh.di.presenter.TrackPakageFragmentPresenter
import com.lorvovo.jh.di.view.ITrackPackageView
import com.lorvovo.jh.model.Package
import com.lorvovo.jh.model.TrackingInfo

import java.text.SimpleDateFormat
import java.util.Locale

import javax.inject.Inject

/**
 * Shows the shipper and the tracking details of one package of an order, loaded by the injected
 * presenter; build it with newInstance so the package is present.
 */
class TrackPakageFragment : BaseFragment(), ITrackPackageView {

    var presenter: TrackPakageFragmentPresenter? = null
        @Inject set

    /**
     * US-locale pattern: full month name, two-digit day, then a comma with no space before the
     * four-digit year.
     */
    private val dateFormat = SimpleDateFormat("MMMM dd,yyyy", Locale.US)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getComponent(OrderActivityComponent::class.java).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated with a null parent, so its root layout params do not come from
        // the container.
        return inflater.inflate(R.layout.fragment_track_package, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws when the fragment was not built through newInstance, because the
        // argument is then missing.
        val pkg = arguments?.getSerializable(PACKAGE) as Package
        presenter?.bind(pkg.id, this)
    }

    override fun updatePackage(trackingInfo: TrackingInfo) {
        // Returns without writing anything when the view is already destroyed, so a late callback
        // cannot touch dead views.
        val view = view ?: return
        view.findViewById<TextView>(R.id.shipper).text = trackingInfo.shipper.name
        view.findViewById<TextView>(R.id.trackingNumber).text = trackingInfo.packageOrder.trackingNumber
        view.findViewById<TextView>(R.id.packageStatus).text = trackingInfo.packageStatus
        // let only gives the details a short name here. trackingDetails is read directly, with no
        // null check.
        trackingInfo.trackingDetails.let {
            view.findViewById<TextView>(R.id.trackingDate).text = dateFormat.format(it.date)
            view.findViewById<TextView>(R.id.trackingText).text = it.text
            view.findViewById<TextView>(R.id.trackingPlace).text = it.place
        }
    }

    companion object {
        private const val PACKAGE = "package"

        @JvmStatic
        fun newInstance(pkg: Package) = TrackPakageFragment().apply {
            arguments = Bundle().apply {
                putSerializable(PACKAGE, pkg)
            }
        }
    }
}
