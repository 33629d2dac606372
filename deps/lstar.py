#!/usr/bin/env python3
"""Puts android:lStar (API 31, id 0x0101063f) back into the generated R's ColorStateListItem styleable.

oldres.py drops it from the AARs' resources because Debian's aapt2 links against API 29; androidx.core
still reads R.styleable.ColorStateListItem_android_lStar, which the Android build's R holds. The id goes
in its sorted place and the indices after it move up by one, as aapt2 would write them."""
import glob, re, sys

LSTAR = 0x0101063f
for f in glob.glob(sys.argv[1] + '/**/R.java', recursive=True):
    t = open(f, encoding='utf-8').read()
    m = re.search(r'(public static final int\[\] ColorStateListItem=\{)([^}]*)(\};)', t)
    if not m or 'ColorStateListItem_android_lStar' in t:
        continue
    ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
    pos = sum(1 for i in ids if i < LSTAR)
    ids.insert(pos, LSTAR)
    t = t[:m.start(2)] + '\n      ' + ', '.join('0x%08x' % i for i in ids) + '\n    ' + t[m.end(2):]
    t = re.sub(r'(public static final int ColorStateListItem_\w+=)(\d+);',
               lambda g: g.group(1) + str(int(g.group(2)) + (int(g.group(2)) >= pos)) + ';', t)
    t = t.replace('public static final int ColorStateListItem_android_color=',
                  'public static final int ColorStateListItem_android_lStar=%d;\n    public static final int ColorStateListItem_android_color=' % pos, 1)
    open(f, 'w', encoding='utf-8').write(t)
