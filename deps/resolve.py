#!/usr/bin/env python3
"""Walks the POMs of deps/seeds.txt (compile and runtime scopes, the highest version winning, as Gradle
does) and writes deps/closure.txt, one `group:artifact:version:type` a line. Run it when seeds.txt changes;
the build itself reads only closure.txt. POMs are fetched by Maven, one call for each level of the walk."""
import hashlib, os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET

HERE = os.path.dirname(os.path.abspath(__file__))
REPO = os.path.expanduser('~/.m2/repository')
LEFT_TO_POM = re.compile(r'^org\.jetbrains\.(compose|androidx)\.|^org\.jetbrains\.kotlin:kotlin-stdlib|^org\.jetbrains\.kotlinx:kotlinx-coroutines-(core|android|bom)|^org\.jetbrains:annotations$')

KMP_ROOTS = ('io.insert-koin', 'co.touchlab')

def vkey(v):
    return [(0, int(p)) if p.isdigit() else (-1, p) for p in re.split(r'[.\-]', v)]

def pom_path(g, a, v):
    return os.path.join(REPO, *g.split('.'), a, v, f'{a}-{v}.pom')

def fetch(coords, required=True):
    """Fetches the POMs (and their parents) of coords in one Maven call."""
    deps = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                   f'<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
                   f'</exclusion></exclusions></dependency>' for g, a, v in coords)
    with tempfile.TemporaryDirectory() as d:
        with open(os.path.join(d, 'pom.xml'), 'w') as f:
            f.write('<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId>'
                    f'<version>1</version><dependencies>{deps}</dependencies></project>')
        subprocess.run(['mvn', '-q', '-f', os.path.join(d, 'pom.xml'), 'dependency:resolve'], check=False,
                       stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    left = [c for c in coords if not os.path.exists(pom_path(*c))]
    procs = [subprocess.Popen(['mvn', '-q', 'dependency:get', f'-Dartifact={g}:{a}:{v}:pom', '-Dtransitive=false'],
                              stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL) for g, a, v in left]
    for p in procs:
        p.wait()
    for c in coords:
        if required and not os.path.exists(pom_path(*c)):
            sys.exit(f'not served: {":".join(c)}')

def text(e, tag, ns):
    x = e.find(ns + tag)
    return x.text.strip() if x is not None and x.text else None

def read(g, a, v):
    """Returns (packaging, [(g, a, v)]) of a POM, with ${project.version}-style properties filled."""
    root = ET.parse(pom_path(g, a, v)).getroot()
    ns = root.tag[:root.tag.index('}') + 1] if root.tag.startswith('{') else ''
    props = {'project.version': v, 'version': v, 'project.groupId': g}
    pe = root.find(ns + 'properties')
    if pe is not None:
        for p in pe:
            props[p.tag[len(ns):]] = (p.text or '').strip()
    fill = lambda s: re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s or '')
    out = []
    ds = root.find(ns + 'dependencies')
    for d in (ds if ds is not None else []):
        scope = text(d, 'scope', ns) or 'compile'
        if scope not in ('compile', 'runtime') or text(d, 'optional', ns) == 'true':
            continue
        dv = fill(text(d, 'version', ns)).strip('[]')
        if dv and ',' not in dv:
            out.append((fill(text(d, 'groupId', ns)), text(d, 'artifactId', ns), dv))
    if any(dg == g and da in (a + '-android', a + '-jvm') for dg, da, _ in out):
        return 'pom', out  # a Kotlin multiplatform root: its artifact is the -android or -jvm one
    if g in KMP_ROOTS and not a.endswith(('-android', '-jvm')):
        for suffix in ('-android', '-jvm'):  # a root whose POM does not name its platform artifact
            fetch([(g, a + suffix, v)], required=False)
            if os.path.exists(pom_path(g, a + suffix, v)):
                return 'pom', [(g, a + suffix, v)]
    return text(root, 'packaging', ns) or 'jar', out

def main():
    best, todo = {}, []
    for line in open(os.path.join(HERE, 'seeds.txt')):
        if line.strip() and not line.startswith('#'):
            g, a, v = line.strip().split(':')
            todo.append((g, a, v))
    seen = set()
    while todo:
        todo = [c for c in todo if c not in seen and not LEFT_TO_POM.match(f'{c[0]}:{c[1]}')
                and ((c[0], c[1]) not in best or vkey(c[2]) > vkey(best[(c[0], c[1])][0]))]
        fetch([c for c in todo if not os.path.exists(pom_path(*c))])
        nxt = []
        for g, a, v in todo:
            seen.add((g, a, v))
            if (g, a) not in best or vkey(v) > vkey(best[(g, a)][0]):
                best[(g, a)] = (v, None)
        for g, a, v in todo:
            if best[(g, a)][0] != v:
                continue
            packaging, ds = read(g, a, v)
            best[(g, a)] = (v, packaging)
            nxt += ds
        todo = nxt
    lines = []
    for (g, a), (v, p) in sorted(best.items()):
        if p and p != 'pom':
            lines.append(f'{g}:{a}:{v}:{"aar" if p == "aar" else "jar"}\n')
    # pom.xml names the bundle of these jars by the closure's hash (see deps/install.sh).
    digest = hashlib.sha1(''.join(lines).encode()).hexdigest()[:12]
    pom = os.path.join(HERE, '..', 'pom.xml')
    text = re.sub(r'<deps.version>\w*</deps.version>', f'<deps.version>{digest}</deps.version>', open(pom).read())
    open(pom, 'w').write(text)
    with open(os.path.join(HERE, 'closure.txt'), 'w') as f:
        f.write('# Generated by deps/resolve.py from seeds.txt: group:artifact:version:type\n')
        f.writelines(lines)

if __name__ == '__main__':
    main()
