package com.lorvovo.jh.di.component

import com.lorvovo.jh.activity.HelpFragment
import com.lorvovo.jh.fragment.ShopByManufacturerFragment
import com.lorvovo.jh.ui.old.OldCategoryFragment

/**
 * Injections for the fragments opened from the navigation drawer; every activity component whose
 * screen has the drawer extends it.
 */
interface DrawerViewComponent {
    /**
     * This is not a Dagger component itself; these methods work only through a component that
     * extends it.
     */
    fun inject(fragmentOld: OldCategoryFragment)
    fun inject(fragment: ShopByManufacturerFragment)
    fun inject(fragment: HelpFragment)
}
