/*
 * Bridges the choose screen to its data sources: cities and pet descriptions come from
 * repositories inside launchOnMain and are handed back through success and error callbacks, while
 * the country list is parsed synchronously from a bundled asset and returned as a Result. The
 * ViewModel keeps no state of its own. Refreshing the app config only forwards to the config
 * manager.
 */
package com.mibetro.hiigge.ui.component.common.choose

import com.mibetro.hiigge.base.BaseViewModel
import com.mibetro.hiigge.base.data.model.CityConfigs
import com.mibetro.hiigge.base.data.model.Country
import com.mibetro.hiigge.data.repository.IPetInfoRepository
import com.mibetro.hiigge.data.repository.IUserRepository
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import app.config.AppConfigManager
import app.ext.readAssetText
import java.io.File

class ListChooseViewModel(
    private val userInfoRepository: IUserRepository,
    private val petInfoRepository: IPetInfoRepository,
    private val appConfigRepository: AppConfigManager
) : BaseViewModel() {

    fun loadCities(onResult: (List<CityConfigs.City>) -> Unit, onError: (Throwable?) -> Unit) {
        launchOnMain {
            val cityConfig = userInfoRepository.getCityConfig()
            // A failed Result always carries its exception, so onError gets a non-null value on
            // this path.
            if (cityConfig.isSuccess) {
                onResult(cityConfig.getOrThrow().city!!)
            } else {
                onError(cityConfig.exceptionOrNull())
            }
        }
    }

    // Type 1 selects the dog list, any other value the cat list
    fun loadPetSpecificDesc(type: Int, onResult: (Any?) -> Unit, onError: (Throwable?) -> Unit) {
        launchOnMain {
            val result = petInfoRepository.getPetConfig()
            if (result.isSuccess) {
                val petConfig = result.getOrThrow()
                onResult(
                    when (type) {
                        1 -> petConfig.dog
                        else -> petConfig.cat
                    }
                )
            } else {
                onError(result.exceptionOrNull())
            }
        }
    }

    // Reads the country list from the bundled config asset
    fun getCountry(): Result<List<Country>> {
        return kotlin.runCatching {
            // The anonymous TypeToken keeps the List<Country> element type at runtime, so Gson
            // builds Country objects. A missing asset or bad JSON surfaces as a failed Result
            // through runCatching.
            GsonUtils.fromJson<List<Country>>(
                ("config" + File.separator + AppConfigManager.regionsFileName).readAssetText(),
                object : TypeToken<List<Country>>() {}.type
            )
        }
    }

    fun refreshAppConfig() {
        // Nothing is stored here, and any effect of this call lives in the config manager.
        appConfigRepository.selectCurrentServer()
    }
}
