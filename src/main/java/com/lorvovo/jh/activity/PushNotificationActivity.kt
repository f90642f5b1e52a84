/*
 * Shows one push notification in full, all set up in onCreate from the PushNotification passed as
 * the serializable extra "push_notification": title, body, a time label, an optional image and an
 * optional details button. The details button's tap turns urlType and urlParam into an Intent,
 * stores it in startIntent and then starts it. Up navigation in onOptionsItemSelected returns to
 * the previous screen.
 */
package com.lorvovo.jh.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lorvovo.jh.R
import com.lorvovo.jh.model.PushNotification
import com.lorvovo.jh.utils.Utils
import com.bumptech.glide.Glide

class PushNotificationActivity : AppCompatActivity() {

    /**
     * Assigned inside the click handler just before use; an urlType matching no branch returns
     * before it is read.
     */
    lateinit var startIntent: Intent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_push_notification)
        title = getString(R.string.push_notification)

        // The up arrow shown here is handled in onOptionsItemSelected, which treats it as a back
        // press.
        supportActionBar?.let { it.setDisplayHomeAsUpEnabled(true) }

        // The as? cast yields null when the extra is absent or of another type; the texts are then
        // cleared and neither the button nor the image is set up.
        val notification = intent.getSerializableExtra("push_notification") as? PushNotification

        val tvTitle = findViewById<TextView>(R.id.tvNotificationTitle)
        tvTitle.text = notification?.title

        val tvBody = findViewById<TextView>(R.id.tvNotificationBody)
        tvBody.text = notification?.body

        // A missing date becomes "", so the check below leaves the label empty instead of passing
        // nothing to Utils.createTimeLabel.
        val dateString = notification?.startDatetime ?: ""

        val tvTimeAgo = findViewById<TextView>(R.id.tvTimeAgo)
        tvTimeAgo.text = if (dateString.isEmpty()) {
            dateString
        } else {
            // The label comes from Utils.createTimeLabel, given the view's context along with the
            // raw date string.
            Utils.createTimeLabel(dateString, tvTimeAgo.context)
        }

        notification?.let {
            // The details button stays in its layout visibility unless urlParam is present: a push
            // hands on a missing one as "", the history list's Gson as null.
            notification.urlParam?.takeIf { it.isNotEmpty() }?.let { url ->
                findViewById<Button>(R.id.btnViewDetails).visibility = View.VISIBLE
                // Manufacturer and Category pass url.capitalize() as the display name, which
                // changes only the first character, so "red valves" shows as "Red valves", plus
                // the raw url. Subcategory sends url as name, category path and subcategory path,
                // with catalogType 0. Web removes every space and opens the result of
                // Utils.parseLink with ACTION_VIEW. Page opens HelpActivity with url unchanged.
                // Product removes spaces, so "red valves" becomes "redvalves".
                findViewById<Button>(R.id.btnViewDetails).setOnClickListener {
                    // urlType is matched case-sensitively against fixed strings; any other value
                    // leaves the tap without effect.
                    when (notification.urlType) {
                        "Manufacturer" ->
                            startIntent =
                                Intent(this, CatalogActivity::class.java)
                                    .putExtra(
                                        "manufName",
                                        url.capitalize()
                                    )
                                    .putExtra("url", url)
                        "Subcategory" -> startIntent =
                            Intent(
                                this,
                                CatalogActivity::class.java
                            )
                                .putExtra(
                                    "subcategoryName",
                                    url
                                )
                                .putExtra(
                                    "categoryPath",
                                    url
                                ).putExtra(
                                    "subcategoryPath",
                                    url
                                )
                                .putExtra(
                                    "catalogType",
                                    0
                                )

                        "Web" -> startIntent = Intent(
                            Intent.ACTION_VIEW
                        ).setData(Utils.parseLink(url.replace(" ", "")))
                        "Page" ->
                            startIntent = Intent(
                                this,
                                HelpActivity::class.java
                            ).putExtra(
                                "url",
                                url
                            )
                        "Category" ->
                            startIntent = Intent(
                                this,
                                CatalogActivity::class.java
                            ).putExtra(
                                "categoryName", url.capitalize()
                            ).putExtra(
                                "categoryPath", url
                            ).putExtra(
                                "catalogType",
                                0
                            )
                            "Product" ->
                                startIntent = Intent(
                                    this,
                                    ProductPageActivity::class.java
                                ).putExtra(
                                    "url", url.replace(" ", "")
                                )
                        else -> return@setOnClickListener
                    }
                    // Runs after the when; every matched branch assigns startIntent first.
                    startActivity(startIntent)
                }
            }
        }

        notification?.let {
            // Only a null image leaves the ImageView in its layout visibility; a present one is
            // shown and loaded with its spaces removed.
            notification.image?.let {
                findViewById<ImageView>(R.id.ivPushImage).visibility = View.VISIBLE
                // Glide.with(this) ties the load to this activity's lifecycle.
                Glide.with(this)
                    .load(it.replace(" ", ""))
                    .into(findViewById<ImageView>(R.id.ivPushImage))
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        // The home case is not reported as consumed; it falls through, and super's result is
        // returned for every item.
        return super.onOptionsItemSelected(item)
    }
}
