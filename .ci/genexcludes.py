#!/usr/bin/env python3
"""Writes the kept-out list (from .ci/fixpoint.py) into pom.xml and README.md, with why; the reasons in
.ci/kept-out-reasons.txt (path prefix, tab, reason) replace the plain one for files that do not compile."""
import os, re, sys, collections
root = os.environ.get('ROOT', os.path.dirname(os.path.dirname(os.path.realpath(__file__))))
rows = [l.rstrip('\n').split('\t') for l in open(sys.argv[1]) if l.strip()]
issue = {'001_aspose': '#7', '002_aspose': '#8', '003_aspose': '#9', '004_barcode': '#10-#12',
         '005_aztec': '#13', '006_logging': '#2', '007_model': '#2', '008_aspose': '#4'}
reasons = [l.rstrip('\n').split('\t') for l in open(os.path.join(root, '.ci/kept-out-reasons.txt')) if l.strip()]
def built_copy(path):
    rel = path.split('/src/main/java/', 1)[1]
    for part in sorted(os.listdir(root)):
        cand = f'{part}/src/main/java/{rel}'
        if cand != path and os.path.exists(os.path.join(root, cand)) and not any(p == cand for _, p in rows):
            return part
    return None
pom_lines, readme = [], collections.defaultdict(list)
for why, path in rows:
    pom_lines.append(f'            <exclude>{path}</exclude>')
    part = path.split('/')[0]
    rel = path.split('/src/main/java/', 1)[1]
    if why == 'copy':
        b = built_copy(path)
        others = [f'{q}/src/main/java/{rel}' for q in sorted(os.listdir(root)) if q[:2] == '00']
        why_out = next((f'no copy is built: {r}' for o in [path] + others
                        for p, r in reasons if o.startswith(p) and os.path.exists(os.path.join(root, o))), None)
        text = f'another copy is built ({b})' if b else why_out or 'another copy stands; none compiles yet'
    elif why == 'piece':
        text = 'a piece of its class, not merged yet'
    else:
        text = next((r for p, r in reasons if path.startswith(p)),
                    f'does not compile yet: names it uses are missing (issue {issue.get(part, "")})')
    readme[part].append(f'- `{rel}`: {text}')
pom = open(os.path.join(root, 'pom.xml')).read()
pom = re.sub(r'(<!-- kept-out begin -->\n).*?(\s*<!-- kept-out end -->)', lambda m: m.group(1) + '\n'.join(pom_lines) + m.group(2), pom, flags=re.S)
open(os.path.join(root, 'pom.xml'), 'w').write(pom)
out = []
for part in sorted(readme):
    out.append(f'\n### {part} ({len(readme[part])} kept out)\n')
    out.extend(readme[part])
rd = open(os.path.join(root, 'README.md')).read()
rd = re.sub(r'(<!-- kept-out begin -->\n).*?(\n?<!-- kept-out end -->)', lambda m: m.group(1) + '\n'.join(out) + '\n' + m.group(2).lstrip('\n'), rd, flags=re.S)
open(os.path.join(root, 'README.md'), 'w').write(rd)
print(len(rows), 'kept out')
