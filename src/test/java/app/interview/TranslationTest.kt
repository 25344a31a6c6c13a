package app.interview

import app.i18n.EnglishStrings
import org.junit.Assert.assertEquals
import org.junit.Test

/** translate with the Japanese, Korean and Russian tables (LocaleTables). */
class TranslationTest {
    @Test
    fun newTablesTheirPatternsThenEnglish() {
        assertEquals("設定", translate("设置", "ja"))
        // A pattern rule's group is put in as captured, or translated when it is a key itself.
        assertEquals("リクエストに失敗しました（503）", translate("请求失败（503）", "ja"))
        assertEquals("Проект собеседования: Собеседование по умолчанию", translate("面试项目：默认面试", "ru"))
        // A key the Korean table lacks falls back to the English table.
        assertEquals(EnglishStrings.strings["无法读取文件。"], translate("无法读取文件。", "ko"))
    }
}
