/*
 * Holds the app's shared constants as compile-time values in one companion: integer request codes,
 * string keys, two small 0/1 type codes, date patterns and a set of empty marker annotations.
 * Nothing here keeps state or runs logic, so the only rule is that sender and receiver use the
 * same constant; changing a value changes every key or code built from it at once.
 */
package com.lorvovo.jh.utils

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * The class has no members of its own; every value sits in its companion, so callers write
 * Constants.NAME and never create an instance, and from Java the const values appear as static
 * fields.
 */
class Constants {
    companion object {
        /**
         * Request codes here are 11, 123 to 128, 999 and 64206, all distinct, so a result handler
         * can switch on them; a new code should not reuse any of them.
         */
        const val REQUEST_CHECK_SETTINGS = 123;
        const val FILLED_REAL_NUMBERS_ARRAY = "filled_real_numb_array"
        const val EMPTY_REAL_NUMBERS_ARRAY = "empty_real_numb_array"
        const val EDIT_REVIEW = 124

        const val ADDRESS_REQUEST = 127
        const val CREDIT_CARD_REQUEST = 128

        const val COUNT_OF_LINES = "countOfLines"
        const val NEED_MULTI_LINE = "needMultiLine"

        const val IS_EDIT_MODE = "is_edit_mode"
        const val EMAIL = "email"
        const val NAME = "name"
        /**
         * Unlike the string keys around it, the value is a day.month.year date pattern with
         * two-digit day and month and a four-digit year.
         */
        const val DATE_OF_BORN = "dd.MM.yyyy"
        const val PASSWORD = "password"
        /**
         * Declared val, not const, so it is not a compile-time constant; Java code reaches it
         * through Constants.Companion.getCOMB_ID() rather than a static field.
         */
        val COMB_ID = "comb_id"
        const val LIST_TYPE = "listtype"
        const val REVIEW = "review"
        const val REVIEW_LIST = "reviewlist"
        const val REVIEWS = "reviews"
        const val IMG = "img"
        const val URL = "url"
        const val IS_NEW_REVIEW = "is_new_review"
        const val ITEM = "item"
        const val BASE = "base"


        /**
         * Two independent code pairs share the values 0 and 1, so a check on the number alone
         * cannot tell CATEGORY from PRODUCT_LINE; keep each pair to its own context.
         */
        const val CATEGORY = 0
        const val PRODUCT = 1
        const val PRODUCT_LINE = 0
        const val DOUBLE_LINE = 1
        const val PHOTOS = "photos"
        /** Product id key(Variant id) */
        const val PRODUCT_TYPE = "product"
        /** Key for searching search type(man or assortment) */
        const val SEARCH_TYPE = "searchType"
        /** Real Man search type pass in page detail */
        const val SEARCH_ID_MAN = "search_man"
        /** Assortment search pass in page detail */
        const val SEARCH_ID_ASSORTMENT = "search_assortment"
        /** The user's real number */
        const val REEL_NUMBER = "reel_number"
        const val ORDER_TYPE = "orderType"
        const val VARIANT_ID = "variant_id"

        const val CATALOG_TYPE = "catalogType"
        const val MANUF_NAME = "manufName"
        const val CATEG_NAME = "categoryName"
        const val CATEG_PATH = "categoryPath"

        const val SUBCAT_NAME = "subcategoryName"
        const val SUBCAT_PATH = "subcategoryPath"

        const val ALSO_BOUGHT_LIST = "alsoboughtlist"
        const val ALSO_BOUGHT = "alsobought"

        const val MANUFACTURERS = "manufacturers"

        const val PERMISSION = 999
        const val STATE_ID = "state_id"
        const val NOTIFICATION_TAG = "push_notification"

        const val ACCOUUNT = "account"
        const val TOKEN = "token"
        const val USER_ID = "user_id"
        /**
         * REFRESH below holds the same string, so the two names are interchangeable wherever the
         * key is compared.
         */
        const val REFRESH_TOKEN = "refresh_token"

        /** Payment Methods authorization */
        const val PAYER_ID = "payer_id"

        const val CHECKOUT_RESULT = "checkout_result"

        /** tags to FireBase fo push notification */
        const val TOKEN_ID = "id token firebase"
        const val FIREBASE_TOKEN = "firebase token"

        const val REFRESH = "refresh_token"

        const val AUTH_REQUEST_CODE = 11
        const val SEARCH_REQUEST = 125
        const val PAY_PAL_CHECKOUT = 126
        const val LOGIN_FACE_BOOK = 64206
        const val PAYPAL_AGREEMENT_TAG = "PayPal agreement id"
        /** If paypal account connect */
        const val PAYPAL_TAG = "PayPal linked"

        const val SLIDER_TYPE = "slider"
        const val LINK = "link"

        const val MARKETING_PUSHES = "marketing_pushes"

        const val CREDIT_CARD = "credit_card"
        const val CREDIT_CARDS = "credit_cards"
        const val SHIPPING = "shipping"
        const val BILLING = "billing"

        const val ORDER_ID = "order_id"
        const val ORDER = "order"

        /**
         * In date-pattern syntax MMMM is the full month name and hh with a gives a 12-hour clock
         * with an AM/PM marker; the server pattern puts the month before the day.
         */
        const val CHAT_FORMAT = "MMMM dd, yyyy | hh:mm a"
        const val SERVER_FORMAT = "MM/dd/yyyy"

        const val ID = "id"
        const val FILTER = "filter"
        const val HTML_DATA = "htmlData"
        const val MESSAGE = "message"
        const val SORT_TYPE = "popular"

        /** main page */
        const val PROMO_PAGE = "promo_page"
        const val GIFT_PAGE = "gift_page"
        const val WEB_PAGE = "web_page"
        const val SEEK_VIDEO_TO = "seek_to"


        const val MIN = 10

        const val VIDEO_TIME = 9215

        const val AUTH_ACTION = "auth"
        const val CLIENT = "client_credentials"
        const val POSITION = "position"

        const val ADDRESS_BOOK = "address_book"

        /**
         * The key string differs from the constant name, so anything matching the raw string must
         * use this value exactly.
         */
        const val SHOULD_HIDE_ADDRESS = "should_had_address"
        const val ADDRESS_TYPE = "address_type"

        /** Number of items in cart */
        const val CART_COUNT = "cart_count"
        /** Firebase messages count */
        const val MESSAGE_COUNT = "message_count"

        @Retention(AnnotationRetention.SOURCE)
        annotation class Action {

        }

        @Retention(AnnotationRetention.SOURCE)
        annotation class RequestCode {

        }


        @Retention(AnnotationRetention.SOURCE)
        annotation class GrantType {

        }

        @Retention(AnnotationRetention.SOURCE)
        annotation class Limit {

        }

        @Retention(AnnotationRetention.SOURCE)
        annotation class DEFAULT_VALUE {

        }

        @Retention(AnnotationRetention.SOURCE)
        annotation class TypeOfCatalog

        @Retention(AnnotationRetention.SOURCE)
        annotation class ListType

        @Retention(AnnotationRetention.SOURCE)
        annotation class Address {

        }
        @Retention(AnnotationRetention.SOURCE)
        annotation class ListDataMessage {

        }

        @Retention(AnnotationRetention.SOURCE)
        annotation class TimeFormat{

        }


        @Retention(AnnotationRetention.SOURCE)
        annotation class FullscreenPhotos{

        }

        @Retention(AnnotationRetention.SOURCE)
        annotation class SearchType {

        }


        @Retention(AnnotationRetention.SOURCE)
        annotation class Prefs {

        }


        @Retention(AnnotationRetention.SOURCE)
        annotation class IntentsExtra {

        }

        @Retention(AnnotationRetention.SOURCE)
        annotation class Account {

        }

        @Retention(AnnotationRetention.SOURCE)
        annotation class LineSpoolingType {

        }
    }


}
