package com.mibetro.hiigge.ui.component.start.guide

import android.app.Activity
import android.os.Bundle
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import app.pet.gender.petInfoLayout
import app.util.CryptoUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.ui.BaseProjectActivity
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.data.local.DBPet
import com.mibetro.hiigge.intl.R
import com.blankj.utilcode.util.UriUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import theme.AppTheme

/**
 * Registered under this route path so RouteNavigator can open it by path, the same way this screen
 * opens the weight step below.
 */
@Route(path = "/app/guide/pet_info")
class EditPetInfoActivity : BaseProjectActivity() {
    private val viewModel by viewModel<GuideViewModel>()

    // MD5 of the chosen avatar file, passed on to the weight page
    private var avatarMd5 = ""

    /**
     * Back press finishes with RESULT_OK instead of the default canceled result.
     */
    override fun handleBackPressed() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = intent.extras
        // The pet comes in as a Parcelable under key "pet" and may be null; if so, the field
        // writes below are skipped and null is put into the outgoing bundle.
        val pet: DBPet? = RouteNavigator.getParcelableCompat(bundle, "pet", DBPet::class.java)
        title = ""

        val composeView = ComposeView(this).apply {
            setContent {
                AppTheme {
                    // These states survive recomposition and are shared by the layout and both
                    // callbacks; each starts empty.
                    val avatarCdnFileName = remember { mutableStateOf("") }
                    val nicname = remember { mutableStateOf("") }
                    val birthday = remember { mutableStateOf("") }
                    // Pet type falls back to 1 when no pet was passed.
                    val pettype = pet?.petType ?: 1
                    petInfoLayout(
                        pettype,
                        nicname,
                        birthday,
                        uploadAvatar = { uri ->
                            showLoading()
                            val file = UriUtils.uri2File(uri)
                            avatarMd5 = CryptoUtils.getFileMD5(file)
                            val localFile = UriUtils.uri2File(uri)
                            viewModel.uploadAvatar(localFile, {
                                dismissLoading()
                                // On success the returned CDN file name is kept so that next can
                                // copy it into the pet.
                                avatarCdnFileName.value = it.cdnFileName
                            }, {
                                dismissLoading()
                                // On failure the error toast is wrapped in the view model's
                                // network check.
                                viewModel.checkNetworkAndToast {
                                    viewModel.toastOnMain(R.string.common_set_error)
                                }
                            })
                        },
                        next = {
                            if (nicname.value != "" && birthday.value != "") {
                                // This runs only when nickname and birthday are both non-empty;
                                // the avatar is optional, so an empty CDN name is written if no
                                // upload has finished.
                                val bundle = Bundle()
                                pet?.nickName = nicname.value
                                pet?.birthdayStr = birthday.value
                                pet?.faceImageCdnFileName = avatarCdnFileName.value
                                bundle.putParcelable("pet", pet)
                                // The MD5 is computed before the upload starts, so it is the last
                                // picked file's hash even if that upload failed.
                                bundle.putString("key_param1", avatarMd5)
                                RouteNavigator.navigate(
                                    this@EditPetInfoActivity,
                                    "/app/guide/pet_weight",
                                    bundle
                                )
                            }
                        }
                    )
                }
            }
        }
        // The whole screen is the Compose tree hosted in this ComposeView.
        setContentView(composeView)
    }

}
