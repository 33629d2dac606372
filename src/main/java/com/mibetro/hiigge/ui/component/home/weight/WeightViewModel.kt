/*
 * Backs the pet weight screen: it watches the local pet list, saves target weights and pet edits,
 * pages weight history into chart bar entries, and loads the pet config, growth curve and
 * latest-weight comparison. Each public method runs repository work through launchOnIO and hands
 * results back through callbacks inside launchOnMain. Several methods read the same local
 * PetWeight row with getPetWeight, change it and write it back with inserPetWeight. When no local
 * row exists for the pet, those writes are skipped.
 */
package com.mibetro.hiigge.ui.component.home.weight

import androidx.compose.runtime.internal.StabilityInferred
import app.ext.showToast
import com.mibetro.hiigge.base.BaseViewModel
import com.mibetro.hiigge.base.data.model.NetworkCodeException
import com.mibetro.hiigge.base.data.model.PetConfig
import com.mibetro.hiigge.base.utils.CalendarDateUtils
import com.mibetro.hiigge.data.local.DBPet
import com.mibetro.hiigge.data.local.PetWeight
import com.mibetro.hiigge.data.model.PetWeightHistory
import com.mibetro.hiigge.data.model.GrowthPercent
import com.mibetro.hiigge.data.network.LastPetWeight
import com.mibetro.hiigge.data.repository.IPetInfoRepository
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.home.drink.model.RecyclerBarEntry
import com.mibetro.hiigge.ui.component.home.drink.model.WeightEntry

@StabilityInferred(parameters = 0)
class WeightViewModel(petinfoRepository: IPetInfoRepository) : BaseViewModel() {
    private val repository = petinfoRepository

    /**
     * Every list the flow emits is passed to onResult on the main side. collect suspends until the
     * flow completes, so delivery continues for as long as the launched coroutine runs.
     */
    fun observeLocalPetList(onResult: (List<DBPet>) -> Unit) {
        launchOnIO {
            repository.observePetInfoList().collect {
                launchOnMain {
                    onResult(it)
                }
            }
        }
    }

    /**
     * 设置宠物目标体重
     */
    fun setWeightTarget(petId: String, weightTarget: Float) {
        // Changes only a weight row that already exists locally; with no row the target is
        // dropped.
        launchOnIO {
            repository.getPetWeight(petId)?.let {
                it.weightTarget = weightTarget
                repository.inserPetWeight(it)
            }
        }
    }

    /**
     * 更新宠物信息
     */
    fun updatePet(dbPet: DBPet, syncRemote: Boolean, onResult: () -> Unit) {
        launchOnIO {
            val result =
                repository.updatePetInfo(dbPet, syncRemote)
            // The local pet row is overwritten only when the remote call succeeds with true. A
            // false value or a failure leaves it untouched, yet onResult below still fires in
            // every case.
            if (result.getOrNull()?: false) {
                repository.updateDBPetInfo(dbPet)
            }
            launchOnMain {
                result.onFailure {
                    // A NetworkCodeException with any code other than 501507 shows no toast.
                    if (it is NetworkCodeException) {
                        // 501507: the weight exceeds the allowed maximum
                        if(it.code == 501507) {
                            showToast(R.string.create_pet_weight_over_max)
                        }
                    } else {
                        showToast(R.string.common_error)
                    }
                }
                onResult()
            }
        }
    }

