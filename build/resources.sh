#!/usr/bin/env bash
# Resource step of the Maven build: unpacks the AARs, puts their classes on the class path
# (target/classes), makes R with Debian's aapt from src/main/res and the AARs' res,
# packs the compiled resources and writes the test config Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$(pwd)
out=target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p $out/aar $out/classes $out/generated-sources/r $out/test-classes/com/android/tools

res_args=(-S src/main/res)
packages=()
for file in $out/aars/*.aar; do
  aar=$out/aar/$(basename "$file" .aar)
  [ -d "$aar" ] || unzip -qo "$file" -d "$aar"
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d $out/classes
  [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ] && res_args+=(-S "$aar/res")
  [ -s "$aar/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res_args[@]}" -I $framework \
  -J $out/generated-sources/r --extra-packages "$extra" -F $out/resources.ap_

cat > $out/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_resources=$base/src/main/res
android_merged_assets=$base/src/main/assets
android_resource_apk=$base/$out/resources.ap_
android_custom_package=com.galbeno.bussiness
PROPS
