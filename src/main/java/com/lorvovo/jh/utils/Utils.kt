/*
 * Shared stateless helpers for an Android app, grouped in one object: formatting of dates, prices
 * and relative time labels, paging and list merging, string-array and HTML parsing, Gson
 * serialization with an exclusion annotation, runtime-permission handling, and file and MIME
 * lookups. Most helpers stand alone. The exception is permissions: checkPermission and
 * handlePermissions share request code 999, so the result of a request started by the first is
 * recognised only by the second. The one piece of state is a US currency formatter shared by every
 * getCurrency call.
 */
package com.lorvovo.jh.utils

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.LayerDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.format.DateUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.SparseArray
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.lorvovo.jh.R
import com.lorvovo.jh.activity.HelpActivity
import com.lorvovo.jh.model.ModelHasId
import com.lorvovo.jh.widget.BadgeDrawable
import com.facebook.FacebookSdk
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.ceil

object Utils {
    /**
     * Puts the count on the badge layer of the icon, reusing an existing BadgeDrawable in that
     * layer so repeated calls do not allocate a new drawable.
     */
    fun setBadgeCount(context: Context, icon: LayerDrawable, count: String) {

        var badge: BadgeDrawable? = null

        // Reuse drawable if possible
        val reuse = icon.findDrawableByLayerId(R.id.ic_badge)
        if (reuse != null && reuse is BadgeDrawable) {
            badge = reuse
        } else {
            badge = BadgeDrawable(context)
        }

        badge!!.setCount(count)
        // mutate keeps the layer change from spreading to other drawables loaded from the same
        // resource, which share constant state.
        icon.mutate()
        icon.setDrawableByLayerId(R.id.ic_badge, badge)
    }

    fun parseLink(link: String?): Uri {
        var link = link
        if (null != link && !link.startsWith("https://") && !link.startsWith("http://")) {
            link = "http://$link"
        }
        return Uri.parse(link)
    }

    /**
     * Makes the text from the first occurrence of the privacy-notice label through the end of the
     * text clickable, opening HelpActivity with the "privacy_policy" url extra.
     */
    fun setAgreementsClickable(context: Context?, copyRightsAgreements: TextView?) {
        val text = copyRightsAgreements?.text.toString()
        val noticePrivacyIndex =
            text.indexOf(context!!.getString(R.string.privacy_notice_label), 0, false)
        val spanTxt = SpannableString(copyRightsAgreements?.text)

        spanTxt.setSpan(object : ClickableSpan() {
            override fun onClick(v: View) {
                context.startActivity(
                    Intent(context, HelpActivity::class.java)
                        .putExtra("url", "privacy_policy")
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(context, R.color.colorAccent)
                ds.isUnderlineText = false
            }

        }, noticePrivacyIndex, spanTxt.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        copyRightsAgreements?.setText(spanTxt, TextView.BufferType.SPANNABLE)
        // Without LinkMovementMethod the ClickableSpan is drawn but taps never reach onClick.
        copyRightsAgreements?.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * If formatting throws, the exception's toString text is returned as the result instead of
     * null.
     */
    fun getDateTime(time: Long, sdf: SimpleDateFormat): String? {
        return try {
            val netDate = Date(time)
            sdf.format(netDate)
        } catch (e: Exception) {
            e.toString()
        }
    }

    /**
     * Shifts the instant forward four hours before formatting it with the given pattern in the
     * device's default time zone.
     */
    fun convertTimeToCurrentTimeZoneDate(patternFrom: String, time: Long): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        calendar.add(Calendar.HOUR_OF_DAY, 4)

        val date = Date()
        date.time = calendar.timeInMillis

        val serverDateFormat = SimpleDateFormat(patternFrom, Locale.getDefault())
        serverDateFormat.timeZone = TimeZone.getDefault()

        return serverDateFormat.format(date)
    }

    fun isEmpty(string: String?): Boolean {
        // The literal text "null" also counts as empty, alongside null and "".
        return null == string || string.isEmpty() || string == "null"
    }

    fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        var view = activity.getCurrentFocus()
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            // A detached View is created only to have something to ask for a window token.
            view = View(activity)
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0)
    }

    //{ total = 1, size = 5, queryingPage = 2, limit = 5 }
    fun getQueryingPage(limit: Int, size: Int?): Int {

        if (limit == 0) {
            return 1
        }
        val isInteger = size!! % limit == 0

        val queryingPage: Int = ceil(size.toDouble().div(limit)).toInt()

        return if (isInteger) queryingPage + 1 else queryingPage
    }

