/*
 * Helpers for the main presenter. One builds the query string for an AI page from an AiBubble, and
 * the other gives the game status used for guests.
 */
package com.calderio.lazyfit.main

import com.calderio.basicres.models.home.AiBubble
import com.calderio.basicres.models.home.LzGameStatus
import java.net.URLEncoder
import kotlin.text.Charsets
import com.google.gson.Gson

/**
 * Passed as the only constructor argument in guestLzGameStatus.
 */
private const val GUEST_H5_STATE = 4

/**
 * A null or empty bubble returns url unchanged, and a non-empty sessionId adds only sid. Otherwise
 * bind_session and prompt are encoded twice and action is not encoded, so a prompt "a b" becomes
 * "a%20b" and then "a%2520b".
 */
internal fun buildAiPageUrl(url: String, bubble: AiBubble?): String {
    if (bubble == null || bubble.isEmpty) {
        return url
    }
    val sessionId = bubble.sessionId.orEmpty()
    if (sessionId.isNotEmpty()) {
        return "$url?sid=${sessionId.encodeAiQueryComponent()}"
    }
    val bindSession = Gson().toJson(mapOf("report_id" to bubble.reportId.orEmpty()))
        .encodeAiQueryComponent()
        .encodeAiQueryComponent()
    val prompt = bubble.prompt.orEmpty()
        .encodeAiQueryComponent()
        .encodeAiQueryComponent()
    val action = bubble.action.orEmpty()
    return "$url?bind_session=$bindSession&prompt=$prompt&action=$action"
}

internal fun guestLzGameStatus(): LzGameStatus = LzGameStatus(GUEST_H5_STATE)

/**
 * Adjusts URLEncoder's form encoding: spaces become %20, "~" stays literal and "*" becomes %2A.
 */
private fun String.encodeAiQueryComponent(): String =
    URLEncoder.encode(this, Charsets.UTF_8.name())
        .replace("+", "%20")
        .replace("%7E", "~")
        .replace("*", "%2A")
