#!/usr/bin/env bash
# Prototype "Android build" step, run by exec-maven-plugin in generate-sources:
#  - explodes every AAR (once, cached in target/aars/exploded) and patches aapt2-only syntax in its res/
#  - reads the AAR lists produced by maven-dependency-plugin:build-classpath
#  - unpacks each AAR's classes.jar (+ libs/*.jar) into target/classes (test-only AARs -> target/test-classes)
#  - runs aapt (v1) over the app + all library res dirs -> R.java for app + every library package, resources.ap_
#  - writes com/android/tools/test_config.properties for Robolectric (binary resources mode)
set -euo pipefail

BASEDIR=${1:?basedir}
TARGET=${2:?target dir}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_PACKAGE=com.lorvoto.xiangces

EXPLODED=$TARGET/aars/exploded
GEN=$TARGET/generated-sources/r
CLASSES=$TARGET/classes
TEST_CLASSES=$TARGET/test-classes
APK=$TARGET/resources.ap_

mkdir -p "$EXPLODED" "$GEN" "$CLASSES" "$TEST_CLASSES/com/android/tools" "$TARGET/tmp"

res_args=()
pkgs=()

# aapt v1 cannot parse some aapt2-era syntax found in AAR values files; rewrite it in the exploded copy:
#  - <id name="x"/>                      -> <item type="id" name="x"/>   (lifecycle 2.3, savedstate 1.1, ...)
#  - <attr format=".." name="android:x"/> -> <attr name="android:x"/>     (constraintlayout 2.1: "already been defined")
#  - forward refs "@id/x" in layouts etc. -> "@+id/x"                       (material 1.4: "No resource found")
fixup_res() {
  local res=$1
  [ -d "$res" ] || return 0
  find "$res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -E -i \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
  find "$res" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
}

# $1 = aar file, $2 = class output dir, $3 = "res" if its resources/assets go into aapt
explode() {
  local aar=$1 out=$2 name dir pkg
  name=$(basename "$aar" .aar)-$(printf '%s' "$aar" | cksum | cut -d' ' -f1)
  dir=$EXPLODED/$name
  if [ ! -f "$dir/.stamp" ] || [ "$aar" -nt "$dir/.stamp" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    fixup_res "$dir/res"
    touch "$dir/.stamp"
  fi
  # library classes go straight into the output dir, so they are on javac's and surefire's classpath
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -x 'META-INF/MANIFEST.MF' -d "$out" 2>/dev/null
  for j in "$dir"/libs/*.jar; do unzip -q -o "$j" -x 'META-INF/MANIFEST.MF' -d "$out" 2>/dev/null; done
  if [ "$3" = res ]; then
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      res_args+=(-S "$dir/res")
      pkgs+=("$pkg")
    fi
    if [ -d "$dir/assets" ] && [ -n "$(ls -A "$dir/assets")" ]; then
      assets_args+=(-A "$dir/assets")
    fi
  fi
}

# AAR lists written by maven-dependency-plugin:build-classpath (':'-separated paths into ~/.m2)
IFS=: read -r -a main_aars <<< "$(cat "$TARGET/aars-main.txt")"
IFS=: read -r -a all_aars <<< "$(cat "$TARGET/aars-all.txt")"

# if the AAR set changed (version bump, removed dep), start from empty class dirs: no stale library classes
stamp=$(cat "$TARGET/aars-main.txt" "$TARGET/aars-all.txt" | cksum | cut -d' ' -f1)
if [ "$(cat "$TARGET/aars.stamp" 2>/dev/null)" != "$stamp" ]; then
  echo "[build-android] AAR set changed: clearing $CLASSES and $TEST_CLASSES"
  rm -rf "$CLASSES" "$TEST_CLASSES"
  mkdir -p "$CLASSES" "$TEST_CLASSES/com/android/tools"
  echo "$stamp" > "$TARGET/aars.stamp"
fi

assets_args=()
[ -d "$BASEDIR/src/main/assets" ] && assets_args+=(-A "$BASEDIR/src/main/assets")

shopt -s nullglob
declare -A is_main=()
for aar in "${main_aars[@]}"; do
  is_main[$aar]=1
  explode "$aar" "$CLASSES" res
done
# test-only AARs (androidx.test:monitor, espresso-idling-resource pulled by Robolectric): classes only, test classpath
for aar in "${all_aars[@]}"; do
  [ -n "${is_main[$aar]:-}" ] && continue
  explode "$aar" "$TEST_CLASSES" nores
done

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -v "^$APP_PACKAGE\$" | paste -sd: -)

rm -rf "$GEN"; mkdir -p "$GEN"
echo "[build-android] aapt: ${#pkgs[@]} library res dirs, extra packages: $extra"
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -S "$BASEDIR/src/main/res" "${res_args[@]}" \
  ${assets_args[@]+"${assets_args[@]}"} \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" \
  --extra-packages "$extra" \
  -F "$APK"

cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$BASEDIR/src/main/AndroidManifest.xml
android_resource_apk=$APK
android_custom_package=$APP_PACKAGE
EOF
echo "[build-android] wrote $APK and test_config.properties"
