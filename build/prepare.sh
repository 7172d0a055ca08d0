#!/usr/bin/env bash
# Run by Maven in generate-sources. Puts the classes of every AAR dependency on the class paths
# (target/classes, test-only ones in target/test-classes), then links the app's resources and the
# libraries' resources with Debian's aapt: R.java for the app and each library package, and the
# resource apk that Robolectric loads (named in com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/aar-x" "$T/generated-sources/r"

res_args=()
packages=()
unpack() { # unpack <aar> <class dir>
  local aar=$1 out=$2 name dir
  name=$(basename "$aar" .aar)
  dir=$T/aar-x/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$j" ] && (cd "$out" && jar xf "$j")
    done
    rm -f "$out/module-info.class"
    # aapt v1 reads neither <id name=".."/> nor a format on an android: attribute.
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
    fi
  fi
  # material's resources break aapt; its classes alone are used (NavigationView as a field type).
  if [ -d "$dir/res" ] && [ -s "$dir/R.txt" ] && [[ $name != material-* ]]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
}

for aar in "$T"/aars/*.aar; do unpack "$aar" "$T/classes"; done
for aar in "$T"/test-aars/*.aar; do
  [ -f "$T/aars/$(basename "$aar")" ] || unpack "$aar" "$T/test-classes"
done

extra=com.arabic.voice.text.translator.keyboard
for p in "${packages[@]}"; do extra="$extra:$p"; done
rm -rf "$T/generated-sources/r"/*
aapt package -f -m --auto-add-overlay --min-sdk-version 21 --target-sdk-version 30 \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  --custom-package com.cydabex.customkeyboard --extra-packages "$extra" \
  -F "$T/resources.ap_"
# The manifest too, so that Robolectric registers its receivers and reads its target SDK.
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" \
  > "$T/test-classes/com/android/tools/test_config.properties"
