/*
 * Gson type token that keeps the ArrayList<PlayAreaInfo> generic type available at runtime.
 */
package com.tf.luckcow.ui.fragment

import com.google.gson.reflect.TypeToken
import com.tf.luckcow.entity.common.PlayAreaInfo

import java.util.ArrayList

class HomeMenuFragmentInitViewClosure internal constructor() : TypeToken<ArrayList<PlayAreaInfo>>()
