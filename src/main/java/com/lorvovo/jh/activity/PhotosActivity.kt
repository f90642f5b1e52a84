package com.lorvovo.jh.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.lorvovo.jh.R
import com.lorvovo.jh.di.component.AppComponent
import com.lorvovo.jh.di.component.DaggerPhotosActivityComponent
import com.lorvovo.jh.di.module.PhotosActivityModule
import com.lorvovo.jh.di.presenter.IPhotosActivityPresenter
import com.lorvovo.jh.di.view.PhotosActivityView
import javax.inject.Inject

/**
 * Passes the ViewPager, the photo list and the start position from the intent to the injected
 * presenter, which drives paging. The activity itself only sets the title and shows the counter
 * passed to setCount.
 */
class PhotosActivity : BaseActivity(), PhotosActivityView {

    @Inject
    lateinit var presenter: IPhotosActivityPresenter

    override fun setupComponent(appComponent: AppComponent) {
        DaggerPhotosActivityComponent.builder()
            .appComponent(appComponent)
            .photosActivityModule(PhotosActivityModule(this))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photos)
        bindToolbarShowHome(findViewById<Toolbar>(R.id.toolbar))
        // The "photos" extra is required; if it is missing, the non-null cast throws.
        val photos = intent.getSerializableExtra("photos") as ArrayList<String>
        val playerPosition = intent.getIntExtra("position", 0)
        // A position of -1 leaves the title unset; any other value, including the default 0, shows
        // the photos title.
        if (playerPosition != -1) {
            setTitle(R.string.photos)
        }
        presenter.bindPager(findViewById<ViewPager>(R.id.pager), photos, playerPosition)
    }

    override fun setCount(position: Int, size: Int) {
        // Converts the zero-based position for display: position 2 of 5 photos shows "3/5".
        findViewById<TextView>(R.id.count).text = (position + 1).toString() + "/" + size
    }
}
