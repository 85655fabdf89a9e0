/*
 * Declares the navigation service the feed calls to open links and half-screen pages, show toasts,
 * and send the user's input for intent recognition or an interactive stream; being an
 * IOdysseyService, it is registered under its serviceName, and results come back through
 * IOdysseyCallback.
 */
package com.alibaba.android.dingtalk.odyssey.base.services

import com.alibaba.android.dingtalk.odyssey.base.IOdysseyCallback
import com.alibaba.android.dingtalk.odyssey.base.IOdysseyService

/** Opens pages for the feed: links, and the assistant's half-screen page with the user's input. */
interface INavigationService : IOdysseyService {
    fun openLink(url: String, callback: IOdysseyCallback?)

    fun openLinkAndSendData(url: String, data: Map<String, Any?>, callback: IOdysseyCallback?)

    fun startHalfScreenPage(callback: IOdysseyCallback?)

    fun startHalfScreenPageAndSendData(url: String, data: Map<String, Any?>, callback: IOdysseyCallback?)

    fun showToast(message: String)

    /**
     * Unlike the other requests here, this one takes a non-null callback, so every caller must
     * pass one.
     */
    fun requestInteractStream(
        intent: String,
        userInput: String,
        userInputType: String,
        streamId: String,
        scenarioNamespace: String,
        scenarioId: String,
        orgId: String,
        audioUrl: String,
        feedId: String,
        callback: IOdysseyCallback
    )

    fun requestRecognizeIntent(userInput: String, callback: IOdysseyCallback?)
}
