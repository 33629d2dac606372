package com.mibetro.hiigge.base.utils;

import rj.d_2;

public abstract class PinyinUtils {
    // Replaces each Chinese character with its first pinyin reading; other characters are kept.
    public static String toPinyin(String str) {
        String returnStr = "";
        rj.b_2 format = new rj.b_2();
        format.e(rj.a_2.c);
        format.f(rj.c_2.c);
        format.g(d_2.c);
        // Null, empty or the literal "null" give "*". Whitespace-only input is trimmed to nothing
        // and gives "".
        if (str != null && str.length() > 0 && !"null".equals(str)) {
            char[] array = str.trim().toCharArray();
            // On an exception, the characters converted so far are returned.
            try {
                for (int i = 0; i < array.length; i++) {
                    String temp = Character.toString(array[i]);
                    if (temp.matches("[\\u4E00-\\u9FA5]+")) {
                        String[] temp_array = qj.c_2.c(array[i], format);
                        returnStr += temp_array[0];
                    } else {
                        returnStr += Character.toString(array[i]);
                    }
                }
            } catch (sj.a_2 e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return returnStr;
        }
        return "*";
    }
}
