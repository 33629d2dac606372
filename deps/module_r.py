#!/usr/bin/env python3
"""deps/module_r.py, after deps/install.sh: adds to the hand-held module R classes the resources that their importers use and the app's R has,
as entries that read the app's R (com.mibetro.hiigge.intl.R)."""
import glob, os, re, sys, collections
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
gen = open('target/generated-sources/r/com/mibetro/hiigge/intl/R.java').read()
have = collections.defaultdict(dict)  # kind -> name -> 'int' | 'int[]'
kind = None
for line in gen.split('\n'):
    m = re.match(r'\s*public static final class (\w+)', line)
    if m: kind = m.group(1); continue
    m = re.match(r'\s*public static final (int\[\]|int) (\w+)', line)
    if m: have[kind][m.group(2)] = m.group(1)
modules = {}
for f in glob.glob('src/main/java/**/R.java', recursive=True):
    pkg = re.search(r'^package ([\w.]+);', open(f).read(), re.M).group(1)
    if pkg != 'com.mibetro.hiigge.intl':
        modules[pkg + '.R'] = f
wanted = collections.defaultdict(set)
for f in glob.glob('src/main/java/**/*.kt', recursive=True) + glob.glob('src/main/java/**/*.java', recursive=True):
    s = open(f, errors='ignore').read()
    for fq in modules:
        for m in re.finditer(r'^import ' + re.escape(fq) + r'(?: as (\w+))?;?$', s, re.M):
            alias = m.group(1) or 'R'
            for r in re.finditer(r'(?<![\w.])' + alias + r'\.(\w+)\.(\w+)', s):
                wanted[fq].add((r.group(1), r.group(2)))
        for r in re.finditer(re.escape(fq) + r'\.(\w+)\.(\w+)', s):
            wanted[fq].add((r.group(1), r.group(2)))
        for m in re.finditer(r'^import ' + re.escape(fq) + r'\.(\w+)\.(\w+);?$', s, re.M):
            wanted[fq].add((m.group(1), m.group(2)))
for fq, f in modules.items():
    src = open(f).read()
    added = 0
    for k, n in sorted(wanted[fq]):
        if n not in have.get(k, {}):
            continue
        body = re.search(r'public static final class ' + k + r' \{(.*?)\n    \}', src, re.S)
        if body and re.search(r'\b' + n + r'\b\s*[=;]', body.group(1)):
            continue
        t = have[k][n]
        entry = f'        public static final {t} {n} = com.mibetro.hiigge.intl.R.{k}.{n};\n'
        if body:
            i = body.end() - len('\n    }')
            src = src[:i] + '\n' + entry.rstrip('\n') + src[i:]
        else:
            i = src.rstrip().rfind('}')
            src = src[:i] + f'\n    public static final class {k} {{\n        private {k}() {{\n        }}\n\n{entry}    }}\n' + src[i:]
        added += 1
    if added:
        open(f, 'w').write(src)
        print(f, added)
