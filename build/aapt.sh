#!/usr/bin/env bash
# Build step: makes R.java for the app and for each Android library that has resources, and the
# resource table (resources.ap_) Robolectric loads, with Debian's aapt; then points Robolectric
# at them through com/android/tools/test_config.properties.
# Usage: aapt.sh <repository root> <app module's target folder>
set -euo pipefail
root=$1
out=$2
libs=$root/build/android-libs/target/aar-res
gen=$out/generated-sources/r
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$gen" "$out/test-classes/com/android/tools"
args=(-S "$root/src/main/res")
packages=()
for lib in "$libs"/*/; do
  [ -d "$lib/res" ] && args+=(-S "$lib/res")
  if [ -s "$lib/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" -J "$gen" \
  -M "$root/src/main/AndroidManifest.xml" "${args[@]}" "${assets[@]}" -I "$framework" \
  -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=cn.quavira.xm
PROPS
