#!/usr/bin/env python3
"""Does for the ARouter annotation processor what Android's Jetifier does in a Gradle build: the processor names
the support library's Fragment, this app's fragments are AndroidX ones. Copies the processor jar's entries into a
folder, with every class-file constant "android.support.v4.app.Fragment" (and its internal form) made AndroidX.
Usage: jetify-processor.py PROCESSOR_JAR OUT_DIR"""
import os
import struct
import sys
import zipfile

NAMES = {b"android.support.v4.app.Fragment": b"androidx.fragment.app.Fragment",
         b"android/support/v4/app/Fragment": b"androidx/fragment/app/Fragment"}
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def jetify(data):
    out = bytearray(data[:10])
    count = struct.unpack(">H", data[8:10])[0]
    pos, index = 10, 1
    while index < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            text = data[pos + 3:pos + 3 + length]
            for old, new in NAMES.items():
                text = text.replace(old, new)
            out += bytes([1]) + struct.pack(">H", len(text)) + text
            pos += 3 + length
        else:
            size = SIZES[tag]
            out += data[pos:pos + 1 + size]
            pos += 1 + size
            if tag in (5, 6):
                index += 1
        index += 1
    return bytes(out + data[pos:])


with zipfile.ZipFile(sys.argv[1]) as jar:
    for entry in jar.infolist():
        if entry.is_dir():
            continue
        data = jar.read(entry)
        if entry.filename.endswith(".class"):
            data = jetify(data)
        path = os.path.join(sys.argv[2], entry.filename)
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, "wb") as f:
            f.write(data)
