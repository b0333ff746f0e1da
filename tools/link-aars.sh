#!/usr/bin/env bash
# Maven puts no AAR on a class path: unpack the AARs that maven-dependency-plugin copied,
# put their classes on the class path and link their resources with the app's in one aapt run.
# Usage: link-aars.sh AAR_DIR GENERATED_SOURCES TARGET_DIR FRAMEWORK_RES_APK
set -e
aars=$1; gen=$2; out=$3; framework=$4
mkdir -p "$gen" "$out/classes" "$out/test-classes/com/android/tools"
res=(); pkgs=()
for aar in "$aars"/*.aar; do
  dir="${aar%.aar}"
  rm -rf "$dir"
  unzip -q -o "$aar" -d "$dir"
  # Robolectric's own AARs (androidx.test) belong on the test class path only.
  case "$(basename "$aar")" in
    androidx.*) dest="$out/test-classes" ;;
    *) dest="$out/classes" ;;
  esac
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$dest" -x 'META-INF/*'
  if [ -d "$dir/res" ]; then
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$framework" -J "$gen" -F "$out/resources.ap_" --extra-packages "$extra"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.solvolin.malta.co\n' \
  "$PWD/src/main/AndroidManifest.xml" "$out/resources.ap_" > "$out/test-classes/com/android/tools/test_config.properties"
