/*
 * Declares no members, so it requires nothing of any implementing class.
 */
package com.lorvovo.jh.di.presenter

interface IFBManagerPresenter
