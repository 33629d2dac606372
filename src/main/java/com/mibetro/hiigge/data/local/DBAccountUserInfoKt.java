/*
 * Maps a stored account user's gender to an avatar drawable resource id, falling back to the
 * default avatar.
 */
package com.mibetro.hiigge.data.local;

import com.mibetro.hiigge.intl.R;

public final class DBAccountUserInfoKt {
    public static int showDefaultAvatar(DBAccountUserInfo info) {
        Short gender = info != null ? info.getGender() : null;
        if (gender == null) {
            return R.drawable.ic_avatar_default;
        }
        // Gender 1 gives ic_male, 2 gives ic_female, and any other value gives the default avatar.
        switch (gender.intValue()) {
            case 1: {
                return R.drawable.ic_male;
            }
            case 2: {
                return R.drawable.ic_female;
            }
            default: {
                return R.drawable.ic_avatar_default;
            }
        }
    }
}
