/*
 * Gson TypeToken keeping the full ArrayList<GatherCard> type for deserializing card lists.
 */
package com.tf.luckcow.ui.activity

import com.google.gson.reflect.TypeToken
import com.tf.luckcow.entity.common.GatherCard

class GatherCardActivityCardMainTypeNClosure internal constructor() : TypeToken<ArrayList<GatherCard>>()
