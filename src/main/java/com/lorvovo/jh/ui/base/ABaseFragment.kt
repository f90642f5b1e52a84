/*
 * Base fragment that inflates the layout a subclass names, runs the subclass's dependency
 * injection on attach and its UI setup once the view exists. Progress and dialog requests are
 * passed to the host activity, but only when it is a BaseActivity. Network checks use the
 * fragment's context.
 */
package com.lorvovo.jh.ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.lorvovo.jh.activity.BaseActivity
import com.lorvovo.jh.utils.isNetworkAvailable

abstract class ABaseFragment : Fragment(), BaseView {
    /**
     * Records the last state asked for through showProgressBar or hideProgressbar, even when the
     * host is not a BaseActivity and nothing is shown.
     */
    final override var isProgressRun = false
        private set

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs right after super.onAttach, so dependencies are set before onCreateView and initUI
        // use them.
        injectDependencies()
    }

    protected abstract fun injectDependencies(): Unit?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(viewResource, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Called only after the view is inflated, so subclasses can look up their views here.
        initUI()
    }

    protected abstract fun initUI()

    @get:LayoutRes
    protected abstract val viewResource: Int

    protected fun showShortToast(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    protected fun showLongToast(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }

    override fun isNetworkOn(): Boolean {
        // With no context, as when detached, the network is reported as off.
        context?.let {
            return it.isNetworkAvailable()
        }
        return false
    }

    override fun showDialog(title: String?, msg: String?) {
        (activity as? BaseActivity)?.startShowDialog(title, msg)
    }

    override fun showProgressBar() {
        changeProgressBarState(true)
    }

    override fun hideProgressbar() {
        changeProgressBarState(false)
    }

    private fun changeProgressBarState(isVisible: Boolean) {
        // The flag is set before delegating, so it changes even if the activity cast fails.
        isProgressRun = isVisible
        (activity as? BaseActivity)?.showProgressBar(isVisible)
    }


}
