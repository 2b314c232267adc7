#!/bin/bash
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin
# has copied every AAR dependency (transitive, all scopes) to target/aar/*.aar.
#   1. unpacks each AAR to target/aar/<name>/ and the contents of its classes.jar
#      (and libs/*.jar) into target/classes, so kotlinc, javac and surefire see them;
#   2. runs Debian's aapt (v1) over the app's res + every AAR's res (and assets)
#      -> R.java for the app package and for every library package (-J, compiled
#      with the app), plus the resource apk target/resources.ap_ (-F);
#   3. writes target/test-classes/com/android/tools/test_config.properties,
#      which Robolectric 4.18.1 reads to find the manifest and the resource apk.
# Needs: apt-get install aapt android-framework-res ; a JDK (for `jar`).
# Usage: android-res.sh <project basedir> <app package>
set -euo pipefail
cd "$1"
APP_PKG="$2"
T="$PWD/target"
FW=/usr/share/android-framework-res/framework-res.apk
JAR=$(command -v jar || echo "$JAVA_HOME/bin/jar")
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW not found: apt-get install android-framework-res" >&2; exit 1; }

mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res_args=()
asset_args=()
pkgs=()
for aar in "$T"/aar/*.aar; do
  d="${aar%.aar}"
  rm -rf "$d" && mkdir -p "$d"
  (cd "$d" && "$JAR" xf "$aar")
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd "$T/classes" && "$JAR" xf "$j")
  done
  rm -rf "$T/classes/META-INF/MANIFEST.MF"
  # aapt v1 rejects a format= on a framework attr inside declare-styleable
  # ("Attribute android:alpha has already been defined", constraintlayout 2.x): drop it
  [ -d "$d/res/values" ] && sed -i -E 's/<attr format="[^"]*" name="android:/<attr name="android:/g' "$d"/res/values/*.xml
  [ -d "$d/assets" ] && asset_args+=(-A "$d/assets")
  has_res=no
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); has_res=yes; fi
  # a library needs its own R class if it has resources or an R.txt (transitive symbols)
  if [ "$has_res" = yes ] || [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && pkgs+=("$p")
  fi
done

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
[ -d src/main/assets ] && asset_args=(-A src/main/assets "${asset_args[@]}")

rm -rf "$T/generated-sources/r"/*
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" \
  "${asset_args[@]}" \
  -I "$FW" \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_" \
  ${extra:+--extra-packages "$extra"}

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
EOF
echo "android-res.sh: $(( ${#res_args[@]} / 2 )) library res dirs; R classes for $APP_PKG:$extra"
