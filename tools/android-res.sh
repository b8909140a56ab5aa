#!/usr/bin/env bash
# From ../shared/notes/build-recipe; the app adds com.cyratro.library to the R packages.
# Android resource step for the pure-Maven build (run by exec-maven-plugin in generate-sources).
#   $1 = project basedir, $2 = build dir (target), $3 = framework-res.apk (API 29, Debian android-framework-res)
# Input : $2/aar-files/<groupId>.<artifactId>-<version>.aar (every AAR, copied there by maven-dependency-plugin)
# Output: $2/classes/...                 classes.jar (+ libs/*.jar) of every AAR, so javac and surefire see them
#         $2/generated-sources/r/...     R.java for the app package and for every AAR package whose code uses its R
#         $2/resources.ap_               binary resource APK (manifest + resources.arsc + res/ + assets/) for Robolectric
#         $2/R.txt                       text symbols (handy for debugging)
set -euo pipefail
BASE=$1; OUT=$2; FW=${3:-/usr/share/android-framework-res/framework-res.apk}
AARS=$OUT/aars; CLASSES=$OUT/classes; GEN=$OUT/generated-sources/r
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "framework-res.apk not found at $FW: apt-get install android-framework-res" >&2; exit 1; }
mkdir -p "$CLASSES" "$GEN"

res_args=(); pkgs=(com.cyratro.library)  # the maker's library in src/main/java uses its own R
for aar in "$OUT"/aar-files/*.aar; do
  d=$AARS/$(basename "$aar" .aar)
  if [ ! -f "$d/AndroidManifest.xml" ]; then
    rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$aar")
  fi
  # 1. AAR classes onto the class path (target/classes is on both the compile and the test class path)
  if [ ! -d "$d/classes" ]; then
    mkdir -p "$d/classes"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then (cd "$d/classes" && jar xf "$j"); fi
    done
    rm -rf "$d/classes/META-INF/MANIFEST.MF"
  fi
  cp -R "$d/classes/." "$CLASSES/"
  # 2. make AAPT2-era library resources acceptable to AAPT1 (idempotent edits):
  #    - <attr format=".." name="android:x"/> inside declare-styleable: AAPT1 rejects re-declaring a framework attr's format
  #    - <id name="x"/>  -> <item type="id" name="x"/> (AAPT1 has no <id> tag)
  #    - "@id/x" -> "@+id/x" in layouts (AAPT2 allows forward references to ids declared later in the same file)
  #    (AAPT1_COMPAT=0 in the environment turns these edits off)
  if [ -d "$d/res" ] && [ "${AAPT1_COMPAT:-1}" = 1 ]; then
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's/<attr format="[a-z|]+" name="android:/<attr name="android:/g' \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  # 3. R class for every library package whose own code references <package>.R$...
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ] && grep -r -a -q "${pkg//.//}/R\\$" "$d/classes"; then
    pkgs+=("$pkg")
  fi
done

asset_args=(); [ -d "$BASE/src/main/assets" ] && asset_args=(-A "$BASE/src/main/assets")
extra=$(IFS=:; echo "${pkgs[*]}")
set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${res_args[@]}" "${asset_args[@]}" \
  -I "$FW" \
  -J "$GEN" --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_" \
  ${extra:+--extra-packages "$extra"}
