package com.mibetro.hiigge.ui.component.home.petinfo

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import cloud.CloudServer
import com.mibetro.hiigge.App
import com.mibetro.hiigge.base.data.model.DataLoadType
import com.mibetro.hiigge.data.local.DBPet
import com.mibetro.hiigge.data.network.GrowthAlbum
import com.mibetro.hiigge.data.repository.HomeRepository
import com.mibetro.hiigge.data.repository.IUserRepository
import com.mibetro.hiigge.data.repository.impl.PetInfoRepository
import com.mibetro.hiigge.data.repository.impl.WeightRecordRepository
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.home.HomeViewModel
import com.mibetro.hiigge.ui.component.home.weight.WeightRecordVm
import com.mibetro.hiigge.ui.component.start.guide.GuideViewModel
import com.mibetro.midrive.base.service.SecureStorage
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.mibetro.hiigge.ui.component.common.choose.ChoosePetActivity
import com.mibetro.hiigge.ui.component.home.adapter.PetListAdapter
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.robolectric.Robolectric
import start.AppTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import android.os.Bundle
import app.petinfo.cropShareBitmap
import com.blankj.utilcode.util.ConvertUtils
import com.mibetro.hiigge.base.ui.widget.compose.dpToPx
import com.mibetro.hiigge.base.ui.CommonBaseActivity
import com.mibetro.hiigge.base.utils.RouteNavigator
import android.view.MotionEvent
import com.mibetro.hiigge.ui.component.home.weight.WeightActivity
import java.time.Duration
import java.time.LocalDate
import org.robolectric.shadows.ShadowDialog
import start.StartApp
import com.mibetro.hiigge.base.R as BaseR

