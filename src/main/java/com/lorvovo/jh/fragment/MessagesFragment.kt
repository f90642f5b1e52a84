/*
 * Shows the comment thread of one order and lets the user post a new comment with text and up to
 * five gallery images. onCreate injects ApiManager and PrefsManager. onViewCreated then fetches
 * the order by the id in the arguments, and only a non-null result leads on to updateViews, which
 * wires the lists, marks the order read and fetches the comments again. Picked image URIs live in
 * mDataSetUri, which the image adapter shares, so each change to it is followed by
 * notifyDataSetChanged. Sending copies each image to a temp file, posts everything as multipart,
 * reloads the order and clears the attachments, and updated orders are posted on the default
 * EventBus.
 */
package com.lorvovo.jh.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorvovo.jh.R
import com.lorvovo.jh.activity.OrderActivity
import com.lorvovo.jh.adapters.CommentAdapter
import com.lorvovo.jh.adapters.MessagesImageAdapter
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.api.OnRequestListener
import com.lorvovo.jh.di.component.OrderActivityComponent
import com.lorvovo.jh.di.presenter.PrefsManager
import com.lorvovo.jh.model.Comment
import com.lorvovo.jh.model.Order
import com.lorvovo.jh.utils.IProgressBar
import com.lorvovo.jh.utils.PermissionUtils
import com.lorvovo.jh.utils.Utils

import java.util.Calendar

import javax.inject.Inject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

import org.greenrobot.eventbus.EventBus

/**
 * The image adapter gets this fragment as its LastPicRemovedListener, and the fragment also calls
 * wasRemovedLastAttachedPic itself after each reload to reset the attachment UI.
 */
class MessagesFragment : BaseFragment(), MessagesImageAdapter.LastPicRemovedListener {
    /**
     * Set by injection in onCreate; until then it is null, and every ?. call through it does
     * nothing.
     */
    @set:Inject
    var apiManager: ApiManager? = null
    @set:Inject
    var prefs: PrefsManager? = null
    /**
     * Null until updateViews casts the host activity to IProgressBar, so the beginProgress call in
     * onViewCreated does nothing, and a host that is not an IProgressBar makes that cast throw.
     */
    private var progressBar: IProgressBar? = null
    private var adapter: CommentAdapter? = null
    private var order: Order? = null
    /**
     * Backing list handed to CommentAdapter; it is refilled in place with clear and addAll so the
     * adapter keeps the same reference.
     */
    private var list: ArrayList<Comment> = ArrayList()
    /**
     * The same instance goes to MessagesImageAdapter at construction, so it must be changed in
     * place and never reassigned. Entries can be null because a gallery result's data may be null.
     */
    private var mDataSetUri: ArrayList<Uri?> = ArrayList()
    private var imagesAdapter: MessagesImageAdapter? = MessagesImageAdapter(mDataSetUri, this)

