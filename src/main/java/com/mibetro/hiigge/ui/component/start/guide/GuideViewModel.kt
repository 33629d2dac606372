package com.mibetro.hiigge.ui.component.start.guide

import com.mibetro.hiigge.base.BaseViewModel
import com.mibetro.hiigge.base.data.model.PetConfigs
import com.mibetro.hiigge.data.local.DBPet
import com.mibetro.hiigge.data.network.UploadAvatarToken
import com.mibetro.hiigge.data.repository.IPetInfoRepository
import com.mibetro.hiigge.data.repository.IUserRepository
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The first-pet onboarding (type, variety, gender, info, weight): the breed lists of the chosen
 * type, the avatar upload and the final submit of the new pet.
 */
class GuideViewModel(
    private val userRepository: IUserRepository,
    private val petInfoRepository: IPetInfoRepository
) : BaseViewModel() {

    /** Every breed of the type, the source the search filters. */
    private val animalsState = MutableStateFlow<List<PetConfigs.Animal>>(emptyList())

    /** The familiar breeds, offered as quick picks. */
    private val familiarState = MutableStateFlow<List<PetConfigs.Animal>>(emptyList())

    /** The breeds the search found; empty when nothing is searched. */
    private val searchState = MutableStateFlow<List<PetConfigs.Animal>>(emptyList())

    fun varieties(): StateFlow<List<PetConfigs.Animal>> = searchState.asStateFlow()

    fun breeds(): StateFlow<List<PetConfigs.Animal>> = familiarState.asStateFlow()

    fun recommendedBreeds(): StateFlow<List<PetConfigs.Animal>> = animalsState.asStateFlow()

    fun selectBreeds(list: List<PetConfigs.Animal>?) {
        searchState.value = list ?: emptyList()
    }

    fun setAnimals(list: List<PetConfigs.Animal>) {
        animalsState.value = list
    }

    fun setFamiliarAnimals(list: List<PetConfigs.Animal>) {
        familiarState.value = list
    }

    /** Type 1 gives the dog breeds, any other type the cat breeds. Both callbacks run on main. */
    fun requestVarieties(
        type: Int,
        onResult: (List<PetConfigs.Animal>) -> Unit,
        onError: (Throwable?) -> Unit
    ) {
        launchOnIO {
            val result = petInfoRepository.getPetConfig()
            launchOnMain {
                result.onSuccess { configs ->
                    onResult(if (type == 1) configs.dog else configs.cat)
                }.onFailure { onError(it) }
            }
        }
    }

    /**
     * Puts the picture to the presigned URL of a pet avatar token; the token's cdnFileName is
     * what the new pet is then created with.
     */
    fun uploadAvatar(
        file: File,
        onResult: (UploadAvatarToken) -> Unit,
        onError: (Throwable?) -> Unit
    ) {
        launchOnIO {
            val result = runCatching {
                val token = petInfoRepository.getPetAvatarToken(file.name).getOrThrow()
                require(userRepository.uploadAvatar(token.preSignedUrl, file).getOrThrow())
                token
            }
            launchOnMain {
                result.onSuccess(onResult).onFailure { onError(it) }
            }
        }
    }

    /**
     * Creates the pet with its avatar's MD5; recordWeight also records the weight entered. On
     * success the local pet list is refreshed from the cloud before onSuccess runs.
     */
    fun submitPetInfo(
        pet: DBPet,
        md5: String,
        recordWeight: Boolean,
        onSuccess: () -> Unit,
        onError: (Throwable?) -> Unit
    ) {
        launchOnIO {
            val result = petInfoRepository.uploadPetInfo(pet, md5, recordWeight)
            if (result.isSuccess) {
                petInfoRepository.getCloudPetList().getOrNull()
                    ?.let { petInfoRepository.updateLocalPetList(it) }
            }
            launchOnMain {
                result.onSuccess { onSuccess() }.onFailure { onError(it) }
            }
        }
    }
}
