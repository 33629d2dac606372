/*
 * Holds the pet detail screen's state in three state flows (pet, album and breed) and loads or
 * deletes a pet through the repository. Each network method calls showLoading right away on the
 * caller's thread. It then runs the repository call inside launchOnIO and switches back with
 * launchOnMain. There it calls hideLoading and either publishes the result through a setter or
 * shows a toast. A successful delete also removes the pet from the local database and navigates
 * away.
 */
package com.mibetro.hiigge.ui.component.home.petinfo

import android.app.Activity
import app.ext.showToast
import com.mibetro.hiigge.base.BaseViewModel
import com.mibetro.hiigge.base.data.model.NetworkCodeException
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.data.local.DBPet
import com.mibetro.hiigge.data.local.HiiggeDataBase
import com.mibetro.hiigge.data.network.PetGrowthAlbum
import com.mibetro.hiigge.data.repository.IPetInfoRepository
import com.mibetro.hiigge.intl.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PetInfoViewModel(
    private val petInfoRepository: IPetInfoRepository,
    private val database: HiiggeDataBase,
) : BaseViewModel() {

    /**
     * Starts as an empty DBPet until searchPet or setPet replaces it; petFlow exposes it
     * read-only.
     */
    val petState: MutableStateFlow<DBPet> = MutableStateFlow(DBPet())

    val petFlow: StateFlow<DBPet> = petState.asStateFlow()


    val albumState: MutableStateFlow<PetGrowthAlbum> =
        MutableStateFlow(PetGrowthAlbum())

    val albumFlow: StateFlow<PetGrowthAlbum> = albumState.asStateFlow()

    /**
     * Nothing in this class loads the breed; it changes only through setBreed.
     */
    val breedState: MutableStateFlow<String> =
        MutableStateFlow("")

    val breedFlow: StateFlow<String> = breedState.asStateFlow()

    fun searchPet(petId: String, showLoading: () -> Unit, hideLoading: () -> Unit) {

        showLoading.invoke()

        launchOnIO {

            val res = petInfoRepository.searchPetByPetId(petId)

            launchOnMain {
                // hideLoading runs before the success check, so the indicator is dismissed on
                // failure too.
                hideLoading.invoke()

                if (res.isSuccess) {
                    res.getOrThrow().also {
                        setPet(it)
                    }
                } else {
                    showToast(R.string.common_error)
                }

            }


        }
    }

    fun deletePet(act: Activity, petId: String, showLoading: () -> Unit, hideLoading: () -> Unit) {

        showLoading.invoke()

        launchOnIO {

            val res = petInfoRepository.deletePetByPetId(petId)

            launchOnMain {
                hideLoading.invoke()
                if (res.isSuccess) {
                    // The local row is removed only after the server delete succeeds, and the
                    // return skips the error handling below.
                    database.petDao.removePetList(listOf(petId))
                    RouteNavigator.navigate(act, "/app/main")
                    return@launchOnMain
                }
                res.exceptionOrNull()?.also {
                    when (it) {
                        is NetworkCodeException -> {
                            when (it.code) {
                                // Only code 510009 gets the delete-failure message; other codes
                                // and non-network exceptions show the common error.
                                510009 -> {
                                    showToast(R.string.delete_pet_failure)
                                }

                                else -> showToast(R.string.common_error)
                            }
                        }

                        else -> showToast(R.string.common_error)
                    }
                }


            }


        }

    }

    fun loadAlbum(petId: String, showLoading: () -> Unit, hideLoading: () -> Unit) {

        showLoading.invoke()

        launchOnIO {

            // The arguments 1 and 6 are fixed, so each call fetches the same request and setAlbum
            // replaces, not appends, the album.
            val res = petInfoRepository.getPetGrowthAlbumByPetId(petId, 1, 6)

            launchOnMain {
                hideLoading.invoke()
                if (res.isSuccess) {
                    res.getOrThrow().also {
                        setAlbum(it)
                    }
                } else {
                    showToast(R.string.common_error)
                }

            }


        }
    }

    /**
     * Returns the repository result as is, with no loading callbacks or toast, so the caller
     * handles failure.
     */
    suspend fun fetchPetConfig() = petInfoRepository.getPetConfig()


    fun setAlbum(album: PetGrowthAlbum) {
        albumState.value = album
    }

    fun setPet(dbpet: DBPet) {
        petState.value = dbpet
    }

    fun setBreed(breed: String) {
        breedState.value = breed
    }
}
