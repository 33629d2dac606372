#!/usr/bin/env python3
"""deps/iterate.py [TREE] [N]: compiles the worktree; every file under target/sources with a compile error
is appended to not-built.txt; repeats until the build is green (at most N rounds). Prints the rounds.
Use it after removing lines from not-built.txt, to see which files still fail: their errors are kept in
/tmp/iterate-<worktree-name>-<round>.log (read them before a file is given up)."""
import os, re, subprocess, sys
wt = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
n = int(sys.argv[2]) if len(sys.argv) > 2 else 20
os.chdir(wt)
name = os.path.basename(wt)
for it in range(n):
    subprocess.run(['rm', '-rf', 'target/classes'])
    subprocess.run(['bash', 'deps/install.sh', 'sources'], check=True)
    p = subprocess.run(['mvn', '-q', '-o', 'compile'], capture_output=True, text=True)
    out = p.stdout + p.stderr
    log = f'/tmp/iterate-{name}-{it}.log'
    open(log, 'w').write(out)
    bad = set()
    for line in out.splitlines():
        if 'ERROR' in line or line.startswith('e:'):
            m = re.search(re.escape(wt) + r'/target/sources/([^\s:\[]+\.(?:kt|java))', line)
            if m:
                bad.add(m.group(1))
    print(f'round {it}: rc {p.returncode}, failing files {len(bad)} (log {log})', flush=True)
    for b in sorted(bad):
        print('  ', b)
    if p.returncode == 0:
        break
    if not bad:
        print(out[-4000:])
        break
    with open('not-built.txt', 'a') as f:
        for b in sorted(bad):
            f.write(b + '\n')
