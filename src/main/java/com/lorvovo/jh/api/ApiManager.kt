/*
 * Sends the app's server requests through one Retrofit ApiService and hands each result to a
 * screen's callback. Most methods build an Observable from ApiService, run the network work on the
 * io scheduler and switch back to the Android main thread. An error goes to showError and the
 * callback gets null or false; a success value goes to a small consumer object from the private
 * result factories near the end, and the chain is subscribed with ErrorWrapper. Overloads without
 * a Context return the bare ApiService stream and leave threads and errors to the caller. The
 * companion init builds the OkHttp client, Retrofit and the ApiManager.
 */
package com.lorvovo.jh.api

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import com.lorvovo.jh.BuildConfig
import com.lorvovo.jh.R
import com.lorvovo.jh.activity.AuthActivity
import com.lorvovo.jh.activity.BaseActivity
import com.lorvovo.jh.di.presenter.MultiLineSpoolingFragmentPresenter
import com.lorvovo.jh.di.presenter.PrefsManager
import com.lorvovo.jh.model.AddressModel
import com.lorvovo.jh.model.BillingAddress
import com.lorvovo.jh.model.Cart
import com.lorvovo.jh.model.CartGiftCardsUpdate
import com.lorvovo.jh.model.Catalog
import com.lorvovo.jh.model.CheckOutFirstStepResponse
import com.lorvovo.jh.model.CheckoutModel
import com.lorvovo.jh.model.Combination
import com.lorvovo.jh.model.Comment
import com.lorvovo.jh.model.CreditCard
import com.lorvovo.jh.model.CreditCardFromList
import com.lorvovo.jh.model.CreditCardRequest
import com.lorvovo.jh.model.DistrictInfo
import com.lorvovo.jh.model.FirebaseData
import com.lorvovo.jh.model.GiftCard
import com.lorvovo.jh.model.GooglePayData
import com.lorvovo.jh.model.InternationalBillingAddress
import com.lorvovo.jh.model.InternationalCreditCardRequest
import com.lorvovo.jh.model.InternationalShippingAddress
import com.lorvovo.jh.model.LineSpooling
import com.lorvovo.jh.model.Manufacturer
import com.lorvovo.jh.model.Message
import com.lorvovo.jh.model.MultipleItems
import com.lorvovo.jh.model.Order
import com.lorvovo.jh.model.OrderCombination
import com.lorvovo.jh.model.PaymentCheckout
import com.lorvovo.jh.model.Product
import com.lorvovo.jh.model.ProductVariant
import com.lorvovo.jh.model.PushNotification
import com.lorvovo.jh.model.SearchItem
import com.lorvovo.jh.model.ShippingAddress
import com.lorvovo.jh.model.SingleProduct
import com.lorvovo.jh.model.StaticPage
import com.lorvovo.jh.model.TrackingInfo
import com.lorvovo.jh.model.User
import com.lorvovo.jh.realm.RealmManager
import com.lorvovo.jh.response.AppResponse
import com.lorvovo.jh.response.CheckoutResponse
import com.lorvovo.jh.response.DataResponse
import com.lorvovo.jh.response.DataResponseList
import com.lorvovo.jh.response.ErrorResponse
import com.lorvovo.jh.response.ExpressCheckoutResponse
import com.lorvovo.jh.response.HomePageResponse
import com.lorvovo.jh.response.SearchBody
import com.lorvovo.jh.utils.DialogUtil
import com.lorvovo.jh.utils.OnImageDownloadListener
import com.lorvovo.jh.utils.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlin.reflect.KFunction
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holds the generated ApiService plus two nullable stores. Methods that reach them through !!
 * (relogin, getHomePage, getMyReviews, postReview) throw a NullPointerException when the matching
 * store was passed as null. Methods that use ?. skip the store update instead.
 */
