/*
 * Builds and shows the app's dropdown popups and photo-picking dialog from one stateless object.
 * Each popup inflates a layout holding a RecyclerView, fills it with an adapter whose row listener
 * runs the caller's callback or a navigation step, then dismisses the popup. While a popup is
 * open, the activity window is dimmed to alpha 0.7, and the popup's dismiss listener sets it back
 * to 1. Row actions reach the outside world through caller-supplied lambdas,
 * ActivityResultLaunchers or RouteNavigator paths, so the caller owns every result.
 */
package device.scan

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.stringResource
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.DisplayUtils
import com.mibetro.hiigge.base.ui.CustomActivity
import com.mibetro.hiigge.base.ui.widget.CustomComposeDialog
import com.mibetro.hiigge.base.ui.widget.compose.TipsDialog
import com.mibetro.hiigge.base.ui.widget.compose.PickPhotoContent
import com.mibetro.hiigge.base.ui.widget.compose.secondaryVariantButtonColor
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.data.local.DBPet
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.home.petinfo.AddPetActivity
import com.mibetro.hiigge.ui.component.home.weight.NonScrollLayoutManager
import com.mibetro.hiigge.ui.component.home.weight.PetListAdapter
import com.mibetro.hiigge.ui.component.home.weight.WeightOperateListAdapter
import com.mibetro.hiigge.ui.component.mine.notification.NotificationDeviceAdapter
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import java.util.ArrayList

object PopupHelper {
    /**
     * Opens the "/app/add/device" route through RouteNavigator, starting from the given activity.
     */
    fun navigateToAddDevice(activity: Activity, anchor: View) {
        RouteNavigator.navigateToCommonBase(activity, "/app/add/device")
    }

    fun showDeviceListPopup(
        activity: Activity,
        anchor: View,
        deviceList: List<Any>,
        selectedPosition: Int,
        selectPosition: (Int) -> Unit
    ) {
        // Both the popup and the layout manager use the anchor's context, so they take their theme
        // from the anchor view.
        val context = anchor.context
        val popupWindow = PopupWindow(context).apply {
            contentView =
                LayoutInflater.from(context).inflate(R.layout.layout_popup_window, null)
            // Integer division runs before the multiply, so the width is rounded down to a
            // multiple of 2. For example, if getScreenWidth() returns 1080 and dipToPx(32) gives 96, the
            // width is 984 / 3 * 2 = 656.
            width = (ScreenUtils.getScreenWidth() - DisplayUtils.dipToPx(32)) / 3 * 2
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            isOutsideTouchable = true
            this.isTouchable = true
            this.isFocusable = true
            setBackgroundDrawable(null)
        }
        val recyclerView = popupWindow.contentView.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // The listener hands the tapped position to the caller first and then closes the popup, so
        // the caller's update runs before the dim is cleared.
        val adapter = NotificationDeviceAdapter(deviceList, selectedPosition).apply {
            setListener { position ->
                selectPosition(position)
                popupWindow.dismiss()
            }
        }
        recyclerView.adapter = adapter
        // The attributes object is only a copy to edit. Changing alpha has no effect until it is
        // assigned back to the window, which happens after the dismiss listener is in place.
        val params = activity.window.attributes
        params.alpha = 0.7f

        // This listener also fires when the popup closes from an outside touch, because
        // isOutsideTouchable is set, so the dim is always undone.
        popupWindow.setOnDismissListener {
            params.alpha = 1f
            activity.window.attributes = params
        }
        activity.window.attributes = params
        // Placed below the anchor and shifted 16dp toward the end, with its start edge lined up
        // with the anchor's start.
        popupWindow.showAsDropDown(anchor, SizeUtils.dp2px(16F), 0, Gravity.TOP or Gravity.START)
    }

