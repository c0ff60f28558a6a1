#!/usr/bin/env python3
"""Print the flattened dependency list for an Android app's pom.xml.

Resolves the closure of the given artifacts the way Gradle does (highest requested version wins),
reading POMs from the local Maven repository and fetching missing ones with
`mvn dependency:get`. Prints one <dependency> per artifact with an explicit <type>aar</type> where
the POM's packaging is aar, and a wildcard exclusion: many Gradle-published POMs omit
<type>aar</type> for their dependencies, so Maven's own transitive resolution looks for .jar
files that do not exist.

usage: aar-closure.py g:a:v [g:a:v ...] [-x g:a|g:* ...] [-p g:a:v ...]
  -x: leave that dependency out; -p: hold that dependency at that version (one not served)
"""
import os
import re
import subprocess
import sys
import xml.etree.ElementTree as ET

REPO = os.path.expanduser('~/.m2/repository')


def vkey(v):
    out = []
    for p in re.split(r'[.\-]', v):
        if p.isdigit():
            out.append((2, int(p), ''))
        else:
            m = re.match(r'([a-z]+)', p.lower())
            rank = {'alpha': 0, 'beta': 1, 'rc': 2}
            q = m.group(1) if m else ''
            out.append((1, rank.get(q, 3), p.lower()) if q in rank else (3, 0, p.lower()))
    return out + [(1.5, 0, '')]          # 1.0 > 1.0-rc01


_poms = {}


def load(g, a, v):
    if (g, a, v) in _poms:
        return _poms[(g, a, v)]
    p = os.path.join(REPO, *g.split('.'), a, v, f'{a}-{v}.pom')
    if not os.path.exists(p):
        subprocess.run(['mvn', '-q', '-B', 'org.apache.maven.plugins:maven-dependency-plugin:3.8.1:get',
                        f'-Dartifact={g}:{a}:{v}:pom', '-Dtransitive=false'],
                       check=True, stdout=subprocess.DEVNULL)
    root = ET.parse(p).getroot()
    ns = root.tag[1:].split('}')[0] if root.tag.startswith('{') else ''

    def f(el, name):
        x = el.find(f'{{{ns}}}{name}' if ns else name)
        return x.text.strip() if x is not None and x.text else None

    deps = []
    dl = root.find(f'{{{ns}}}dependencies' if ns else 'dependencies')
    for d in (dl if dl is not None else []):
        if (f(d, 'scope') or 'compile') not in ('compile', 'runtime') or f(d, 'optional') == 'true':
            continue
        if f(d, 'version') is None:    # managed by a parent POM: list it by hand
            print(f'# {g}:{a}:{v} -> {f(d, "groupId")}:{f(d, "artifactId")} has no version', file=sys.stderr)
            continue
        dv = f(d, 'version').replace('${project.version}', v).strip('[]')
        deps.append((f(d, 'groupId'), f(d, 'artifactId'), dv))
    _poms[(g, a, v)] = (f(root, 'packaging') or 'jar', deps)
    return _poms[(g, a, v)]


def main(args):
    roots, drops, pins = {}, set(), {}
    it = iter(args)
    for x in it:
        if x == '-x':
            drops.add(next(it))
        elif x == '-p':
            g, a, v = next(it).split(':')
            pins[(g, a)] = v
        else:
            g, a, v = x.split(':')
            roots[(g, a)] = v
    best = dict(roots)
    while True:                            # expand only the winning versions, until stable
        want, seen, todo = dict(roots), set(), list(roots)
        while todo:
            ga = todo.pop()
            if ga in seen:
                continue
            seen.add(ga)
            for dg, da, dv in load(*ga, best.get(ga, want[ga]))[1]:
                if f'{dg}:{da}' in drops or f'{dg}:*' in drops:
                    continue
                if (dg, da) in pins:
                    want[(dg, da)] = pins[(dg, da)]
                elif (dg, da) not in want or vkey(dv) > vkey(want[(dg, da)]):
                    want[(dg, da)] = dv
                todo.append((dg, da))
        if want == best:
            break
        best = want
    for (g, a), v in sorted(best.items()):
        aar = load(g, a, v)[0] == 'aar'
        print(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
              + ('<type>aar</type>' if aar else '')
              + '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion>'
              + '</exclusions></dependency>')


if __name__ == '__main__':
    main(sys.argv[1:])
