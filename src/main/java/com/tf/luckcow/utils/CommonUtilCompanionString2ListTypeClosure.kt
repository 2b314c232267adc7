/*
 * Gives Gson a reusable type token whose captured type is Object.
 */
package com.tf.luckcow.utils

import com.google.gson.reflect.TypeToken

/**
 * Subclassing TypeToken lets Gson read the type argument, Any?.
 */
class CommonUtilCompanionString2ListTypeClosure : TypeToken<Any?>()
