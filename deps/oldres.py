#!/usr/bin/env python3
"""Rewrites an AAR's res/ folder for Debian's aapt2 2.19: drops what needs APIs past 29 (android:lStar, -v31 folders) and inlines <macro>s."""
import glob, os, re, shutil, sys

res = sys.argv[1]
for d in glob.glob(os.path.join(res, '*-v[0-9]*')):  # folders for APIs past framework-res.apk's 29
    if int(re.search(r'-v(\d+)', d).group(1)) > 29:
        shutil.rmtree(d)
files = glob.glob(os.path.join(res, '**', '*.xml'), recursive=True)
texts = {f: open(f, encoding='utf-8').read() for f in files}
macros = {}
for t in texts.values():
    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', t):
        macros[m.group(1)] = m.group(2).strip()
for f, t in texts.items():
    n = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
    n = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', n)
    n = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', '', n)
    n = re.sub(r'\s+android:lStar="[^"]*"', '', n)
    for _ in range(3):
        n = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), n)
    if n != t:
        open(f, 'w', encoding='utf-8').write(n)
