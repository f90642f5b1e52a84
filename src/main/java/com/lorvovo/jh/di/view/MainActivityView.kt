/*
 * Main screen contract that receives the message and cart badge counts as strings.
 */
package com.lorvovo.jh.di.view

interface MainActivityView {
     fun setMessageBadge(unreadCount: String)
     fun setCartBadge(cartCount: String)
}
