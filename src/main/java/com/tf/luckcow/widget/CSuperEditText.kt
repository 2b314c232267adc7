/*
 * Single-line EditText whose keyboard action is Search, with helpers that wrap the platform's
 * text-change and editor-action callbacks in this widget's own listener interfaces. textValue
 * reads the text as a String and, when set, replaces it and moves the cursor to the end.
 */
package com.tf.luckcow.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText

/**
 * 搜索输入框
 */
class CSuperEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs) {

    interface OnTextChangeListener {
        fun afterTextChanged(text: CSuperEditText?, s: String)
    }

    interface OnEditorActionListener {
        fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean
    }

    init {
        setSingleLine()
        imeOptions = EditorInfo.IME_ACTION_SEARCH
    }

    var textValue: String
        get() = text.toString()
        set(value) {
            setText(value)
            // Puts the cursor after the new text, e.g. at 3 for "abc".
            setSelection(value.length)
        }

    /**
     * Each call attaches one more watcher and none is removed, so every edit, including a
     * textValue set, reaches all of them.
     */
    fun addOnTextChangeListener(listener: OnTextChangeListener) {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                listener.afterTextChanged(this@CSuperEditText, s.toString())
            }
        })
    }

    fun setOnEidtorActionListener(listener: OnEditorActionListener) {
        // Replaces any earlier editor-action listener; returning true tells the platform the
        // action was handled.
        setOnEditorActionListener { v, actionId, event -> listener.onEditorAction(v, actionId, event) }
    }
}