    companion object {
        // Checked before opening the gallery: with five URIs already attached, a toast is shown
        // instead.
        val MAX_IMAGES = 5
        // Matched in onActivityResult to pick out the gallery result.
        val GALLERY_REQUEST_CODE = 1276
        @JvmStatic
        fun newInstance(orderId: Int): MessagesFragment {
            val fragment = MessagesFragment()
            val args = Bundle()
            args.putInt("order", orderId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without the container, so the root's layout params are not resolved against a
        // parent.
        return inflater.inflate(R.layout.fragment_messages_2, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressBar?.beginProgress()
        // This first fetch only loads the Order object; the comment list is filled by the second
        // fetch in updateViews.
        apiManager?.getOrder(requireActivity(), arguments?.getInt("order")!!, object : OnRequestListener<Order?> {
            override fun onCallBack(result: Order?) {
                progressBar?.endProgress()
                order = result
                // On a null result, order stays null and none of the views are wired.
                if (result != null) updateViews()
            }
        })
    }

    private fun updateViews() {
        progressBar = activity as IProgressBar
        Log.d("TAG1", "updateViews +++ ")
        // Throws if prefs was not injected or userId is null.
        adapter = CommentAdapter(list, prefs?.userId!!, requireContext())
        val llm = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.attachedPictures).layoutManager = llm
        requireView().findViewById<RecyclerView>(R.id.attachedPictures).adapter = imagesAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView2).adapter = adapter
        // On a true result, the stored message count and the order's new-comment count are set to
        // 0 and the order is broadcast; the !! on result throws if the callback passes null.
        apiManager?.markAsRead(requireActivity(), object : OnRequestListener<Boolean?> {
            override fun onCallBack(result: Boolean?) {
                if (result!!) {
                    prefs?.open()?.setMessageCount(0)?.close()
                    order?.newCommentsCount = 0
                    EventBus.getDefault().post(order)
                }
            }
        }, order?.id!!)
        requireView().findViewById<ImageView>(R.id.attachPhotos).setOnClickListener { v: View? -> checkPermissions() }
        progressBar?.beginProgress()
        // Reloads the order to fill the comment list and to reset any attachment state.
        apiManager?.getOrder(requireActivity(), order?.id!!, object : OnRequestListener<Order?> {
            override fun onCallBack(result: Order?) {
                progressBar?.endProgress()
                if (result != null) {
                    list.clear()
                    list.addAll(result.comment!!)
                    adapter?.notifyDataSetChanged()
                    showMessage(list.isEmpty())
                    // The scroll index comes from order, loaded in onViewCreated, not from result.
                    requireView().findViewById<RecyclerView>(R.id.recyclerView2).scrollToPosition(order?.comment!!.size - 1)
                    EventBus.getDefault().post(result)
                    // Hides the image block and sets the send icon from the text before the URIs
                    // are cleared.
                    wasRemovedLastAttachedPic()
                    mDataSetUri.clear()
                    imagesAdapter?.notifyDataSetChanged()
                }
            }
        })
        requireView().findViewById<EditText>(R.id.message).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // The send icon is blue when there is text or at least one attached image, e.g.
                // empty text with two images still gives blue.
                if (s.length > 0 || imagesAdapter?.itemCount != 0) {
                    requireView().findViewById<ImageView>(R.id.sendMessage).background = resources.getDrawable(R.drawable.ic_send_blue_24px)
                } else {
                    requireView().findViewById<ImageView>(R.id.sendMessage).background = resources.getDrawable(R.drawable.ic_send_black_24px)
                }
            }
        })
        // Uploads the attached images with the message text, then reloads the comments
        requireView().findViewById<ConstraintLayout>(R.id.send).setOnClickListener {
            progressBar?.beginProgress(true)
            // One slot per attached URI, filled in the same order.
            val images = arrayOfNulls<MultipartBody.Part>(mDataSetUri.size)
            for (i in mDataSetUri.indices) {
                // The timestamp names both the temp file and the part's filename.
                val timeStamp = Calendar.getInstance().getTimeInMillis().toString()
                // A null URI or a stream that fails to open ends the progress and abandons the
                // whole send, so nothing is posted.
                val uri: Uri = mDataSetUri!!.get(i) ?: run { progressBar?.endProgress(); return@setOnClickListener }
                val inputStream = requireContext().contentResolver.openInputStream(uri) ?: run { progressBar?.endProgress(); return@setOnClickListener }
                val type1 = mDataSetUri!!.get(i).toString()
                val extension = Utils.getMimeType(type1, requireActivity())
                val mimeType = "multipart/form-data".toMediaTypeOrNull()
                // Copies the picked content into a local temp file whose extension comes from
                // Utils.getMimeType.
                val file = Utils.moveImageToLocal(timeStamp, inputStream, Utils.getTmpFile(timeStamp, ext = extension))
                val requestFile = file.asRequestBody(mimeType)
                // Every part uses the field name "images[]", so the images arrive as one array
                // field.
                val body = MultipartBody.Part.createFormData("images[]", timeStamp, requestFile)
                images[i] = body
            }
            var message: RequestBody? = null
            var s: String? = null
            // Text that is blank after trimming leaves message null; otherwise the untrimmed text
            // is sent.
            if (requireView().findViewById<EditText>(R.id.message).text.toString().trim() != "") {
                s = requireView().findViewById<EditText>(R.id.message).text.toString()
            }
            if (s != null) {
                message = RequestBody.create("text/plain".toMediaTypeOrNull(), s)
            }
            // The order is reloaded whatever the result, but the input is cleared only when the
            // post reports true.
            apiManager?.postComment(requireActivity(), order?.id!!, message, images, object : OnRequestListener<Boolean?> {
                override fun onCallBack(result: Boolean?) {
                    if (result == true) requireView().findViewById<EditText>(R.id.message).setText("")
                    apiManager?.getOrder(requireActivity(), order?.id!!, object : OnRequestListener<Order?> {
                        override fun onCallBack(result: Order?) {
                            progressBar?.endProgress()
                            if (result != null) {
                                list.clear()
                                list.addAll(result.comment!!)
                                adapter?.notifyDataSetChanged()
                                showMessage(list.isEmpty())
                                val layoutManager = requireView().findViewById<RecyclerView>(R.id.recyclerView2).layoutManager
                                (layoutManager as LinearLayoutManager?)!!.scrollToPositionWithOffset(result.comment!!.size - 1, 100)
                                EventBus.getDefault().post(result)
                                wasRemovedLastAttachedPic()
                                mDataSetUri.clear()
                                imagesAdapter?.notifyDataSetChanged()
                            }
                        }
                    })
                }
            })
        }
    }

    private fun checkPermissions() {
        // Request code 98 here must match the branch in onRequestPermissionsResult.
        if (PermissionUtils.hasPermissions(activity as OrderActivity, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (mDataSetUri!!.size < MAX_IMAGES) choosePhotoFromGallery() else Toast.makeText(getActivity(), getString(R.string.max_count_of_images), Toast.LENGTH_SHORT).show()
        } else {
            // Below API 23 no request is made, so the tap has no effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(PermissionUtils.makeArray(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), 98)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            98 ->
                if (PermissionUtils.permissionGranted(permissions, grantResults, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    if (mDataSetUri!!.size < MAX_IMAGES) choosePhotoFromGallery() else Toast.makeText(getActivity(), getString(R.string.max_count_of_images), Toast.LENGTH_SHORT).show()
                }
        }
    }

    /**
     * Hides the attachment strip; the send icon stays blue only if the message field still has
     * text.
     */
    override fun wasRemovedLastAttachedPic() {
        requireView().findViewById<ConstraintLayout>(R.id.imagesBlock).visibility = View.GONE
        if (requireView().findViewById<EditText>(R.id.message).text == null || requireView().findViewById<EditText>(R.id.message).text.length == 0) {
            requireView().findViewById<ImageView>(R.id.sendMessage).background = resources.getDrawable(R.drawable.ic_send_black_24px)
        } else {
            requireView().findViewById<ImageView>(R.id.sendMessage).background = resources.getDrawable(R.drawable.ic_send_blue_24px)
        }
    }

    private fun choosePhotoFromGallery() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        // One image per pick, so each gallery round trip adds at most one URI.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
        startActivityForResult(Intent.createChooser(intent, getString(R.string.photo_select_title)), GALLERY_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GALLERY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                requireView().findViewById<ImageView>(R.id.sendMessage).background = resources.getDrawable(R.drawable.ic_send_blue_24px)
                // data.data is stored even when null, and a null entry later makes the send abort.
                mDataSetUri!!.add(data.data)
                requireView().findViewById<ConstraintLayout>(R.id.imagesBlock).visibility = View.VISIBLE
                imagesAdapter?.notifyDataSetChanged()
            }
        }
    }

    fun showMessage(show: Boolean) {
        // The placeholder is shown only when the comment list is empty.
        requireView().findViewById<TextView>(R.id.placeHolder).visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run here, before onViewCreated uses apiManager and updateViews uses
        // prefs.
        getComponent(OrderActivityComponent::class.java).inject(this)
    }
}
