#!/usr/bin/env bash
# Called by Maven in generate-sources: unpacks the AARs onto the class paths and runs Debian's
# aapt, which writes R (final ids) and the resource package Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target

# unpack <main|test> <classes folder>
unpack() {
    local from=$t/aar-files/$1 out=$t/aars/$1 to=$2 aar name
    mkdir -p "$to"
    for aar in "$from"/*.aar; do
        if [ ! -e "$aar" ]; then continue; fi
        name=$(basename "$aar" .aar)
        mkdir -p "$out/$name"
        unzip -q -o "$aar" -d "$out/$name"
        if [ -f "$out/$name/classes.jar" ]; then
            unzip -q -o "$out/$name/classes.jar" -d "$to"
        fi
        for jar in "$out/$name"/libs/*.jar; do
            if [ -e "$jar" ]; then unzip -q -o "$jar" -d "$to"; fi
        done
    done
    rm -f "$to"/META-INF/MANIFEST.MF "$to"/META-INF/*.SF "$to"/META-INF/*.RSA "$to"/META-INF/*.DSA
}

rm -rf "$t/aars"
unpack main "$t/classes"
unpack test "$t/test-classes"

args=(-S src/main/res)
if [ -d src/main/assets ]; then args+=(-A src/main/assets); fi
packages=()
for dir in "$t"/aars/main/*/; do
    if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
        args+=(-S "$dir/res")
    fi
    if [ -n "$(ls -A "$dir/assets" 2>/dev/null)" ]; then
        args+=(-A "$dir/assets")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

rm -rf "$t/generated-sources/r"
mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$t/generated-sources/r" -F "$t/resources.ap_" \
    "${args[@]}" --extra-packages "$extra"
