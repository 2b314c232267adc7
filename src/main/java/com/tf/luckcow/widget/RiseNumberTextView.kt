/*
 * An AppCompatTextView with no added behaviour, built through the standard one- and two-argument
 * constructors.
 */
package com.tf.luckcow.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class RiseNumberTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs)
