// Stands in for AppEventsLogger.updateUserProperties of the Facebook SDK, which the served
// facebook-core (17.0.0) no longer has. It posts the properties to the app's user_properties
// Graph edge, as the SDK did, once the SDK is initialized; otherwise it does nothing.
package com.facebook.appevents

import android.os.Bundle
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphResponse

fun AppEventsLogger.Companion.updateUserProperties(parameters: Bundle, callback: (GraphResponse) -> Unit) {
    if (!FacebookSdk.isInitialized()) {
        return
    }
    val userProperties = Bundle(parameters).apply { putString("user_unique_id", getUserID()) }
    GraphRequest.newPostRequestWithBundle(
        null,
        "${FacebookSdk.getApplicationId()}/user_properties",
        userProperties,
        object : GraphRequest.Callback {
            override fun onCompleted(response: GraphResponse) = callback(response)
        }
    ).executeAsync()
}
