/*
 * Drives the checkout success screen. init shows the promo dialog the first time ever, persists
 * that it was shown, and then displays the stored user email. When the user accepts the promo, the
 * presenter enables marketing pushes remotely and shows a dialog chosen from the returned user's
 * flag. "Buy again" adds the ordered combination to the cart and then sends the view to the main
 * activity. Async calls are added to compositeDisposable and delivered on the UI thread through
 * ioToUi.
 */
package com.lorvovo.jh.ui.main.checkout

import com.lorvovo.jh.di.presenter.PrefsManager
import com.lorvovo.jh.model.OrderCombination
import com.lorvovo.jh.model.User
import com.lorvovo.jh.ui.base.ABasePresenter
import com.lorvovo.jh.ui.domain.ICartInteractor
import com.lorvovo.jh.ui.domain.IMarketInteractor
import com.lorvovo.jh.ui.domain.UserInteractor
import com.lorvovo.jh.utils.ioToUi

import io.reactivex.functions.Consumer

import javax.inject.Inject

class SuccessCheckoutPresenter @Inject constructor(
    private val prefsManager: PrefsManager,
    private val userInteractor: UserInteractor,
    private val cartInteractor: ICartInteractor,
    private val marketInteractor: IMarketInteractor
) :
    ABasePresenter<ISuccessCheckoutContract.View>(),
    ISuccessCheckoutContract.Presenter {

    override fun init() {
        if (!prefsManager.isMarketingPushesShowed) {
            view?.showPromoDialog()
            // The flag is written before the user responds, so the dialog is never shown again,
            // even if it is dismissed.
            prefsManager.open().setMarketingPushesShowed(true).close()
        }
        setUserEmail()
    }

    override fun addToCart(order: OrderCombination) {
        view?.let {
            // This ignores taps while a request is in progress. With no bound view the request
            // still runs.
            if (it.isProgressRun) return
        }
        compositeDisposable.add(
            cartInteractor
                .addToCard(order.combination.id, order.qty, null)
                .ioToUi()
                .subscribe(Consumer {
                    view?.showMainActivity()
                }, Consumer {
                    showError(it)
                })
        )
    }

    override fun onOkBtnClickInPromoDialog() {
        view?.showProgressBar()
        compositeDisposable.addAll(
            marketInteractor
                .setMarketPushes(true)
                .ioToUi()
                .subscribe(Consumer {
                    view?.hideProgressbar()
                    // The dialog follows the returned user's isMarketingPushes value, not the
                    // requested true, so a server that keeps pushes off leads to the "disabled"
                    // dialog.
                    handelPromoResponse(it)
                }, Consumer {
                    showError(it)
                })
        )
    }

    private fun handelPromoResponse(user: User) {
        if (user.isMarketingPushes)
            view?.showEnableMarketingPushesDialog()
        else
            view?.showDisableMarketingPushesDialog()
    }

    private fun setUserEmail() {
        val email = userInteractor.userEmail
        view?.setUserEmail(email)
    }
}