    /**
     * Appends the items of newData whose id is not already in data, comparing by casting both
     * sides to ModelHasId. When data starts empty, everything is added unchecked, including ids
     * repeated inside newData. Otherwise each item added is compared against later ones. The cost
     * is quadratic in list sizes.
     */
    fun <T> addToListNonRepeated(data: MutableList<T>?, newData: List<T>?) {

        if (null == newData || data == null) {
            return
        }

        if (data.size == 0) {
            data.addAll(newData)
        } else {
            for (newModel in newData) {
                var repeated = false
                for (model in data) {
                    if ((model as ModelHasId).id == (newModel as ModelHasId).id) {
                        repeated = true
                        break
                    }
                }
                if (!repeated) data.add(newModel)
            }
        }


    }

    /**
     * Each entry must look like "id|text". A split limit of 2 keeps any further "|" inside the
     * text. An entry without "|" or with a non-integer id throws.
     */
    fun parseStringArray(ctx: Context, stringArrayResourceId: Int): SparseArray<String> {
        val stringArray = ctx.resources.getStringArray(stringArrayResourceId)
        val outputArray = SparseArray<String>(stringArray.size)
        for (entry in stringArray) {
            val splitResult = entry.split("\\|".toRegex(), 2).toTypedArray()
            val id = Integer.valueOf(splitResult[0])
            outputArray.put(id, splitResult[1])
        }
        return outputArray
    }

