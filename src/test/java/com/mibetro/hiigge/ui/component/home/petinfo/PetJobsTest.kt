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
import com.mibetro.hiigge.data.repository.impl.PetInfoRepository
import com.mibetro.hiigge.data.repository.impl.WeightRecordRepository
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.home.HomeViewModel
import com.mibetro.hiigge.ui.component.home.weight.WeightRecordVm
import com.mibetro.midrive.base.service.SecureStorage
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
import android.graphics.Bitmap
import android.os.Parcelable
import com.mibetro.hiigge.data.model.FendaNoTemplate
import com.mibetro.hiigge.ui.component.home.MainActivity
import start.StartApp.Companion.await
import start.StartApp.Companion.composeTexts
import start.StartApp.Companion.until
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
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
import start.Gallery
import com.mibetro.hiigge.base.R as BaseR

/** The pet jobs (profile, onboarding, weight, albums, pet card) through their view models and screens, on the real repositories and the server stand-in. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PetJobsTest {
    private val koin get() = GlobalContext.get()
    private val pets get() = koin.get<PetInfoRepository>()

    @Before
    fun start() {
        CloudServer.start()
        StartApp.signIn("200")
    }

    @After
    fun stop() = CloudServer.stop()

    /** Lets the main looper run what is due within half a second (frames, posted work). */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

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
    fun homeTabCardsShowTheWeightTodaysDrinkAndPlansAndOpenTheWeightAndGrowthPages() {
        val pet = addPet("Momo", 4.2f)
        CloudServer.petRecords.addDrink(pet.petId, System.currentTimeMillis() - 60_000, 30)
        val plan = FendaNoTemplate().apply { planName = "Bath"; cycleType = 3; templateId = -1 }
        await { pets.createFendaNo(pet.petId, plan, -1, "", LocalDate.now().toString()) }.getOrThrow()
        val main = StartApp.launch(Intent(App.getInstance(), MainActivity::class.java).putExtra("fragment_index", 0))
        val tab = main.window.decorView
        val shown = listOf("Momo", "Labrador", "4.2", main.getString(R.string.normal), "Bath")
        until { composeTexts(tab).containsAll(shown) }
        // The card's white texts stand on a background dark enough for them.
        val name = StartApp.composeRoots(tab).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
            .first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Momo" } == true }.boundsInWindow
        fun behindName() = Bitmap.createBitmap(tab.width, tab.height, Bitmap.Config.ARGB_8888).also { tab.draw(android.graphics.Canvas(it)) }
            .getPixel(name.right.toInt() - 2, name.center.y.toInt())
        until { androidx.core.graphics.ColorUtils.calculateContrast(android.graphics.Color.WHITE, behindName()) >= 4.5 }
        // The weight card opens the pet's weight page; the card's growth button, the growth stages of a dog.
        StartApp.tap(tab, main.getString(R.string.common_weight))
        assertEquals(pet.petId, next().also { assertEquals(WeightActivity::class.java.name, it.component?.className) }.getStringExtra("key_param1"))
        StartApp.tap(tab, main.getString(R.string.growth))
        val guide = StartApp.launch(next())
        until { composeTexts(guide.window.decorView).containsAll(listOf(guide.getString(R.string.breast_milk), guide.getString(R.string.stage_focus1))) }
        // Each heading of the shown card is followed by the stage's own advice, not by the heading again.
        val card = composeTexts(guide.window.decorView)
        listOf(R.string.stage_focus, R.string.growth_characteristics, R.string.suggest, R.string.preparing).map { guide.getString(it) }
            .forEach { assertNotEquals(it, card[card.indexOf(it) + 1]) }
        // The card's age range names both of its ends.
        assertTrue(card.contains("0-1 months old"))
        // Momo, three years old, is not at the first stage.
        assertFalse(composeTexts(guide.window.decorView).contains(guide.getString(R.string.at_present)))
    }

    /** The Home tab, its pet card showing [name], tapped: the pet's profile. */
    private fun profile(name: String): Activity {
        val tab = StartApp.launch(Intent(App.getInstance(), MainActivity::class.java).putExtra("fragment_index", 0)).window.decorView
        until { composeTexts(tab).contains(name) }
        StartApp.tap(tab, name)
        return StartApp.next()
    }

    @Test
    fun profileShowsThePetIdAndItsGrowthStageOpensTheGuideThere() {
        val pet = addPet("Kiki")
        val profile = profile("Kiki")
        until { composeTexts(profile.window.decorView).any { it.contains(pet.petId) } }
        // Kiki, three years old, is an adolescent: her stage opens the guide on it, marked as the present one.
        val stage = profile.getString(R.string.adolescence)
        until { composeTexts(profile.window.decorView).contains(stage) }
        StartApp.tap(profile.window.decorView, stage)
        val guide = StartApp.next()
        until { composeTexts(guide.window.decorView).containsAll(listOf(stage, guide.getString(R.string.at_present))) }
    }

    @Test
    fun albumsPublishButtonPicksAPicturePublishesItAndShowsIt() {
        addPet("Bobo")
        val profile = profile("Bobo")
        StartApp.tapText(profile, profile.getString(R.string.go_to_record))
        val album = StartApp.next()
        // The publish button (the screen's last) offers the gallery's pictures.
        shadowOf(App.getInstance()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_EXTERNAL_STORAGE)
        tapLast(album).also { idle() }
        StartApp.tapText(album, album.getString(R.string.comm_select_from_album))
        val photo = File(App.getInstance().cacheDir, "walk.jpg").apply { outputStream().use { Bitmap.createBitmap(12, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) } }
        shadowOf(album).receiveResult(shadowOf(album).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(photo)))
        var started: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        until { started = shadowOf(album).nextStartedActivityForResult; started != null }
        // The publish page counts the text typed, and publishes the picture with it.
        val publish = StartApp.launch(started!!.intent)
        StartApp.typeText(publish, "A walk")
        assertEquals("6/600", publish.findViewById<TextView>(R.id.tv_limit).text.toString())
        StartApp.tap(publish.findViewById(R.id.cv_save), publish.getString(R.string.common_save))
        until { publish.isFinishing }
        shadowOf(album).receiveResult(started!!.intent, shadowOf(publish).resultCode, null)
        until { composeTexts(album.window.decorView).contains("A walk") && albumPictures(album).size == 1 }
    }

    /** The pictures the album screen shows: its clickable nodes without text, but the last (the publish button). */
    private fun albumPictures(album: Activity) = StartApp.composeRoots(album.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        .filter { SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config }.dropLast(1)

    /** Taps the last clickable Compose node of the screen (a "next" button that shows only an icon). */
    private fun tapLast(activity: Activity) = StartApp.composeRoots(activity.window.decorView)
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        .last { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun onboardingGoesFromTypeToWeightAndCreatesThePet() {
        // No screen of the app opens the guide (its route only): it is opened by its route, signed in and without a pet.
        val type = open("/app/guide/pet_type", Bundle())
        StartApp.tap(type.window.decorView, type.getString(R.string.dog))
        val variety = StartApp.launch(next())
        until { composeTexts(variety.window.decorView).contains("Poodle") }
        StartApp.tap(variety.window.decorView, "Poodle")
        val gender = StartApp.launch(next()).also { idle() }
        StartApp.tap(gender.window.decorView, gender.getString(R.string.gg))
        val info = StartApp.launch(next()).also { idle() }
        StartApp.typeText(info, "Lucky")
        StartApp.tapText(info, info.getString(R.string.pet_birthday))
        StartApp.tapText(info, info.getString(R.string.confirm))
        tapLast(info)
        val weight = StartApp.launch(next()).also { idle() }
        drag(weight.findViewById(R.id.ruler_picker), 25)
        tapLast(weight)
        assertEquals(MainActivity::class.java.name, next().component?.className)
        val pet = await { pets.getCloudPetList() }.getOrThrow().single()
        assertEquals(listOf("Lucky", 1, "poodle", true, false, LocalDate.now().toString()),
            listOf(pet.nickName, pet.petType, pet.breed, pet.gender, pet.sterilization, pet.birthdayStr))
        assertEquals(listOf(3.5f), weights(pet))
    }

    @Test
    fun theNicknameHintGoesWhenTheEmptyFieldIsTapped() {
        val info = open("/app/guide/pet_info", Bundle())
        assertTrue(composeTexts(info.window.decorView).contains(info.getString(R.string.pet_nickname)))
        StartApp.composeRoots(info.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
            .first { SemanticsActions.SetText in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        assertFalse(composeTexts(info.window.decorView).contains(info.getString(R.string.pet_nickname)))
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
    fun albumMomentIsPublishedViewedPreviewedSetAsAvatarAndAPictureDeleted() {
        val pet = addPet("Bobo")
        // Publish: the picked photos, saved on the publish page.
        val photos = publishPhotos(pet)
        // View: the pet page's growth card opens the album, one moment with its two pictures.
        val album = StartApp.launch(Intent(App.getInstance(), GrowthAlbumActivity::class.java).putExtra("key_param1", pet.petId))
        fun pictures() = albumPictures(album)
        until { pictures().size == 2 }
        // Preview: a picture opens the preview on it.
        pictures()[1].config[SemanticsActions.OnClick].action!!.invoke()
        val preview = StartApp.launch(next())
        assertEquals("2/2", preview.findViewById<TextView>(R.id.tv_current_page).text.toString())
        // Set as avatar: the picture, squared and saved to the gallery, is uploaded as the pet's face.
        Gallery.register()
        preview.findViewById<View>(R.id.layout_set_avatar).performClick()
        until { await { pets.searchPetByPetId(pet.petId) }.getOrThrow().faceImageUrl != null }
        val face = OkHttpClient().newCall(Request.Builder().url(await { pets.searchPetByPetId(pet.petId) }.getOrThrow().faceImageUrl!!).build()).execute()
            .use { android.graphics.BitmapFactory.decodeStream(it.body!!.byteStream()) }
        assertEquals(listOf(8, 8), listOf(face.width, face.height))
        // Delete, confirmed: the moment keeps its first picture.
        preview.findViewById<View>(R.id.layout_delete).performClick()
        idle()
        StartApp.tap(ShadowDialog.getLatestDialog().window!!.decorView, preview.getString(R.string.delete))
        until { await { pets.getPetGrowthAlbumByPetId(pet.petId, 1, 10) }.getOrThrow().dataList.single().pictureInfoList.size == 1 }
        assertTrue(photos[0].endsWith(await { pets.getPetGrowthAlbumByPetId(pet.petId, 1, 10) }.getOrThrow().dataList.single().pictureInfoList.single().fileName.substringAfter("-")))
    }

    /** Publishes two picked photos to the pet's album from the publish page; hands back their paths. */
    private fun publishPhotos(pet: DBPet): List<String> {
        val photos = (1..2).map { n ->
            File.createTempFile("walk$n", ".jpg").apply { outputStream().use { Bitmap.createBitmap(12, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) } }.path
        }
        val publish = StartApp.launch(Intent(App.getInstance(), PublishPictureActivity::class.java)
            .putStringArrayListExtra("key_param1", ArrayList(photos)).putExtra("key_param2", pet.petId))
        idle()
        StartApp.tap(publish.findViewById(R.id.cv_save), publish.getString(R.string.common_save))
        until { publish.isFinishing }
        return photos
    }

    /** On a dense screen the pet page's album shows its pictures as tiles a third of the album row tall. */
    @Test
    @Config(qualifiers = "w360dp-h800dp-xhdpi")
    fun petPageAlbumTilesAreAThirdOfTheRowTallOnADenseScreen() {
        val pet = addPet("Bobo")
        publishPhotos(pet)
        val info = open("/app/home/pet_info", Bundle().apply { putParcelable("key_param1", pet) })
        fun tiles() = StartApp.composeRoots(info.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
            .filter { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") && it.size.width > 0 }
        until { tiles().size == 2 && tiles().all { it.size.height > 0 } }
        // Tiles are a third of the row tall; the two pictures share the row, so each is half of it wide.
        tiles().forEach { assertEquals(it.size.width * 2f / 3f, it.size.height.toFloat(), 3f) }
    }

    /** At a phone's width (360 dp) the pet's page opens its form to edit it (rows whose arrows Glide draws), and a new name is saved. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun aPetIsEditedOnItsFormAtPhoneWidth() {
        val pet = addPet("Kiki")
        val info = open("/app/home/pet_info", Bundle().apply { putParcelable("key_param1", pet) })
        info.findViewById<View>(R.id.title_bar_more2).performClick()
        val options = shadowOf(App.getInstance()).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.recyclerView)
        options.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST))
        options.layout(0, 0, 1000, options.measuredHeight)
        options.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val edit = StartApp.launch(next()).also { idle() }
        StartApp.tapText(edit, edit.getString(R.string.pet_name))
        StartApp.typeText(edit, "Kiki II")
        StartApp.tapText(edit, edit.getString(R.string.confirm))
        until { await { pets.searchPetByPetId(pet.petId) }.getOrThrow().nickName == "Kiki II" }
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
        // The screen draws, the curve with its selected week's label.
        screen.window.decorView.let { it.draw(android.graphics.Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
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
    fun weightScreenOfAPetWithoutABirthdayAsksForIt() {
        val pet = addPet("Nana", 3.0f, "")
        val screen = open("/app/home/pet_info/weight", Bundle().apply { putString("key_param1", pet.petId) }) as WeightActivity
        until { screen.tvWeightSuggest.text.isNotEmpty() }
        assertEquals(screen.getString(R.string.pet_birthday_is_empty), screen.tvWeightSuggest.text)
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
    fun petCardIsCutToItsFrameSavedToTheGalleryAndShared() {
        val pet = addPet("Coco")
        // The pet page's share button opens the card with the pet, its first pictures and its breed.
        val bundle = Bundle().apply { putParcelable("key_param1", pet); putParcelableArrayList("key_param2", arrayListOf<Parcelable>()); putString("key_param3", "Labrador") }
        val activity = open("/app/home/pet_info/share", bundle)
        val card = activity.findViewById<ComposeView>(R.id.composeView)
        assertTrue(composeTexts(card).contains("Coco"))
        assertTrue(composeTexts(card).any { it.contains(pet.petId) })
        // What "save" and "share" send: the captured card cut to its 330:566 frame, 14 dp of border around it.
        val border = 2 * dpToPx(14f).toInt()
        val image = cropShareBitmap(ConvertUtils.view2Bitmap(card))
        assertEquals(566f / 330f, (image.height - border).toFloat() / (image.width - border), 0.01f)
        // The bottom row: wechat, moments, save, more; save puts the picture in the gallery, more hands it to a share sheet.
        val bottom = activity.findViewById<ComposeView>(R.id.cv_share_bottom).also { StartApp.composeRoots(it) }
        fun icons(v: View): List<View> = if (v.id == androidx.transition.R.id.image) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { icons(g.getChildAt(it)) } }.orEmpty()
        Gallery.register()
        icons(bottom)[2].performClick()
        val saved = Gallery.images().single().inputStream().use { android.graphics.BitmapFactory.decodeStream(it) }
        assertEquals(listOf(image.width, image.height), listOf(saved.width, saved.height))
        icons(bottom)[3].performClick()
        val share = next().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM).toString().endsWith("share.jpeg"))
    }

    @Test
    fun petCardCarriesTheAppQrCodeInItsBottomCorner() {
        val bundle = Bundle().apply { putParcelable("key_param1", addPet("Lulu")); putParcelableArrayList("key_param2", arrayListOf<Parcelable>()) }
        val card = open("/app/home/pet_info/share", bundle).findViewById<ComposeView>(R.id.composeView)
        val border = dpToPx(14f).toInt()
        val image = cropShareBitmap(ConvertUtils.view2Bitmap(card))
        // The code's middle, 285:521 of the 330:566 card, shows the code's art (its placeholder is plain 0x6B6B6B grey).
        val unit = (image.height - 2 * border) / 566f
        assertEquals(0xFF6B6B6B.toInt(), image.getPixel(border + (285 * unit).toInt(), border + (521 * unit).toInt()))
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

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
