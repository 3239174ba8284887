#!/usr/bin/env python3
"""Writes R.java for every unpacked AAR that has an R.txt, holding only that library's own symbols,
with the values of the app's final resource table (aapt's R.txt); as the Android build does.
Usage: lib-r.py <final R.txt> <dir of unpacked AARs> <generated sources dir> <app package>"""
import os, re, sys
final_txt, aar_dir, gen, app_pkg = sys.argv[1:5]
final = {}
for line in open(final_txt):
    p = line.split(None, 3)
    if len(p) == 4: final[(p[1], p[2])] = (p[0], p[3].strip())
written = set()
for lib in sorted(os.listdir(aar_dir)):
    d = os.path.join(aar_dir, lib)
    rtxt, man = os.path.join(d, "R.txt"), os.path.join(d, "AndroidManifest.xml")
    if not (os.path.isfile(rtxt) and os.path.isfile(man)): continue
    m = re.search(r'package="([^"]+)"', open(man).read())
    if not m or m.group(1) in written or m.group(1) == app_pkg: continue
    pkg = m.group(1); written.add(pkg)
    types = {}
    for line in open(rtxt):
        p = line.split(None, 3)
        if len(p) < 3 or (p[1], p[2]) not in final: continue
        jt, val = final[(p[1], p[2])]
        types.setdefault(p[1], {})[p[2]] = (jt, val)
    out = [f"package {pkg};\n\npublic final class R {{"]
    for t in sorted(types):
        out.append(f"  public static final class {t} {{")
        for n, (jt, val) in sorted(types[t].items()):
            out.append(f"    public static final {jt} {n} = {val};" if jt == "int" else f"    public static final int[] {n} = {val};")
        out.append("  }")
    out.append("}\n")
    path = os.path.join(gen, *pkg.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w").write("\n".join(out))
print(f"lib-r: R for {len(written)} library packages")
