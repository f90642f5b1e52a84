/*
 * Hosts the account settings screen. setupComponent builds the activity's Dagger component with
 * this activity as its view and injects it. onCreate then adds an AccountSettingsFragment for the
 * account named in the intent.
 */
package com.lorvovo.jh.activity

import android.os.Bundle
import com.lorvovo.jh.R
import com.lorvovo.jh.di.IHasComponent
import com.lorvovo.jh.di.component.AccountActivityComponent
import com.lorvovo.jh.di.component.AppComponent
import com.lorvovo.jh.di.component.DaggerAccountActivityComponent
import com.lorvovo.jh.di.module.AccountActivityModule
import com.lorvovo.jh.di.view.AccountActivityView
import com.lorvovo.jh.fragment.AccountSettingsFragment

class AccountActivity : BaseActivity(), IHasComponent<AccountActivityComponent>, AccountActivityView {
    override lateinit var component: AccountActivityComponent

    override fun setupComponent(appComponent: AppComponent) {
        component = DaggerAccountActivityComponent.builder()
            .appComponent(appComponent)
            .accountActivityModule(AccountActivityModule(this))
            .build()
        component.inject(this)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account)
        // Non-null assertion: crashes if the theme supplies no action bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // A missing "account" extra falls back to "base", so the fragment always receives a
        // non-null key.
        val account = intent.getStringExtra("account")
        this.addFragment(
            AccountSettingsFragment.newInstance(account ?: "base")
        )
    }
}
