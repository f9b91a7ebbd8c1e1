#!/usr/bin/env bash
# Android build without Gradle, run by Maven at generate-sources (see pom.xml).
# Unpacks each AAR that Maven copied to target/aars: its classes go to target/classes (the test-only
# ones that Robolectric brings to target/test-classes), its res/, assets and package name go to
# Debian's aapt, which makes R for the app and every library and the resources package that
# Robolectric reads through com/android/tools/test_config.properties.
set -euo pipefail
framework="$1"
t="$PWD/target"
rm -rf "$t/aar-x" "$t/generated-sources/r" "$t/assets"
mkdir -p "$t/aar-x" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/assets"
res=()
pkgs=()
for aar in "$t"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    d="$t/aar-x/$name"
    unzip -q -o "$aar" -d "$d"
    out="$t/classes"
    case "$name" in androidx.test*) out="$t/test-classes" ;; esac
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$out"; fi
    done
    [ "$out" = "$t/classes" ] || continue
    if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
    if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$t/assets/"; fi
    pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
    if [ -n "$pkg" ]; then pkgs+=("$pkg"); fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I "$framework" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_" \
    --extra-packages "$extra" \
    -S src/main/res "${res[@]}" -A "$t/assets"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_merged_assets=$t/assets
android_custom_package=com.cyvidor.xycfilecompany
PROPS
