#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): patches the synthetic-views compiler plugin, unpacks the
# AARs Maven copied to $T/aars (classes into $T/classes, res into $T/aar-res) and makes R and the resource
# APK with Debian's aapt. Usage: prepare.sh <project dir> <build dir>
set -euo pipefail
P=$1 T=$2
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
java "$P/build-tools/PatchPlugin.java" "$T"/plugin/kotlin-android-extensions-*.jar "$T/kotlin-android-extensions-patched.jar"
rm -rf "$T/aar-res" "$T/generated-sources/r"
mkdir -p "$T/classes" "$T/aar-res" "$T/generated-sources/r"
resdirs=() packages=()
for aar in "$T"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$T/aar-res/$name"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' 2>/dev/null || true
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$T/classes" -x 'META-INF/*' 2>/dev/null; fi
    done
    if [ -d "$dir/res" ]; then
        # aapt v1 does not know <id name="x"/> inside <resources>.
        { grep -rl '<id name=' "$dir/res" || true; } | xargs -r sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g'
        resdirs+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$P/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
    -J "$T/generated-sources/r" -F "$T/resources.ap_" -S "$P/src/main/res" "${resdirs[@]}" \
    -A "$P/src/main/assets" --extra-packages "$extra"
