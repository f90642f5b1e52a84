/*
 * A ViewPager adapter that shows a product's media items, one page each: every page loads a
 * thumbnail through Glide, and video items also get an inline YouTube or Vimeo player chosen by
 * the item's video URL. The player views of the most recently instantiated page are kept in
 * fields, as is the ready YouTube player, so pauseAll and startSomeVideo act on that page only.
 * The YouTube tracker records the playback second, which is passed on when a video opens full
 * screen and reused when seeking. Tapping an image page opens PhotosActivity with every image path
 * and the tapped image's index.
 */
package com.lorvovo.jh.adapters

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.viewpager.widget.PagerAdapter
import com.lorvovo.jh.R
import com.lorvovo.jh.activity.BaseActivity
import com.lorvovo.jh.activity.PhotosActivity
import com.lorvovo.jh.activity.PlayerView
import com.lorvovo.jh.activity.ProductPageActivity
import com.lorvovo.jh.model.IHasBothMedia
import com.lorvovo.jh.utils.GlideApp
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ct7ct7ct7.androidvimeoplayer.listeners.VimeoPlayerReadyListener
import com.ct7ct7ct7.androidvimeoplayer.model.TextTrack
import com.ct7ct7ct7.androidvimeoplayer.view.VimeoPlayerActivity
import com.ct7ct7ct7.androidvimeoplayer.view.VimeoPlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerTracker
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

