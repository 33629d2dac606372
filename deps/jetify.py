#!/usr/bin/env python3
"""deps/jetify.py JAR: what the Android build's jetifier does to a library still compiled against the old
support library: its class references (android/support/...) are rewritten in place to the AndroidX and
Material classes that replaced them. Only the constant pools' UTF-8 entries change."""
import struct, sys, zipfile, shutil

MAP = [  # old prefix -> new prefix; the longest that matches wins
    ('android/support/annotation/', 'androidx/annotation/'),
    ('android/support/design/widget/AppBarLayout', 'com/google/android/material/appbar/AppBarLayout'),
    ('android/support/design/widget/CoordinatorLayout', 'androidx/coordinatorlayout/widget/CoordinatorLayout'),
    ('android/support/v4/app/ActivityCompat', 'androidx/core/app/ActivityCompat'),
    ('android/support/v4/app/ActivityOptionsCompat', 'androidx/core/app/ActivityOptionsCompat'),
    ('android/support/v4/app/Fragment', 'androidx/fragment/app/Fragment'),
    ('android/support/v4/content/', 'androidx/core/content/'),
    ('android/support/v4/view/ViewPager', 'androidx/viewpager/widget/ViewPager'),
    ('android/support/v4/view/', 'androidx/core/view/'),
    ('android/support/v4/widget/NestedScrollView', 'androidx/core/widget/NestedScrollView'),
    ('android/support/v7/widget/RecyclerView', 'androidx/recyclerview/widget/RecyclerView'),
]
MAP.sort(key=lambda m: -len(m[0]))

def remap(text):
    for old, new in MAP:
        text = text.replace(old, new)
    return text

def names_old(data):
    return any(old.encode() in data for old, _ in MAP)

def jetify_class(data):
    count = struct.unpack('>H', data[8:10])[0]
    out, i, n = bytearray(data[:10]), 10, 1
    while n < count:
        tag = data[i]
        if tag == 1:
            length = struct.unpack('>H', data[i + 1:i + 3])[0]
            raw = data[i + 3:i + 3 + length]
            new = remap(raw.decode('utf-8', 'surrogatepass')).encode('utf-8', 'surrogatepass') if names_old(raw) else raw
            out += bytes([1]) + struct.pack('>H', len(new)) + new
            i += 3 + length
        else:
            size = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}[tag]
            out += data[i:i + 1 + size]
            i += 1 + size
            if tag in (5, 6):
                n += 1
        n += 1
    return bytes(out + data[i:])

jar = sys.argv[1]
with zipfile.ZipFile(jar) as z:
    entries = [(info, z.read(info)) for info in z.infolist()]
if any(name.filename.endswith('.class') and names_old(data) for name, data in entries):
    tmp = jar + '.tmp'
    with zipfile.ZipFile(tmp, 'w', zipfile.ZIP_DEFLATED) as z:
        for info, data in entries:
            z.writestr(info, jetify_class(data) if info.filename.endswith('.class') and names_old(data) else data)
    shutil.move(tmp, jar)
