/*
 * Declares the HTTP endpoints for a Retrofit client, which generates the implementation from these
 * annotations: each method becomes one request against baseUrl.url, and its return type becomes an
 * RxJava stream. The streams are cold, so nothing is sent until something subscribes, and each new
 * subscription sends the request again; a non-2xx reply reaches subscribers as an error. Form
 * methods carry their values in the body, @Query values go on the URL, and @Body objects pass
 * through the configured converter. Several methods share one path and differ only in payload or
 * result type, so the caller picks the shape it needs.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.BuildConfig
import com.lorvovo.jh.di.presenter.MultiLineSpoolingFragmentPresenter
import com.lorvovo.jh.model.AddressModel
import com.lorvovo.jh.model.BillingAddress
import com.lorvovo.jh.model.Cart
import com.lorvovo.jh.model.CartGiftCardsUpdate
import com.lorvovo.jh.model.Catalog
import com.lorvovo.jh.model.Category
import com.lorvovo.jh.model.CheckOutFirstStepResponse
import com.lorvovo.jh.model.CheckoutModel
import com.lorvovo.jh.model.Combinations
import com.lorvovo.jh.model.Comment
import com.lorvovo.jh.model.CountryModel
import com.lorvovo.jh.model.CreditCard
import com.lorvovo.jh.model.CreditCardFromList
import com.lorvovo.jh.model.CreditCardRequest
import com.lorvovo.jh.model.DistrictInfo
import com.lorvovo.jh.model.FirebaseData
import com.lorvovo.jh.model.FirebaseTokenResponse
import com.lorvovo.jh.model.GiftBalance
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
import com.lorvovo.jh.model.PaymentCheckout
import com.lorvovo.jh.model.ProductVariant
import com.lorvovo.jh.model.PushNotification
import com.lorvovo.jh.model.ReviewsLists
import com.lorvovo.jh.model.SearchItem
import com.lorvovo.jh.model.ShippingAddress
import com.lorvovo.jh.model.SingleProduct
import com.lorvovo.jh.model.StateModel
import com.lorvovo.jh.model.StaticPage
import com.lorvovo.jh.model.TrackingInfo
import com.lorvovo.jh.model.User
import com.lorvovo.jh.response.AppResponse
import com.lorvovo.jh.response.CheckoutResponse
import com.lorvovo.jh.response.DataResponse
import com.lorvovo.jh.response.DataResponseList
import com.lorvovo.jh.response.ExpressCheckoutResponse
import com.lorvovo.jh.response.HomePageResponse
import com.lorvovo.jh.response.ReviewsResponse
import com.google.gson.JsonObject

import io.reactivex.Completable
import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

import kotlin.Unit

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {

    /**
     * Retrofit requires the base URL to end in "/" and appends each relative path below to it; url
     * returns the API_URL value generated into BuildConfig, so the host is fixed by the build.
     */
    object baseUrl {
        // The base URL currently in use
        val url: String
            get() = BuildConfig.API_URL

        val DEV: String
            get() = "https://dev.api.example/api/v1/"

        val PROD: String
            get() = "https://www.store.example/api/v1/"

    }

    /**
     * The email argument is sent under the form field username, so callers pass the address here.
     */
    @FormUrlEncoded
    @POST("auth/token")
    fun login(
        @Field("username") email: String,
        @Field("password") password: String
    ): Observable<AppResponse>

    @FormUrlEncoded
    @POST("auth/login/social")
    fun social(
        @Field("token") token: String
    ): Observable<AppResponse>

    /**
     * Both confirmation pairs are sent exactly as given; nothing here checks that they match.
     */
    @FormUrlEncoded
    @POST("auth/register")
    fun register(
        @Field("name") name: String,
        @Field("surname") surName: String,
        @Field("email") email: String,
        @Field("confirm_email") confirmEmail: String,
        @Field("password") password: String,
        @Field("password_confirmation") confirmPassword: String
    ): Observable<User>

    @FormUrlEncoded
    @POST("auth/activate")
    fun activate(
        @Field("verification") verificationCode: String?,
        @Field("id") id: String?
    ): Observable<AppResponse>

    @GET("home/{stateId}")
    fun getHomePage(@Path("stateId") stateId: Int): Observable<HomePageResponse>

    /**
     * Each element of manufacturers becomes its own repeated pair, e.g. [3, 7] gives
     * manufacturers[]=3&manufacturers[]=7, and an empty list adds nothing; null Int or String
     * query values are dropped from the URL. Path values are URL-encoded, so a "/" inside category
     * is sent as %2F rather than adding a segment.
     */
    @GET("catalog/{category}/{subcategory}")
    fun getCatalog(
        @Path("category") category: String,
        @Path("subcategory") subcategory: String,
        @Query("price_from") priceFrom: Int?,
        @Query("price_to") priceTo: Int?,
        @Query("manufacturers[]") manufacturers: ArrayList<Int>,
        @Query("order") order: String?,
        @Query("page") page: Int?,
        @Query("limit") limit: Int?
    ): Observable<Catalog>


    @GET("products/{id}")
    fun getProduct(
        @Path("id") id: String,
        @Query("c") productCombId: String?
    ): Observable<SingleProduct>

    /**
     * Any of the three ids may be null and is then left off, e.g. only productId=5 gives
     * products/get-images?product_id=5.
     */
    @GET("products/get-images")
    fun getImages(
        @Query("product_id") productId: Int?,
        @Query("variant_id") variantId: Int?,
        @Query("combination_id") combinationId: Int?
    ): Observable<SingleProduct>

    @POST("oauth/token")
    fun auth(@Body data: JsonObject): Observable<AuthToken>

    /**
     * The leading "/" makes Retrofit resolve this path from the host root and ignore the base
     * URL's own path, so the /api/v1/ prefix has to be written out here; id_combination travels in
     * the query even though this is a POST.
     */
    @POST("/api/v1/products/add-to-wait-list")
    fun notifyMe(
        @Query("id_combination") id_combination: String
    ): Observable<DataResponse<ProductVariant>>

    /**
     * Resolved from the host root like notifyMe; id_man and id_assortment are non-null, so both
     * are always in the query.
     */
    @POST("/api/v1/top-search")
    fun getProductsAutocomplete(
        @Query("term") term: String,
        @Query("id_man") id_man: Int,
        @Query("id_assortment") id_assortment: Int
    ): Observable<DataResponseList<SearchItem>>

    /**
     * Here manufacturers is nullable: null and an empty list both leave it out, and a null query
     * drops q.
     */
    @GET("search")
    fun search(
        @Query("q") query: String?,
        @Query("page") page: Int?,
        @Query("limit") limit: Int?,
        @Query("price_from") priceFrom: Int?,
        @Query("price_to") priceTo: Int?,
        @Query("manufacturers[]") manufacturers: ArrayList<Int>?,
        @Query("order") order: String?
    ): Observable<Catalog>

