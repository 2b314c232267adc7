/*
 * TextWatcher that caps text at maxLen characters: too-long text is cut back and the toast message
 * shown, otherwise the change listener receives the text.
 */
package com.tf.luckcow.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.Toast

/**
 * 输入长度限制, 超出时提示
 */
class ComboEditWatcher(private val context: Context, editText: EditText, type: Int, private val maxLen: Int, private val toast: String) : TextWatcher {

    interface IEditContentChangeListener {
        fun onChange(paramEditable: Editable?)
    }

    private var mIEditContentChangeListener: IEditContentChangeListener? = null

    fun setIEditContentChangeListener(listener: IEditContentChangeListener) {
        mIEditContentChangeListener = listener
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (s != null && s.length > maxLen) {
            Toast.makeText(context, toast, Toast.LENGTH_SHORT).show()
            // Editing inside afterTextChanged calls it again with the trimmed text, which then
            // fits and reaches the listener; e.g. maxLen 10 with 12 characters typed deletes the
            // last 2.
            s.delete(maxLen, s.length)
            return
        }
        mIEditContentChangeListener?.onChange(s)
    }
}
