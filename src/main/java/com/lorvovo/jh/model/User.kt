package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.io.Serializable

/**
 * Пользователь
 */
open class User(
        /**
         * ID customerProfile billing system (AUTHORIZE)
         */
        @SerializedName("authorizecim_customerProfileId")
        var authorizecimCustomerProfileId: String = "",
        var isSavePayment: Boolean = false,
        /**
         * Имеет доступ у закрытым продажам
         */
        var isHasAccessCloseouts: Boolean = false,
        /**
         * Гостевой пользователь
         */
        var isGuest: Boolean = false,
        var autoGen: Int = 0,
        @SerializedName("paypal_billingagreementid")
        var paypalBillingAgreementId: String? = null,
        var remember: Boolean = false,
        var newEmailHash: String = "",
        var surname: String = "",
        /**
         * Почта гостевого юзера
         */
        var guestEmail: String = "",
        var isDel: Boolean = false,
        var cartTimeUpdate: String = "",
        /**
         * Кредит пользователя
         */
        var credit: Int = 0,
        /**
         * Email пользователя
         */
        var email: String = "",
        var isTestPayments: Boolean = false,
        @SerializedName("new_email")
        var newEmail: String = "",
        var dateLastOnline: String = "",
        var cardconnectProfileidTest: String = "",
        /**
         * Подписан ли на рассылку
         */
        var isEmailSubscribe: Boolean = false,
        var passwordRevision: Int = 0,
        @PrimaryKey
        @SerializedName("id_user")
        var idUser: Int = 0,
        /**
         * URL аватара
         */
        var avatar: String = "",
        var cardconnectProfileid: String = "",
        /**
         * Когда был создан
         */
        var dateCreation: String = "",
        var facebookId: String = "",
        @SerializedName("notification_blog")
        var notificationBlog: Int = 0,
        @SerializedName("notification_answers")
        var notificationAnswers: Int = 0,
        /**
         * ID customerProfile billing system (AUTHORIZE) in TEST mode
         */
        var authorizecimCustomerProfileIdTest: String = "",
        var parentId: Int = 0,
        /**
         * Имя пользователя
         */
        var name: String = "",
        var isFbRegistration: Boolean = false,
        /**
         * Разрешено ли маркетинговые пуш-уведомления
         */
        @SerializedName("is_marketing_pushes")
        var isMarketingPushes: Boolean = false
) : RealmObject(), Serializable
