/*
 * Transliterates Chinese characters into lowercase pinyin without tone marks through pinyin4j,
 * writing ü as v.
 */
package com.mibetro.hiigge.base.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public abstract class PinyinUtils {
    // Replaces each Chinese character with its first pinyin reading; other characters are kept.
    public static String toPinyin(String str) {
        String returnStr = "";
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        // Null, empty and the literal text null all give an asterisk instead of a conversion.
        if (str != null && str.length() > 0 && !"null".equals(str)) {
            // Leading and trailing whitespace is trimmed before conversion.
            char[] array = str.trim().toCharArray();
            try {
                for (int i = 0; i < array.length; i++) {
                    String temp = Character.toString(array[i]);
                    // Tests one character at a time against the basic CJK range U+4E00 to U+9FA5;
                    // characters outside it are copied unchanged.
                    if (temp.matches("[\\u4E00-\\u9FA5]+")) {
                        String[] temp_array = PinyinHelper.toHanyuPinyinStringArray(array[i], format);
                        // Characters with no reading are kept as they are.
                        returnStr += (temp_array != null && temp_array.length > 0) ? temp_array[0] : temp;
                    } else {
                        returnStr += Character.toString(array[i]);
                    }
                }
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return returnStr;
        }
        return "*";
    }
}
