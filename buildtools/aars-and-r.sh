#!/usr/bin/env bash
# Build step (called by the pom in generate-sources): Maven puts no AAR on a class path, so unpack each AAR,
# put its classes into target/classes (test AARs into target/test-classes), and let Debian's aapt make the
# R classes (the app's, the library part's and each AAR's) and the resource apk that Robolectric reads.
set -euo pipefail
target="$1"
base="$(cd "$target/.." && pwd)"
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"

unpack() { # aar-folder classes-dir
    local dir="$1" out="$2" aar name
    [ -d "$dir" ] || return 0
    for aar in "$dir"/*.aar; do
        [ -e "$aar" ] || continue
        name="${aar%.aar}"
        if [ ! -d "$name" ] || [ "$aar" -nt "$name" ]; then
            rm -rf "$name"; mkdir -p "$name"; unzip -q -o "$aar" -d "$name"
        fi
        for jar in "$name"/classes.jar "$name"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$out" -x 'META-INF/*' >/dev/null 2>&1; fi
        done
    done
}
unpack "$target/aar" "$target/classes"
unpack "$target/test-aar" "$target/test-classes"

args=(-S "$base/src/main/res")
packages="com.melvolor.publiclibrary"
for res in "$target"/aar/*/res; do
    [ -d "$res" ] && [ -n "$(ls -A "$res")" ] || continue
    args+=(-S "$res")
    pkg=$(grep -o 'package="[^"]*"' "$(dirname "$res")/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    packages="$packages:$pkg"
done
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" \
    -M "$base/src/main/AndroidManifest.xml" "${args[@]}" --extra-packages "$packages" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.ap_"
