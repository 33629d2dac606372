/*
 * Holds the pet being added or edited in petState and persists it through the injected repository,
 * with progress and outcome published through uiState and petConfigState. Each setter copies one
 * field into petState and, unless skipSave is true, passes the whole updated pet to savePet. After
 * a successful save or submit, the local pet list is replaced with the list fetched from the
 * cloud. Avatar handling runs in order: request a token, upload the file to its pre-signed URL,
 * then optionally register the avatar and write its URL into the local database. Repository work
 * runs on IO, and toasts and callbacks are posted back to main.
 */
package com.mibetro.hiigge.ui.component.home.petinfo

import com.mibetro.hiigge.base.BaseViewModel
import com.mibetro.hiigge.base.data.model.NetworkCodeException
import com.mibetro.hiigge.base.data.model.PetConfig
import app.util.CryptoUtils
import com.mibetro.hiigge.base.data.model.UiState
import com.mibetro.hiigge.data.local.DBPet
import com.mibetro.hiigge.data.repository.IPetInfoRepository
import com.mibetro.hiigge.intl.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.ext.showToast
import java.io.File

class AddPetViewModel(petinfoRepository: IPetInfoRepository) : BaseViewModel() {
    private val repository = petinfoRepository
    /**
     * Public and mutable, so callers can also write to it directly; petFlow is its read-only view.
     */
    val petState = MutableStateFlow(DBPet())
    private val petConfigState = MutableStateFlow(UiState<PetConfig>(isLoading = false))
    private val uiState = MutableStateFlow(UiState<Boolean>(isLoading = false))
    val petFlow = petState.asStateFlow()
    val uiStateFlow = uiState.asStateFlow()
    val petConfigFlow = petConfigState.asStateFlow()

    /**
     * Recomputed on every setWeight call and read again by submitPetInfo, so it reflects only the
     * most recent weight edit.
     */
    var weightChanged = false
        private set
    /**
     * Set at the start of savePet and after a successful avatar upload; nothing in this class sets
     * it back to false.
     */
    var saving = false

    fun loadPetConfig(type: Int) {
        launchOnIO {
            petConfigState.update {
                it.copy(isLoading = true)
            }
            // A type of 1 selects the dog configs, and any other value selects the cat configs.
            repository.getPetConfig().onSuccess { configs ->
                petConfigState.update { state ->
                    state.copy(isLoading = false, isSuccess = if (type == 1) configs.dog else configs.cat)
                }
            }.onFailure {
                // On failure, only loading is cleared, so any previously loaded configs stay in
                // isSuccess.
                petConfigState.update { state ->
                    state.copy(isLoading = false)
                }
            }
        }
    }

    fun savePet(dbPet: DBPet, weightChanged: Boolean = false, oldWeight: Float = 0f) {
        saving = true
        launchOnIO {
            uiState.update {
                it.copy(isLoading = true)
            }
            val result = repository.updatePetInfo(dbPet, weightChanged)
            // Only a success that carries true counts; a failed cloud fetch skips the refresh
            // without affecting the result.
            if (result.getOrNull() == true) {
                repository.getCloudPetList().getOrNull()?.let { repository.updateLocalPetList(it) }
            }
            uiState.update {
                it.copy(isLoading = false, isSuccess = result.getOrNull() == true)
            }
            launchOnMain {
                // A success carrying false is not a failure, so it shows no toast even though
                // isSuccess is false.
                if (result.isFailure) {
                    val exception = result.exceptionOrNull()
                    if (exception is NetworkCodeException) {
                        when (exception.code) {
                            // For this code, petState is rolled back to oldWeight before the
                            // weight-over-max toast; other NetworkCodeException codes show
                            // nothing.
                            501507 -> {
                                petState.update {
                                    it.copy(weight = oldWeight)
                                }
                                showToast(R.string.create_pet_weight_over_max)
                            }
                        }
                    } else {
                        showToast(R.string.common_error)
                    }
                }

            }
        }
    }

    fun setPetType(type: Int, skipSave: Boolean) {
        loadPetConfig(type)
        petState.update {
            it.copy(petType = type)
        }
    }

    fun setBirthday(birthday: String, skipSave: Boolean) {
        petState.update {
            it.copy(birthdayStr = birthday)
        }
        // Saves the just-updated value with the default weightChanged false.
        if (!skipSave) savePet(petState.value)
    }