class CustomPagerAdapter(private val mContext: Context, mResources: ArrayList<IHasBothMedia>) :
        PagerAdapter()
{

    /**
     * Holds the constructor list, assigned in init; the page count and every per-position lookup
     * read it.
     */
    private var mResources: ArrayList<IHasBothMedia> = ArrayList()
    /**
     * Layout inflated for each page; its root must be a RelativeLayout and it must contain every
     * view ID looked up in instantiateItem.
     */
    private var layout = R.layout.image_pager_item
    private lateinit var youTubePlayerView: YouTubePlayerView
    private lateinit var vimeo: VimeoPlayerView
    private var images = ArrayList<String>()
    /**
     * Stays null until a YouTube player reports ready.
     */
    var player: YouTubePlayer? = null
    val tracker = YouTubePlayerTracker()


    init
    {
        this.mResources = mResources
    }

    /**
     * The object handed to the pager is the inflated root view itself, so matching is identity on
     * that view.
     */
    override fun isViewFromObject(view: View, obj: Any) = view == obj as RelativeLayout


    override fun getCount() = mResources.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any
    {

        val itemView = View.inflate(mContext, layout, null)

        val imageView = itemView.findViewById<ImageView>(R.id.imageView)

        val progressBar = itemView.findViewById<ProgressBar>(R.id.progressBar1)
        val videoIndicator = itemView.findViewById<ImageView>(R.id.videoIndicator)

        youTubePlayerView = itemView.findViewById(R.id.youTubePlayerView)

        vimeo = itemView.findViewById(R.id.vimeoPlayer)



        if(mResources[position].isVideo())
        {
            progressBar.visibility = View.GONE
            videoIndicator.visibility = View.VISIBLE
        }
        else
        {
            progressBar.visibility = View.VISIBLE
            videoIndicator.visibility = View.GONE
        }



        GlideApp.with(mContext)
                .asBitmap()
                .dontAnimate()
                .placeholder(R.drawable.ic_fish)
                .error(R.drawable.error_placeholder)
                .load(mResources[position].getImagePath())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(object : RequestListener<Bitmap>
                          {
                              // Returning true marks the failure as handled, so Glide does not
                              // pass it on to the target; only the spinner is hidden.
                              override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean
                              {
                                  progressBar.visibility = View.GONE
                                  return true
                              }

                              override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean
                              {

                                  // Because the listener returns true, Glide does not set the
                                  // bitmap on the view itself, so it is set here.
                                  imageView.setImageBitmap(resource)

                                  progressBar.visibility = View.GONE
                                  return true

                              }


                          }).fitCenter()
                .into(imageView)


        container.addView(itemView)

        if(mResources[position].isVideo())
        {

            val uri = Uri.parse(mResources[position].urlVideo())


            val isVimeo = mResources[position].urlVideo()!!.contains("vimeo")

            var videoId = ""
            if(isVimeo)
            {
                // Integer.parseInt further down throws if this id is not all digits.
                videoId = (uri.getQueryParameter("clip_id") ?: uri.lastPathSegment).orEmpty()

                vimeo.visibility = View.VISIBLE
                youTubePlayerView.visibility = View.GONE

                // The cast makes the later lifecycle and startActivityForResult calls compile, and
                // throws if the context is any other activity.
                mContext as ProductPageActivity
                var lifecycle = mContext.lifecycle
                // Ties the Vimeo view to the activity lifecycle; destroyItem removes the observer
                // when the page goes away.
                lifecycle.addObserver(vimeo)

                vimeo.setFullscreenVisibility(true)

                val id = videoId
                vimeo.setFullscreenClickListener { _ ->

                    vimeo.pause()

                    // Full screen uses a fresh player view handed to VimeoPlayerActivity; the
                    // inline player is paused first.
                    val vimeoPlayer = VimeoPlayerView(mContext)
                    vimeoPlayer.initialize(true, Integer.parseInt(id), "http://vimeo.com")
                    mContext.startActivityForResult(VimeoPlayerActivity.createIntent(mContext, "REQUEST_ORIENTATION_AUTO", vimeoPlayer), 1234)

                }

                vimeo.initialize(true, Integer.parseInt(videoId), "http://vimeo.com")
                vimeo.addReadyListener(object : VimeoPlayerReadyListener
                                       {
                                           override fun onInitFailed()
                                           {
                                           }


                                           // Once ready the thumbnail is hidden and the player is
                                           // shown paused.
                                           override fun onReady(title: String?, duration: Float, textTrackArray: Array<TextTrack>)
                                           {
                                               progressBar.visibility = View.GONE
                                               imageView.visibility = View.GONE
                                               vimeo.visibility = View.VISIBLE
                                               vimeo.pause()
                                           }

                                       })

                vimeo.pause()

            }
            else
            {


                vimeo.visibility = View.GONE
                imageView.visibility = View.GONE
                youTubePlayerView.visibility = View.VISIBLE
                videoId = (uri.getQueryParameter("v") ?: uri.lastPathSegment).orEmpty()


                val id = videoId
                youTubePlayerView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener()
                                                           {
                                                               override fun onReady(youTubePlayer: YouTubePlayer)
                                                               {
                                                                   progressBar.visibility = View.GONE

                                                                   // Starts at the item's seekTo second, then the next
                                                                   // lines attach the tracker and pause, so the page
                                                                   // does not play on its own.
                                                                   youTubePlayer.loadVideo(id, mResources[position].seekTo())

                                                                   youTubePlayer.addListener(tracker)
                                                                   player = youTubePlayer
                                                                   player!!.pause()
                                                               }
                                                           })


                youTubePlayerView.addFullScreenListener(object : YouTubePlayerFullScreenListener
                                                        {

                                                            // Full screen is handled by PlayerView instead: it
                                                            // gets the tracker's current second, the video id
                                                            // and the page position, and the inline view leaves
                                                            // full screen straight away.
                                                            override fun onYouTubePlayerEnterFullScreen()
                                                            {
                                                                player?.pause()
                                                                if(itemView.context is BaseActivity)
                                                                {

                                                                    (itemView.context as BaseActivity).startActivityForResult(Intent(itemView.context, PlayerView::class.java).putExtra("seekTo", tracker.currentSecond).putExtra("videoId", id).putExtra("id", position), 9215)

                                                                    youTubePlayerView.exitFullScreen()
                                                                }


                                                            }

                                                            override fun onYouTubePlayerExitFullScreen()
                                                            {
                                                            }
                                                        })


            }



        }
        else
        {
            vimeo.visibility = View.GONE
            youTubePlayerView.visibility = View.GONE

            itemView.setOnClickListener {

                var startPosition = -1
                images.clear()
                // Collects the image paths of all non-video items; for [video, imgA, imgB] tapped
                // at position 2, images is [imgA, imgB] and startPosition is 1. With duplicate
                // paths the last match wins.
                mResources.forEach { if(it.isVideo() == false) {
                    images.add(it.getImagePath()!!)
                    if (images[images.size -1] == mResources[position].getImagePath()){startPosition = images.size -1}
                } }

                mContext.startActivity(Intent(mContext, PhotosActivity::class.java).putExtra("position", startPosition).putExtra("photos", images))
            }
        }



        return itemView
    }

    override fun getItemPosition(obj: Any): Int
    {
        // POSITION_NONE makes the pager destroy and rebuild every page on notifyDataSetChanged.
        return POSITION_NONE
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any)
    {

        container.removeView(obj as RelativeLayout)
        // The Vimeo view is read from the destroyed page rather than the field, which may point to
        // a newer page.
        val pageVimeo = obj.findViewById<VimeoPlayerView>(R.id.vimeoPlayer)
        (mContext as? ProductPageActivity)?.lifecycle?.removeObserver(pageVimeo)

    }

    /**
     * Pauses and hides the Vimeo view and pauses the YouTube player, ignoring player errors; vimeo
     * is lateinit, so this throws if no page has been instantiated yet.
     */
    fun pauseAll()
    {
        vimeo.pause()
        vimeo.setVisibility(View.GONE)
        if(player != null)
        {
            try
            {
                player!!.pause()
            }
            catch(e: Exception){}
        }

    }

    fun startSomeVideo(iHasBothMedia: IHasBothMedia)
    {

        // A Vimeo item pauses YouTube and shows the Vimeo view paused; anything else seeks YouTube
        // to the tracker's second, plays and immediately pauses it, then pauses Vimeo.
        if(iHasBothMedia.urlVideo()!!.contains("vimeo"))
        {
            if(player != null)
            {
                try
                {
                    player!!.pause()
                }
                catch(e: Exception){}
            }

            vimeo.pause()
            vimeo.setVisibility(View.VISIBLE)
        }
        else
        {

            try
            {
                if(player != null)
                {
                    player?.seekTo(tracker.currentSecond)

                    player?.play()
                    player?.pause()
                }

            }
            catch(e: Exception){}

            vimeo.pause()
        }



    }

    /**
     * Only pages inflated after this call use the new layout, so set it before the pager first
     * asks for pages.
     */
    fun setLayout(res: Int)
    {
        layout = res
    }


}
