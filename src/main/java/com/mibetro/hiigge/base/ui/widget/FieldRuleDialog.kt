package com.mibetro.hiigge.base.ui.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.mibetro.hiigge.base.R
import com.mibetro.hiigge.base.ui.widget.compose.ListItemSwitch
import com.mibetro.hiigge.base.ui.widget.compose.listItemStyle
import com.mibetro.hiigge.base.ui.widget.ruler.RulerValuePicker
import com.mibetro.hiigge.base.ui.widget.ruler.RulerValueListener
import com.mibetro.hiigge.intl.R.string.cancel
import com.mibetro.hiigge.intl.R.string.confirm
import kotlin.math.roundToInt
import theme.HiiggeTheme

/**
 * Dialog for picking a number on a ruler whose integer steps are tenths of the stored float, with
 * an optional switch for useTarget. For example, setValue(65) stores 6.5f, and the picker then
 * opens at step 65.
 */
class FieldRuleDialog(
    activity: Activity,
    private val lifecycleView: View,
    private val visible: Boolean
) : BaseDialog(activity), View.OnClickListener {
    private var listener: OnConfirmListener? = null
    /**
     * Held in display units, so the default 1f puts the ruler at step 10. Confirm hands this value
     * to the listener.
     */
    private var value = 1f
    private var title: String? = null

    /**
     * Seeds the switch when its content first composes, and is then overwritten each time the
     * switch is toggled, so callers can read it after confirm.
     */
    var useTarget = false

    override fun getLayoutId(): Int {
        return R.layout.hiigge_dialog_field_rule
    }

    @SuppressLint("SetTextI18n")
    override fun setupWindow(window: Window) {
        val rulerPickerLayout = window.findViewById<LinearLayout>(R.id.ruler_picker_layout)
        // Compose content placed under this layout looks up lifecycle, ViewModel store and
        // saved-state owners through the view tree. The dialog window has none of its own, so they
        // are copied from lifecycleView.
        rulerPickerLayout.setViewTreeLifecycleOwner(lifecycleView.findViewTreeLifecycleOwner())
        rulerPickerLayout.setViewTreeViewModelStoreOwner(lifecycleView.findViewTreeViewModelStoreOwner())
        rulerPickerLayout.setViewTreeSavedStateRegistryOwner(lifecycleView.findViewTreeSavedStateRegistryOwner())
        // The title is read only here, so setTitle must be called before the window is set up for
        // it to show. An empty or null title hides the view.
        if (!TextUtils.isEmpty(this.title)) {
            val tvTitle = window.findViewById<View>(R.id.title) as TextView
            tvTitle.text = this.title
        } else {
            window.findViewById<View>(R.id.title).visibility = View.GONE
        }
        val rulerPicker = window.findViewById<RulerValuePicker>(R.id.ruler_picker)
        val tvWeight = window.findViewById<TextView>(R.id.tv_weight)

        val composeView = window.findViewById<ComposeView>(R.id.layout_target)
        composeView.setContent {
            // remember keeps the first useTarget it sees, so later writes to the field don't move
            // the switch while it stays composed.
            val state = remember {
                mutableStateOf(useTarget)
            }
            HiiggeTheme {
                ListItemSwitch(
                    title = stringResource(R.string.use_target),
                    style = listItemStyle(
                        backgroundColor = Color.Transparent,
                        itemPaddingValues = PaddingValues(24.dp, 18.dp),
                    ),
                    checked = state,
                ) {
                    useTarget = it
                }
            }
        }
        // 根据 visible 显示/隐藏
        composeView.visibility = if (visible) View.VISIBLE else View.GONE

        // Rounding absorbs float error: 0.7f * 10 can come out slightly above 7, and rounding
        // still selects step 7.
        rulerPicker.selectValue((value * 10).roundToInt())
        tvWeight.text = value.toString()
        // Both callbacks update the stored value, but only the end of a drag refreshes the label.
        // During a drag the label can lag behind the value that confirm would send.
        rulerPicker.setValuePickerListener(object : RulerValueListener {
            override fun onValueStart(value: Int) {
                this@FieldRuleDialog.value = value / 10f
            }

            override fun onValueEnd(value: Int) {
                this@FieldRuleDialog.value = value / 10f
                tvWeight.text = this@FieldRuleDialog.value.toString()
            }
        })

        val btnLeft = window.findViewById<View>(R.id.btn_left) as TextView
        btnLeft.setText(cancel)
        btnLeft.setOnClickListener(this)
        val btnRight = window.findViewById<View>(R.id.btn_right) as TextView
        btnRight.setText(confirm)
        btnRight.setOnClickListener(this)
    }

    fun setListener(listener: OnConfirmListener?) {
        this.listener = listener
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    /**
     * Takes tenths, so it must run before the window is set up to change where the ruler starts.
     */
    fun setValue(value: Int) {
        this.value = value / 10f
    }

    /**
     * Both buttons dismiss the dialog. Only the right one then reports the value, so cancel never
     * reaches the listener.
     */
    override fun onClick(v: View) {
        val id = v.id
        dismiss()
        if (id == R.id.btn_right) {
            listener?.onConfirm(value)
        }
    }

    interface OnConfirmListener {
        fun onConfirm(value: Float)
    }
}