    fun showPetListPopup(
        anchor: View,
        activity: Activity,
        petList: List<Any>,
        selectedPosition: Int,
        selectPosition: (Int) -> Unit
    ) {
        val context = anchor.context
        // The popup and its inflater use the activity, but the layout manager and adapter below
        // use the anchor's context.
        val popupWindow = PopupWindow(activity).apply {
            contentView = LayoutInflater.from(activity)
                .inflate(R.layout.layout_popup_window, null)
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            isOutsideTouchable = true
            this.isFocusable = true
            this.isTouchable = true
            setBackgroundDrawable(null)
        }
        val recyclerView = popupWindow.contentView.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)

        val adapter = PetListAdapter(context, petList, selectedPosition, true).apply {
            // The adapter's own selection is updated after the caller is told, so the highlight
            // matches the new choice if this adapter draws again.
            setListener {
                selectPosition(it)
                setSelectedPosition(it)
                popupWindow.dismiss()
            }
        }

        recyclerView.adapter = adapter

        val params = activity.window.attributes
        params.alpha = 0.7f

        popupWindow.setOnDismissListener {
            params.alpha = 1f
            activity.window.attributes = params
        }

        activity.window.attributes = params
        popupWindow.showAsDropDown(anchor, 0, 0, Gravity.NO_GRAVITY)
    }

    fun showPetOperatorPopup(
        anchor: View, activity: Activity, pet: DBPet?,
        launcher: ActivityResultLauncher<Intent>,
        function: () -> Unit
    ) {
        // The order of these strings sets the row positions 0, 1 and 2 that the when block below
        // matches on. Reordering the list would swap the actions.
        val optionsList = ArrayList<String>()
        optionsList.add(activity.getString(R.string.add_new_pet))
        optionsList.add(activity.getString(R.string.edit_pet))
        optionsList.add(activity.getString(R.string.delete_pet))

        val context = anchor.context
        val popupWindow = PopupWindow(activity).apply {
            contentView =
                LayoutInflater.from(activity).inflate(R.layout.layout_popup_window, null)
            // getDimension returns pixels as a Float, and toInt truncates the fraction.
            width = context.resources.getDimension(R.dimen.margin_152dp).toInt()
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            isOutsideTouchable = true
            this.isFocusable = true
            this.isTouchable = true
            setBackgroundDrawable(null)
        }

        val recyclerView = popupWindow.contentView.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Selected position 0 is passed because this is an action menu, not a selection list.
        val adapter = PetListAdapter(context, optionsList, 0, false).apply {
            setListener { position ->
                when (position) {
                    0 -> {
                        // The add flow sends no pet and sets key_param2 and key_param3 to true.
                        // Any result comes back through the caller's launcher.
                        val intent =
                            Intent(activity, AddPetActivity::class.java).putExtra(
                                "key_param2",
                                true
                            ).putExtra("key_param3", true)
                        launcher.launch(intent)
                    }

                    1 -> {
                        // The edit flow passes the current pet, which may be null, under
                        // key_param1, and sets both flags to false.
                        val intent =
                            Intent(activity, AddPetActivity::class.java).putExtra(
                                "key_param1",
                                pet
                            ).putExtra("key_param2", false).putExtra("key_param3", false)
                        launcher.launch(intent)
                    }

                    2 -> {
                        // Deleting does not call the lambda directly. The lambda is given to the
                        // dialog only as its confirm listener, so nothing is deleted unless the
                        // user confirms.
                        CustomComposeDialog(activity, anchor).apply {
                            val isShow = mutableStateOf(true)
                            // The same interaction source is passed to TipsDialog and to the
                            // confirm button colours, which ties the two together.
                            val interactionSource = MutableInteractionSource()
                            bindShowState(isShow)
                            setContent {
                                TipsDialog(
                                    isShow,
                                    stringResource(id = R.string.delete_pet),
                                    content = stringResource(id = R.string.delete_desc),
                                    cancelText = stringResource(id = R.string.think_again),
                                    confirmText = stringResource(id = R.string.delete),
                                    interactionSource = interactionSource,
                                    confirmColors = secondaryVariantButtonColor(interactionSource),
                                    confirmListener = function
                                )
                            }
                            show()
                        }
                    }
                }
                // Runs after any row, including positions no branch matches, so the menu always
                // closes once a row is tapped.
                popupWindow.dismiss()
            }
        }

        recyclerView.adapter = adapter

        val params = activity.window.attributes
        params.alpha = 0.7f

        popupWindow.setOnDismissListener {
            params.alpha = 1f
            activity.window.attributes = params
        }

        activity.window.attributes = params
        // Shown 10dp below the anchor, with the popup's end edge lined up with the anchor's end.
        popupWindow.showAsDropDown(anchor, 0, SizeUtils.dp2px(10F), Gravity.TOP or Gravity.END)
    }

    fun showWeightOperatePopup(
        anchor: View,
        activity: Activity,
        petId: String,
        showWeightDialog: () -> Unit
    ) {
        // Position 0 is the weight target and position 1 is the history record, matching the when
        // branches below.
        val optionsList = ArrayList<String>()
        optionsList.add(activity.getString(R.string.weight_target))
        optionsList.add(activity.getString(R.string.histoty_record))

        val context = anchor.context
        val popupWindow = PopupWindow(activity).apply {
            contentView =
                LayoutInflater.from(activity).inflate(R.layout.layout_weight_operate_popup, null)
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            isOutsideTouchable = true
            this.isFocusable = true
            this.isTouchable = true
            setBackgroundDrawable(null)
        }

        val recyclerView = popupWindow.contentView.findViewById<RecyclerView>(R.id.recyclerView)
        // NonScrollLayoutManager is used here in place of the LinearLayoutManager the other popups
        // use.
        recyclerView.layoutManager = NonScrollLayoutManager(context)

        val adapter = WeightOperateListAdapter(context, optionsList).apply {
            setListener {
                when (it) {
                    0 -> {
                        // The dialog itself belongs to the caller. This popup only triggers it.
                        showWeightDialog.invoke()
                    }

                    1 -> {
                        // The pet id is passed under key_param1 so the record screen knows which
                        // pet's history to show.
                        val bundle = Bundle()
                        bundle.putString("key_param1", petId)
                        // Unlike navigateToAddDevice, no activity is passed here, so only named
                        // arguments select the path and bundle.
                        RouteNavigator.navigateToCommonBase(
                            path = "/app/home/pet_info/weight/record",
                            bundle = bundle
                        )
                    }
                }
                popupWindow.dismiss()
            }
        }

        recyclerView.adapter = adapter

        val params = activity.window.attributes
        params.alpha = 0.7f

        popupWindow.setOnDismissListener {
            params.alpha = 1f
            activity.window.attributes = params
        }

        activity.window.attributes = params
        popupWindow.showAsDropDown(anchor, 0, 0, Gravity.NO_GRAVITY)
    }

    /**
     * Both launchers must be registered by the caller beforehand. PickPhotoContent only receives
     * them. title defaults to null and type defaults to images and videos.
     */
    fun showSetPictureDialog(
        customActivity: CustomActivity,
        title: String? = null,
        type: ActivityResultContracts.PickVisualMedia.VisualMediaType = ActivityResultContracts.PickVisualMedia.ImageAndVideo,
        pickLauncher: ActivityResultLauncher<PickVisualMediaRequest>,
        takePictureLauncher: ActivityResultLauncher<Uri>
    ) {
        // The dialog is attached to the activity's view with id root, so the activity's layout
        // must contain that id.
        val rootView = customActivity.findViewById<View>(R.id.root)
        val dialog = CustomComposeDialog(customActivity, rootView)
        // Starting with true makes the content visible as soon as show is called.
        val isShow = mutableStateOf(true)
        dialog.setContent {
            PickPhotoContent(isShow, title, type, pickLauncher, takePictureLauncher)
        }
        // Binding the state lets the dialog follow isShow, so PickPhotoContent can close it by
        // setting the state to false.
        dialog.bindShowState(isShow)
        dialog.show()
    }
}
