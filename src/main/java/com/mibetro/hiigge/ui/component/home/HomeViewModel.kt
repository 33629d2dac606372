/*
 * HomeViewModel keeps the home screen's state in StateFlows: the pet list, today's unfinished
 * plans, the current drink record and the per-card callbacks. On creation it collects the local
 * pet list and attaches breed display names from the pet config. refreshPets fetches the remote
 * pet list and stores it. For the pet at the given index it then loads that day's plan and rebinds
 * every card callback. Network helpers run their work inside launchOnIO and hand results or errors
 * to caller lambdas through launchOnMain.
 */
package com.mibetro.hiigge.ui.component.home

import chart.data.FeedSummary
import com.mibetro.hiigge.App
import com.mibetro.hiigge.base.BaseViewModel
import com.mibetro.hiigge.base.data.ResponseResult
import com.mibetro.hiigge.data.local.DBPet
import com.mibetro.hiigge.data.local.DBPetDrink
import com.mibetro.hiigge.data.local.DBPetWeight
import com.mibetro.hiigge.data.local.FendaNo
import com.mibetro.hiigge.data.network.LastPetWeight
import com.mibetro.hiigge.data.repository.HomeRepository
import com.mibetro.hiigge.data.repository.IPetInfoRepository
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.home.drink.model.DrinkData
import app.home.weight.HomeCallback
import app.home.weight.PetDrinkOperator
import app.home.weight.PetWeightOperator
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

