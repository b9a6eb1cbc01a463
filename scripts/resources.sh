#!/bin/bash
# Resource step of the Maven build (run by exec-maven-plugin in generate-sources):
# unpacks each AAR's classes.jar onto the classpath, compiles the app's and the AARs'
# res/ with Debian's aapt2 (folders -v31 and above left out), links them against
# framework-res.apk into target/resources.apk with R for the app and every library
# package, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
ROOT=$PWD
T=$ROOT/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-x" "$T/flat" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/flat" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"

compile_res() { # name resdir
  local files
  files=$(find "$2" -type f | grep -Ev -- '/[^/]*-v(3[1-9]|[4-9][0-9])[^/]*/' || true)
  [ -n "$files" ] || return 0
  mkdir -p "$T/flat/$1"
  # shellcheck disable=SC2086
  aapt2 compile -o "$T/flat/$1" $files
}

links=()
packages=()
for kind in aars test-aars; do
  out=$T/classes; [ $kind = test-aars ] && out=$T/test-classes
  for aar in "$T/$kind"/*.aar; do
    name=$(basename "$aar" .aar)
    x=$T/aar-x/$name
    unzip -qo "$aar" -d "$x"
    [ -f "$x/classes.jar" ] && unzip -qo "$x/classes.jar" -d "$out"
    [ $kind = aars ] || continue
    if [ -d "$x/res" ]; then
      compile_res "$name" "$x/res"
      [ -d "$T/flat/$name" ] && links+=("$T/flat/$name")
    fi
    packages+=("$(grep -o 'package="[^"]*"' "$x/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  done
done

compile_res app "$ROOT/src/main/res"
[ -d "$T/flat/app" ] && links+=("$T/flat/app")

args=()
for l in "${links[@]}"; do
  for f in "$l"/*.flat; do args+=(-R "$f"); done
done
extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -I "$FRAMEWORK" --manifest "$ROOT/src/main/AndroidManifest.xml" \
  --auto-add-overlay --java "$T/generated-sources/r" --extra-packages "$extra" \
  -o "$T/resources.apk" "${args[@]}"

mkdir -p "$ROOT/src/main/assets"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.apk
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_merged_assets=$ROOT/src/main/assets
android_custom_package=alarm.clock.calendar.reminder.pro
EOF
