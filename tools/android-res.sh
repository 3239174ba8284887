#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin
# copied every resolved AAR into target/aar-files/; they are unzipped to target/aar/<artifact>/.
#  1. AAR classes.jar (+ libs/*.jar) -> target/classes  (so kotlinc, javac and surefire see them)
#  2. aapt: src/main/res + every AAR's res -> R.java for the app and every library package,
#     and a compiled resource table target/aapt/resources.ap_
#  3. target/test-classes/com/android/tools/test_config.properties for Robolectric (binary resources)
set -euo pipefail
BASE=$1; T=$2; INCLUDE=$3
AAR=$T/aar; CLASSES=$T/classes; GEN=$T/generated-sources/r; OUT=$T/aapt
mkdir -p "$CLASSES" "$GEN" "$OUT" "$T/test-classes/com/android/tools"
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }

# --- 1. classes ---------------------------------------------------------------
STAMP=$T/aar-classes.stamp
if [ ! -f "$STAMP" ] || [ -n "$(find "$T/aar-files" -name '*.aar' -newer "$STAMP" -print -quit)" ]; then
  rm -rf "$AAR"; mkdir -p "$AAR"
  for f in "$T"/aar-files/*.aar; do
    unzip -qo "$f" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$AAR/$(basename "$f" .aar)" 2>/dev/null || [ $? -eq 11 ]
  done
  python3 "$BASE/tools/fix-aar-res.py" "$AAR"   # AAPT2-only syntax -> aapt v1
  for jar in "$AAR"/*/classes.jar "$AAR"/*/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qo "$jar" -d "$CLASSES" -x "META-INF/MANIFEST.MF" "module-info.class" "META-INF/versions/*" 2>/dev/null || [ $? -le 11 ]
  done
  touch "$STAMP"
fi

# --- 2. resources ---------------------------------------------------------------
MANIFEST=$BASE/src/main/AndroidManifest.xml
# Debian's aapt has no "navigation" type: the graphs are compiled as res/xml of a copy, and R.navigation
# (added to each R.java below) holds their R.xml ids
APPRES=$OUT/app-res; rm -rf "$APPRES"; RES_ARGS=()
if [ -d "$BASE/src/main/res" ]; then
  cp -r "$BASE/src/main/res" "$APPRES"; RES_ARGS+=(-S "$APPRES")
  if [ -d "$APPRES/navigation" ]; then mkdir -p "$APPRES/xml"; mv "$APPRES/navigation/"*.xml "$APPRES/xml/"; rmdir "$APPRES/navigation"; fi
fi
PKGS=()
for d in "$AAR"/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "${d}res"); fi
done
# packages of the app's own code that take R (one resource set, the same R in each)
PKGS+=(com.dravono.apps.feature.people com.dravono.apps.feature.myvisits com.dravono.apps.feature.bravano
  com.dravono.apps.feature.chat com.dravono.apps.feature.login com.dravono.apps.feature.scan
  com.dravono.apps.feature.community com.dravono.apps.feature.videos.base com.dravono.feature.sessions
  com.dravono.feature.scan com.dravono.apps.core com.dravono.apps.core.ui com.dravono.apps.maps
  com.dravono.apps.android.ui.contacts com.dravono.apps.android.ui.me com.dravono.apps.android.ui.me.settings
  com.dravono.apps.android.ui.notification com.example.feature_meetings resources app.resources app.common2
  app.common app.databinding app.feature common core videos res)
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
rm -rf "$GEN"; mkdir -p "$GEN"
# the libraries' assets (threetenabp's TZDB.dat) go in with the app's, as the APK build merges them
rm -rf "$OUT/assets"; mkdir -p "$OUT/assets"
for f in "$T"/aar-files/*.aar; do unzip -qo "$f" 'assets/*' -d "$OUT" 2>/dev/null || [ $? -eq 11 ]; done
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$OUT/assets/"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${RES_ARGS[@]}" -A "$OUT/assets" -I "$INCLUDE" \
  -J "$GEN" -F "$OUT/resources.ap_" --output-text-symbols "$OUT" ${EXTRA:+--extra-packages "$EXTRA"}
APP_PKG=$(grep -o 'package="[^"]*"' "$MANIFEST" | head -1 | cut -d'"' -f2)
[ -d "$BASE/src/main/res/navigation" ] && python3 - "$GEN" "$BASE/src/main/res/navigation" <<'PY'
import os, re, sys
names = [f[:-4] for f in os.listdir(sys.argv[2]) if f.endswith('.xml')]
for root, _, files in os.walk(sys.argv[1]):
    if 'R.java' not in files: continue
    p = os.path.join(root, 'R.java'); s = open(p).read()
    m = re.search(r'public static final class xml \{(.*?)\n    \}', s, re.S)
    if not m: continue
    ids = dict(re.findall(r'public static final int (\w+)=(0x[0-9a-f]+);', m.group(1)))
    body = ''.join('        public static final int %s=%s;\n' % (n, ids[n]) for n in names if n in ids)
    s = s.replace(m.group(0), m.group(0) + '\n    public static final class navigation {\n' + body + '    }', 1)
    open(p, 'w').write(s)
PY
# each library's R holds only its own symbols (its R.txt), with the final values
python3 "$BASE/tools/lib-r.py" "$OUT/R.txt" "$AAR" "$GEN" "$APP_PKG"

# --- 3. Robolectric ---------------------------------------------------------------
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "android-res: R for $APP_PKG + $(echo "$EXTRA" | tr ':' '\n' | grep -c .) app packages; ${#RES_ARGS[@]} res args"