    /**
     * The callback receives the bar entries, the target weight, whether the page came back full,
     * and 1 when exactly one record was returned (otherwise 0).
     */
    fun loadWeightHistory(
        petId: String,
        targetPage: Int,
        limit: Int,
        onResult: (List<RecyclerBarEntry>, Float, Boolean, Int) -> Unit
    ) {
        launchOnIO {
            repository.getPetWeightHistory(petId, targetPage, limit).onSuccess {
                val dataList = it.dataList
                saveDBPetWeight(repository, it, petId)
                val entries = mutableListOf<RecyclerBarEntry>()
                val size = dataList.size
                var index = 0
                // With one record, a leading entry with timestamp -1 is placed before the real
                // one. For example, a single 5.2 value gives bars at x=0 and x=1. If that record's
                // weight is null, the leading entry is skipped and the real bar sits at x=0.
                if (size == 1) {
                    dataList.first().weightValue?.let {
                        WeightEntry(index.toFloat(), it, -1, 1).apply { ++index; entries.add(this) }
                    }
                    dataList.forEachIndexed { i, history ->
                        history.createTimeStamp?.let { timeStamp ->
                            WeightEntry(
                                index.toFloat(),
                                history.weightValue ?: 0f,
                                timeStamp / 1000,
                                if ((i % 7) == 0) 1 else 2,
                            ).apply {
                                localDate = CalendarDateUtils.fromMillis(timeStamp)
                                ++index
                                entries.add(this)
                            }
                        }
                    }
                } else {
                    // Here x is the record's list index, so a record without a timestamp leaves a
                    // gap at its index. The last argument is 1 for indices 0, 7, 14 and so on, and
                    // 2 for the rest.
                    dataList.forEachIndexed { i, history ->
                        history.createTimeStamp?.let { timeStamp ->
                            WeightEntry(
                                i.toFloat(),
                                history.weightValue ?: 0f,
                                timeStamp / 1000,
                                if ((i % 7) == 0) 1 else 2,
                            ).apply {
                                localDate = CalendarDateUtils.fromMillis(timeStamp)
                                entries.add(this)
                            }
                        }
                    }
                }
                launchOnMain {
                    // A full page is reported as possibly having more. For example, limit 20 with
                    // 20 records gives true, and 19 records gives false.
                    onResult(entries, it.weightTarget, it.dataList.size == limit, if (size == 1) 1 else 0)
                }
            }
        }
    }

    /**
     * Replaces the cached list with copies of the current page only, so earlier pages are not
     * kept.
     */
    private suspend fun saveDBPetWeight(
        repository: IPetInfoRepository,
        it: PetWeightHistory,
        petId: String
    ) {
        // If no local row exists for the pet, nothing is stored.
        repository.getPetWeight(petId)?.also { dbPetWeight ->
            dbPetWeight.dataList = ArrayList()
            for (weight in it.dataList) {
                (dbPetWeight.dataList as ArrayList<PetWeight>).add(weight.copy())
            }
            repository.inserPetWeight(dbPetWeight)

        }
    }

    /**
     * A type of 1 selects the dog config, and any other value selects the cat config.
     */
    fun loadPetConfig(type: Int, onResult: (PetConfig?) -> Unit, onError: () -> Unit) {
        launchOnIO {
            repository.getPetConfig().onSuccess {
                launchOnMain {
                    if (type == 1) {
                        onResult(it.dog)
                    } else {
                        onResult(it.cat)
                    }
                }
            }.onFailure {
                launchOnMain {
                    onError()
                    showToast(R.string.common_error)
                }
            }
        }
    }

    /**
     * On failure onResult is never called and no toast is shown.
     */
    fun loadGrowthCurve(petId: String, onResult: (GrowthPercent) -> Unit) {
        launchOnIO {
            repository.getGrowthPercentileCurveData(petId).onSuccess {
                launchOnMain {
                    onResult(it)
                }
            }
        }
    }

    /**
     * The comparison is fetched before the local row is read. A successful null result clears
     * weightValue and compareWithLast in the stored row. On failure the row is left as it was, and
     * onResult is not called.
     */
    fun saveCompareLastWeight(petId: String, onResult: (LastPetWeight) -> Unit) {
        launchOnIO {
            val lastPetWeight_result = repository.getCompareLastPetWeight(petId)
            repository.getPetWeight(petId)?.also {
                lastPetWeight_result.onSuccess {
                        lastPetWeight: LastPetWeight? ->
                    it.weightValue = lastPetWeight?.weightValue
                    it.compareWithLast = lastPetWeight?.compareWithLast
                    repository.inserPetWeight(it)
                }
            }
            launchOnMain {
                lastPetWeight_result.onSuccess {
                    // No record yet: an empty one, whose zero timestamp shows "--"
                    onResult(it ?: LastPetWeight())
                }
            }
        }
    }


}
