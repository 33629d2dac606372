/*
 * A ConstraintLayout that obtains its TagView styled attributes and recycles them unread; its only
 * constructor requires an attribute set, as layout inflation supplies.
 */
package com.mibetro.hiigge.ui.widget

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.mibetro.hiigge.intl.R

class TagView(context: Context, attr: AttributeSet) : ConstraintLayout(context, attr) {

    init {
        val typedArray = context.obtainStyledAttributes(attr, R.styleable.TagView)
        typedArray.recycle()
    }
}
