/*
 * Base class for fragments. It gives them the dependency-injection component held by the host
 * activity and can install a new Toolbar as the action bar of a host BaseActivity.
 */
package com.lorvovo.jh.fragment

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.lorvovo.jh.activity.BaseActivity
import com.lorvovo.jh.di.IHasComponent

open class BaseFragment : Fragment() {

    lateinit var toolbar : Toolbar

    protected fun <T> getComponent(componentType: Class<T>): T {
        // The host must implement IHasComponent with a component of the requested class. A missing
        // component fails at the !!, and a component of the wrong type fails in cast.
        return componentType.cast((activity!! as? IHasComponent<*>)?.component)!!
    }

    companion object {
        protected fun <T> init(fragment: T, bundle: Bundle): T {
            (fragment as BaseFragment).arguments = bundle
            return fragment
        }
    }

    fun bindToolbar() {
        // Without a context, toolbar stays uninitialized.
        context?.let {
            toolbar = Toolbar(it)
            (activity as BaseActivity).setSupportActionBar(toolbar)
        }
    }

    private fun showHome() {
        (activity as BaseActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    fun bindToolbarShowHome() {
        bindToolbar()
        showHome()
    }

}
