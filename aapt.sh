#!/usr/bin/env bash
# Called by Maven before compiling: unpacks the support library's AARs (copied to target/aar),
# puts their classes beside the app's, makes R and the resource apk with aapt, and tells
# Robolectric where they are.
set -euo pipefail
cd target
res=()
for aar in aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && unzip -q "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d classes; fi
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
done
mkdir -p generated-sources/r assets test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res -S ../stubs/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.apk \
  --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout:com.asksira.webviewsuite
cat > test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/../src/main/AndroidManifest.xml
android_resource_apk=$PWD/resources.apk
android_merged_assets=$PWD/assets
android_custom_package=com.renvilix.xusta
END