class ApiManager(
    private val apiService: ApiService,
    private val prefsManager: PrefsManager?,
    private val realmManager: RealmManager?
) {

    /**
     * One dialog helper is shared by every request this manager runs. showDialog re-targets it at
     * the caller's Context each time, and relogin dismisses it before leaving the screen.
     */
    private val dialogUtil = DialogUtil()

    /**
     * Turns any request failure into at most one dialog on the given Context. The checks run in a
     * fixed order: offline first, then HTTP 500, then HTTP 401 with a possible forced relogin,
     * then the server's error body. A socket timeout gets its own dialog. Any other Throwable type
     * only has its stack trace printed.
     */
    private fun showError(error: Throwable, context: Context) {
        // The connectivity check comes before the error is inspected, so while offline every
        // failure, HTTP or not, shows only the no-connection dialog.
        val networkAvailable = Utils.isNetworkAvailable(context)
        if (!networkAvailable) {
            // It returns early, so in the offline case the stack trace is never printed.
            showDialog(context, context.getString(R.string.no_internet_connection), null)
            return
        }

        error.printStackTrace()
        try {
            // Only the HttpException branch below reads a response body. The
            // SocketTimeoutException branch is checked only when the error is not an
            // HttpException.
            if (error is HttpException) {
                // A server error shows a generic title with the literal text "500" and does not
                // try to parse the body.
                if (error.code() == 500) {
                    showDialog(context, context.getString(R.string.error), "500")
                    return
                }

                // A 401 does not return after the relogin. Execution falls through to the body
                // parsing and dialog below, like any other non-500 status.
                if (error.code() == 401) {
                    // The relogin runs when there is no PrefsManager or when the stored userId is
                    // not 0. With a PrefsManager and userId 0, a 401 only produces the error
                    // dialog.
                    if (prefsManager == null || prefsManager.userId != 0) {
                        // Skipped on the auth screen itself, so a failed login or registration
                        // there does not restart AuthActivity on top of itself.
                        if (context !is AuthActivity) relogin(context)
                    }
                }

                // The !! throws when Retrofit gave no error body. That exception, like a body Gson
                // cannot read, lands in the catch below, and no dialog is shown. An OkHttp
                // ResponseBody string can be read only once, so this is the only read of it.
                val message = error.response()?.errorBody()!!.string()
                Log.e("JH_TEST", "showError - message = $message")
                // A fresh Gson instance is built on each error. Malformed JSON throws here and is
                // handled by the catch below.
                val errorModel = GsonBuilder().create().fromJson(message, ErrorResponse::class.java)
                // Shows the first message of the first error group. A null list at either level
                // gives a null message. An empty list throws IndexOutOfBoundsException, which the
                // catch handles without a dialog.
                showDialog(context, context.getString(R.string.error), errorModel.errors?.get(0)?.errors?.get(0))
            } else if (error is SocketTimeoutException) {
                // The 100-second timeouts set in init end up here as the literal message
                // "Timeout".
                showDialog(context, context.getString(R.string.error), "Timeout")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("JH_TEST", "showError - e.message = ${e.message}")
        }

    }

    /**
     * Forced sign-out: clears all stored preferences, removes the cached User objects, closes any
     * open dialog, then restarts the auth screen. The Context must be a BaseActivity; any other
     * Context makes the cast throw a ClassCastException.
     */
    fun relogin(context: Context) {
        // The !! requires a PrefsManager; clear() empties every stored preference, not only the
        // login data.
        prefsManager!!.open()
            .clear()
            .close()
        // Deleting the Realm User rows keeps a later screen from reading the signed-out user from
        // the local cache.
        realmManager!!.delete(User::class.java)
        // Dismissed before the activity switch, so the shared dialog is not left attached to the
        // activity that is about to finish.
        dialogUtil.dismiss()
        (context as BaseActivity).startActivity(
            Intent(context, AuthActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        // NEW_TASK with CLEAR_TASK already clears the task in which AuthActivity starts. Finishing
        // the calling activity as well keeps it from staying in the back stack.
        context.finish()
    }

    /**
     * Fills the shared DialogUtil and shows it. The Context is set first, so the dialog is built
     * against the screen that asked for it.
     */
    fun showDialog(context: Context, title: String?, message: String?) {
        dialogUtil.setContext(context)
        dialogUtil.setTitle(title)
        dialogUtil.setMessage(message)
        // The null argument is passed straight to DialogUtil.show; what DialogUtil does with it is
        // decided inside DialogUtil.
        dialogUtil.show(null)
    }

    /**
     * The callback must be a reference to a function of two parameters. On failure it is called
     * with (null, null). On success LoginConsumer calls it with an AuthToken and a second value.
     */
    fun login(context: Context, email: String, password: String, kFunction1: KFunction<Unit>) {

        // Same chain as most methods below. subscribeOn puts the HTTP call on an io thread, and
        // observeOn moves every later step to the main thread. doOnError and doOnNext run before
        // the subscriber sees the event, so the callback has already run when ErrorWrapper
        // receives it.
        apiService.login(
            email,
            password
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                showError(throwable, context)
                (kFunction1 as (Any?, Any?) -> Unit)(null, null)
            }
            .doOnNext(loginResult(kFunction1))
            .subscribe(ErrorWrapper())
    }

    /**
     * Registers a new account. The callback takes one argument: null on failure, and a User
     * through RegisterConsumer on success.
     */
    fun register(
        context: Context, email: String, password: String,
        firstName: String, surName: String, kFunction1: KFunction<Unit>
    ) {

        // ApiService.register takes six values; email and password are each passed twice, after
        // first name and surname.
        apiService.register(
            firstName, surName, email, email, password, password
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                showError(throwable, context)
                (kFunction1 as (Any?) -> Unit)(null)
            }
            .doOnNext(registerResult(kFunction1))
            .subscribe(ErrorWrapper())
    }

    /**
     * Signs in with a third-party token. The callback takes two arguments: (null, null) on
     * failure, and an AuthToken and User through SocialConsumer on success.
     */
    fun social(context: Context, token: String, kFunction1: KFunction<Unit>) {
        apiService.social(token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                showError(throwable, context)
                (kFunction1 as (Any?, Any?) -> Unit)(null, null)
            }
            .doOnNext(socialResult(kFunction1))
            .subscribe(ErrorWrapper())
    }

    /**
     * Sends the activation code and id as given, nulls included. The callback is a two-argument
     * reference that gets (null, null) on failure.
     */
    fun activate(context: Context, activationCode: String?, id: String?, kFunction1: KFunction<Unit>) {
        apiService.activate(activationCode, id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                showError(throwable, context)
                (kFunction1 as (Any?, Any?) -> Unit)(null, null)
            }
            .doOnNext(activateResult(kFunction1))
            .subscribe(ErrorWrapper())
    }

    /**
     * Fetches the category tree for a one-argument callback, which gets null on failure.
     */
    fun categories(context: Context, kFunction: KFunction<Unit>) {
        apiService.getCategories()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                showError(throwable, context)
                (kFunction as (Any?) -> Unit)(null)
            }
            .doOnNext(categoriesResult(kFunction))
            .subscribe(ErrorWrapper())
    }

    /**
     * Bare ApiService stream with no scheduler and no error dialog; the caller subscribes and
     * handles errors itself.
     */
    fun getCategories() = apiService.getCategories()

    /**
     * Loads one page of a category listing with price range, manufacturer ids and sort order. The
     * callback gets null on failure.
     */
    fun catalog(
        context: Context, kFunction: KFunction<Unit>, categoryPath: String?, subCategoryPath: String?,
        priceFrom: Int, priceTo: Int, manufacturers: ArrayList<Int>, orderType: String?, page: Int, limit: Int
    ) {
        // Null category and subcategory paths are sent as empty strings, so the request is always
        // made even with no path.
        apiService.getCatalog(
            categoryPath ?: "", subCategoryPath ?: "", priceFrom, priceTo, manufacturers, orderType, page, limit
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                showError(throwable, context)
                (kFunction as (Any?) -> Unit)(null)
            }
            .doOnNext(catalogResult(kFunction))
            .subscribe(ErrorWrapper())
    }

    /**
     * Same as catalog but for one manufacturer; a null uri is sent as an empty string. The
     * callback gets null on failure.
     */
    fun catalogByManufacturer(
        context: Context,
        kFunction: KFunction<Unit>,
        uri: String?,
        priceFrom: Int,
        priceTo: Int,
        orderType: String?,
        page: Int,
        limit: Int
    ) {
        apiService.getCatalogByManufacturer(uri ?: "", priceFrom, priceTo, orderType, page, limit)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                showError(throwable, context)
                (kFunction as (Any?) -> Unit)(null)
            }
            .doOnNext(catalogByManufacturerResult(kFunction))
            .subscribe(ErrorWrapper())
    }

    /**
     * Fetches one page of the product list for the given id. The callback gets null on failure and
     * a Catalog through ProductListConsumer on success.
     */
    fun productList(context: Context, kFunction: KFunction<Unit>, id: Int, page: Int, limit: Int) {
        apiService.getProductList(id, page, limit)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                showError(throwable, context)
                (kFunction as (Any?) -> Unit)(null)
            }
            .doOnNext(productListResult(kFunction))
            .subscribe(ErrorWrapper())
    }

    /**
     * Loads a single static page by its uri; the callback gets a DataResponse on success and null
     * on failure.
     */
    fun staticPage(context: Context, kFunction: KFunction<Unit>, uri: String) {
        apiService.staticPage(uri)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                showError(throwable, context)
                (kFunction as (Any?) -> Unit)(null)
            }
            .doOnNext(staticPageResult(kFunction))
            .subscribe(ErrorWrapper())
    }

    /**
     * Loads the list of static pages; the callback gets a DataResponseList on success and null on
     * failure.
     */
    fun staticPages(context: Context, kFunction: KFunction<Unit>) {
        apiService.staticPages()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                showError(throwable, context)
                (kFunction as (Any?) -> Unit)(null)
            }
            .doOnNext(staticPagesResult(kFunction))
            .subscribe(ErrorWrapper())
    }

    /**
     * Pages through manufacturers and passes the response through manufacturersListMapper before
     * the callback gets it.
     */
    fun manufacturersList(context: Context, kFunction: KFunction<Unit>, page: Int, limit: Int) {
        apiService.getManufacturerList(page, limit)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(manufacturersListMapper)
            .doOnError { throwable ->
                showError(throwable, context)
                (kFunction as (Any?) -> Unit)(null)
            }
            .doOnNext(manufacturersListResult(kFunction))
            .subscribe(ErrorWrapper())
    }

    /**
     * Fetches line spooling data for a one-argument callback; null on failure.
     */
    fun getLineSpooling(context: Context, kFunction: KFunction<Unit>) {
        apiService.getLineSpooling()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                showError(throwable, context)
                (kFunction as (Any?) -> Unit)(null)
            }
            .doOnNext(getLineSpoolingResult(kFunction))
            .subscribe(ErrorWrapper())
    }

    /**
     * Sends the two notification settings as integers. The callback gets null on failure, and its
     * success value comes from EditNotificationsConsumer.
     */
    fun editNotifications(
        context: Context, notificationBlog: Int, notificationAnswers: Int,
        kFunction: KFunction<Unit>
    ) {
        apiService.editNotifications(notificationBlog, notificationAnswers)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                showError(throwable, context)
                (kFunction as (Any?) -> Unit)(null)
            }
            .doOnNext(editNotificationsResult(kFunction))
            .subscribe(ErrorWrapper())
    }

    /**
     * Changes the account email; the current password is sent along with it. The success consumer
     * also receives the Context, unlike most other result handlers.
     */
    fun editEmail(context: Context, email: String, password: String, kFunction: KFunction<Unit>) {
        apiService.editEmail(email, password)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                showError(throwable, context)
                (kFunction as (Any?) -> Unit)(null)
            }
            .doOnNext(editEmailResult(context, kFunction))
            .subscribe(ErrorWrapper())
    }

    /**
     * Turns marketing pushes on or off and passes the returned User to a one-argument callback;
     * null on failure.
     */
    fun setMarketPushes(context: Context, isEnable: Boolean, kFunction: KFunction<Unit>) {

        // The request body is a JSON object with the single boolean field is_marketing_pushes,
        // e.g. {"is_marketing_pushes": true} when isEnable is true.
        val json = JsonObject().also {
            it.addProperty("is_marketing_pushes", isEnable)
        }

        apiService.setMarketingPushes(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                showError(throwable, context)
                (kFunction as (Any?) -> Unit)(null)
            }
            .doOnNext(setMarketPushesResult(context, kFunction))
            .subscribe(ErrorWrapper())
    }

    /**
     * Same JSON body as the overload above, but returns the bare stream; the caller sets threads
     * and handles errors.
     */
    fun setMarketPushes(isEnable: Boolean): Observable<User> {
        val json = JsonObject().also {
            it.addProperty("is_marketing_pushes", isEnable)
        }

        return apiService.setMarketingPushes(json)
    }

    /**
     * Updates first name and surname; the callback gets null on failure.
     */
    fun editName(context: Context, name: String, surname: String, kFunction: KFunction<Unit>) {
        apiService.editName(name, surname)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                showError(throwable, context)
                (kFunction as (Any?) -> Unit)(null)
            }
            .doOnNext(editNameResult(kFunction))
            .subscribe(ErrorWrapper())
    }

    /**
     * Changes the password of a signed-in user; the new password goes before the old one in the
     * request.
     */
    fun editPassword(
        context: Context, password: String, oldPassword: String,
        kFunction: KFunction<Unit>
    ) {
        apiService.editPassword(password, oldPassword)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                showError(throwable, context)
                (kFunction as (Any?) -> Unit)(null)
            }
            .doOnNext(editPasswordResult(kFunction))
            .subscribe(ErrorWrapper())
    }

    /**
     * Sets a new password from a recovery token. The parameters arrive as password, token,
     * confPassword, email, but ApiService.changePassword receives email first, then password,
     * token and confPassword.
     */
    fun changePassword(
        context: Context, password: String, token: String, confPassword: String, email: String,
        kFunction: KFunction<Unit>
    ) {
        apiService.changePassword(email, password, token, confPassword)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                showError(throwable, context)
                (kFunction as (Any?) -> Unit)(null)
            }
            .doOnNext(changePasswordResult(kFunction))
            .subscribe(ErrorWrapper())
    }

    /**
     * Asks the server to start password recovery for the email. The callback gets a Message on
     * success through RecoveryPassConsumer and null on failure.
     */
    fun recoveryPass(context: Context, email: String, kFunction: KFunction<Unit>) {

        apiService.recoveryPassword(email)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                showError(throwable, context)
                (kFunction as (Any?) -> Unit)(null)
            }
            .doOnNext(recoveryPassResult(kFunction))
            .subscribe(ErrorWrapper())
    }

    /**
     * Logs out on the server. Unlike most methods, the callback takes a Boolean and is called with
     * false on failure, so it must not accept null.
     */
    fun logout(context: Context, kFunction: KFunction<Unit>) {
        apiService.logout()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                showError(throwable, context)
                (kFunction as (Boolean) -> Unit)(false)
            }
            .doOnNext(logoutResult(kFunction))
            .subscribe(ErrorWrapper())
    }

    /**
     * Bare logout stream emitting Unit, for callers that manage threads and errors themselves.
     */
    fun logout(): Observable<Unit> = apiService.logout()

    /**
     * Loads one product, optionally for a given combination id, and hands a SingleProduct to the
     * callback; null on failure.
     */
    fun getProduct(
        context: Context, productId: String, productCombId: String?,
        kFunction: KFunction<Unit>
    ) {
        apiService.getProduct(productId, productCombId)
            .subscribeOn(Schedulers.io())
            .map(productMapper)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                throwable.printStackTrace()
                // The stack trace was already printed just above; showError prints it again when
                // online but skips printing when offline.
                showError(throwable, context)
                (kFunction as (Any?) -> Unit)(null)
            }
            .doOnNext(getProductResult(kFunction))
            .subscribe(ErrorWrapper())
    }

    /**
     * Free-text search with optional price range, manufacturers and sort order. Every optional
     * value is passed as given, nulls included. The callback gets a Catalog on success and null on
     * failure.
     */
    fun search(
        context: Context,
        searchWorld: String?,
        priceFrom: Int?,
        priceTo: Int?,
        manufacturers: ArrayList<Int>?,
        orderType: String?,
        kFunction: KFunction<Unit>,
        page: Int,
        limit: Int
    ) {
        // ApiService.search takes page and limit right after the search text, in a different order
        // from this method's own parameters.
        apiService.search(
            searchWorld,
            page,
            limit,
            priceFrom,
            priceTo,
            manufacturers,
            orderType
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                showError(throwable, context)
                (kFunction as (Any?) -> Unit)(null)
            }
            .doOnNext(searchResult(kFunction))
            .subscribe(ErrorWrapper())
    }

    /**
     * Searches inside a category using the getCatalog overload that also takes a query. Null paths
     * become empty strings as in catalog.
     */
    fun searchByCatalog(
        context: Context, kFunction: KFunction<Unit>, categoryPath: String?, subCategoryPath: String?,
        priceFrom: Int, priceTo: Int, manufacturers: ArrayList<Int>, orderType: String?, query: String, page: Int, limit: Int
    ) {
        apiService.getCatalog(
            categoryPath ?: "", subCategoryPath ?: "", priceFrom, priceTo, manufacturers, orderType, query, page, limit
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                showError(throwable, context)
                (kFunction as (Any?) -> Unit)(null)
            }
            .doOnNext(searchByCatalogResult(kFunction))
            .subscribe(ErrorWrapper())
    }

    /**
     * Searches inside a manufacturer's catalog. The uri must not be null: the !! below throws on
     * the caller's thread before any request is made.
     */
    fun searchByCatalogManuf(
        context: Context, kFunction: KFunction<Unit>, priceFrom: Int,
        priceTo: Int, orderType: String?, query: String, page: Int, limit: Int, uri: String?
    ) {

        // The query goes last here, after page and limit, and not in its position in this method's
        // parameter list.
        apiService.searchInCatalogByManufacturer(uri!!, priceFrom, priceTo, orderType, page, limit, query)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                showError(throwable, context)
                (kFunction as (Any?) -> Unit)(null)
            }
            .doOnNext(searchByCatalogManufResult(kFunction))
            .subscribe(ErrorWrapper())
    }

    /**
     * Fetches states for a one-argument callback; null on failure.
     */
    fun getStates(context: Context, kFunction: KFunction<Unit>) {
        // The fixed argument 55 is also used by the bare overload below; change both together.
        apiService.getStates(55)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                showError(throwable, context)
                (kFunction as (Any?) -> Unit)(null)
            }
            .doOnNext(getStatesResult(kFunction))
            .subscribe(ErrorWrapper())
    }

    /**
     * Bare stream with the same fixed argument as the overload above.
     */
    fun getStates() = apiService.getStates(55)

    /**
     * Fetches countries for a one-argument callback; null on failure.
     */
    fun getCountries(context: Context, kFunction: KFunction<Unit>) {
        // The fixed argument 239 is also used by the bare overload below; change both together.
        apiService.getCountries(239)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                showError(throwable, context)
                (kFunction as (Any?) -> Unit)(null)
            }
            .doOnNext(getCountriesResult(kFunction))
            .subscribe(ErrorWrapper())
    }

    /**
     * Bare stream with the same fixed argument as the overload above.
     */
    fun getCountries() = apiService.getCountries(239)

    /**
     * Loads products for the given line spooling id and hands a LineSpooling to the callback; null
     * on failure.
     */
    fun getLineSpoolingProducts(context: Context, id: Int, kFunction: KFunction<Unit>) {
        apiService.getLineSpoolingProducts(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                showError(throwable, context)
                (kFunction as (Any?) -> Unit)(null)
            }
            .doOnNext(getLineSpoolingProductsResult(kFunction))
            .subscribe(ErrorWrapper())
    }

    /**
     * The callback can run twice on success: once at once, from the Realm cache if it holds home
     * data, and again with the fresh server response. On failure a caller that had cached data
     * gets that data first and then null. The !! requires a RealmManager.
     */
    fun getHomePage(context: Context, state: Int, kFunction: KFunction<Unit>) {
        // cached data is delivered first, then refreshed from the server
        realmManager!!
            .getHomeData()
            ?.let {
                (kFunction as (Any?) -> Unit)(it)
            }

        // The cached delivery above runs synchronously on the caller's thread before this request
        // is even subscribed.
        apiService.getHomePage(state)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(homePageMapper)
            .doOnError { throwable ->
                (kFunction as (Any?) -> Unit)(null)
                // Here the null callback comes before the dialog; several other methods do it the
                // other way round.
                showError(throwable, context)
            }
            .doOnNext { response ->
                (kFunction as (Any?) -> Unit)(response)
                // The fresh response is saved only after the callback has used it, so the next
                // call's cached delivery returns this response.
                realmManager.save(response)
            }.subscribe(ErrorWrapper())
    }

    /**
     * Bare home page stream; the identity map adds nothing to it. It does not read or write the
     * Realm cache.
     */
    fun getHomePage(state: Int): Observable<HomePageResponse> =
        apiService.getHomePage(state)
            .map { response -> response }

    /**
     * Loads the cart for a KFunction callback; null on failure.
     */
    fun getCart(context: Context, callBack: KFunction<Unit>) {
        apiService.getCart()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                showError(throwable, context)
                (callBack as (Any?) -> Unit)(null)
            }
            .doOnNext(getCartResult(callBack))
            .subscribe(ErrorWrapper())
    }

    /**
     * Same request as the overload above but reports to an OnRequestListener; a different
     * consumer, GetCartListenerConsumer, delivers the success value.
     */
    fun getCart(context: Context, callBack: OnRequestListener<Cart>) {
        apiService.getCart()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                showError(throwable, context)
                // The listener receives null on failure and must accept it.
                callBack.onCallBack(null)
            }
            .doOnNext(getCartResult(callBack))
            .subscribe(ErrorWrapper())
    }

    /**
     * Bare cart stream without threads or error dialog; unlike the mutating calls below, it does
     * not update the stored cart count.
     */
    fun getCart(): Observable<Cart> = apiService.getCart()

    /**
     * Bare stream that clears the cart; it does not update the stored cart count either.
     */
    fun clearCart(): Observable<Cart> = apiService.clearCart()

    /**
     * Adds a product with quantity and an optional sale product id, then stores the returned
     * cart's totalItems as the cart count before calling back.
     */
    fun addToCart(
        context: Context,
        id: String,
        qty: Int,
        idSaleProducts: Int? = null,
        callBack: (Cart?) -> Unit
    ) {
        // idSaleProducts defaults to null, so plain product additions leave that field empty.
        apiService.addToCart(id, qty, idSaleProducts)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                callBack(null)
                // The null callback runs before the dialog, so the screen can reset its state
                // before the error appears.
                showError(throwable, context)

            }
            .doOnNext { cart ->
                prefsManager?.open()
                    ?.setCartCount(cart.totalItems)
                    ?.close()
                callBack(cart)
            }
            .subscribe(ErrorWrapper())
    }

    /**
     * Bare add-to-cart stream; callers using it update the stored cart count themselves if they
     * need it.
     */
    fun addToCart(
        id: String,
        qty: Int,
        idSaleProducts: Int? = null
    ): Observable<Cart> = apiService.addToCart(id, qty, idSaleProducts)

    /**
     * Adds a custom-amount gift card. It uses a separate ApiService endpoint that takes the amount
     * in addition to id and quantity.
     */
    fun addToCart(
        context: Context,
        id: String,
        qty: Int,
        amount: Int,
        callBack: (Cart?) -> Unit
    ) {
        // The amount is passed as an Int; its unit is whatever ApiService.addToCartCustomGiftcard
        // expects.
        apiService.addToCartCustomGiftcard(id, qty, amount)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                (callBack as (Any?) -> Unit)(null)
                // Called after the null callback, so the dialog appears after the screen has
                // reacted.
                showError(throwable, context)
            }
            .doOnNext { cart ->
                (callBack as (Any?) -> Unit)(cart)
                // The cart count is stored after the callback here, the reverse of the first
                // addToCart overload.
                prefsManager?.open()
                    ?.setCartCount(cart.totalItems)
                    ?.close()
            }
            .subscribe(ErrorWrapper())
    }

    /**
     * Adds count units of a product. The Combination passed in is handed back to the callback with
     * the cart, so a caller adding several combinations can tell which reply belongs to which.
     */
    fun addToCart(context: Context, id: String, order: Combination, count: Int, callBack: (Cart?, Combination?) -> Unit) {
        // No sale product id is sent for this overload.
        apiService.addToCart(id, count, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                (callBack as (Any?, Any?) -> Unit)(null, null)
                // On failure the callback gets (null, null), so the Combination is not echoed
                // back.
                showError(throwable, context)
            }
            .doOnNext { cart ->
                (callBack as (Any?, Any?) -> Unit)(cart, order)
                // The stored cart count follows the cart returned by this request.
                prefsManager?.open()
                    ?.setCartCount(cart.totalItems)
                    ?.close()
            }
            .subscribe(ErrorWrapper())
    }

    /**
     * Like the Combination overload, but the quantity comes from order.qty and the
     * OrderCombination is echoed back with the cart.
     */
    fun addToCart(context: Context, id: String, order: OrderCombination, callBack: (Cart?, OrderCombination?) -> Unit) {
        // No sale product id is sent here either.
        apiService.addToCart(id, order.qty, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                (callBack as (Any?, Any?) -> Unit)(null, null)
                // On failure the callback gets (null, null) before the error dialog.
                showError(throwable, context)
            }
            .doOnNext { cart ->
                (callBack as (Any?, Any?) -> Unit)(cart, order)
                // The count update comes after the callback, as in the other combination overload.
                prefsManager?.open()
                    ?.setCartCount(cart.totalItems)
                    ?.close()
            }
            .subscribe(ErrorWrapper())
    }

    /**
     * Adds products to the wishlist from a map of string keys to lists of ids; the callback gets
     * null on failure.
     */
    fun addToWishList(
        context: Context,
        items: HashMap<String, ArrayList<Int>>,
        callBack: KFunction<Unit>
    ) {
        apiService.addToWishlist(items)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                (callBack as (Any?) -> Unit)(null)
                showError(throwable, context)
            }
            .doOnNext(addToWishListResult(callBack))
            .subscribe(ErrorWrapper())
    }

    /**
     * Bare stream for the same wishlist request, with no threads or dialog.
     */
    fun addToWishList(items: HashMap<String, ArrayList<Int>>) =
        apiService.addToWishlist(items)

    /**
     * Loads images for a product, variant or combination; each id may be null and is passed
     * through unchanged.
     */
    fun getImages(
        context: Context,
        productId: Int?,
        variantId: Int?,
        combinationId: Int?,
        imagesCallBack: KFunction<Unit>
    ) {
        // The callback gets null on failure before the dialog is shown.
        apiService.getImages(productId, variantId, combinationId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                (imagesCallBack as (Any?) -> Unit)(null)
                // The error dialog follows the null callback here, as in most cart and wishlist
                // calls.
                showError(throwable, context)
            }
            .doOnNext(getImagesResult(imagesCallBack))
            .subscribe(ErrorWrapper())
    }

    /**
     * Attaches a gift message to the cart; the callback gets null on failure.
     */
    fun addGiftmessageToCart(context: Context, message: GiftCard, callBack: KFunction<Unit>) {
        apiService.addGiftmessageToCart(message)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                (callBack as (Any?) -> Unit)(null)
                showError(throwable, context)
            }
            .doOnNext(addGiftmessageToCartResult(callBack))
            .subscribe(ErrorWrapper())
    }

    /**
     * Updates a gift card in the cart. UpdateCartConsumer hands the resulting Cart to the
     * callback.
     */
    fun updateCartGiftCard(context: Context, message: GiftCard, callBack: KFunction<Unit>) {
        apiService.updateCartGiftCard(message)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                (callBack as (Any?) -> Unit)(null)
                showError(throwable, context)
            }
            .doOnNext(updateCartGiftCardResult(callBack))
            .subscribe(ErrorWrapper())
    }

    /**
     * Bare stream for the gift card update, without threads or dialog.
     */
    fun updateCartGiftCard(message: GiftCard): Observable<Cart> = apiService.updateCartGiftCard(message)

    /**
     * Adds several items in one request and stores the returned cart count before calling back
     * with the cart.
     */
    fun addMultipleItemsToCart(context: Context, items: MultipleItems, callBack: KFunction<Unit>) {
        apiService.addMultipleItemsToCart(items)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                (callBack as (Any?) -> Unit)(null)
                // A failure leaves the stored cart count unchanged.
                showError(throwable, context)
            }
            .doOnNext { cart ->
                prefsManager?.open()
                    ?.setCartCount(cart.totalItems)
                    ?.close()
                (callBack as (Any?) -> Unit)(cart)
            }
            .subscribe(ErrorWrapper())
    }

    /**
     * Sets a cart line to the given quantity; the stored count is updated from the response before
     * the callback runs.
     */
    fun updateCart(context: Context, id: String, qty: Int, callBack: KFunction<Unit>) {
        apiService.updateCart(id, qty)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                (callBack as (Any?) -> Unit)(null)
                // The stored count is not touched on failure.
                showError(throwable, context)
            }
            .doOnNext { cart ->
                prefsManager?.open()
                    ?.setCartCount(cart.totalItems)
                    ?.close()
                (callBack as (Any?) -> Unit)(cart)
            }
            .subscribe(ErrorWrapper())
    }

    /**
     * Applies a CartGiftCardsUpdate to the cart, then stores the new count and calls back with the
     * cart.
     */
    fun updateCart(context: Context, update: CartGiftCardsUpdate, callBack: KFunction<Unit>) {
        apiService.updateCart(update)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                (callBack as (Any?) -> Unit)(null)
                // On failure the callback gets null before the dialog.
                showError(throwable, context)
            }
            .doOnNext { cart ->
                prefsManager?.open()
                    ?.setCartCount(cart.totalItems)
                    ?.close()
                (callBack as (Any?) -> Unit)(cart)
            }
            .subscribe(ErrorWrapper())
    }

    /**
     * Bare stream for the gift card cart update; the stored count is not updated.
     */
    fun updateCart(update: CartGiftCardsUpdate): Observable<Cart> = apiService.updateCart(update)

    /**
     * Changes quantity and amount of a gift card line. Unlike the other updateCart overloads, this
     * one does not update the stored cart count.
     */
    fun updateCart(context: Context, id: String, qty: Int, amount: Int, callBack: KFunction<Unit>) {
        apiService.updateCartGiftcardAmount(id, qty, amount)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                (callBack as (Any?) -> Unit)(null)
                // On failure the callback gets null before the dialog.
                showError(throwable, context)
            }
            .doOnNext(updateCartResult(callBack))
            .subscribe(ErrorWrapper())
    }

    /**
     * Bare stream for the gift card amount change, without threads or dialog.
     */
    fun updateCart(id: String, qty: Int, amount: Int): Observable<Cart> =
        apiService.updateCartGiftcardAmount(id, qty, amount)

    /**
     * Adds a single line spooling entry for one reel. The optional double-line combination and the
     * idBC value are passed through even when null. The listener gets false on failure.
     */
    fun addLineSpooling(
        context: Context, idCombination: String?, idCombinationLine: String, reelNumber: Int,
        idCombinationLineDouble: String?, idBC: Int?, callBack: OnRequestListener<Boolean>
    ) {
        // All five values go to ApiService in this method's own parameter order.
        apiService.addLineSpooling(idCombination, idCombinationLine, reelNumber, idCombinationLineDouble, idBC)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                callBack.onCallBack(false)
                // The listener gets false on failure, not null.
                showError(throwable, context)
            }
            .doOnNext(addLineSpoolingResult(callBack))
            .subscribe(ErrorWrapper())
    }

    /**
     * Adds several line spooling entries in one request. The list is wrapped under the single key
     * "items", and the listener gets false on failure.
     */
    fun addLineSpooling(
        context: Context,
        items: ArrayList<MultiLineSpoolingFragmentPresenter.TempLineSpooling>,
        callBack: OnRequestListener<Boolean>
    ) {
        // The body is a map so the list is sent under a named key, not as a bare array.
        val params = HashMap<String, ArrayList<MultiLineSpoolingFragmentPresenter.TempLineSpooling>>()
        params["items"] = items

        // Both overloads share AddLineSpoolingConsumer for the success value.
        apiService.addLineSpooling(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                callBack.onCallBack(false)
                // The dialog is shown after the listener has already heard false.
                showError(throwable, context)
            }
            .doOnNext(addLineSpoolingItemsResult(callBack))
            .subscribe(ErrorWrapper())
    }

    /**
     * Fire-and-forget removal with no callback. The response is ignored, a failure only shows the
     * dialog, and the stored cart count is not updated.
     */
    fun removeFromCart(context: Context, id: Int) {
        apiService.removeFromCart(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable -> showError(throwable, context) }
            .subscribe(ErrorWrapper())
    }

    /**
     * Applies a gift card by number; the callback gets null on failure.
     */
    fun addGiftCard(context: Context, cardNumber: String, callBack: KFunction<Unit>) {
        apiService.addGiftCard(cardNumber)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                showError(throwable, context)
                (callBack as (Any?) -> Unit)(null)
            }
            .doOnNext(addGiftCardResult(callBack))
            .subscribe(ErrorWrapper())
    }

    /**
     * Sends a payment nonce for a gift card. SendNonceGiftCardConsumer delivers the resulting Cart
     * to the callback.
     */
    fun sendNonceGiftCard(context: Context, nonce: String, callBack: KFunction<Unit>) {
        apiService.sendNonceGiftCard(nonce)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                showError(throwable, context)
                (callBack as (Any?) -> Unit)(null)
            }
            .doOnNext(sendNonceGiftCardResult(callBack))
            .subscribe(ErrorWrapper())
    }

    /**
     * Looks up a gift card's balance by number; null on failure.
     */
    fun getBalanceGiftCard(context: Context, cardNumber: String, callBack: KFunction<Unit>) {
        apiService.getBalanceGiftCard(cardNumber)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                showError(throwable, context)
                (callBack as (Any?) -> Unit)(null)
            }
            .doOnNext(getBalanceGiftCardResult(callBack))
            .subscribe(ErrorWrapper())
    }

    /**
     * Removes a gift card from the cart by id; the callback gets the Cart on success.
     */
    fun removeGiftCard(context: Context, id: String?, callBack: KFunction<Unit>) {
        apiService.removeGiftCard(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                (callBack as (Any?) -> Unit)(null)
                // The dialog is shown after the null callback.
                showError(throwable, context)
            }
            .doOnNext(removeGiftCardResult(callBack))
            .subscribe(ErrorWrapper())
    }

    /**
     * Applies a coupon code; the callback gets null on failure, before the dialog here.
     */
    fun addCoupon(context: Context, coupon: String, callBack: KFunction<Unit>) {
        apiService.addCoupon(coupon)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                showError(throwable, context)
                (callBack as (Any?) -> Unit)(null)
            }
            .doOnNext(addCouponResult(callBack))
            .subscribe(ErrorWrapper())
    }

    /**
     * Removes a coupon by id; the callback gets the Cart on success and null on failure.
     */
    fun removeCoupon(context: Context, id: String?, callBack: KFunction<Unit>) {
        apiService.removeCoupon(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                (callBack as (Any?) -> Unit)(null)
                // The dialog is shown after the null callback.
                showError(throwable, context)
            }
            .doOnNext(removeCouponResult(callBack))
            .subscribe(ErrorWrapper())
    }

    /**
     * Deletes a cart line. The stored cart count is updated from the response before the callback
     * gets the cart.
     */
    fun deleteItem(context: Context, id: String?, callBack: KFunction<Unit>) {
        apiService.deleteItem(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                (callBack as (Any?) -> Unit)(null)
                // A failed delete leaves the stored count as it was.
                showError(throwable, context)
            }
            .doOnNext { cart ->
                prefsManager?.open()
                    ?.setCartCount(cart.totalItems)
                    ?.close()
                (callBack as (Any?) -> Unit)(cart)
            }
            .subscribe(ErrorWrapper())
    }

    /**
     * Bare delete stream; the caller keeps the stored count in step if needed.
     */
    fun deleteItem(id: String): Observable<Cart> = apiService.deleteItem(id)

    /**
     * Removes an item from the wishlist; the callback gets an AppResponse on success and null on
     * failure.
     */
    fun removeFromWishlist(context: Context, id: String?, callBack: KFunction<Unit>) {
        apiService.removeFromWishlist(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                (callBack as (Any?) -> Unit)(null)
                // The dialog is shown after the null callback.
                showError(throwable, context)
            }
            .doOnNext(removeFromWishlistResult(callBack))
            .subscribe(ErrorWrapper())
    }

    /**
     * Deletes the line spooling for one reel of a cart item. The callback gets the cart first, and
     * the stored count is updated afterwards.
     */
    fun deleteLineSpooling(context: Context, id: String?, reelNumber: String?, callBack: KFunction<Unit>) {
        apiService.deleteLineSpooling(id, reelNumber)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                (callBack as (Any?) -> Unit)(null)
                // The dialog is shown after the null callback.
                showError(throwable, context)
            }
            .doOnNext { cart ->
                (callBack as (Any?) -> Unit)(cart)
                // The count update comes after the callback, so a callback that reads the stored
                // count still sees the old value.
                prefsManager?.open()
                    ?.setCartCount(cart.totalItems)
                    ?.close()
            }
            .subscribe(ErrorWrapper())
    }

    /**
     * Bare stream for the same deletion, with non-null id and reel number.
     */
    fun deleteLineSpooling(id: String, reelNumber: String): Observable<Cart> =
        apiService.deleteLineSpooling(id, reelNumber)

    /**
     * Fetches the signed-in user's reviews; the !! requires a PrefsManager and throws before any
     * request if there is none.
     */
    fun getMyReviews(context: Context, callBack: KFunction<Unit>) {
        // The user id is read once, when the request is built, not when it runs.
        apiService.getMyReviews(prefsManager!!.userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                (callBack as (Any?) -> Unit)(null)
                // The callback gets null before the dialog.
                showError(throwable, context)
            }
            .doOnNext(getMyReviewsResult(callBack))
            .subscribe(ErrorWrapper())
    }

    /**
     * Loads the wishlist for a one-argument callback; null on failure.
     */
    fun getWishlist(context: Context, callBack: KFunction<Unit>) {
        apiService.getWishlist()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                (callBack as (Any?) -> Unit)(null)
                showError(throwable, context)
            }
            .doOnNext(getWishlistResult(callBack))
            .subscribe(ErrorWrapper())
    }

    /**
     * Loads review lists; unlike getMyReviews it sends no user id.
     */
    fun getMyReviewsLists(context: Context, callBack: KFunction<Unit>) {
        apiService.getMyReviewsLists()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                (callBack as (Any?) -> Unit)(null)
                showError(throwable, context)
            }
            .doOnNext(getMyReviewsListsResult(callBack))
            .subscribe(ErrorWrapper())
    }

    /**
     * Deletes one review by id; the listener gets false on failure.
     */
    fun deleteMyReview(context: Context, id: Int, callBack: OnRequestListener<Boolean>) {
        apiService.deleteMyReview(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                callBack.onCallBack(false)
                showError(throwable, context)
            }
            .doOnNext(deleteMyReviewResult(callBack))
            .subscribe(ErrorWrapper())
    }

    /**
     * Posts a new review for a product variant. The stored userId is sent with it, and the !!
     * requires a PrefsManager.
     */
    fun postReview(
        context: Context,
        title: String,
        text: String,
        rating: Int,
        variantId: Int,
        callBack: OnRequestListener<Boolean>
    ) {
        // ApiService.postReview receives title, rating, user id, variant id and text, an order
        // that differs from these parameters.
        apiService.postReview(title, rating, prefsManager!!.userId, variantId, text)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                callBack.onCallBack(false)
                showError(throwable, context)
            }
            .doOnNext(postReviewResult(callBack))
            .subscribe(ErrorWrapper())
    }

    /**
     * Sends only the changed review fields as a string map; the listener gets false on failure.
     */
    fun changeReview(context: Context, reviewId: Int, changedReview: HashMap<String, String>, callBack: OnRequestListener<Boolean>) {
        apiService.changeReview(reviewId, changedReview)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                callBack.onCallBack(false)
                showError(throwable, context)
            }
            .doOnNext(changeReviewResult(callBack))
            .subscribe(ErrorWrapper())
    }

    /**
     * Lists the user's orders; the listener gets null on failure.
     */
    fun getOrders(context: Context, callback: OnRequestListener<List<Order>>) {
        apiService.getOrders()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                callback.onCallBack(null)
                showError(throwable, context)
            }
            .doOnNext(getOrdersResult(callback))
            .subscribe(ErrorWrapper())
    }

    /**
     * Loads one order by id; null on failure.
     */
    fun getOrder(context: Context, id: Int, callback: OnRequestListener<Order>) {
        apiService.getOrder(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                callback.onCallBack(null)
                showError(throwable, context)
            }
            .doOnNext(getOrderResult(callback))
            .subscribe(ErrorWrapper())
    }

    /**
     * Looks up district info for a zip code. The code argument is not sent to the server; it only
     * goes to GetDistrictInfoConsumer along with the listener.
     */
    fun getDistrictInfo(context: Context, zip: String, code: Int, callback: OnRequestListener<DistrictInfo>) {
        apiService.getDistrictInfo(zip)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                callback.onCallBack(null)
                showError(throwable, context)
            }
            .doOnNext(getDistrictInfoResult(code, callback))
            .subscribe(ErrorWrapper())

    }

    /**
     * Loads tracking info for one package id; the listener gets null on failure.
     */
    fun getPackageTrackingInfo(context: Context, packageId: Int, callback: OnRequestListener<TrackingInfo>) {
        apiService.getPackageTracking(packageId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                callback.onCallBack(null)
                showError(throwable, context)
            }
            .doOnNext(getPackageTrackingInfoResult(callback))
            .subscribe(ErrorWrapper())
    }

    /**
     * Posts a shipping address and hands the server's ShippingAddress to the listener; null on
     * failure.
     */
    fun postShippingAddress(context: Context, shippingAddress: ShippingAddress, callback: OnRequestListener<ShippingAddress>) {
        apiService.postShippingAddress(shippingAddress)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                callback.onCallBack(null)
                showError(throwable, context)

            }
            .doOnNext(postShippingAddressResult(callback))
            .subscribe(ErrorWrapper())
    }

    /**
     * Posts a billing address; the listener gets the returned AddressModel or null.
     */
    fun postBillingAddress(context: Context, billingAddress: AddressModel, callback: OnRequestListener<AddressModel>) {
        apiService.postBillingAddress(billingAddress)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                callback.onCallBack(null)
                showError(throwable, context)
            }
            .doOnNext(postBillingAddressResult(callback))
            .subscribe(ErrorWrapper())
    }

    /**
     * Sends the first checkout step; the listener gets a CheckOutFirstStepResponse or null.
     */
    fun postCheckout(context: Context, checkoutModel: CheckoutModel, callback: OnRequestListener<CheckOutFirstStepResponse>) {
        apiService.postCheckout(checkoutModel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                callback.onCallBack(null)
                showError(throwable, context)
            }
            .doOnNext(postCheckoutResult(callback))
            .subscribe(ErrorWrapper())
    }

    /**
     * Bare stream for the same checkout step, without threads or dialog.
     */
    fun postCheckout(checkoutModel: CheckoutModel): Observable<CheckOutFirstStepResponse> =
        apiService.postCheckout(checkoutModel)

    /**
     * Sends the payment part of checkout; the listener gets the same response type as
     * postCheckout.
     */
    fun postPaymentCheckout(context: Context, paymentCheckout: PaymentCheckout, callBack: OnRequestListener<CheckOutFirstStepResponse>) {
        apiService.postPaymentCheckout(paymentCheckout)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                callBack.onCallBack(null)
                showError(throwable, context)
            }
            .doOnNext(postPaymentCheckoutResult(callBack))
            .subscribe(ErrorWrapper())
    }

    /**
     * Reads the current checkout state; null on failure.
     */
    fun getCheckout(context: Context, callBack: OnRequestListener<CheckOutFirstStepResponse>) {
        apiService.getCheckout()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                callBack.onCallBack(null)
                showError(throwable, context)
            }
            .doOnNext(getCheckoutResult(callBack))
            .subscribe(ErrorWrapper())
    }

    /**
     * Switches the shipping option by id and returns the refreshed checkout response; null on
     * failure.
     */
    fun changeShippingMethod(context: Context, shippingOptionId: Int, callBack: OnRequestListener<CheckOutFirstStepResponse>) {
        apiService.changeShippingMethod(shippingOptionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                callBack.onCallBack(null)
                showError(throwable, context)
            }
            .doOnNext(changeShippingMethodResult(callBack))
            .subscribe(ErrorWrapper())

    }

    /**
     * Submits an order that needs no payment, sending the optional signifyId. The listener gets a
     * CheckoutResponse or null.
     */
    fun submitFree(context: Context, signifyId: String?, callBack: OnRequestListener<CheckoutResponse>) {
        apiService.submitFree(signifyId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                callBack.onCallBack(null)
                showError(throwable, context)
            }
            .doOnNext(submitFreeResult(callBack))
            .subscribe(ErrorWrapper())

    }

    /**
     * Submits a credit card order with the optional signifyId; the listener gets null on failure.
     */
    fun submitCreditCard(context: Context, signifyId: String?, callBack: OnRequestListener<CheckoutResponse>) {
        apiService.submitCreditCard(signifyId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                callBack.onCallBack(null)
                showError(throwable, context)
            }
            .doOnNext(submitCreditCardResult(callBack))
            .subscribe(ErrorWrapper())

    }

    /**
     * Submits a Google Pay nonce. The base URL of this build is logged first.
     */
    fun submitGooglePay(context: Context, nonce: String, callBack: OnRequestListener<CheckoutResponse>) {
        Log.d("JH_TEST", "submitGooglePay - Api Manager - BuildConfig.API_URL = ${BuildConfig.API_URL}")
        // The nonce is wrapped in a GooglePayData body object.
        apiService.submitGooglePay(GooglePayData(nonce))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                Log.d("JH_TEST", "submitGooglePay - doOnError - error.message = ${throwable.message}")
                // The failure is logged here and again by showError, and the listener gets null
                // before the dialog.
                callBack.onCallBack(null)
                showError(throwable, context)
            }
            .doOnNext(submitGooglePayResult(callBack))
            .subscribe(ErrorWrapper())

    }

    /**
     * Bare Google Pay stream with the same URL log and body, but no threads or dialog.
     */
    fun submitGooglePay(nonce: String): Observable<CheckoutResponse> {
        Log.d("JH_TEST", "submitGooglePay - Api Manager - BuildConfig.API_URL = ${BuildConfig.API_URL}")
        return apiService.submitGooglePay(GooglePayData(nonce))
    }

    /**
     * Submits a PayPal payment with token, payer id and order id, each possibly null. The listener
     * gets null on failure.
     */
    fun submitPayPal(
        context: Context, signifyId: String?, token: String?, payerId: String?, orderId: Int?,
        callBack: OnRequestListener<CheckoutResponse>
    ) {
        apiService.submitPayPal(signifyId, token, payerId, orderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                callBack.onCallBack(null)
                showError(throwable, context)
            }
            .doOnNext(submitPayPalResult(callBack))
            .subscribe(ErrorWrapper())

    }

    /**
     * Submits a PayPal billing agreement payment. isBillingAgreement is an Int flag passed through
     * as given.
     */
    fun submitPayPalBillingAgreement(
        context: Context, signifyId: String?, isBillingAgreement: Int?, token: String?, orderId: Int?,
        callBack: OnRequestListener<CheckoutResponse>
    ) {
        apiService.submitPayPalBillingAgreement(signifyId, isBillingAgreement, token, orderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                callBack.onCallBack(null)
                showError(throwable, context)
            }
            .doOnNext(submitPayPalBillingAgreementResult(callBack))
            .subscribe(ErrorWrapper())

    }

    /**
     * Starts express checkout; the listener gets an ExpressCheckoutResponse or null.
     */
    fun expressCheckout(context: Context, callBack: OnRequestListener<ExpressCheckoutResponse>) {
        apiService.expressCheckout()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                callBack.onCallBack(null)
                showError(throwable, context)
            }
            .doOnNext(expressCheckoutResult(callBack))
            .subscribe(ErrorWrapper())

    }

    /**
     * Loads one page of saved shipping addresses; null on failure.
     */
    fun getShippingAddresses(
        context: Context,
        page: Int, limit: Int, callBack: OnRequestListener<DataResponseList<ShippingAddress>>
    ) {
        apiService.getShippingAddresses(page, limit)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                callBack.onCallBack(null)
                showError(throwable, context)
            }
            .doOnNext(getShippingAddressesResult(callBack))
            .subscribe(ErrorWrapper())

    }

    /**
     * Bare stream of the same address page.
     */
    fun getShippingAddresses(page: Int, limit: Int): Observable<DataResponseList<ShippingAddress>> =
        apiService.getShippingAddresses(page, limit)

    /**
     * Deletes a shipping address. Success and error handlers go straight to subscribe, not through
     * doOnNext and ErrorWrapper.
     */
    fun removeShippingAddresses(context: Context, id: Int, callBack: OnRequestListener<Boolean>) {
        apiService.removeShippingAddresses(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(removeShippingAddressesAction(callBack),
                Consumer {
                    // The listener gets false first, then the dialog is shown.
                    callBack.onCallBack(false)
                    showError(it, context)
                })
    }

    /**
     * Sends a partial JSON update for a shipping address through ApiService.patchShippingAddress;
     * the listener gets false on failure.
     */
    fun pathShippingAddress(context: Context, id: Int, address: JsonObject, callBack: OnRequestListener<Boolean>) {
        apiService.patchShippingAddress(id, address)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                callBack.onCallBack(false)
                showError(throwable, context)
            }
            .doOnNext(pathShippingAddressResult(callBack))
            .subscribe(ErrorWrapper())

    }

    /**
     * Saves a new international shipping address; false on failure.
     */
    fun saveInternationalShippingAddress(
        context: Context,
        address: InternationalShippingAddress,
        callBack: OnRequestListener<Boolean>
    ) {
        apiService.saveInternationalShippingAddress(address)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                callBack.onCallBack(false)
                showError(throwable, context)
            }
            .doOnNext(saveInternationalShippingAddressResult(callBack))
            .subscribe(ErrorWrapper())

    }

    /**
     * Saves a new domestic shipping address; false on failure.
     */
    fun saveShippingAddress(context: Context, address: ShippingAddress, callBack: OnRequestListener<Boolean>) {
        apiService.saveShippingAddress(address)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                callBack.onCallBack(false)
                showError(throwable, context)
            }
            .doOnNext(saveShippingAddressResult(callBack))
            .subscribe(ErrorWrapper())
    }

    /**
     * Replaces the international shipping address with this id; false on failure.
     */
    fun editInternationalShippingAddress(
        context: Context,
        id: Int, address: InternationalShippingAddress, callBack: OnRequestListener<Boolean>
    ) {
        apiService.editInternationalShippingAddress(id, address)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                callBack.onCallBack(false)
                showError(throwable, context)
            }
            .doOnNext(editInternationalShippingAddressResult(callBack))
            .subscribe(ErrorWrapper())

    }

    /**
     * Replaces the shipping address with this id; false on failure.
     */
    fun editShippingAddress(
        context: Context,
        id: Int, address: ShippingAddress, callBack: OnRequestListener<Boolean>
    ) {
        apiService.editShippingAddress(id, address)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                callBack.onCallBack(false)
                showError(throwable, context)
            }
            .doOnNext(editShippingAddressResult(callBack))
            .subscribe(ErrorWrapper())
    }

    /**
     * Lists saved credit cards for the account screen; the listener gets null on failure.
     */
    fun getCreditCards(context: Context, callBack: OnRequestListener<List<CreditCardFromList>>) {
        apiService.getCreditCards()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                callBack.onCallBack(null)
                showError(throwable, context)
            }
            .doOnNext(getCreditCardsResult(callBack))
            .subscribe(ErrorWrapper())

    }

    /**
     * Lists cards in the CreditCard form used at checkout, a different type from getCreditCards.
     */
    fun getCreditCardsCheckout(context: Context, callBack: OnRequestListener<List<CreditCard>>) {
        apiService.getCreditCardsCheckout()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                callBack.onCallBack(null)
                showError(throwable, context)
            }
            .doOnNext(getCreditCardsCheckoutResult(callBack))
            .subscribe(ErrorWrapper())

    }

    /**
     * Edits a card from a CreditCardRequest; the listener gets the updated CreditCard or null.
     */
    fun editCreditCard(
        context: Context,
        creditCardRequest: CreditCardRequest, callBack: OnRequestListener<CreditCard>
    ) {
        apiService.editCreditCard(creditCardRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                callBack.onCallBack(null)
                showError(throwable, context)
            }
            .doOnNext(editCreditCardResult(callBack))
            .subscribe(ErrorWrapper())

    }

    /**
     * Marks the card with this id as default; the listener gets the card or null.
     */
    fun setDefaultCreditCard(context: Context, creditCardId: Int, callBack: OnRequestListener<CreditCard>) {
        apiService.setDefaultCreditCard(creditCardId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                callBack.onCallBack(null)
                showError(throwable, context)

            }
            .doOnNext(setDefaultCreditCardResult(callBack))
            .subscribe(ErrorWrapper())

    }

    /**
     * Saves an international card and returns it as a CreditCardFromList entry; null on failure.
     */
    fun saveInternationalCreditCardFromList(
        context: Context,
        creditCardRequest: InternationalCreditCardRequest, callBack: OnRequestListener<CreditCardFromList>
    ) {
        apiService.saveInternationalCreditCardFromList(creditCardRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                callBack.onCallBack(null)
                showError(throwable, context)
            }
            .doOnNext(saveInternationalCreditCardFromListResult(callBack))
            .subscribe(ErrorWrapper())

    }

    /**
     * Saves a domestic card and returns it as a CreditCardFromList entry; null on failure.
     */
    fun saveCreditCardFromList(
        context: Context,
        creditCardRequest: CreditCardRequest, callBack: OnRequestListener<CreditCardFromList>
    ) {
        apiService.saveCreditCardFromList(creditCardRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                callBack.onCallBack(null)
                showError(throwable, context)
            }
            .doOnNext(saveCreditCardFromListResult(callBack))
            .subscribe(ErrorWrapper())

    }

    /**
     * Deletes a card. As with address removal, success and error handlers are passed straight to
     * subscribe.
     */
    fun deleteCreditCard(context: Context, id: Int, callBack: OnRequestListener<Boolean>) {
        apiService.deleteCreditCard(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(deleteCreditCardResult(callBack),
                Consumer {
                    // The listener gets false, then the dialog is shown.
                    callBack.onCallBack(false)
                    showError(it, context)
                })

    }

    /**
     * Books an in-store pickup for the date string and email; false on failure.
     */
    fun inStorePickUp(context: Context, date: String, email: String, callBack: OnRequestListener<Boolean>) {
        apiService.inStorePickUp(date, email)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                callBack.onCallBack(false)
                showError(throwable, context)
            }
            .doOnNext(inStorePickUpResult(callBack))
            .subscribe(ErrorWrapper())

    }

    /**
     * Loads one page of billing addresses; null on failure.
     */
    fun getBillingAddresses(
        context: Context, page: Int, limit: Int, callBack: OnRequestListener<DataResponseList<BillingAddress>>
    ) {
        apiService.getBillingAddresses(page, limit)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                callBack.onCallBack(null)
                showError(throwable, context)
            }
            .doOnNext(getBillingAddressesResult(callBack))
            .subscribe(ErrorWrapper())

    }

    /**
     * Deletes a billing address with handlers passed straight to subscribe.
     */
    fun removeBillingAddresses(context: Context, id: Int, callBack: OnRequestListener<Boolean>) {
        apiService.removeBillingAddresses(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(removeBillingAddressesAction(callBack),
                Consumer {
                    // The listener gets false before the dialog.
                    callBack.onCallBack(false)
                    showError(it, context)
                })
    }

    /**
     * Sends a partial JSON update for a billing address through ApiService.patchBillingAddress;
     * false on failure.
     */
    fun pathBillingAddress(context: Context, id: Int, address: JsonObject, callBack: OnRequestListener<Boolean>) {
        apiService.patchBillingAddress(id, address)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                callBack.onCallBack(false)
                showError(throwable, context)
            }
            .doOnNext(pathBillingAddressResult(callBack))
            .subscribe(ErrorWrapper())
    }

    /**
     * Saves a new domestic billing address; false on failure.
     */
    fun saveBillingAddress(context: Context, address: BillingAddress, callBack: OnRequestListener<Boolean>) {
        apiService.saveBillingAddress(address)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                callBack.onCallBack(false)
                showError(throwable, context)
            }
            .doOnNext(saveBillingAddressResult(callBack))
            .subscribe(ErrorWrapper())

    }

    /**
     * Saves a new international billing address; false on failure.
     */
    fun saveInternationalBillingAddress(
        context: Context,
        address: InternationalBillingAddress,
        callBack: OnRequestListener<Boolean>
    ) {
        apiService.saveInternationalBillingAddress(address)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                callBack.onCallBack(false)
                showError(throwable, context)
            }
            .doOnNext(saveInternationalBillingAddressResult(callBack))
            .subscribe(ErrorWrapper())

    }

    /**
     * Replaces the international billing address with this id; false on failure.
     */
    fun editInternationalBillingAddress(
        context: Context,
        id: Int, address: InternationalBillingAddress, callBack: OnRequestListener<Boolean>
    ) {
        apiService.editInternationalBillingAddress(id, address)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                callBack.onCallBack(false)
                showError(throwable, context)
            }
            .doOnNext(editInternationalBillingAddressResult(callBack))
            .subscribe(ErrorWrapper())

    }

    /**
     * Replaces the billing address with this id; false on failure.
     */
    fun editBillingAddress(
        context: Context,
        id: Int, address: BillingAddress, callBack: OnRequestListener<Boolean>
    ) {
        apiService.editBillingAddress(id, address)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                callBack.onCallBack(false)
                showError(throwable, context)

            }
            .doOnNext(editBillingAddressResult(callBack))
            .subscribe(ErrorWrapper())

    }

    /**
     * Uploads one multipart photo part, which may be null; the listener gets false on failure.
     */
    fun postPhoto(context: Context, body: MultipartBody.Part?, callBack: OnRequestListener<Boolean>) {
        apiService.postPhoto(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                callBack.onCallBack(false)
                showError(throwable, context)
            }
            .doOnNext(postPhotoResult(callBack))
            .subscribe(ErrorWrapper())

    }

    /**
     * Bare upload stream for callers that manage threads and errors.
     */
    fun postPhoto(body: MultipartBody.Part?) = apiService.postPhoto(body)

    /**
     * Posts a comment on an order with any number of attached parts; the listener gets false on
     * failure.
     */
    fun postComment(
        context: Context, orderId: Int, comment: RequestBody?, body: Array<MultipartBody.Part?>,
        callBack: OnRequestListener<Boolean>
    ) {
        // Logs the RequestBody object's string form, not the text it carries.
        Log.d("TAG1", "postComment: $comment")
        apiService.postComment(orderId, comment, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                callBack.onCallBack(false)
                showError(throwable, context)
            }
            .doOnNext(postCommentResult(callBack))
            .subscribe(ErrorWrapper())
    }

    /**
     * Loads unread comments; the listener gets null on failure.
     */
    fun getUnreadComments(context: Context, callBack: OnRequestListener<List<Comment>>) {
        apiService.getUnreadComments()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                callBack.onCallBack(null)
                showError(throwable, context)
            }
            .doOnNext(getUnreadCommentsResult(callBack))
            .subscribe(ErrorWrapper())
    }

    /**
     * Bare stream of unread comments.
     */
    fun getUnreadComments() = apiService.getUnreadComments()

    /**
     * Marks the comment with this id as read; false on failure.
     */
    fun markAsRead(context: Context, callBack: OnRequestListener<Boolean>, id: Int) {
        apiService.markAsRead(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                callBack.onCallBack(false)
                showError(throwable, context)
            }
            .doOnNext(markAsReadResult(callBack))
            .subscribe(ErrorWrapper())
    }

    /**
     * Loads one page of messages; the listener is typed for a list of Order.
     */
    fun getAllMessages(context: Context, page: Int, limit: Int, callback: OnRequestListener<List<Order>>) {
        apiService.getAllMessages(page, limit)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                callback.onCallBack(null)
                showError(throwable, context)
            }
            .doOnNext(getAllMessagesResult(callback))
            .subscribe(ErrorWrapper())
    }

    /**
     * Fetches autocomplete items. A null term is sent as an empty string, and the manufacturer and
     * assortment ids are passed as they are.
     */
    fun getProductsAutocomplete(
        context: Context,
        body: SearchBody, callback: OnRequestListener<List<SearchItem>>
    ) {
        apiService.getProductsAutocomplete(body.term ?: "", body.idMan, body.idAssortment)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                callback.onCallBack(null)
                showError(throwable, context)
            }
            .doOnNext(getProductsAutocompleteResult(callback))
            .subscribe(ErrorWrapper())
    }

    /**
     * Estimates the cart for a zip code. On failure the listener gets null and the dialog is
     * shown.
     */
    fun getEstimate(context: Context, zip: String, callback: OnRequestListener<Cart>) {
        var someError = false
        apiService.getEstimate(zip)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                someError = true
                callback.onCallBack(null)
                showError(throwable, context)
            }
            .doOnNext(getEstimateResult(someError, callback))
            .subscribe(ErrorWrapper())
    }

    /**
     * Bare estimate stream; the identity map adds nothing to it.
     */
    fun getEstimate(zip: String): Observable<Cart> = apiService.getEstimate(zip)
        .map { response -> response }

    /**
     * Asks to be told when a combination is back in stock. Only the success path calls the
     * listener; a failure only shows the dialog.
     */
    fun notifyMe(context: Context, id_combination: String, callback: OnRequestListener<ProductVariant>) {
        apiService.notifyMe(id_combination)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable -> showError(throwable, context) }
            .doOnNext(notifyMeResult(callback))
            .subscribe(ErrorWrapper())
    }

    /**
     * Registers this device's push token with platform "android" and stores the id the server
     * returns. The result is Unit, or null only when the ?. chain yields null.
     */
    fun sendFirebaseToken(context: Context, token: String, androidId: String): Unit? {
        // The body carries the token, the device id and the fixed platform string in that order.
        return apiService?.sendFirebaseToken(
            FirebaseData(
                token,
                androidId,
                "android"
            )
        )
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.doOnError {
                // A failure shows the dialog and leaves any stored token id unchanged.
                showError(it, context)
            }
            ?.doOnNext { firebaseTokenResponse ->
                prefsManager?.open()
                    ?.saveFirebaseTokenId(firebaseTokenResponse.id ?: -1)
                    ?.close()
            }
            ?.subscribe(ErrorWrapper())
    }

    /**
     * Removes a push token registration on the server by its numeric id and logs the outcome.
     */
    fun deleteFirebaseToken(context: Context, token: Int): Unit? {
        return apiService?.deleteFirebaseToken(token)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.doOnError {
                // The log shows the id held in preferences, which may differ from the token
                // argument.
                Log.d(
                    "ApiManager",
                    "Firebase token deletion error! getFirebaseTokenId: ${prefsManager?.firebaseTokenId}"
                )
                showError(it, context)
            }
            ?.doOnNext {
                // The stored id is not cleared here; only a log line is written.
                Log.d(
                    "ApiManager", "Firebase token has been successfully deleted " +
                        "from server! DataId: ${prefsManager?.firebaseTokenId}"
                )
            }
            ?.subscribe(ErrorWrapper())
    }

    /**
     * Bare deletion stream with the same logging but no threads or dialog.
     */
    fun deleteFirebaseToken(token: Int): Observable<Unit> {
        return apiService.deleteFirebaseToken(token)
            .doOnError {
                Log.d(
                    "ApiManager",
                    "Firebase token deletion error! getFirebaseTokenId: ${prefsManager?.firebaseTokenId}"
                )
            }
            .doOnNext {
                Log.d(
                    "ApiManager", "Firebase token has been successfully deleted " +
                        "from server! DataId: ${prefsManager?.firebaseTokenId}"
                )
            }
    }

    /**
     * Returns one page of promotions as a list. single(arrayListOf()) emits the mapped list, or an
     * empty list if the stream completes without an item. No scheduler is set, so the caller
     * chooses one.
     */
    fun getSalesAndPromotions(page: Int, limit: Int): Single<List<Product>> {
        // salesMapper turns the response into the product list, and salesErrorLogger sees errors
        // before the Single does.
        return apiService?.getPromotions(page, limit)
            ?.map(salesMapper)
            ?.doOnError(salesErrorLogger)
            ?.single(arrayListOf())
            ?: Single.fromObservable(emptySalesSource)
    }

    /**
     * Same shape as getSalesAndPromotions but for push notification history. It reuses the sales
     * error consumer for logging.
     */
    fun getNotifications(page: Int, limit: Int): Single<List<PushNotification>> {
        return apiService?.getNotificationsHistory(page, limit)
            ?.map(notificationsMapper)
            ?.doOnError(notificationsErrorLogger)
            ?.single(arrayListOf())
            ?: Single.fromObservable(emptyNotificationsSource)
    }

    /**
     * Loads a bitmap through Glide and reports to the listener on the main thread.
     */
    fun downloadImage(ctx: Context, url: String, callBack: OnImageDownloadListener) {
        // submit() starts the load and returns a FutureTarget at once; the bitmap arrives through
        // it later.
        val futureTarget = Glide.with(ctx)
            .asBitmap()
            .load(url)
            .submit()

        // The callable built from the target runs on an io thread, and its outcome goes to the
        // listener's error or success handler on the main thread.
        Single.fromCallable(downloadImageCallable(futureTarget))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = downloadImageError(callBack),
                onSuccess = downloadImageSuccess(callBack)
            )
    }

    // The result handlers of the calls above; each hands back the class in this package that holds its
    // body. A callback reference is cast to the function type that class takes.
    private fun loginResult(k: KFunction<Unit>) = LoginConsumer(k as (AuthToken?, Any?) -> Unit?)
    /**
     * Registration success gets a User; the failure path calls the same reference with null.
     */
    private fun registerResult(k: KFunction<Unit>) = RegisterConsumer(k as (User) -> Unit)
    /**
     * Social login delivers an AuthToken and a User, matching the two-argument failure call.
     */
    private fun socialResult(k: KFunction<Unit>) = SocialConsumer(k as (AuthToken?, User?) -> Unit)
    /**
     * Passed uncast; ActivateConsumer receives the KFunction itself.
     */
    private fun activateResult(k: KFunction<Unit>) = ActivateConsumer(k)
    private fun categoriesResult(k: KFunction<Unit>) = CategoriesConsumer(k)
    private fun catalogResult(k: KFunction<Unit>) = CatalogConsumer(k)
    private fun catalogByManufacturerResult(k: KFunction<Unit>) = CatalogByManufacturerConsumer(k)
    /**
     * Product list and the search variants below all deliver a Catalog.
     */
    private fun productListResult(k: KFunction<Unit>) = ProductListConsumer(k as (Catalog) -> Unit)
    private fun staticPageResult(k: KFunction<Unit>) = StaticPageConsumer(k as (DataResponse<StaticPage>) -> Unit)
    private fun staticPagesResult(k: KFunction<Unit>) = StaticPagesConsumer(k as (DataResponseList<StaticPage>) -> Unit)
    /**
     * Refers to one shared mapper instance, used for every manufacturer request, not a new one per
     * call.
     */
    private val manufacturersListMapper = ManufacturersListFilter
    private fun manufacturersListResult(k: KFunction<Unit>) =
        ManufacturersListConsumer(k as (DataResponseList<Manufacturer>) -> Unit)
    /**
     * Line spooling data is delivered to a function that accepts any value.
     */
    private fun getLineSpoolingResult(k: KFunction<Unit>) = LineSpoolingConsumer(k as (Any?) -> Unit)
    private fun editNotificationsResult(k: KFunction<Unit>) = EditNotificationsConsumer(k)
    /**
     * The Context lets the email consumer act on the calling screen.
     */
    private fun editEmailResult(context: Context, k: KFunction<Unit>) = EditEmailConsumer(context, k)
    /**
     * Receives the Context and a callback typed for the updated User.
     */
    private fun setMarketPushesResult(context: Context, k: KFunction<Unit>) =
        SetMarketPushesConsumer(context, k as (User) -> Unit)
    private fun editNameResult(k: KFunction<Unit>) = EditNameConsumer(k)
    private fun editPasswordResult(k: KFunction<Unit>) = EditPasswordConsumer(k)
    private fun changePasswordResult(k: KFunction<Unit>) = ChangePasswordConsumer(k)
    private fun recoveryPassResult(k: KFunction<Unit>) = RecoveryPassConsumer(k as (Message) -> Unit)
    /**
     * Logout success is a Boolean, matching the false sent on failure.
     */
    private fun logoutResult(k: KFunction<Unit>) = LogoutConsumer(k as (Boolean) -> Unit)
    /**
     * One shared mapper; it runs on the io thread in getProduct.
     */
    private val productMapper = ProductMapper
    private fun getProductResult(k: KFunction<Unit>) = ProductConsumer(k as (SingleProduct) -> Unit)
    private fun searchResult(k: KFunction<Unit>) = SearchConsumer(k as (Catalog) -> Unit)
    private fun searchByCatalogResult(k: KFunction<Unit>) = SearchByCatalogConsumer(k as (Catalog) -> Unit)
    private fun searchByCatalogManufResult(k: KFunction<Unit>) = SearchByCatalogManufConsumer(k as (Catalog) -> Unit)
    private fun getStatesResult(k: KFunction<Unit>) = StatesConsumer(k as (Any?) -> Unit)
    private fun getCountriesResult(k: KFunction<Unit>) = GetCountriesConsumer(k)
    private fun getLineSpoolingProductsResult(k: KFunction<Unit>) = LineSpoolingProductsConsumer(k as (LineSpooling) -> Unit)
    /**
     * One shared mapper for home page responses, applied on the main thread.
     */
    private val homePageMapper = HomePageSliderFilter
    private fun getCartResult(k: KFunction<Unit>) = GetCartConsumer(k)
    /**
     * The listener form of the cart result uses its own consumer class.
     */
    private fun getCartResult(l: OnRequestListener<Cart>) = GetCartListenerConsumer<Unit>(l)
    private fun addToWishListResult(k: KFunction<Unit>) = AddToWishListConsumer(k)
    private fun getImagesResult(k: KFunction<Unit>) = ImagesConsumer(k as (Any?) -> Unit)
    private fun addGiftmessageToCartResult(k: KFunction<Unit>) = AddGiftmessageToCartConsumer(k)
    /**
     * The gift card update and the amount update below share one consumer class.
     */
    private fun updateCartGiftCardResult(k: KFunction<Unit>) = UpdateCartConsumer(k as (Cart) -> Unit)
    private fun updateCartResult(k: KFunction<Unit>) = UpdateCartConsumer(k as (Cart) -> Unit)
    /**
     * The single-entry and multi-entry line spooling calls share one consumer.
     */
    private fun addLineSpoolingResult(l: OnRequestListener<Boolean>) = AddLineSpoolingConsumer<Unit>(l)
    private fun addLineSpoolingItemsResult(l: OnRequestListener<Boolean>) = AddLineSpoolingConsumer<Unit>(l)
    private fun addGiftCardResult(k: KFunction<Unit>) = AddGiftCardConsumer(k)
    /**
     * Gift card nonce, removal and coupon removal all deliver a Cart.
     */
    private fun sendNonceGiftCardResult(k: KFunction<Unit>) = SendNonceGiftCardConsumer(k as (Cart) -> Unit)
    private fun getBalanceGiftCardResult(k: KFunction<Unit>) = GetBalanceGiftCardConsumer(k)
    private fun removeGiftCardResult(k: KFunction<Unit>) = RemoveGiftCardConsumer(k as (Cart) -> Unit)
    private fun addCouponResult(k: KFunction<Unit>) = AddCouponConsumer(k)
    private fun removeCouponResult(k: KFunction<Unit>) = RemoveCouponConsumer(k as (Cart) -> Unit)
    /**
     * Wishlist removal delivers an AppResponse, not a cart.
     */
    private fun removeFromWishlistResult(k: KFunction<Unit>) = RemoveFromWishlistConsumer(k as (AppResponse) -> Unit)
    private fun getMyReviewsResult(k: KFunction<Unit>) = MyReviewsConsumer(k as (Any?) -> Unit)
    private fun getWishlistResult(k: KFunction<Unit>) = WishlistConsumer(k as (Any?) -> Unit)
    private fun getMyReviewsListsResult(k: KFunction<Unit>) = MyReviewsListsConsumer(k as (Any?) -> Unit)
    /**
     * Review deletion reports a Boolean to its listener.
     */
    private fun deleteMyReviewResult(l: OnRequestListener<Boolean>) = DeleteMyReviewConsumer<Unit>(l)
    private fun postReviewResult(l: OnRequestListener<Boolean>) = PostReviewConsumer(l)
    private fun changeReviewResult(l: OnRequestListener<Boolean>) = ChangeReviewConsumer<Unit>(l)
    private fun getOrdersResult(l: OnRequestListener<List<Order>>) = OrdersConsumer(l)
    private fun getOrderResult(l: OnRequestListener<Order>) = OrderConsumer(l)
    /**
     * The code travels only to the consumer; it is not part of the district request.
     */
    private fun getDistrictInfoResult(code: Int, l: OnRequestListener<DistrictInfo>) = GetDistrictInfoConsumer<Unit>(code, l)
    private fun getPackageTrackingInfoResult(l: OnRequestListener<TrackingInfo>) = PackageTrackingInfoConsumer(l)
    private fun postShippingAddressResult(l: OnRequestListener<ShippingAddress>) = PostShippingAddressConsumer(l)
    private fun postBillingAddressResult(l: OnRequestListener<AddressModel>) = PostBillingAddressConsumer(l)
    /**
     * The checkout step and payment step consumers both deliver CheckOutFirstStepResponse.
     */
    private fun postCheckoutResult(l: OnRequestListener<CheckOutFirstStepResponse>) = PostCheckoutConsumer(l)
    private fun postPaymentCheckoutResult(l: OnRequestListener<CheckOutFirstStepResponse>) = PostPaymentCheckoutConsumer(l)
    private fun getCheckoutResult(l: OnRequestListener<CheckOutFirstStepResponse>) = GetCheckoutConsumer<Unit>(l)
    private fun changeShippingMethodResult(l: OnRequestListener<CheckOutFirstStepResponse>) =
        ChangeShippingMethodConsumer<Unit>(l)
    /**
     * Each payment method has its own consumer, and all of them deliver CheckoutResponse.
     */
    private fun submitFreeResult(l: OnRequestListener<CheckoutResponse>) = SubmitFreeConsumer(l)
    private fun submitCreditCardResult(l: OnRequestListener<CheckoutResponse>) = SubmitCreditCardConsumer(l)
    private fun submitGooglePayResult(l: OnRequestListener<CheckoutResponse>) = SubmitGooglePayConsumer(l)
    private fun submitPayPalResult(l: OnRequestListener<CheckoutResponse>) = SubmitPayPalConsumer(l)
    private fun submitPayPalBillingAgreementResult(l: OnRequestListener<CheckoutResponse>) =
        SubmitPayPalBillingAgreementConsumer(l)
    private fun expressCheckoutResult(l: OnRequestListener<ExpressCheckoutResponse>) = ExpressCheckoutConsumer<Unit>(l)
    private fun getShippingAddressesResult(l: OnRequestListener<DataResponseList<ShippingAddress>>) = ShippingAddressesConsumer(l)
    /**
     * Used as the onNext handler passed straight to subscribe, not through doOnNext.
     */
    private fun removeShippingAddressesAction(l: OnRequestListener<Boolean>) = RemoveShippingAddressesAction(l)
    private fun pathShippingAddressResult(l: OnRequestListener<Boolean>) = PathShippingAddressConsumer(l)
    private fun saveInternationalShippingAddressResult(l: OnRequestListener<Boolean>) =
        SaveInternationalShippingAddressConsumer(l)
    private fun saveShippingAddressResult(l: OnRequestListener<Boolean>) = SaveShippingAddressConsumer(l)
    private fun editInternationalShippingAddressResult(l: OnRequestListener<Boolean>) =
        EditInternationalShippingAddressConsumer<Unit>(l)
    private fun editShippingAddressResult(l: OnRequestListener<Boolean>) = EditShippingAddressConsumer<Unit>(l)
    private fun getCreditCardsResult(l: OnRequestListener<List<CreditCardFromList>>) = GetCreditCardsConsumer<Unit>(l)
    private fun getCreditCardsCheckoutResult(l: OnRequestListener<List<CreditCard>>) =
        GetCreditCardsCheckoutConsumer<Unit>(l)
    private fun editCreditCardResult(l: OnRequestListener<CreditCard>) = EditCreditCardConsumer<Unit>(l)
    private fun setDefaultCreditCardResult(l: OnRequestListener<CreditCard>) = SetDefaultCreditCardConsumer(l)
    private fun saveInternationalCreditCardFromListResult(l: OnRequestListener<CreditCardFromList>) =
        SaveInternationalCreditCardFromListConsumer(l)
    private fun saveCreditCardFromListResult(l: OnRequestListener<CreditCardFromList>) = SaveCreditCardFromListConsumer(l)
    /**
     * Also passed straight to subscribe as the success handler.
     */
    private fun deleteCreditCardResult(l: OnRequestListener<Boolean>) = DeleteCreditCardConsumer<Unit>(l)
    private fun inStorePickUpResult(l: OnRequestListener<Boolean>) = InStorePickUpConsumer(l)
    private fun getBillingAddressesResult(l: OnRequestListener<DataResponseList<BillingAddress>>) =
        GetBillingAddressesConsumer<Unit>(l)
    /**
     * Passed straight to subscribe as the success handler, like the shipping removal action.
     */
    private fun removeBillingAddressesAction(l: OnRequestListener<Boolean>) = RemoveBillingAddressesAction(l)
    private fun pathBillingAddressResult(l: OnRequestListener<Boolean>) = PathBillingAddressConsumer(l)
    private fun saveBillingAddressResult(l: OnRequestListener<Boolean>) = SaveBillingAddressConsumer(l)
    private fun saveInternationalBillingAddressResult(l: OnRequestListener<Boolean>) =
        SaveInternationalBillingAddressConsumer(l)
    private fun editInternationalBillingAddressResult(l: OnRequestListener<Boolean>) =
        EditInternationalBillingAddressConsumer<Unit>(l)
    private fun editBillingAddressResult(l: OnRequestListener<Boolean>) = EditBillingAddressConsumer<Unit>(l)
    private fun postPhotoResult(l: OnRequestListener<Boolean>) = PostPhotoConsumer(l)
    private fun postCommentResult(l: OnRequestListener<Boolean>) = PostCommentConsumer(l)
    private fun getUnreadCommentsResult(l: OnRequestListener<List<Comment>>) = UnreadCommentsConsumer(l)
    private fun markAsReadResult(l: OnRequestListener<Boolean>) = MarkAsReadConsumer(l)
    private fun getAllMessagesResult(l: OnRequestListener<List<Order>>) = GetAllMessagesConsumer<Unit>(l)
    /**
     * Autocomplete results arrive as a list of SearchItem.
     */
    private fun getProductsAutocompleteResult(l: OnRequestListener<List<SearchItem>>) = ProductsAutocompleteConsumer(l)
    // The error callback has run before this consumer could, so the flag it reads is still false here.
    private fun getEstimateResult(someError: Boolean, l: OnRequestListener<Cart>) =
        GetEstimateConsumer(Ref.BooleanRef().also { it.element = someError }, l)
    /**
     * Back-in-stock signup delivers a ProductVariant.
     */
    private fun notifyMeResult(l: OnRequestListener<ProductVariant>) = NotifyMeConsumer(l)
    /**
     * The sales mapper, logger and fallback source are shared single instances.
     */
    private val salesMapper = SalesAndPromotionsMapper
    private val salesErrorLogger = SalesAndPromotionsErrorConsumer
    private val emptySalesSource = SalesAndPromotionsSource
    private val notificationsMapper = NotificationsMapper
    /**
     * The notifications path logs errors with the same consumer as sales.
     */
    private val notificationsErrorLogger = SalesAndPromotionsErrorConsumer
    private val emptyNotificationsSource = NotificationsSource
    /**
     * Wraps the Glide target so the download can run through Single.fromCallable.
     */
    private fun downloadImageCallable(futureTarget: FutureTarget<Bitmap>) = DownloadImageCallable<Bitmap>(futureTarget)
    private fun downloadImageError(l: OnImageDownloadListener) = DownloadImageError(l)
    private fun downloadImageSuccess(l: OnImageDownloadListener) = DownloadImageSuccess(l)


    /**
     * Builds the one configured ApiManager from the application's preferences and Realm stores.
     */
    companion object Factory {

        // Sets up the logging, HttpItercepter and timeouts on OkHttp, then Retrofit with RxJava 2
        // and Gson support, and wraps the generated ApiService.
        fun init(
            app: Application,
            prefsManager: PrefsManager,
            realmManager: RealmManager
        ): ApiManager {

            data class GiftCardMessage(
                val email: String,
                val from_first_name: String,
                val from_last_name: String,
                val id_gift_card_message: Int,
                val message_gift: String,
                val ship_first_name: String,
                val ship_last_name: String
            )

            // Header-level logging only in debug builds; release builds log nothing.
            val httpLoggingInterceptorHead = HttpLoggingInterceptor()
            httpLoggingInterceptorHead.level = (
                if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.HEADERS else HttpLoggingInterceptor.Level.NONE
            )

            // Full request and response bodies are logged in debug builds only.
            val httpLoggingInterceptor = HttpLoggingInterceptor()
            httpLoggingInterceptor.level = (
                if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
            )

            val client = OkHttpClient.Builder()
            // As a network interceptor, this logger sees each request as finally sent, after all
            // application interceptors below have run.
            client.addNetworkInterceptor(httpLoggingInterceptorHead)
            // Added before HttpItercepter, so its request log is written before any change
            // HttpItercepter makes.
            client.addInterceptor(httpLoggingInterceptor)
            // Receives the same PrefsManager as the ApiManager built below.
            client.addInterceptor(HttpItercepter(prefsManager))
            // Connect, read and write each allow 100 seconds; going past any of them produces the
            // timeout handled in showError.
            client.connectTimeout(100, TimeUnit.SECONDS)
            client.readTimeout(100, TimeUnit.SECONDS)
            client.writeTimeout(100, TimeUnit.SECONDS)

            // The RxJava 2 adapter lets ApiService methods return Observable and Single, and the
            // Gson converter maps JSON bodies to the model classes.
            val retrofit = Retrofit.Builder()
                .baseUrl(ApiService.baseUrl.url)
                .client(client.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
            // Retrofit generates the ApiService implementation from the interface's annotations.
            val api = retrofit.create(ApiService::class.java)
            // Non-null stores are passed, so the !! uses in the instance methods hold for a
            // manager built here.
            return ApiManager(
                apiService = api,
                prefsManager = prefsManager,
                realmManager = realmManager
            )
        }

    }

}
