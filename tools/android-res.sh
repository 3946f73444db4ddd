#!/usr/bin/env bash
# Run by exec-maven-plugin at generate-sources (after maven-dependency-plugin has copied
# every AAR file to <build dir>/aar/main/ and, test-scope ones, to <build dir>/aar/test/).
#  1. puts the classes of every AAR (classes.jar + libs/*.jar) into <build dir>/classes
#     (test-only AARs into <build dir>/test-classes), so javac, kotlinc and surefire see them;
#  2. runs aapt: R.java for the app package, one R per AAR package (from its R.txt, with the
#     app's values) and <build dir>/android/resources.ap_ (manifest + resources.arsc + res/);
#  3. compiles the R classes straight into <build dir>/classes;
#  4. writes com/android/tools/test_config.properties for Robolectric.
# usage: android-res.sh <basedir> <build dir> <app package> <min sdk> <target sdk> [no-res globs]
set -euo pipefail
BASE=$1 OUT=$2 PKG=$3 MIN_SDK=${4:-21} TARGET_SDK=${5:-29} NO_RES=${6:-}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
APP_ASSETS=$BASE/src/main/assets
TOOLS=$(cd "$(dirname "$0")" && pwd)
GEN=$OUT/generated-sources/r
ANDROID=$OUT/android
CLASSES=$OUT/classes
TEST_CLASSES=$OUT/test-classes

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

mkdir -p "$CLASSES" "$TEST_CLASSES" "$ANDROID"
# the attrs that framework-res.apk (API 29) defines, for aar-res-fix.py
if [ ! -s "$ANDROID/framework-attrs.txt" ]; then
  "$AAPT" dump resources "$FRAMEWORK" | grep -oE 'android:attr/[A-Za-z0-9_]+' | cut -d/ -f2 | sort -u > "$ANDROID/framework-attrs.txt"
fi

# 1. AARs: unzip each <set>/<g>.<a>-<v>.aar into <set>/<g>.<a>-<v>/, then their classes;
#    classes of no-res AARs (the old support library) never overwrite (unzip -n), so androidx wins
NEW_RES=() NEW_STAMPS=()
is_nores() { # <unpacked AAR dir>: does it match a no-res glob?
  local g n
  n=$(basename "$1")
  for g in $NO_RES; do
    [[ $n == $g ]] && return 0
  done
  return 1
}
unpack_aars() { # <aar dir> <classes dest>
  local root=$1 dest=$2 aar d j ow
  [ -d "$root" ] || return 0
  for aar in "$root"/*.aar; do
    [ -f "$aar" ] || continue
    d=${aar%.aar}
    if [ ! -f "$d/.unpacked" ] || [ "$aar" -nt "$d/.unpacked" ]; then
      rm -rf "$d" && mkdir -p "$d"
      unzip -qo "$aar" -d "$d"
      if [ -d "$d/res" ]; then NEW_RES+=("$d/res"); fi
      ow=-o
      if is_nores "$d"; then ow=-n; fi
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] || continue
        unzip -q "$ow" "$j" -d "$dest"
      done
      NEW_STAMPS+=("$d/.unpacked")
    fi
  done
}
unpack_aars "$OUT/aar/main" "$CLASSES"
unpack_aars "$OUT/aar/test" "$TEST_CLASSES"
if [ ${#NEW_RES[@]} -gt 0 ]; then python3 "$TOOLS/aar-res-fix.py" fix "$ANDROID/framework-attrs.txt" "${NEW_RES[@]}"; fi
for s in "${NEW_STAMPS[@]+"${NEW_STAMPS[@]}"}"; do touch "$s"; done
# jar metadata that must not sit in a classes dir
for c in "$CLASSES" "$TEST_CLASSES"; do
  rm -rf "$c/META-INF/MANIFEST.MF" "$c/META-INF/versions" "$c/module-info.class" "$c"/META-INF/*.SF "$c"/META-INF/*.RSA "$c"/META-INF/*.DSA
done

# 2. aapt ---------------------------------------------------------------------------------
# -S order = precedence: the app first, then the AARs (the no-res ones left out), then the ids overlay
RES_DIRS=("$APP_RES")
EXTRA=()
for d in "$OUT"/aar/main/*/; do
  if ! is_nores "$d" && [ -d "${d}res" ] && [ -n "$(ls -A "${d}res")" ]; then RES_DIRS+=("${d}res"); fi
  if [ -s "${d}R.txt" ] && [ -f "${d}AndroidManifest.xml" ]; then
    p=$(tr '\n' ' ' < "${d}AndroidManifest.xml" | grep -o 'package="[^"]*"' | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && [ "$p" != "$PKG" ] && EXTRA+=("$p=${d}R.txt")
  fi
done
# ids named with @id/ before any @+id/ (fine for aapt2, an error for aapt 1): declare them all
python3 "$TOOLS/aar-res-fix.py" ids "$ANDROID/ids-res" "${RES_DIRS[@]}"
RES_DIRS+=("$ANDROID/ids-res")
RES_ARGS=()
for r in "${RES_DIRS[@]}"; do RES_ARGS+=(-S "$r"); done
ASSET_ARGS=()
[ -d "$APP_ASSETS" ] && ASSET_ARGS=(-A "$APP_ASSETS")

rm -rf "$GEN" && mkdir -p "$GEN"
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK" \
  --min-sdk-version "$MIN_SDK" --target-sdk-version "$TARGET_SDK" \
  "${RES_ARGS[@]}" "${ASSET_ARGS[@]+"${ASSET_ARGS[@]}"}" \
  -J "$GEN" --output-text-symbols "$ANDROID" \
  -F "$ANDROID/resources.ap_"

# app classes inline the (final) R ids and maven-compiler-plugin does not notice R changes:
# when R.txt changed, touch the staged .java files
if ! cmp -s "$ANDROID/R.txt" "$ANDROID/R.txt.last"; then
  if [ -f "$ANDROID/R.txt.last" ] && [ -d "$OUT/staged-src" ]; then
    find "$OUT/staged-src" -name '*.java' -exec touch {} +
  fi
  cp "$ANDROID/R.txt" "$ANDROID/R.txt.last"
fi

# library R classes: each AAR's own symbols with the app's values
python3 "$TOOLS/aar-res-fix.py" r "$ANDROID/R.txt" "$GEN" "${EXTRA[@]}"

# 3. compile the R classes (kept out of kotlinc/javac source roots: they are large) --------
find "$GEN" -name '*.java' > "$ANDROID/r-sources.txt"
javac -nowarn -encoding UTF-8 --release 8 -d "$CLASSES" @"$ANDROID/r-sources.txt"

# 4. Robolectric's build-system config (4.18.1 reads android_merged_manifest,
#    android_resource_apk, android_custom_package) ------------------------------------------
mkdir -p "$TEST_CLASSES/com/android/tools"
cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<EOT
android_merged_manifest=$MANIFEST
android_resource_apk=$ANDROID/resources.ap_
android_custom_package=$PKG
EOT
echo "android-res: ${#EXTRA[@]} library R packages, ${#RES_DIRS[@]} res dirs -> $ANDROID/resources.ap_"