    fun isNetworkAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = cm.activeNetworkInfo
        val isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected
        return isConnected
    }

    /**
     * Converts the object to a Gson JsonObject, skipping fields annotated with
     * Serialization.Exclude. asJsonObject throws if the object does not serialize to a JSON
     * object.
     */
    fun serialize(`object`: Any): JsonObject? {

        val gsonExclude: Gson = GsonBuilder().addSerializationExclusionStrategy(object :
            ExclusionStrategy {
            override fun shouldSkipField(f: FieldAttributes): Boolean {
                val exclude = f.getAnnotation(Serialization.Exclude::class.java)
                return exclude != null
            }

            override fun shouldSkipClass(clazz: Class<*>): Boolean {
                return false
            }
        }).create()

        return gsonExclude.toJsonTree(`object`).asJsonObject
    }

    fun getRecyclerDivider(context: Context, resDrawable: Int, orientation: Int): DividerItemDecoration {
        val divider = DividerItemDecoration(context, orientation)
        // Throws if the drawable resource cannot be loaded.
        divider.setDrawable(ContextCompat.getDrawable(context, resDrawable)!!)
        return divider
    }


    /**
     * Returns true only when every permission is already granted. Otherwise it requests just the
     * missing ones with code 999 and returns false, and the outcome arrives later through
     * handlePermissions.
     */
    fun checkPermission(activity: Activity, vararg permissions: String): Boolean {

        val needToRequest: MutableList<String> = arrayListOf()
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(
                    activity,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                needToRequest.add(permission)
            }
        }

        val success = needToRequest.size == 0

        if (!success) {
            ActivityCompat.requestPermissions(activity, needToRequest.toTypedArray(), 999)
        }

        return success

    }

    fun handlePermissions(requestCode: Int, grantResults: IntArray, runnable: Runnable) {
        when (requestCode) {
            // Only the first grant result is inspected, so the runnable runs when the first
            // requested permission was granted.
            999 -> {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty()
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                ) {
                    runnable.run()
                }
                return
            }
        }

    }

    fun fromHtml(html: String): Spanned {
        val result: Spanned

        // FROM_HTML_MODE_LEGACY on API 24+ matches the behaviour of the single-argument call used
        // below that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            result = Html.fromHtml(html)
        }
        return result

    }

    /**
     * Builds the path only and does not create the file. Because the default directory sits
     * between the other parameters, callers omitting it must pass ext by name.
     */
    fun getTmpFile(
        name: String,
        directory: File = FacebookSdk.getCacheDir(),
        ext: String
    ): File {
        return File(directory, "$name.$ext")
    }


    @Throws(FileNotFoundException::class)
    fun moveImageToLocal(
        name: String? = null, inputStream: InputStream,
        file: File
    ): File {

        // use closes both streams even if the copy fails. FileOutputStream truncates an existing
        // file, so its contents are replaced.
        inputStream.use { input ->
            FileOutputStream(file).use {
                input.copyTo(it)
            }
        }
        return file
    }


    fun checkLength(textInput: TextInputLayout, from: Int, to: Int): Boolean {
        val len = textInput.editText?.text.toString().length

        // Accepts lengths strictly between from and to. For from=2 and to=10, lengths 3 through 9
        // pass.
        return from + 1 <= len
                &&
                to > len

    }

    /**
     * A single US currency formatter, reused by every getCurrency call.
     */
    private val numberFormat = NumberFormat.getCurrencyInstance(Locale.US)

    fun getCurrency(price: Any): String {
        // Commas are stripped after formatting: 1234.5 becomes "$1,234.50" and then "$1234.50".
        // format throws for arguments that are not numbers.
        return numberFormat.format(price).replace(",", "")
    }

    fun getCreditCardsImage(type: String?): Int{
        // Any unmatched type, including null, falls back to the master card drawable.
        return when (type) {
            "4", "visa" -> R.drawable.ic_visa
            "55", "mastercard"-> R.drawable.ic_master_card
            "37", "amex" -> R.drawable.ic_am_express
            "6011", "discover" -> R.drawable.ic_discovery
                "switch" -> R.drawable.ic_switch
                "diners" -> R.drawable.ic_diners_club
                "maestro" -> R.drawable.ic_maestro
                else -> R.drawable.ic_master_card
            }
        }

    fun getNullableString(text: String?): String? {
        // Maps both null and "" to null, so callers see a single "no value" form.
        if(text?.isNotEmpty() == true){
            return text
        }
        return null
    }


    /**
     * Returns a file extension rather than a MIME type. For content URIs it asks the
     * ContentResolver for the type and converts it; for other URIs it reads the extension from the
     * path. It returns "" when nothing is found.
     */
    fun getMimeType(tempPath: String, context: Context): String {
        val uri = Uri.parse(tempPath)

        val extension: String? = if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            val mime = MimeTypeMap.getSingleton()
            mime.getExtensionFromMimeType(context.contentResolver.getType(uri))
        } else {
            MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(uri.path)).toString())
        }
        return extension ?: ""
    }

    fun createTimeLabel(startDatetime: String, context: Context): String{
        //"1535828903"

        var timeStamp = 0L

        try {
            // The input is in epoch seconds. A value that fails to parse leaves timeStamp at 0.
            timeStamp = startDatetime.toLong() * 1000
        } catch (nfe: NumberFormatException) {
            // Do nothing
        }

        val now = Date().time // now
        val diff = now - timeStamp

        // A zero timestamp makes diff equal to now, which maps to the one-hour label. Other
        // differences under one hour, including future times, fall through to the final empty
        // string.
        return  if ( diff == now) {
            context.getString(R.string.push_label_1_hour)
        }
        else if ((diff > DateUtils.HOUR_IN_MILLIS) && ( diff < 2 * DateUtils.HOUR_IN_MILLIS)) {
            context.getString(R.string.push_label_1_hour)
        }
        else if ((diff > (2 * DateUtils.HOUR_IN_MILLIS)) && ( diff < (3 * DateUtils.HOUR_IN_MILLIS)) ) {
            context.getString(R.string.push_label_2_hour)

        }
        else if ((diff > (3 * DateUtils.HOUR_IN_MILLIS)) && ( diff < (4 * DateUtils.HOUR_IN_MILLIS)) ) {
            context.getString(R.string.push_label_3_hour)

        }
        else if ((diff > (4 * DateUtils.HOUR_IN_MILLIS)) && ( diff < (DateUtils.DAY_IN_MILLIS)) ) {
            context.getString(R.string.push_label_today)
        }
        else if ( diff > DateUtils.DAY_IN_MILLIS && diff < DateUtils.DAY_IN_MILLIS * 2) {
            context.getString(R.string.push_label_yesterday)
        }
        else if (diff > (2 * DateUtils.DAY_IN_MILLIS)) {
            // Older than two days shows an absolute date. For example, 1535828903 seconds is
            // multiplied by 1000 and formatted with the "MMMM dd, yyyy | hh:mm" pattern in the
            // default locale.
            SimpleDateFormat("MMMM dd, yyyy | hh:mm", Locale.getDefault()).format(Date(timeStamp))
        }
        else  {
            ""
        }

    }
}
