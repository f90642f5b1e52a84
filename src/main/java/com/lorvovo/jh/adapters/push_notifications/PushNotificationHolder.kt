/*
 * Shows one push notification row. It displays a time label built from startDatetime and the
 * title. It also shows the body cut to its first twelve words, followed by "..." and a blue
 * read-more label.
 */
package com.lorvovo.jh.adapters.push_notifications

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import com.lorvovo.jh.R
import com.lorvovo.jh.adapters.base.BaseHolder
import com.lorvovo.jh.model.PushNotification
import com.lorvovo.jh.utils.Utils
import kotlinx.android.synthetic.main.item_notification.*

class PushNotificationHolder(recyclerView: ViewGroup) :
    BaseHolder<PushNotification>(recyclerView, R.layout.item_notification, intArrayOf()) {

    override fun bindItem(model: PushNotification) {

        val timeAgo = model.startDatetime

        // An empty startDatetime is written as it is; only a non-empty one goes through
        // Utils.createTimeLabel.
        timeAgo.takeIf {
            it.isNotEmpty()
        }?.let{
            tvTimeAgo.setText(
                Utils.createTimeLabel(timeAgo, tvTimeAgo.context)
            )
        } ?: tvTimeAgo.setText(timeAgo)

        tvNotificationTitle.text = model.title

        tvNotificationBody.text = if (model.body.isEmpty()) "" else {

            val readMoreString = itemView.context.getString(R.string.read_more)
            val blue = Color.BLUE

            val fullString = "${truncateAfterWords(12,model.body)}... $readMoreString"
            val spannableString = SpannableString(fullString)
            // Colors only the trailing read-more text, whose span starts readMoreString.length
            // characters before the end.
            spannableString.setSpan(
                ForegroundColorSpan(blue),
                spannableString.length - readMoreString.length,
                spannableString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            spannableString
        }
    }

    private fun truncateAfterWords(words: Int, text: String): String {
        // Create the REGEXP for matching a group of several words
        val regexp = Regex(String.format("^((?:\\W*\\w+){%s}).*$", words), RegexOption.DOT_MATCHES_ALL)
        // Keeps the first `words` groups of separators plus word characters. With words 2, "one,
        // two three" becomes "one, two". Text with fewer words fails to match and comes back
        // whole.
        return regexp.replace(text, "$1");
    }
}
