#!/usr/bin/env python3
"""Finds which classes compile: javac over every candidate source (one copy of each class, pieces A.N.java
and the renamed first-commit copies named in .ci/kept-out-reasons.txt left out), the files with errors dropped, again until none has errors.
usage: python3 .ci/fixpoint.py CLASSPATHFILE OUTLIST   (CLASSPATHFILE: from mvn dependency:build-classpath)
Writes the kept-out files, each with why (copy, piece, errors), to OUTLIST; then .ci/genexcludes.py OUTLIST
writes that list into pom.xml and README.md. FP_OUT names the work folder (default /tmp/fp_out)."""
import os, re, subprocess, sys, collections
root = os.environ.get('ROOT', os.path.dirname(os.path.dirname(os.path.realpath(__file__))))
cp = open(sys.argv[1]).read().strip()
outlist = sys.argv[2]
extra = sys.argv[3:] + (['stubs'] if os.path.isdir(os.path.join(root, 'stubs')) else [])
files = collections.defaultdict(list)
for part in sorted(os.listdir(root)):
    base = os.path.join(root, part, 'src/main/java')
    if not os.path.isdir(base): continue
    for dp, dn, fn in os.walk(base):
        for f in fn:
            if f.endswith('.java'):
                rel = os.path.relpath(os.path.join(dp, f), base)
                files[rel].append(part)
pref = {'002_aspose': 0, '004_barcode': 1, '001_aspose': 2, '003_aspose': 3}
kept_out = {}
cand = []
# a first-commit file whose class stands built under another name stays out (its reason says so)
renamed = {l.split('\t')[0] for l in open(os.path.join(root, '.ci/kept-out-reasons.txt'))
           if '\t' in l and l.split('\t')[1].startswith('the first commit\'s copy of')}
for rel, parts in files.items():
    if re.search(r'\.\d+\.java$', rel):
        for p in parts: kept_out[f'{p}/src/main/java/{rel}'] = 'piece'
        continue
    for p in [p for p in parts if f'{p}/src/main/java/{rel}' in renamed]:
        kept_out[f'{p}/src/main/java/{rel}'] = 'errors'
        parts = [q for q in parts if q != p]
    if not parts: continue
    order = sorted(parts, key=lambda p: pref.get(p, 0))
    if rel.startswith('com/aspose/barcode/internal/globalization/') and '004_barcode' in parts:
        order = ['004_barcode'] + [p for p in order if p != '004_barcode']
    cand.append(f'{order[0]}/src/main/java/{rel}')
    for p in order[1:]: kept_out[f'{p}/src/main/java/{rel}'] = 'copy'
for e in extra:
    for dp, dn, fn in os.walk(os.path.join(root, e)):
        for f in fn:
            if f.endswith('.java'): cand.append(os.path.relpath(os.path.join(dp, f), root))
manifest = os.path.join(root, '004_barcode/src/main/AndroidManifest.xml')
if os.path.exists(manifest):
    rdir = os.environ.get('FP_OUT', '/tmp/fp_out') + '.r'
    os.makedirs(rdir, exist_ok=True)
    subprocess.run(['aapt', 'package', '-f', '-m', '-J', rdir, '-M', manifest, '-S', os.path.join(root, '004_barcode/src/main/res'),
                    '-I', '/usr/share/android-framework-res/framework-res.apk'], check=True)
    for dp, dn, fn in os.walk(rdir):
        for f in fn:
            if f.endswith('.java'): cand.append(os.path.join(dp, f))
cand = set(cand)
it = 0
while True:
    it += 1
    out = os.environ.get('FP_OUT', '/tmp/fp_out')
    open(out + '.files', 'w').write('\n'.join(sorted(cand)))
    r = subprocess.run(['javac', '-J-Xmx5g', '-d', out, '-cp', cp, '-sourcepath', '', '-encoding', 'UTF-8',
                        '-proc:none', '-nowarn', '-Xmaxerrs', '1000000', '-XDshould-stop.ifError=FLOW', '-implicit:none',
                        '@' + out + '.files'], cwd=root, capture_output=True, text=True)
    bad = set()
    for line in r.stderr.splitlines():
        m = re.match(r'^(\S+\.java):\d+: error:', line)
        if m: bad.add(os.path.relpath(os.path.abspath(os.path.join(root, m.group(1))), root))
    if it == 1: open(out + '.first-errors', 'w').write(r.stderr)
    bad &= cand
    print(f'iter {it}: {len(cand)} files, {len(bad)} with errors, rc={r.returncode}', flush=True)
    if not bad:
        if r.returncode != 0:
            print(r.stderr[-3000:])
            sys.exit('javac failed without a file error (a file vanished?): run again')
        open(out + '.errors', 'w').write(r.stderr)
        break
    cand -= bad
    for b in bad: kept_out[b] = 'errors'
with open(outlist, 'w') as f:
    for k in sorted(kept_out): f.write(f'{kept_out[k]}\t{k}\n')
print('kept out', len(kept_out), 'compiled', len(cand))
