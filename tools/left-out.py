#!/usr/bin/env python3
"""Counts, per area (../shared/areas/*.txt), the files of src/main/java still in pom.xml's exclusion list.
Usage: tools/left-out.py [AREAS_DIR]   (prints a Markdown table for the README)"""
import glob, os, re, sys
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
areas = sys.argv[1] if len(sys.argv) > 1 else os.path.join(root, "..", "shared", "areas")
pom = open(os.path.join(root, "pom.xml")).read()
pom = pom[pom.index("<!-- BEGIN excluded -->"):pom.index("<!-- END excluded -->")]
excluded = set(re.findall(r"<exclude>([^<]+)</exclude>", pom))
print("| area | files | left out |\n|---|---|---|")
seen = set()
for f in sorted(glob.glob(os.path.join(areas, "*.txt"))):
    text = open(f).read()
    files = [l.strip() for l in text.split("## files", 1)[1].splitlines() if l.strip()]
    seen.update(files)
    print(f"| {os.path.basename(f)[:-4]} | {len(files)} | {sum(1 for x in files if x in excluded)} |")
rest = excluded - seen
if rest: print(f"| (no area) | | {len(rest)} |")
print(f"| all | | {len(excluded)} |")
