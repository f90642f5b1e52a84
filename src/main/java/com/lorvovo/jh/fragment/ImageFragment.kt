/*
 * Shows one image, loaded by Glide from a URL passed in through newInstance, in a zoomable
 * PhotoView scaled to fit.
 */
package com.lorvovo.jh.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorvovo.jh.R
import com.lorvovo.jh.utils.GlideApp
import com.github.chrisbanes.photoview.PhotoView

class ImageFragment : BaseFragment() {

    private lateinit var url: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments or a url entry, the cast of null to String throws, so build the
        // fragment through newInstance.
        url = arguments?.get("url") as String
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.image_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GlideApp.with(requireContext()).load(url).fitCenter().into(requireView().findViewById<PhotoView>(R.id.ivIcon))
    }

    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment ImageFragment.
         */
        @JvmStatic
        fun newInstance(url: String) =
                ImageFragment().apply {
                    arguments = Bundle().apply {
                        // Stored with putSerializable, but onCreate reads it back with the untyped
                        // get, so only the key has to match.
                        putSerializable("url", url)
                    }
                }
    }

}