class HomeViewModel(
    private val homeRepository: HomeRepository,
    private val petinfoRepository: IPetInfoRepository
) : BaseViewModel() {
    /**
     * Carries pets, isLoading and isSuccess; pets is replaced on every local list emission.
     */
    private val _uiState = MutableStateFlow(HomeUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * Null until the first plan load; after that it holds only plans whose completeDate is null.
     */
    private val _plans = MutableStateFlow<List<FendaNo>?>(null)
    val plansFlow = _plans.asStateFlow()

    private val _drink = MutableStateFlow(DBPetDrink())
    val drinkFlow = _drink.asStateFlow()

    /**
     * Both operators start with an empty string; refreshPets later passes them the chosen pet's id
     * through showMessage.
     */
    private val _callbacks = MutableStateFlow(
        mutableMapOf<String, HomeCallback>(
            "pet_weight" to PetWeightOperator(this, ""),
            "pet_water" to PetDrinkOperator(this, "")
        )
    )
    val callbacksFlow = _callbacks.asStateFlow()

    private val _feedSummary = MutableStateFlow(FeedSummary())
    private val feedSummaryFlow = _feedSummary.asStateFlow()

    init {
        observePetInfo()
    }

    private fun observePetInfo() {
        launchOnIO {
            // Pet config is fetched again on each emission. If that request fails, getOrNull
            // leaves every breed name null, as does a breed key that matches no uniqueKey.
            homeRepository.getLocalPetInfoListFlow().collect {
                val breeds = petinfoRepository.getPetConfig().getOrNull()
                it.map { pet ->
                    pet.petBreedName = (if (pet.isDog) breeds?.dog else breeds?.cat)
                        ?.firstOrNull { breed -> breed.uniqueKey == pet.breed }?.displayName
                    // The names are set on the pet objects themselves, so the list passed to copy
                    // below already carries them.
                    pet
                }
                _uiState.update { state -> state.copy(pets = it) }
            }
        }
    }

    private fun updatePlans(list: List<FendaNo>) {
        // For example, three plans where one has a completeDate publish a two-item list.
        val ret = list.filter { plan -> plan.completeDate == null }.toList()
        _plans.update { ret }
    }

    fun saveDrink(drink: DBPetDrink) {
        launchOnIO {
            // The flow is updated before the database write, so observers see the new value even
            // if the write later fails.
            updateDrinkState(drink)
            // A null petId is looked up as an empty string; the drink is inserted when no stored
            // row exists and updated otherwise.
            if (homeRepository.getPetDrink(drink.petId ?: "") == null){
                homeRepository.inserPetDrink(drink)
            }else{
                homeRepository.updatePetDrink(drink)
            }
        }
    }

    fun compareWeight(
        petId: String,
        onResult: (ResponseResult<LastPetWeight?>) -> Unit,
        onError: (Throwable) -> Unit
    ){
        // Each result the flow emits reaches onResult, so onResult can run more than once; a
        // thrown error goes to onError instead.
        launchOnIO {
            homeRepository.getCompareLastPetWeight(petId)
                .catch { e ->
                    launchOnMain { onError(e) }
                }
                .collect { result ->
                    launchOnMain {  onResult(result) }
                }
        }
    }

    fun loadDrinkWater(
        petId: String,
        total: Int,
        interval: Int,
        color: Int,
        theme: Int,
        type: Int,
        onResult: (DrinkData) -> Unit,
        onError: (Throwable) -> Unit
    ){
        launchOnIO {
            val drink = petinfoRepository.getDrinkWaterData(petId, total, interval, color, theme, type)
                .getOrElse { e ->
                    launchOnMain { onError(e) }
                    // Returning from the launched block skips the second request entirely.
                    return@launchOnIO
                }

            // onResult runs only when both requests succeed. If this second call fails, onError
            // is called.
            petinfoRepository.getOneDayDataDetail(petId, total, interval, color, theme, type, 8, 0L)
                .onSuccess { list ->
                    drink.setOneDayDataList(list)
                    launchOnMain { onResult(drink) }
                }
                .onFailure { e ->
                    launchOnMain { onError(e) }
                }
        }
    }

    fun getPetDrink(petId: String) = homeRepository.getPetDrink(petId)

    suspend fun deletePetDrink(drink: DBPetDrink) = homeRepository.deletePetDrink(drink)

    fun getPetWeight(petId: String) = homeRepository.getPetWeight(petId)

    fun getPetWeightFlow(petId: String) = homeRepository.getPetWeightFlow(petId)

    fun loadWeightHistory(
        petId: String,
        color: Int,
        theme: Int
    ){
        launchOnIO {
            // A failed history request is dropped with no callback. On success, an existing record
            // keeps its other fields and only dataList and weightTarget are replaced.
            homeRepository.getPetWeightHistory(petId, color, theme)
                .onSuccess { info ->
                    val ret = getPetWeight(petId)
                    if (ret != null){
                        ret.apply {
                            dataList = info.dataList
                            weightTarget = info.weightTarget
                        }.also { item ->
                            saveWeight(item)
                        }
                    }else{
                        // With no stored record, a new one is built with the localized weight
                        // title.
                        DBPetWeight().apply {
                            this.petId = petId
                            title = App.getInstance().getString(R.string.common_weight)
                            dataList = info.dataList
                            weightTarget = info.weightTarget
                        }.also { item ->
                            saveWeight(item)
                        }

                    }
                }
        }
    }

    fun saveWeight(weight: DBPetWeight) {
        launchOnIO {
            // Both new and updated records go through insertPetWeight, each in its own coroutine.
            homeRepository.insertPetWeight(weight)
        }
    }

    /**
     * An index outside the list yields a null pet, so no plan or callback work runs, yet the
     * result still counts as success.
     */
    suspend fun refreshPets(index: Int, isLoading: Boolean) {
        if (isLoading) _uiState.update { it.copy(isLoading = true) }

        // 主页当前日期
        val date = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))

        // Exceptions thrown by updatePetInfo, updatePlan or a callback become a failed Result
        // instead of propagating.
        val runCatching = homeRepository.getPetList().mapCatching { pets ->
            homeRepository.updatePetInfo(pets)
            val targetPet = pets.getOrNull(index)

            targetPet?.let { pet ->
                // 更新当前计划
                updatePlan(date, pet)
                // 更新子项视图
                _callbacks.value.forEach { (_, callback) ->
                    callback.showMessage(pet.petId)
                    callback.bindViewModel(this)
                    callback.onCancel()
                }
            }

            targetPet
        }

        if (runCatching.isFailure) {
            launchOnMain {  }
        }

        // isSuccess is written only when isLoading was requested.
        if (isLoading) _uiState.update { it.copy(isLoading = false, isSuccess = runCatching.isSuccess) }
    }

    private suspend fun updatePlan(date: String, pet: DBPet) {
        // The same date string is both start and end of the range. The Result is not returned, so
        // refreshPets cannot see failures from this request or the database write.
        homeRepository.getOneDayFendaNo(pet.petId, date, date, 1, 99)
            .mapCatching {
                it.oneDayFendaNo.also { plan ->
                    plan.id = pet.petId
                    // A null list is replaced with an empty one, so plansFlow becomes an empty
                    // list rather than staying null.
                    if (plan.fendaNoList == null)
                        plan.fendaNoList = mutableListOf()

                    // 本地数据库
                    homeRepository.insertOrUpdateFendaNo(plan)

                    // 视图数据
                    updatePlans(plan.fendaNoList ?: mutableListOf())
                }
            }
    }

    fun updateDrinkState(petDrink: DBPetDrink) {
        _drink.update { petDrink }
    }
}
