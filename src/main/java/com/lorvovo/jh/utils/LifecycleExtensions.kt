/*
 * Shorthand extensions on FragmentActivity, each running one supportFragmentManager transaction
 * and committing it. The add variants stack a fragment into the container, while the replace
 * variants swap out what it holds. The BackStack variants record the transaction under a null name
 * so Back undoes it. The tag variants let the fragment be looked up later by findFragmentByTag.
 */
@file:JvmName("LifecycleExtensions")

package com.lorvovo.jh.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

fun FragmentActivity.addWithBackStack(frame: Int, fragment: Fragment) {
    // commit() only schedules the transaction, so the fragment is not attached yet on return.
    // Calling it after the activity's state is saved throws IllegalStateException.
    this.supportFragmentManager.beginTransaction().add(frame, fragment).addToBackStack(null).commit()
}

fun FragmentActivity.addWithBackStackAndTAG(frame: Int, fragment: Fragment, TAG: String) {
    this.supportFragmentManager.beginTransaction().add(frame, fragment, TAG).addToBackStack(null).commit()
}

fun FragmentActivity.addFragment(frame: Int, fragment: Fragment) {
    this.supportFragmentManager.beginTransaction().add(frame, fragment).commit()
}

fun FragmentActivity.replaceWidthTAG(frame: Int, fragment: Fragment, tag: String) {
    this.supportFragmentManager.beginTransaction().replace(frame, fragment, tag).commit()
}

fun FragmentActivity.replaceWithBackStack(frame: Int, fragment: Fragment) {
    this.supportFragmentManager.beginTransaction().replace(frame, fragment).addToBackStack(null).commit()
}

fun FragmentActivity.replace(frame: Int, fragment: Fragment) {
    this.supportFragmentManager.beginTransaction().replace(frame, fragment).commit()
}

fun FragmentActivity.replaceWithTAG(frame: Int, fragment: Fragment, TAG: String) {
    this.supportFragmentManager.beginTransaction().replace(frame, fragment, TAG).commit()
}

fun FragmentActivity.findFragmentByTag(TAG: String): Fragment? {
    // Returns null when no fragment with that tag is added, including one whose commit has not run
    // yet.
    return this.supportFragmentManager.findFragmentByTag(TAG)
}
