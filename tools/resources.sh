#!/usr/bin/env bash
# Part of the build (pom.xml runs it): unpacks the AAR libraries, puts their classes on the class
# path, compiles their resources with the app's through Debian's aapt (writing R for the app and for
# every library package) and points Robolectric at the result.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
# nothing to do when the compiled resources are newer than every input
if [ -f "$t/resources.ap_" ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml "$t/aars" -newer "$t/resources.ap_" | head -n 1)" ]; then
    exit 0
fi
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=(-S src/main/res)
pkgs=()
for a in "$t"/aars/*.aar; do
    d="$t/aar/$(basename "$a" .aar)"
    unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d "$t/classes"
    done
    [ -d "$d/res" ] && res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.sysanor.shortvideoapp
PROPS