    fun setBreed(breed: String, skipSave: Boolean) {
        petState.update {
            it.copy(breed = breed)
        }
        if (!skipSave) savePet(petState.value)
    }

    fun updatePetFlags(gender: Boolean, sterilization: Boolean, skipSave: Boolean) {
        petState.update {
            it.copy(gender = gender, sterilization = sterilization)
        }
        if (!skipSave) savePet(petState.value)
    }

    fun setName(name: String, skipSave: Boolean) {
        petState.update {
            it.copy(nickName = name)
        }
        if (!skipSave) savePet(petState.value)
    }

    fun setGotHome(gotHome: String, skipSave: Boolean) {
        petState.update {
            it.copy(keepDateStr = gotHome)
        }
        if (!skipSave) savePet(petState.value)
    }

    fun setWeight(weight: Float, skipSave: Boolean) {
        // For example, a stored weight of null and a new weight of 3.0 gives true and old = 0f;
        // 4.5 replaced by 4.5 gives false.
        weightChanged = weight != petState.value.weight
        val old = petState.value.weight ?: 0f
        petState.update {
            it.copy(weight = weight)
        }
        if (!skipSave) savePet(petState.value, weightChanged, old)
    }

    fun uploadAvatar(file: File, skipSubmit: Boolean, petId: String) {
        launchOnIO {
        uiState.update {
            it.copy(isLoading = true)
        }
        val result = runCatching {
            // Any getOrThrow or require failure, including an upload that returns false, aborts
            // the block into the failure branch below.
            val token = repository.getPetAvatarToken(file.name).getOrThrow()
            repository.uploadAvatar(token.preSignedUrl, file).getOrThrow().also {
                require(it)
            }
            petState.update {
                it.copy(faceImageCdnFileName = token.cdnFileName)
            }
            // With skipSubmit, only the CDN file name is kept in petState, and the avatar is not
            // registered for petId.
            if (!skipSubmit) {
                // The MD5 is set on the token before uploadPetAvatar sends it.
                token.cdnFileMd5 = CryptoUtils.getFileMD5(file)
                val avatarUrl = repository.uploadPetAvatar(token, petId).getOrThrow()
                updateFaceImage(petId, avatarUrl)
                petState.update {
                    it.copy(faceImageUrl = avatarUrl)
                }
            }
            true
        }
        uiState.update {
            it.copy(isLoading = false)
        }
        // State updated before a failing step, such as faceImageCdnFileName, is not undone.
        result.onSuccess {
            saving = true
        }.onFailure {
            launchOnMain {
                showToast(R.string.add_pet_avatar_failed_pls_try_again)
            }
        }
        }
    }

    /**
     * Loads the local pet, sets its face image URL and writes it back; if no pet is found, nothing
     * is written.
     */
    fun updateFaceImage(petId: String, faceImagePath: String) {
        launchOnIO {
            repository.getLocalPetInfo(petId).also {
                it?.faceImageUrl = faceImagePath
            }?.let {
                repository.updateDBPetInfo(it)
            }
        }
    }

    fun submitPetInfo(dbPet: DBPet, md5: String, onResultSuccess: () -> Unit) {
        launchOnIO {
        uiState.update {
            it.copy(isLoading = true)
        }
            // Sends the weightChanged flag left by the last setWeight call.
            val result = repository.uploadPetInfo(dbPet, md5, weightChanged)
            if (result.getOrNull() == true) {
                repository.getCloudPetList().getOrNull()?.let { repository.updateLocalPetList(it) }
            }
            uiState.update {
                it.copy(isLoading = false, isSuccess = result.getOrNull() == true)
            }
            launchOnMain {
                // The callback runs for any success, even one carrying false, while uiState
                // reports success only for true.
                if (result.isSuccess) {
                    onResultSuccess.invoke()
                } else {
                    val exception = result.exceptionOrNull()
                    if (exception is NetworkCodeException) {
                        when (exception.code) {
                            // Only this code shows the over-max toast; other NetworkCodeException
                            // codes are silent.
                            510007 -> {
                                showToast(R.string.add_pet_overmax)
                            }
                        }
                    } else {
                        showToast(R.string.common_error)
                    }
                }

            }
        }
    }
}
