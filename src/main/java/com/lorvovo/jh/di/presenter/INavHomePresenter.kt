/*
 * Declares a presenter contract with no members, so implementing it requires nothing.
 */
package com.lorvovo.jh.di.presenter

interface INavHomePresenter {
}
