/*
 * Holds a user's newness, type, test and ads flags and app id, all mutable.
 */
package com.calderio.basicres.models.home

data class NewUserData(
    var newUser: Boolean,
    var type: String,
    var isFinishTest: Boolean,
    var adsIsPublish: Boolean,
    var appId: String
)
