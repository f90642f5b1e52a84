/*
 * Messages screen view contract with no methods; it only names the type.
 */
package com.lorvovo.jh.di.view

interface MessagesActivityView
