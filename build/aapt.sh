#!/usr/bin/env bash
# Compiles the app's resources with the AARs' into the resource APK Robolectric reads, and writes the
# AAR packages' R classes. Debian's aapt 10 (packages aapt, android-framework-res; see install-tools.sh).
#
#   build/aapt.sh <repo-root> <aar-root> <out-dir> [<aar-root>...]
#
# Each <aar-root> holds one unpacked AAR per folder (res/, R.txt, AndroidManifest.xml); a root may also
# be a colon-separated list. Writes:
#   <out-dir>/resources.ap_, <out-dir>/AndroidManifest.xml (the manifest given to aapt),
#   <out-dir>/r-src/ (R.java of each AAR package; the app's committed R is used, not aapt's),
#   <out-dir>/test-config/com/android/tools/test_config.properties (for Robolectric).
# Fails when an id of the committed R classes differs from aapt's. Skips all work when nothing changed.
set -euo pipefail

[ $# -ge 3 ] || { echo "usage: $0 <repo-root> <aar-root> <out-dir> [<aar-root>...]" >&2; exit 2; }
REPO=$(cd "$1" && pwd)
mkdir -p "$3"
OUT=$(cd "$3" && pwd)
ROOTS="$2"
shift 3
for r in "$@"; do ROOTS="$ROOTS:$r"; done
TOOLS=$(cd "$(dirname "$0")" && pwd)/res-tools
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
PY="python3 $TOOLS/restools.py"

AARS=()
IFS=: read -ra RS <<< "$ROOTS"
for r in "${RS[@]}"; do
  [ -d "$r" ] || { echo "aapt.sh: no AAR folder $r" >&2; exit 1; }
  for d in "$(cd "$r" && pwd)"/*/; do [ -f "$d/AndroidManifest.xml" ] && AARS+=("${d%/}"); done
done

# Stamp: the inputs' names, sizes and times, the committed R sources, and this script's own files.
STAMP=$( { find "$REPO/src/main/res" "$REPO/src/main/AndroidManifest.xml" "$0" "$TOOLS" -type f -printf '%p %s %T@\n'
           for a in "${AARS[@]}"; do find "$a/res" "$a/R.txt" "$a/AndroidManifest.xml" -type f -printf '%p %s %T@\n' 2>/dev/null || true; done
           find "$REPO/src/main/java" -path '*/R.java' -o -path '*/R$*.java' | sort | xargs -d '\n' md5sum
         } | sort | md5sum | cut -d' ' -f1)
if [ -f "$OUT/stamp" ] && [ "$(cat "$OUT/stamp")" = "$STAMP" ] && [ -f "$OUT/resources.ap_" ]; then
  exit 0
fi
rm -rf "$OUT/work" "$OUT/r-src" "$OUT/stamp" "$OUT/resources.ap_"
W="$OUT/work"
mkdir -p "$W/res" "$W/gen" "$W/sym" "$OUT/r-src"

# The app's res: the values the AARs define are theirs; attr at type 0x01 for aapt (swapped back below).
$PY prep "$REPO/src/main/res" "$W/res/app" "${AARS[@]}"
RES_ARGS=(-S "$W/res/app")
$PY aarres "$W/res" "${AARS[@]}" > "$W/aar-res.txt"
while read -r r; do RES_ARGS+=(-S "$r"); done < "$W/aar-res.txt"
PKGS=()
for a in "${AARS[@]}"; do
  if [ -s "$a/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$a/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != com.ui.unifi.play ] && PKGS+=("$p")
  fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)

# Framework attrs newer than framework-res 29 (android:lStar, android:dataExtractionRules, API 31):
# a tiny "android" package holds them at their real ids.
mkdir -p "$W/android/res/values"
echo '<manifest package="android" />' > "$W/android/AndroidManifest.xml"
cat > "$W/android/res/values/attrs.xml" <<'XML'
<resources>
    <attr name="dataExtractionRules" format="reference" />
    <attr name="lStar" format="float" />
    <public type="attr" name="dataExtractionRules" id="0x0101063e" />
    <public type="attr" name="lStar" id="0x01010647" />
</resources>
XML
aapt package -f -x -M "$W/android/AndroidManifest.xml" -S "$W/android/res" -I "$FRAMEWORK" -F "$W/android.apk" \
  2> "$W/android.log" || { cat "$W/android.log" >&2; exit 1; }

$PY manifest "$REPO/src/main/AndroidManifest.xml" "$OUT/AndroidManifest.xml" "${AARS[@]}"

STATUS=0
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$OUT/AndroidManifest.xml" "${RES_ARGS[@]}" \
  -I "$FRAMEWORK" -I "$W/android.apk" \
  -J "$W/gen" ${EXTRA:+--extra-packages "$EXTRA"} \
  --output-text-symbols "$W/sym" -F "$W/resources.ap_" 2> "$W/aapt.log" || STATUS=$?
# The extra android package makes aapt warn about its entries beyond the framework's attr count.
grep -vE 'beyond type entryCount|entry count inconsistent|Entry identifier 0x6(3e|47) is larger|resource #01010(63e|647)$' \
  "$W/aapt.log" >&2 || true
[ "$STATUS" = 0 ] || { echo "aapt.sh: aapt failed" >&2; exit 1; }

# attr back at type 0x04, as the committed R has it, in the APK and in every generated R.
find "$W/gen" "$W/sym" -name 'R.java' -o -name '*.txt' | xargs -d '\n' $PY swap "$W/resources.ap_"
$PY check "$W/sym/R.txt" "$REPO/src/main/java" \
  || { echo "aapt.sh: the committed R classes and src/main/res (values/public.xml) disagree" >&2; exit 1; }

rm -f "$W/gen/com/ui/unifi/play/R.java"
cp -r "$W/gen/." "$OUT/r-src/"
mv "$W/resources.ap_" "$OUT/resources.ap_"
mkdir -p "$OUT/test-config/com/android/tools"
cat > "$OUT/test-config/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$OUT/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=com.ui.unifi.play
EOF
echo "$STAMP" > "$OUT/stamp"
