#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs' classes onto the class path,
# compiles and links the app's resources with aapt2 (R for the app and each AAR's package)
# and writes the test_config.properties that lets Robolectric load them.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
work=$target/aar-unpacked
mkdir -p "$work" "$target/classes" "$target/test-classes" "$target/res-compiled" "$target/generated-sources/r"

unpack() { # aar, classes dir
  local name dir
  name=$(basename "$1" .aar); dir=$work/$name
  if [ ! -d "$dir" ]; then mkdir -p "$dir" && unzip -qo "$1" -d "$dir"; fi
  if [ -f "$dir/classes.jar" ]; then (cd "$2" && unzip -qo "$dir/classes.jar" -x 'META-INF/*' 2>/dev/null || true); fi
}

libs=() packages=()
for aar in "$target"/aars/main/*.aar; do
  unpack "$aar" "$target/classes"
  name=$(basename "$aar" .aar)
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$work/$name/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  if [ -d "$work/$name/res" ] && [ -n "$(ls -A "$work/$name/res")" ]; then
    zip=$target/res-compiled/$name.zip
    [ -f "$zip" ] || aapt2 compile --dir "$work/$name/res" -o "$zip"
    libs+=(-R "$zip")
  fi
done
for aar in "$target"/aars/test/*.aar; do
  [ -f "$target/aars/main/$(basename "$aar")" ] || unpack "$aar" "$target/test-classes"
done

app_zip=$target/res-compiled/app.zip
rm -f "$app_zip"
aapt2 compile --dir "$base/src/main/res" -o "$app_zip"
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt2 link -o "$target/app.ap_" -I "$framework" --manifest "$base/src/main/AndroidManifest.xml" \
  "${libs[@]}" -R "$app_zip" "${assets[@]}" --auto-add-overlay \
  --java "$target/generated-sources/r" --extra-packages "$extra"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/app.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.zenrilix.melnenia.ai.generator.anime
PROPS