/** Part G's jobs through their view models and screens, on the real repositories and the server stand-in. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PetJobsTest {
    private val koin get() = GlobalContext.get()
    private val pets get() = koin.get<PetInfoRepository>()

    @Before
    fun start() {
        CloudServer.start()
        // Signs in by SMS code with the account calls' own paths, as the login screen does, and
        // keeps the token where the app keeps it.
        post("/accountApi/V3/sendUserVerifyCode", JSONObject().put("mobile", "200"))
        val login = post("/accountApi/V2/userLogin", JSONObject().put("mobile", "200").put("mobileVerifyCode", CloudServer.verifyCode("200")))
        val app = App.getInstance()
        app.clearUserToken()
        SecureStorage.getInstance(app).putSecureValue("user_token", login.getJSONObject("resultBodyObject").toString())
    }

    @After
    fun stop() = CloudServer.stop()

    private fun post(path: String, body: JSONObject): JSONObject {
        val request = Request.Builder().url(CloudServer.url + path)
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        return OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()) }
    }

    /** Runs a call off the main thread while the main looper delivers the view models' posts. */
    private fun <T> await(block: suspend () -> T): T {
        val call = CoroutineScope(Dispatchers.IO).async { block() }
        until { call.isCompleted }
        return runBlocking { call.await() }
    }

    /** Lets the main looper run what is due within half a second (frames, posted work). */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /** Adds a Labrador through "add a pet" and returns it as the cloud holds it. */
    private fun addPet(name: String, weight: Float? = null, birthday: String = "2023-05-01"): DBPet {
        var done = false
        val pet = DBPet(nickName = name, petType = 1, breed = "labrador", gender = true, birthdayStr = birthday, weight = weight)
        val add = AddPetViewModel(pets)
        // A weight entered in the form is recorded with the new pet.
        weight?.let { add.setWeight(it, true) }
        add.submitPetInfo(pet, "") { done = true }
        until { done }
        return await { pets.getCloudPetList() }.getOrThrow().single { it.nickName == name }
    }

    @Test
    fun addedPetShowsOnTheHomeCardsWithItsBreed() {
        val pet = addPet("Momo")
        val home = HomeViewModel(HomeRepository(koin.get(), koin.get()), pets)
        await { home.refreshPets(0, true) }
        until { home.uiState.value.pets?.any { it.petId == pet.petId } == true }
        assertEquals("Labrador", home.uiState.value.pets!!.single().petBreedName)
        assertEquals(true, home.uiState.value.isSuccess)
    }

    @Test
    fun onboardingOffersTheBreedsAndCreatesTheFirstPet() {
        val guide = GuideViewModel(koin.get<IUserRepository>(), pets)
        var dogs: List<com.mibetro.hiigge.base.data.model.PetConfigs.Animal>? = null
        guide.requestVarieties(1, { dogs = it }, { throw AssertionError(it) })
        until { dogs != null }
        assertTrue(dogs!!.any { it.uniqueKey == "poodle" })
        var done = false
        val pet = DBPet(nickName = "Lucky", petType = 1, breed = "poodle", gender = false, sterilization = true, birthdayStr = "2024-01-02", weight = 4.5f)
        guide.submitPetInfo(pet, "", true, { done = true }, { throw AssertionError(it) })
        until { done }
        val created = await { pets.getCloudPetList() }.getOrThrow().single()
        assertEquals("poodle", created.breed)
        assertEquals(1, await { pets.getPetWeightHistory(created.petId, 1, 10) }.getOrThrow().dataList.size)
    }

    @Test
    fun aPetIsViewedRenamedAndDeleted() {
        val pet = addPet("Kiki")
        val info = PetInfoViewModel(pets, koin.get())
        info.searchPet(pet.petId, {}, {})
        until { info.petFlow.value.petId == pet.petId }
        val edit = AddPetViewModel(pets)
        edit.petState.value = info.petFlow.value
        edit.setName("Kiki II", false)
        until { await { pets.searchPetByPetId(pet.petId) }.getOrThrow().nickName == "Kiki II" }
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        info.deletePet(host, pet.petId, {}, {})
        until { await { pets.getCloudPetList() }.getOrThrow().isEmpty() }
    }

    @Test
    fun albumPhotoIsPublishedAndDeleted() {
        val pet = addPet("Bobo")
        val album = GrowthAlbumViewModel(pets, koin.get())
        val photo = File.createTempFile("walk", ".jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        var published = false
        album.uploadGrowthAlbum(pet.petId, listOf(photo), "first walk") { published = true }
        until { published }
        fun page(): List<GrowthAlbum> {
            var list: List<GrowthAlbum>? = null
            album.loadGrowthAlbum(pet.petId, 1, 10, false) { list = it }
            until { list != null }
            return list!!
        }
        val moment = page().single()
        assertEquals("first walk", moment.momentContent)
        var deleted = false
        album.deletePetPicture(moment.id, moment.pictureInfoList.single().fileName) { deleted = true }
        until { deleted }
        assertTrue(page().isEmpty())
    }

    /** Opens a routed screen the way the app does, and returns it. */
    private fun open(path: String, bundle: Bundle, commonBase: Boolean = false): Activity {
        val app = App.getInstance()
        if (commonBase) RouteNavigator.navigateToCommonBase(app, path, bundle = bundle) else RouteNavigator.navigate(app, path, bundle)
        return StartApp.launch(next()).also { idle() }
    }

    /** The next screen the app starts (routes may pass interceptors off the main thread first). */
    private fun next(): Intent {
        var intent: Intent? = null
        until { intent = shadowOf(App.getInstance()).nextStartedActivity; intent != null }
        return intent!!
    }

    /** Drags a ruler by [notches] (to higher values), as a finger does. */
    private fun drag(ruler: View, notches: Int) {
        val step = 8 * ruler.resources.displayMetrics.density
        fun touch(action: Int, x: Float) = ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 10f, 0))
        touch(MotionEvent.ACTION_DOWN, 500f)
        (1..notches).forEach { touch(MotionEvent.ACTION_MOVE, 500f - it * step) }
        touch(MotionEvent.ACTION_UP, 500f - notches * step)
    }

    private fun weights(pet: DBPet) = await { pets.getPetWeightHistory(pet.petId, 1, 10) }.getOrThrow().dataList.map { it.weightValue }

    @Test
    fun weightScreenShowsTheCurveRecordsAWeightAndSetsATarget() {
        val pet = addPet("Dudu", 3.0f, LocalDate.now().minusWeeks(10).toString())
        val screen = open("/app/home/pet_info/weight", Bundle().apply { putString("key_param1", pet.petId) }) as WeightActivity
        until { screen.tvWeightToday.text == "3.0" && screen.tvWeightSuggest.text.isNotEmpty() }
        // The growth curve's last week holds the weight: a growing dog, within its model's range.
        val dog = screen.getString(R.string.dog)
        assertEquals(String.format(screen.getString(R.string.growth_weight_normal), dog, dog), screen.tvWeightSuggest.text)
        // Record: the dialog opens on the last weight; confirming it as shown records that weight.
        screen.ivTarget.performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(BaseR.id.btn_right).performClick()
        until { weights(pet).size == 2 }
        assertEquals(listOf(3.0f, 3.0f), weights(pet))
        // Target: from the menu, switched on and dragged from 1.0 to 2.5 kg.
        screen.moreButton2.performClick()
        val menu = shadowOf(App.getInstance()).latestPopupWindow.contentView
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        menu.layout(0, 0, menu.measuredWidth, menu.measuredHeight)
        menu.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        val use = dialog.findViewById<ComposeView>(BaseR.id.layout_target).getChildAt(0) as RootForTest
        use.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        drag(dialog.findViewById(BaseR.id.ruler_picker), 15)
        dialog.findViewById<View>(BaseR.id.btn_right).performClick()
        until { await { pets.searchPetByPetId(pet.petId) }.getOrThrow().weightTargetUsed == true }
        assertEquals(2.5f, await { pets.searchPetByPetId(pet.petId) }.getOrThrow().weightTarget)
    }

    @Test
    fun weightRecordsAreListedAndDeletedOneAndMany() {
        val pet = addPet("Dudu", 3.0f)
        listOf(3.4f, 3.8f).forEachIndexed { i, w ->
            AddPetViewModel(pets).apply { petState.value = pet }.setWeight(w, false)
            until { weights(pet).size == i + 2 }
        }
        // The weight screen's menu opens the history with the pet's id.
        val history = open("/app/home/pet_info/weight/record", Bundle().apply { putString("key_param1", pet.petId) }, commonBase = true)
        val list = history.findViewById<RecyclerView>(R.id.rv)
        fun rows() = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.tv_delete) != null }
        until { rows().size == 3 }
        assertEquals("3.8" + history.getString(R.string.kg), rows()[0].findViewById<TextView>(R.id.tv_weight).text.toString())
        // One: the row's slide-out delete, confirmed.
        rows()[0].findViewById<View>(R.id.tv_delete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(BaseR.id.btn_right).performClick()
        until { weights(pet) == listOf(3.4f, 3.0f) && rows().size == 2 }
        // Many: a long press starts choosing, a tap adds a row, the delete bar deletes both.
        fun touch(row: View, action: Int) = list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, row.left + 20f, row.top + 20f, 0))
        touch(rows()[0], MotionEvent.ACTION_DOWN)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        touch(rows()[0], MotionEvent.ACTION_UP)
        touch(rows()[1], MotionEvent.ACTION_DOWN)
        touch(rows()[1], MotionEvent.ACTION_UP)
        history.findViewById<View>(R.id.layout_delete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(BaseR.id.btn_right).performClick()
        until { weights(pet).isEmpty() }
    }

    @Test
    fun publishingWithoutAPhotoIsRefused() {
        val pet = addPet("Nono")
        val intent = Intent().putExtra("key_param2", pet.petId)
        val activity = Robolectric.buildActivity(PublishPictureActivity::class.java, intent).setup().get()
        idle()
        val save = activity.getString(R.string.common_save)
        val root = activity.findViewById<ComposeView>(R.id.cv_save).getChildAt(0) as RootForTest
        val button = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).first { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == save } == true
        }
        button.config[SemanticsActions.OnClick].action!!.invoke()
        until { ShadowToast.getLatestToast() != null }
        assertEquals(activity.getString(R.string.publis_add_image_first), texts(ShadowToast.getLatestToast().view!!).single())
        assertFalse(activity.isFinishing)
        assertTrue(await { pets.getPetGrowthAlbumByPetId(pet.petId, 1, 10) }.getOrThrow().dataList.isEmpty())
    }

    @Test
    fun petCardIsCutToItsFrameForSharing() {
        val pet = addPet("Coco")
        val intent = Intent().putExtra("key_param1", pet).putExtra("key_param3", "Labrador")
        val activity = Robolectric.buildActivity(SharePetInfoActivity::class.java, intent).setup().get()
        idle()
        val card = activity.findViewById<ComposeView>(R.id.composeView)
        assertTrue(composeTexts(card).contains("Coco"))
        // What "save" and "share" send: the captured card cut to its 330:566 frame, 14 dp of border around it.
        val border = 2 * dpToPx(14f).toInt()
        val image = cropShareBitmap(ConvertUtils.view2Bitmap(card))
        assertEquals(566f / 330f, (image.height - border).toFloat() / (image.width - border), 0.01f)
    }

    @Test
    fun growthStageGuideShowsTheStagesOfADog() {
        val context = App.getInstance()
        val bundle = Bundle().apply { putInt("key_param1", 1); putInt("key_param2", 0); putInt("index", 0) }
        val intent = RouteNavigator.buildIntent(context, className = GrowthCycleFragment::class.java.name, bundle = bundle)
        val activity = Robolectric.buildActivity(CommonBaseActivity::class.java, intent).setup().get()
        idle()
        val shown = composeTexts(activity.window.decorView)
        assertTrue(shown.contains(activity.getString(R.string.breast_milk)))
        assertTrue(shown.contains(activity.getString(R.string.stage_focus1)))
    }

    @Test
    fun breedListSortsByInitialAndReturnsThePick() {
        val activity = Robolectric.buildActivity(ChoosePetActivity::class.java, Intent().putExtra("key_param2", 1)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        until { (list.adapter as PetListAdapter).data.isNotEmpty() }
        val adapter = list.adapter as PetListAdapter
        val initials = adapter.data.map { it.displayName.first().uppercaseChar() }
        assertEquals(initials.sorted(), initials)
        assertTrue(adapter.data.first().isTitle)
        val poodle = adapter.data.indexOfFirst { it.uniqueKey == "poodle" }
        adapter.getOnItemClickListener()!!.onItemClick(adapter, list, poodle)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("poodle", shadowOf(activity).resultIntent.getStringExtra("city"))
    }

    @Test
    fun avatarIsPutToThePresignedUrlAndSetOnThePet() {
        val pet = addPet("Fifi")
        val photo = File.createTempFile("face", ".jpg").apply { writeBytes(ByteArray(32) { 7 }) }
        val add = AddPetViewModel(pets).apply { petState.value = pet }
        add.uploadAvatar(photo, false, pet.petId)
        until { add.saving }
        val url = await { pets.searchPetByPetId(pet.petId) }.getOrThrow().faceImageUrl!!
        assertEquals(url, add.petFlow.value.faceImageUrl)
        val stored = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }
        assertArrayEquals(photo.readBytes(), stored)
    }

    private fun composeTexts(view: View): List<String> = when {
        view is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        view is ViewGroup -> (0 until view.childCount).flatMap { composeTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
