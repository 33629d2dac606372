/*
 * Checks PetListAdapter.buildLetterIndex and displayName under two default locales. Each test sets
 * Locale.getDefault itself, and the @After puts back the locale saved when the test object was
 * made.
 */
package com.mibetro.hiigge.ui.component.home.adapter

import android.app.Application
import com.mibetro.hiigge.base.data.model.PetConfigs
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The breed list of "add a pet": names shown by locale, and the letter index the side bar jumps by. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PetBreedIndexTest {
    private val saved = Locale.getDefault()

    @After
    fun restore() = Locale.setDefault(saved)

    /**
     * Passes en as both the first and the last argument and cn as the third; title marks a section
     * row.
     */
    private fun breed(cn: String, en: String, title: Boolean = false) =
        PetConfigs.Animal(en, title, cn, en)

    @Test
    fun englishNamesIndexByInitial() {
        Locale.setDefault(Locale.UK)
        val list = listOf(breed("", "A", true), breed("秋田犬", "Akita"), breed("", "B", true), breed("比格犬", "beagle"))
        val adapter = PetListAdapter().buildLetterIndex(list)
        assertEquals("Akita", list[1].displayName)
        // A section position is the list index of that letter's first row, title rows included: A
        // is at 0 and B is at 2. A letter with no rows gives -1.
        assertEquals(0, adapter.getSectionPosition("A"))
        assertEquals(2, adapter.getSectionPosition("B"))
        assertEquals(-1, adapter.getSectionPosition("Z"))
    }

    @Test
    fun simplifiedChineseNamesIndexByPinyin() {
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE)
        val list = listOf(breed("比熊", "Bichon"), breed("博美", "Pomeranian"), breed("柴犬", "Shiba"))
        val adapter = PetListAdapter().buildLetterIndex(list)
        assertEquals("博美", list[1].displayName)
        // 比熊 and 博美 both index under B, so B is at 0, and 柴犬 gives C at 2. There is no P section
        // even though Pomeranian starts with P, because the Chinese names decide the index.
        assertEquals(0, adapter.getSectionPosition("B"))
        assertEquals(2, adapter.getSectionPosition("C"))
        assertEquals(-1, adapter.getSectionPosition("P"))
    }
}