// ***********************************************************************************************
// Wishlist
    @GET("user-wishlist")
    fun getWishlist(): Observable<DataResponseList<Combinations>>

    @DELETE("user-wishlist/remove/{combination_id}")
    fun removeFromWishlist(
        @Path("combination_id") id: String?
    ): Observable<AppResponse>

    /**
     * The converter writes the map as a JSON object whose values are int arrays, e.g. one entry
     * holding [4, 9] becomes a field with the array [4,9].
     */
    @POST("user-wishlist/add")
    fun addToWishlist(@Body items: HashMap<String, ArrayList<Int>>): Observable<AppResponse>
// ***********************************************************************************************
// User
    @FormUrlEncoded
    @POST("auth/password/email")
    fun recoveryPassword(
        @Field("email") email: String
    ): Observable<Message>

    @FormUrlEncoded
    @POST("auth/password/reset")
    fun changePassword(
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("token") token: String,
        @Field("password_confirmation") passwordConfirmation: String
    ): Observable<Message>

    @GET("reviews/{userId}")
    fun getMyReviews(
        @Path("userId") userId: Int
    ): Observable<ReviewsResponse>

    @PUT("reviews/{reviewId}")
    fun changeReview(
        @Path("reviewId") reviewId: Int,
        @Body changedReview: HashMap<String, String>
    ): Observable<AppResponse>

    @DELETE("reviews/{reviewId}")
    fun deleteMyReview(
        @Path("reviewId") reviewId: Int
    ): Observable<AppResponse>

    /**
     * The title argument goes out under the field name reviews; the Int fields are written as
     * decimal text.
     */
    @FormUrlEncoded
    @POST("reviews")
    fun postReview(
        @Field("reviews") title: String,
        @Field("rating_review") rating: Int,
        @Field("user_id") userId: Int,
        @Field("variant_id") variantId: Int,
        @Field("review_text") text: String
    ): Observable<AppResponse>

    @Multipart
    @POST("gift-card-giveaway-photos")
    fun postPhoto(
        @Part image: MultipartBody.Part?
    ): Observable<AppResponse>

    /**
     * order_id and order_comments are named parts, while each element of images is added as a raw
     * part with its own name; Retrofit skips null values, so a null comment or a null array slot
     * is not sent.
     */
    @Multipart
    @POST("orders/comments")
    fun postComment(
        @Part("order_id") orderId: Int?,
        @Part("order_comments") comment: RequestBody?,
        @Part images: Array<MultipartBody.Part?>?
    ): Observable<AppResponse>

    @GET("orders/comments")
    fun getUnreadComments(
    ): Observable<DataResponse<List<Comment>>>

    @PUT("users/change-name")
    @FormUrlEncoded
    fun editName(
        @Field("name") name: String,
        @Field("surname") surname: String
    ): Observable<User>

    @PUT("users/change-email")
    @FormUrlEncoded
    fun editEmail(
        @Field("new_email") email: String,
        @Field("password") password: String
    ): Observable<User>

    @PUT("users/change-password")
    @FormUrlEncoded
    fun editPassword(
        @Field("password") password: String,
        @Field("old_password") oldPassword: String
    ): Observable<User>

    @PUT("users")
    @FormUrlEncoded
    fun editNotifications(
        @Field("notification_blog") notificationBlog: Int,
        @Field("notification_answers") notificationsAnswers: Int
    ): Observable<User>

    /**
     * Takes a caller-built JsonObject as the body instead of the form fields that the neighbouring
     * users endpoints use.
     */
    @PUT("users/change-is-marketing-pushes")
    fun setMarketingPushes(
        @Body isMarketingPushes: JsonObject
    ): Observable<User>

    @FormUrlEncoded
    @POST("orders/comments/mark-as-read")
    fun markAsRead(
        @Field("order_id") orderId: Int?
    ): Observable<AppResponse>

    @GET("your-reviews")
    fun getMyReviewsLists(): Observable<DataResponse<ReviewsLists>>

    @GET("push-notifications")
    fun getNotificationsHistory(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Observable<DataResponse<List<PushNotification>>>

// ***********************************************************************************************
// Delivery Address
    @GET("shipping-addresses")
    fun getShippingAddresses(
        @Query("page") page: Int?,
        @Query("limit") limit: Int?
    ): Observable<DataResponseList<ShippingAddress>>

    /**
     * postShippingAddress, saveShippingAddress and saveInternationalShippingAddress all POST to
     * shipping-addresses; they differ in the body class serialized and in whether the reply is
     * read as a bare ShippingAddress or wrapped in DataResponse.
     */
    @POST("shipping-addresses")
    fun postShippingAddress(
        @Body shippingAddress: ShippingAddress
    ): Observable<ShippingAddress>

    @POST("shipping-addresses")
    fun postBillingAddress(
        @Body billingAddress: AddressModel
    ): Observable<AddressModel>


// ***********************************************************************************************
// CheckOut

    @GET("cart")
    fun getCart(): Observable<Cart>

    @POST("checkout/set-express-checkout")
    fun expressCheckout(): Observable<ExpressCheckoutResponse>

    @GET("checkout/edit")
    fun getCheckout(): Observable<CheckOutFirstStepResponse>

    @GET("checkout/change-shipping-method")
    fun changeShippingMethod(@Query("id_shipping_options") id: Int): Observable<CheckOutFirstStepResponse>

    /**
     * Same endpoint as getCreditCardsCheckout; the reply is a top-level JSON array read here as
     * CreditCardFromList items and there as CreditCard items.
     */
    @GET("account/get-user-cards")
    fun getCreditCards(
    ): Observable<List<CreditCardFromList>>

    /**
     * editCreditCard and saveInternationalCreditCardFromList post to this same path; only the
     * request class and the type the reply is read into differ.
     */
    @POST("account/credit-card")
    fun saveCreditCardFromList(
        @Body creditCard: CreditCardRequest
    ): Observable<CreditCardFromList>

    /**
     * This and saveInternationalBillingAddress share billing-addresses and read the reply as
     * DataResponse of BillingAddress, whichever body class was sent.
     */
    @POST("billing-addresses")
    fun saveBillingAddress(
        @Body address: BillingAddress
    ): Observable<DataResponse<BillingAddress>>

    @POST("billing-addresses")
    fun saveInternationalBillingAddress(
            @Body address: InternationalBillingAddress
    ): Observable<DataResponse<BillingAddress>>

    @POST("shipping-addresses")
    fun saveShippingAddress(
        @Body address: ShippingAddress
    ): Observable<DataResponse<ShippingAddress>>

    @POST("shipping-addresses")
    fun saveInternationalShippingAddress(
            @Body address: InternationalShippingAddress
    ): Observable<DataResponse<ShippingAddress>>

    /**
     * The signifyId argument is sent as session_id and dropped when null.
     */
    @POST("checkout/submit-free")
    @FormUrlEncoded
    fun submitFree(
        @Field("session_id") signifyId: String?
    ): Observable<CheckoutResponse>

    /**
     * Unlike the other submit calls, this takes a JSON body from GooglePayData rather than form
     * fields.
     */
    @POST("checkout/submit-google-pay")
    fun submitGooglePay(
        @Body data: GooglePayData
    ): Observable<CheckoutResponse>

    /**
     * Each nullable field is omitted when null, so a call with only token and payerId set sends
     * just those two keys.
     */
    @POST("checkout/submit-paypal")
    @FormUrlEncoded
    fun submitPayPal(
        @Field("session_id") signifyId: String?,
        @Field("token") token: String?,
        @Field("payer_id") payerId: String?,
        @Field("order_id") orderId: Int?
    ): Observable<CheckoutResponse>

    @POST("checkout/submit-paypal-billing-agreement")
    @FormUrlEncoded
    fun submitPayPalBillingAgreement(
        @Field("session_id") signifyId: String?,
        @Field("is_billing_agreement") isBillingAgreement: Int?,
        @Field("token") token: String?,
        @Field("order_id") orderId: Int?
    ): Observable<CheckoutResponse>

    @POST("checkout/submit-credit-card")
    @FormUrlEncoded
    fun submitCreditCard(
        @Field("session_id") signifyId: String?
    ): Observable<CheckoutResponse>

    /**
     * Completable signals only completion or error; the response body is not read.
     */
    @DELETE("billing-addresses/{addressId}")
    fun removeBillingAddresses(@Path("addressId") id: Int): Completable

    @DELETE("shipping-addresses/{addressId}")
    fun removeShippingAddresses(@Path("addressId") id: Int): Completable

    @PUT("billing-addresses/{addressId}")
    fun editBillingAddress(@Path("addressId") id: Int, @Body address: BillingAddress): Observable<DataResponse<BillingAddress>>

    @PUT("billing-addresses/{addressId}")
    fun editInternationalBillingAddress(@Path("addressId") id: Int, @Body address: InternationalBillingAddress): Observable<DataResponse<BillingAddress>>

    /**
     * Unlike the PUT variants, PATCH takes a caller-built JsonObject, so only the fields the
     * caller adds go out; the same holds for patchShippingAddress.
     */
    @PATCH("billing-addresses/{addressId}")
    fun patchBillingAddress(@Path("addressId") id: Int, @Body address: JsonObject): Observable<DataResponse<BillingAddress>>

    @PUT("shipping-addresses/{addressId}")
    fun editShippingAddress(@Path("addressId") id: Int, @Body address: ShippingAddress): Observable<DataResponse<ShippingAddress>>

    @PUT("shipping-addresses/{addressId}")
    fun editInternationalShippingAddress(@Path("addressId") id: Int, @Body address: InternationalShippingAddress): Observable<DataResponse<ShippingAddress>>

    @PATCH("shipping-addresses/{addressId}")
    fun patchShippingAddress(@Path("addressId") id: Int, @Body address: JsonObject): Observable<DataResponse<ShippingAddress>>

    /**
     * The reply is typed Unit, so subscribers learn only that the call finished.
     */
    @GET("auth/logout")
    fun logout(): Observable<Unit>

    @DELETE("account/credit-card/{id}")
    fun deleteCreditCard(@Path("id") creditCardId: Int): Observable<CreditCard>

    /**
     * The card id goes in form field id_card here, whereas deleteCreditCard puts it in the path.
     */
    @FormUrlEncoded
    @POST("account/set-default-credit-card")
    fun setDefaultCreditCard(@Field("id_card") creditCardId: Int): Observable<CreditCard>

    @POST("checkout/payment-mobile")
    fun postPaymentCheckout(@Body paymentCheckout: PaymentCheckout): Observable<CheckOutFirstStepResponse>

    @POST("push-tokens")
    fun sendFirebaseToken(@Body firebaseData: FirebaseData): Observable<FirebaseTokenResponse>

    @DELETE("push-tokens/{push_token}")
    fun deleteFirebaseToken(@Path("push_token") pushToken: Int): Observable<Unit>

    /**
     * postCheckout and postPaymentCheckout send different JSON bodies to different paths, but both
     * read CheckOutFirstStepResponse, the type getCheckout also returns.
     */
    @POST("checkout/edit-mobile")
    fun postCheckout(@Body checkoutModel: CheckoutModel): Observable<CheckOutFirstStepResponse>

    @FormUrlEncoded
    @POST("checkout/edit-mobile-in-store")
    fun inStorePickUp(
        @Field("pick_up_store_date") date: String,
        @Field("email") email: String
    ): Observable<AppResponse>

// ***********************************************************************************************
// Order
    @GET("orders")
    fun getOrders(): Observable<DataResponse<DataResponseList<Order>>>

    /**
     * A single order is wrapped once in DataResponse, whereas getOrders and getAllMessages wrap a
     * DataResponseList inside one.
     */
    @GET("orders/{id}")
    fun getOrder(@Path("id") id: Int): Observable<DataResponse<Order>>

    @GET("orders/track-package/{id_package}")
    fun getPackageTracking(
        @Path("id_package") packageId: Int
    ): Observable<DataResponse<TrackingInfo>>

    @GET("orders/with-comments")
    fun getAllMessages(
        @Query("page") page: Int?,
        @Query("limit") limit: Int?
    ): Observable<DataResponse<DataResponseList<Order>>>

// ***********************************************************************************************
// Districts
    @GET("zip-codes/{id}")
    fun getDistrictInfo(
        @Path("id") zip: String
    ): Observable<DistrictInfo>

// ***********************************************************************************************
// Categories
    @GET("categories")
    fun getCategories(): Observable<DataResponseList<Category>>

// ***********************************************************************************************
// Catalog
    @GET("catalog/sale")
    fun getPromotions(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Observable<Catalog>

    /**
     * Overload of the first getCatalog that adds a non-null q, so the search text is always sent;
     * Kotlin picks it by the extra String argument.
     */
    @GET("catalog/{category}/{subcategory}")
    fun getCatalog(
        @Path("category") category: String,
        @Path("subcategory") subcategory: String,
        @Query("price_from") priceFrom: Int?,
        @Query("price_to") priceTo: Int?,
        @Query("manufacturers[]") manufacturers: ArrayList<Int>,
        @Query("order") order: String?,
        @Query("q") query: String,
        @Query("page") page: Int?,
        @Query("limit") limit: Int?
    ): Observable<Catalog>

    /**
     * getCatalogByManufacturer and searchInCatalogByManufacturer use the same path; the second
     * only appends q, which is non-null and so always present.
     */
    @GET("manufacturer/{uri}")
    fun getCatalogByManufacturer(
        @Path("uri") uri: String,
        @Query("price_from") priceFrom: Int?,
        @Query("price_to") priceTo: Int?,
        @Query("order") order: String?,
        @Query("page") page: Int?,
        @Query("limit") limit: Int?
    ): Observable<Catalog>

    @GET("manufacturer/{uri}")
    fun searchInCatalogByManufacturer(
        @Path("uri") uri: String,
        @Query("price_from") priceFrom: Int?,
        @Query("price_to") priceTo: Int?,
        @Query("order") order: String?,
        @Query("page") page: Int?,
        @Query("limit") limit: Int?,
        @Query("q") query: String
    ): Observable<Catalog>

    @GET("static-pages")
    fun staticPages(
    ): Observable<DataResponseList<StaticPage>>

    @GET("static-pages/{uri}")
    fun staticPage(
        @Path("uri") uri: String
    ): Observable<DataResponse<StaticPage>>

// ***********************************************************************************************
// Cart

    @PUT("cart/update")
    @FormUrlEncoded
    fun updateCart(
        @Field("id") id: String,
        @Field("qty") qty: Int
    ): Observable<Cart>

    /**
     * Overloads the form-encoded updateCart above: this one sends a CartGiftCardsUpdate as a JSON
     * body to the same cart/update path, and the argument type decides which is called.
     */
    @PUT("cart/update")
    fun updateCart(@Body giftCardsUpdate: CartGiftCardsUpdate): Observable<Cart>

    @PUT("cart/update")
    @FormUrlEncoded
    fun updateCartGiftcardAmount(
        @Field("id") id: String,
        @Field("qty") qty: Int,
        @Field("gift_amount") amount: Int
    ): Observable<Cart>

    /**
     * deleteItem and removeFromCart use the same DELETE path; deleteItem takes a String id and
     * reads a Cart, while removeFromCart takes an Int and reads an AppResponse.
     */
    @DELETE("cart/delete/{id}")
    fun deleteItem(@Path("id") id: String?): Observable<Cart>

    @DELETE("cart/delete/{id}")
    fun removeFromCart(@Path("id") id: Int): Observable<AppResponse>

    /**
     * A null idSaleProducts leaves id_sale_products out of the form.
     */
    @POST("cart/add")
    @FormUrlEncoded
    fun addToCart(
        @Field("id") id: String,
        @Field("qty") qty: Int,
        @Field("id_sale_products") idSaleProducts: Int?
    ): Observable<Cart>

    @POST("cart/add")
    @FormUrlEncoded
    fun addToCartCustomGiftcard(
        @Field("id") id: String,
        @Field("qty") qty: Int,
        @Field("gift_amount") amount: Int
    ): Observable<Cart>

    /**
     * Posts a GiftCard as JSON to cart/add; updateCartGiftCard puts the same type to cart/update,
     * and both read a Cart.
     */
    @POST("cart/add")
    fun addGiftmessageToCart(@Body message: GiftCard): Observable<Cart>

    @PUT("cart/update")
    fun updateCartGiftCard(@Body message: GiftCard): Observable<Cart>

    @GET("cart/clear")
    fun clearCart(): Observable<Cart>

    /**
     * zip is a String, so leading zeros survive, e.g. 02134 is sent as zip=02134.
     */
    @GET("cart/estimate")
    fun getEstimate(@Query("zip") zip: String): Observable<Cart>

    @GET("countries")
    fun getCountries(@Query("limit") limit: Int): Observable<DataResponseList<CountryModel>>

    @GET("states")
    fun getStates(@Query("limit") limit: Int): Observable<DataResponseList<StateModel>>

/*  ***********************************************************************************************
    Line Spooling  */

    @GET("line-spooling")
    fun getLineSpooling(): Observable<DataResponseList<LineSpooling>>

    @GET("line-spooling/{id}")
    fun getLineSpoolingProducts(@Path("id") id: Int): Observable<LineSpooling>

    /**
     * Both path values are nullable Strings, yet each must be non-null for the request to build,
     * e.g. 17 and 2 give cart/delete-line-spool/17/2.
     */
    @DELETE("cart/delete-line-spool/{id}/{reel_number}")
    fun deleteLineSpooling(
        @Path("id") id: String?,
        @Path("reel_number") reelNumber: String?
    ): Observable<Cart>

    /**
     * idBC defaults to 1, so a caller that omits it still sends id_b_c=1; an explicit null drops
     * that field, just as a null idCombination or idCombinationLineDouble drops theirs.
     */
    @FormUrlEncoded
    @POST("cart/add-line-spool")
    fun addLineSpooling(
        @Field("id_combination") idCombination: String?,
        @Field("id_combination_line") idCombinationLine: String,
        @Field("reel_number") reelNumber: Int,
        @Field("id_combination_line_double") idCombinationLineDouble: String?,
        @Field("id_b_c") idBC: Int? = 1,
    ): Observable<Unit>

    /**
     * Bulk overload of addLineSpooling: the map becomes a JSON object of TempLineSpooling arrays
     * posted to add-line-spool-bulk, so several entries go in one request.
     */
    @POST("cart/add-line-spool-bulk")
    fun addLineSpooling(
        @Body items: HashMap<String, ArrayList<MultiLineSpoolingFragmentPresenter.TempLineSpooling>>
    ): Observable<Unit>


    @POST("cart/add-bulk")
    fun addMultipleItemsToCart(
        @Body items: MultipleItems
    ): Observable<Cart>

    @FormUrlEncoded
    @POST("coupon")
    fun addCoupon(@Field("coupon") coupon: String): Observable<Cart>

    /**
     * Coupons are added by code in a form field but removed by id in the path, where a null id
     * fails before sending; the gift card calls below follow the same pattern.
     */
    @DELETE("coupon/{id}")
    fun removeCoupon(@Path("id") id: String?): Observable<Cart>

    @FormUrlEncoded
    @POST("gift-cards")
    fun addGiftCard(@Field("card_number") cardNumber: String): Observable<Cart>

    /**
     * A POST that carries the card number in the form body rather than the URL, and reads a
     * GiftBalance instead of a Cart.
     */
    @FormUrlEncoded
    @POST("gift-cards/balance")
    fun getBalanceGiftCard(@Field("card_number") cardNumber: String): Observable<GiftBalance>

    @DELETE("gift-cards/{id}")
    fun removeGiftCard(@Path("id") id: String?): Observable<Cart>

    @FormUrlEncoded
    @POST("gift-cards-square")
    fun sendNonceGiftCard(@Field("nonce") nonce: String): Observable<Cart>


    /**
     * A null page or limit is left off, e.g. only page=2 gives manufacturers?page=2.
     */
    @GET("manufacturers")
    fun getManufacturerList(
        @Query("page") page: Int?,
        @Query("limit") limit: Int?
    ): Observable<DataResponseList<Manufacturer>>

    @GET("lists/{id}")
    fun getProductList(
        @Path("id") id: Int,
        @Query("page") page: Int?,
        @Query("limit") limit: Int?
    ): Observable<Catalog>

    @GET("billing-addresses")
    fun getBillingAddresses(
        @Query("page") page: Int?,
        @Query("limit") limit: Int?
    ): Observable<DataResponseList<BillingAddress>>

    /**
     * Same path and CreditCardRequest body as saveCreditCardFromList, but the reply is read as
     * CreditCard.
     */
    @POST("account/credit-card")
    fun editCreditCard(
        @Body creditCard: CreditCardRequest
    ): Observable<CreditCard>

    @GET("account/get-user-cards")
    fun getCreditCardsCheckout(
    ): Observable<List<CreditCard>>

    /**
     * International variant of saveCreditCardFromList: same path and reply type, with an
     * InternationalCreditCardRequest body.
     */
    @POST("account/credit-card")
    fun saveInternationalCreditCardFromList(
            @Body creditCard: InternationalCreditCardRequest
    ): Observable<CreditCardFromList>
}
