/*
 * Backs the pet growth album screen: it loads album pages, deletes and uploads album pictures,
 * uploads a pet avatar, and mirrors the locally stored pet and account records. Each operation
 * sets a loading flag, calls the repository inside launchOnIO, and then reports back through a
 * StateFlow or a caller callback. Toasts and most callbacks are posted through launchOnMain. Album
 * loading, delete, album upload and avatar upload all share the isLoading flag of
 * _growthAlbumStateFlow, so the last one to finish decides what the UI shows. observePetData must
 * be called before the pet and account flows emit anything other than their empty defaults.
 */
package com.mibetro.hiigge.ui.component.home.petinfo

import app.ext.showToast
import app.util.CryptoUtils
import com.mibetro.hiigge.base.BaseViewModel
import com.mibetro.hiigge.base.data.model.UiState
import com.mibetro.hiigge.base.utils.AppLog
import com.mibetro.hiigge.data.local.DBAccountUserInfo
import com.mibetro.hiigge.data.local.DBPet
import com.mibetro.hiigge.data.network.GrowthAlbum
import com.mibetro.hiigge.data.network.PetGrowthAlbum
import com.mibetro.hiigge.data.network.PictureData
import com.mibetro.hiigge.data.repository.IPetInfoRepository
import com.mibetro.hiigge.data.repository.IUserRepository
import com.mibetro.hiigge.intl.R
import com.blankj.utilcode.util.NetworkUtils
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class GrowthAlbumViewModel(
    private val petInfoRepository: IPetInfoRepository,
    private val userRepository: IUserRepository,
) : BaseViewModel() {
    /**
     * Holds an empty record until the account collector in observePetData delivers a non-null
     * value.
     */
    private val _accountUserInfoFlow = MutableStateFlow(DBAccountUserInfo())
    private val _petInfoFlow = MutableStateFlow(DBPet())
    /**
     * Starts not loading. Main album loads, deletes, album uploads and avatar uploads all toggle
     * this one flag.
     */
    private val _growthAlbumStateFlow = MutableStateFlow(UiState<PetGrowthAlbum>(isLoading = false))
    /**
     * Its isSuccess field holds a plain Boolean written only by setPageLoading, not a loaded
     * result.
     */
    private val _pageLoadState = MutableStateFlow(UiState<Boolean>())

    /**
     * Receives every successfully loaded page, whichever flow started the load.
     */
    private val _secondaryGrowthAlbumFlow =
        MutableStateFlow(UiState<PetGrowthAlbum>())

    val secondaryGrowthAlbumFlow: StateFlow<UiState<PetGrowthAlbum>> =
        _secondaryGrowthAlbumFlow.asStateFlow()
    val pageLoadState: StateFlow<UiState<Boolean>> =
        _pageLoadState.asStateFlow()
    val accountUserInfoFlow: StateFlow<DBAccountUserInfo> =
        _accountUserInfoFlow.asStateFlow()
    val petInfoFlow: StateFlow<DBPet> =
        _petInfoFlow.asStateFlow()
    val growthAlbumStateFlow: StateFlow<UiState<PetGrowthAlbum>> =
        _growthAlbumStateFlow.asStateFlow()

    /**
     * The isSecondary flag picks which flow shows the loading state, and whether the page is also
     * copied into the main album flow.
     */
    fun loadGrowthAlbum(
        petId: String,
        pageSize: Int,
        pageNum: Int,
        isSecondary: Boolean,
        listener: (List<GrowthAlbum>) -> Unit
    ) {
        // The flag is set before the coroutine starts, so the UI sees loading at once.
        if (isSecondary) {
            _secondaryGrowthAlbumFlow.update {
                it.copy(isLoading = true)
            }
        } else {
            _growthAlbumStateFlow.update {
                it.copy(isLoading = true)
            }
        }

        launchOnIO {
            val result = petInfoRepository.getPetGrowthAlbumByPetId(petId, pageSize, pageNum)

            // Loading is cleared before the result is checked, so both success and failure end the
            // spinner.
            if (isSecondary) {
                _secondaryGrowthAlbumFlow.update {
                    it.copy(isLoading = false)
                }
            } else {
                _growthAlbumStateFlow.update {
                    it.copy(isLoading = false)
                }
            }

            if (result.isSuccess) {
                val data = result.getOrThrow()
                // On success the page always goes to the secondary flow, even for a main load.
                // isLoadMore carries isSecondary, so a main load is marked false there. The main
                // flow gets the data only through setAlbum below.
                _secondaryGrowthAlbumFlow.update {
                    it.copy(
                        isLoading = false,
                        isRefresh = false,
                        isLoadMore = isSecondary,
                        isSuccess = data
                    )
                }
                if (!isSecondary) {
                    setAlbum(data)
                }
                // The listener is called inside the launchOnIO block, not through launchOnMain as
                // the toasts are. It receives only the page's dataList.
                listener(data.dataList)
            } else {
                // On failure both flows keep their previous data; the error is only logged and
                // shown as a toast.
                AppLog.logErrorWithThrowable(
                    "getPetGrowthAlbumByPetId",
                    result.exceptionOrNull()
                )
                launchOnMain {
                    showToast(R.string.common_error)
                }
            }
        }
    }

    /**
     * The caller is told only through deleteComplete. The album flow is not changed, so removing
     * the picture from the shown list is left to the callback.
     */
    fun deletePetPicture(pictureId: Long, fileName: String, deleteComplete: () -> Unit) {
        _growthAlbumStateFlow.update {
            it.copy(isLoading = true)
        }
        launchOnIO {
            val result = petInfoRepository.deletePetPicture(pictureId, fileName)
            _growthAlbumStateFlow.update {
                it.copy(isLoading = false)
            }
            launchOnMain {
                if (result.isSuccess) {
                    deleteComplete()
                } else {
                    showToast(R.string.common_delete_failure)
                }
            }
        }
    }

    /**
     * Runs in three steps. First it requests upload tokens for the file names, then it uploads
     * each matched file to its presigned URL, and finally it creates the album entry with the
     * collected picture data and moment. back runs only if that final call succeeds.
     */
    fun uploadGrowthAlbum(petId: String, fileList: List<File>, moment: String, back: () -> Unit) {
        _growthAlbumStateFlow.update {
            it.copy(isLoading = true)
        }
        // Only the bare names are sent, so two files with the same name in different folders yield
        // identical requests.
        val nameList = arrayListOf<String>()
        fileList.forEach {
            nameList.add(it.name)
        }
        launchOnIO {
            val tokenResult = petInfoRepository.getPetGrowthAlbumUploadToken(nameList)
            if (!tokenResult.isSuccess) {
                _growthAlbumStateFlow.update {
                    it.copy(isLoading = false)
                }
                // A failed token request shows the offline message when there is no connection,
                // and the generic error otherwise.
                if (!NetworkUtils.isConnected()) {
                    launchOnMain {
                        showToast(R.string.network_not_found)
                    }
                } else {
                    launchOnMain {
                        showToast(R.string.common_error)
                    }
                }
                return@launchOnIO
            } else {
                val pictureList = arrayListOf<PictureData>()
                val tokenList = tokenResult.getOrThrow()
                tokenList.forEach {
                    // Each token uploads only the first file whose name it contains
                    for (file in fileList) {
                        // The match is a substring test. For example, a token named "x_photo.jpg"
                        // matches the file "photo.jpg". When several files match, the earliest one
                        // in fileList wins.
                        if (it.fileName.contains(file.name)) {
                            pictureList.add(
                                PictureData(it.fileName ?: "",
                                CryptoUtils.getFileMD5(file))
                            )
                            petInfoRepository.uploadAvatar(
                                it.uploadPresignedUrl ?: "",
                                file,
                                it.contentType ?: ""
                            )
                            break
                        }
                    }
                }
                // pictureList contains only files that matched a token, so a token without a
                // matching file adds nothing to the album entry.
                val result = petInfoRepository.uploadPetGrowthAlbum(
                    petId,
                    pictureList, moment
                )
                _growthAlbumStateFlow.update {
                    it.copy(isLoading = false)
                }
                launchOnMain {
                    if (result.isSuccess) {
                        back()
                    } else {
                        showToast(R.string.common_error)
                    }
                }
            }
        }
    }

    /**
     * Starts two collectors that run for as long as the coroutine scope lives. Null emissions are
     * skipped, so each flow keeps its last non-null record.
     */
    fun observePetData(petId: String) {
        launchOnIO {
            petInfoRepository.observeLocalPetInfo(petId).collect {
                it?.let { _petInfoFlow.value = it }
            }
        }
        launchOnIO {
            userRepository.observeAccountUserInfo().collect {
                it?.let { _accountUserInfoFlow.value = it }
            }
        }
    }

    /**
     * If no local pet exists, onResult is never called.
     */
    fun fetchLocalPet(petId: String, onResult: (DBPet) -> Unit) {
        launchOnIO {
            val localPet = petInfoRepository.getLocalPetInfo(petId)
            localPet?.let {
                launchOnMain { onResult(localPet) }
            }
        }
    }

    fun uploadPetAvatar(file: File, petId: String, path: (String) -> Unit) {
        launchOnIO {
            // Unlike the other operations, this one sets the loading flag inside the IO coroutine
            // rather than before launching it.
            _growthAlbumStateFlow.update {
                it.copy(isLoading = true)
            }
            val tokenResult = petInfoRepository.getPetAvatarToken(file.name)
            if (!tokenResult.isSuccess) {
                _growthAlbumStateFlow.update {
                    it.copy(isLoading = false)
                }
                launchOnMain { showToast(R.string.common_set_error) }
            }
            else {
                val token = tokenResult.getOrThrow()
                petInfoRepository.uploadAvatar(token.preSignedUrl, file)
                // The MD5 of the local file is written into the token before registration, so it
                // goes along with uploadPetAvatar.
                token.cdnFileMd5 = CryptoUtils.getFileMD5(file)
                val result = petInfoRepository.uploadPetAvatar(token, petId)
                _growthAlbumStateFlow.update {
                    it.copy(isLoading = false)
                }
                launchOnMain {
                    // path receives the string returned by uploadPetAvatar.
                    if (result.isSuccess) path(result.getOrThrow())
                    else showToast(R.string.common_set_error)
                }
            }
        }
    }

    /**
     * Changes only the local database record. It does nothing when the pet is not stored locally.
     */
    fun updatePetFaceImage(petId: String, faceImagePath: String) {
        launchOnIO {
            val pet = petInfoRepository.getLocalPetInfo(petId)
            pet?.faceImageUrl = faceImagePath
            pet?.let { petInfoRepository.updateDBPetInfo(it) }
        }
    }

    /**
     * The Boolean is stored in isSuccess. Existing loading and refresh fields are kept.
     */
    fun setPageLoading(isLoading: Boolean) {
        _pageLoadState.update {
            it.copy(isSuccess = isLoading)
        }
    }

    /**
     * Replaces only the album data; the loading flag set by other operations is left as it is.
     */
    fun setAlbum(album: PetGrowthAlbum) {
        _growthAlbumStateFlow.update {
            it.copy(isSuccess = album)
        }
    }
}
