/*
 * Displays a chat dialog list with the ChatKit DialogsList view. The adapter is created when the
 * field is initialized, and onCreate attaches it to the list. The backing list starts empty, so
 * nothing appears until dialogs are added to it.
 */
package com.lorvovo.jh.activity

import android.os.Bundle

import com.lorvovo.jh.R
import com.lorvovo.jh.di.IHasComponent
import com.lorvovo.jh.di.component.AppComponent
import com.lorvovo.jh.di.component.DaggerMessagesActivityComponent
import com.lorvovo.jh.di.component.MessagesActivityComponent
import com.lorvovo.jh.di.module.MessagesActivityModule
import com.lorvovo.jh.di.view.MessagesActivityView
import com.stfalcon.chatkit.commons.models.IDialog
import com.stfalcon.chatkit.commons.models.IMessage
import com.stfalcon.chatkit.dialogs.DialogsList
import com.stfalcon.chatkit.dialogs.DialogsListAdapter

class ChatListsActivity : BaseActivity(), IHasComponent<MessagesActivityComponent>, MessagesActivityView {

    override lateinit var component: MessagesActivityComponent
    /**
     * Uses item_order_detail as the row layout and passes null as ChatKit's image loader argument.
     */
    var dialogsListAdapter: DialogsListAdapter<IDialog<IMessage>> = DialogsListAdapter<IDialog<IMessage>>(R.layout.item_order_detail,null)
    private val dialogs: ArrayList<IDialog<IMessage>> = arrayListOf()

    override fun setupComponent(appComponent: AppComponent) {
        component = DaggerMessagesActivityComponent.builder()
            .appComponent(appComponent)
            .messagesActivityModule(MessagesActivityModule(this))
            .build()
        // Supplies this activity to the module as the messages view before injecting fields.
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_messages)
        findViewById<DialogsList>(R.id.dialogsList).setAdapter(dialogsListAdapter)
        // Hands the adapter the same empty list held in dialogs.
        dialogsListAdapter.setItems(dialogs)

    }

}
