/*
 * Supplies one menu view, given at construction, to four fragment presenters. It binds each
 * presenter interface to a concrete class built from that view and the API manager. Fragments
 * should inject the interface types, because only those have bindings here; asking for a concrete
 * class would need a binding or an @Inject constructor elsewhere.
 */
package com.lorvovo.jh.di.module

import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.presenter.ILineSpoolingFragmentLinePresenter
import com.lorvovo.jh.di.presenter.ILineSpoolingFragmentProductsPresenter
import com.lorvovo.jh.di.presenter.ILineSpoolingFragmentTypeOfLinePresenter
import com.lorvovo.jh.di.presenter.IMultiLineSpoolingFragmentPresenter
import com.lorvovo.jh.di.presenter.LineSpoolingFragmentLinePresenter
import com.lorvovo.jh.di.presenter.LineSpoolingFragmentProductsPresenter
import com.lorvovo.jh.di.presenter.LineSpoolingFragmentTypeOfLinePresenter
import com.lorvovo.jh.di.presenter.MultiLineSpoolingFragmentPresenter
import com.lorvovo.jh.di.view.LineSpoolingMenuActivityView

import dagger.Module
import dagger.Provides

@Module
class LineSpoolingMenuActivityModule(private val view: LineSpoolingMenuActivityView) {
    @Provides
    internal fun provideView(): LineSpoolingMenuActivityView{
        return view
    }

    /**
     * Declaring the interface as the return type is what lets Dagger satisfy injections of
     * ILineSpoolingFragmentTypeOfLinePresenter. The method is unscoped, so each request gets a
     * fresh presenter.
     */
    @Provides
    internal fun providePresenterTypeOfLine(view: LineSpoolingMenuActivityView, apiManager: ApiManager):
            ILineSpoolingFragmentTypeOfLinePresenter{
        return LineSpoolingFragmentTypeOfLinePresenter(view,apiManager)
    }

    @Provides
    internal fun providePresenterLine(view: LineSpoolingMenuActivityView, apiManager: ApiManager):
            ILineSpoolingFragmentLinePresenter{
        return LineSpoolingFragmentLinePresenter(view,apiManager)
    }

    @Provides
    internal fun provideLineSpoolingFragmentProducts(view: LineSpoolingMenuActivityView, apiManager: ApiManager):
            ILineSpoolingFragmentProductsPresenter{
        return LineSpoolingFragmentProductsPresenter(view, apiManager)
    }

    /**
     * This method is also unscoped, so two fragments that ask for this presenter hold separate
     * instances that share the same view.
     */
    @Provides
    internal fun provideMultiLineSpoolingFragmentPresenter(view: LineSpoolingMenuActivityView, apiManager: ApiManager):
            IMultiLineSpoolingFragmentPresenter{
        return MultiLineSpoolingFragmentPresenter(view, apiManager)
    }
}
