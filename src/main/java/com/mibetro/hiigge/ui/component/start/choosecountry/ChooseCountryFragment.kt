/*
 * Shows a data-bound country picker. A tap opens ChooseCountryActivity with the current country's
 * uniqueKey, and the activity result writes the returned Country back into the binding. Confirm
 * saves the bound country on App, refreshes the app config through ListChooseViewModel, then opens
 * the main page via DialogHelper. The binding and launcher are only set in bindRootContainer, so
 * clicks before it do nothing.
 */
package com.mibetro.hiigge.ui.component.start.choosecountry

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import com.mibetro.hiigge.App
import com.mibetro.hiigge.base.data.model.Country
import com.mibetro.hiigge.base.ui.BaseFragment
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.databinding.FragmentChooseCountryBinding
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.common.choose.ChooseCountryActivity
import com.mibetro.hiigge.ui.component.common.choose.ListChooseViewModel
import device.scan.DialogHelper
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChooseCountryFragment : BaseFragment<Any>() {
    private val viewModel: ListChooseViewModel by viewModel()
    private var binding: FragmentChooseCountryBinding? = null
    private var countryLauncher: ActivityResultLauncher<Intent>? = null
    private var countries: List<Country>? = null

    override fun getContainerLayoutRes(): Int {
        return R.layout.fragment_choose_country
    }

    override fun bindRootContainer(contentView: View) {
        super.bindRootContainer(contentView)
        binding = DataBindingUtil.bind(contentView)

        binding?.setClickHandler(ClickHandler())

        // getOrNull turns a failed lookup into null instead of throwing.
        countries = viewModel.getCountry().getOrNull()

        // The Activity Result API needs registration before the fragment is started, which is why
        // this happens during view binding rather than on click.
        countryLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: androidx.activity.result.ActivityResult ->
            val data = result.data
            // A cancelled pick or a result without data leaves the shown country unchanged.
            if (result.resultCode == Activity.RESULT_OK && data != null) {
                val country = RouteNavigator.getParcelableCompat(
                    data.extras,
                    "country",
                    Country::class.java
                )
                // The country set here is what confirm later reads from the binding.
                binding?.setCountry(country)
            }
        }
    }

    inner class ClickHandler {
        fun launchChooser(country: Country?) {
            // With no registered launcher the tap is silently ignored.
            countryLauncher?.let {
                val intent = Intent(context, ChooseCountryActivity::class.java)
                // A null country sends a null key under "key_param1".
                intent.putExtra("key_param1", country?.uniqueKey)
                it.launch(intent)
            }
        }

        fun confirm() {
            // Nothing is saved or opened until a country is in the binding.
            binding?.country?.let {
                App.getInstance().saveCountry(it)
                viewModel.refreshAppConfig()
                DialogHelper.jump2MainChoicePageShowMallRedHot(requireContext())
            }
        }
    }

    companion object {

        /**
         * Opens this fragment by class name in a common container, passing the callback through to
         * RouteNavigator.
         */
        fun start(context: Context, callback: (() -> Unit)?) {
            RouteNavigator.navigateToCommonBaseWithCallback(
                context,
                null,
                ChooseCountryFragment::class.java.name,
                null,
                null,
                false,
                0,
                callback
            )
        }
    }
}
