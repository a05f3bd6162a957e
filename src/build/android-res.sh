#!/usr/bin/env bash
# The resource step: unpacks the AARs (their classes onto the class paths, their res/ rewritten
# for Debian's aapt) and compiles the app's resources with them into R.java and resources.ap_.
set -euo pipefail
base=$1 target=$2 rpkg=$3
here=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$target/aar" "$target/classes" "$target/test-classes" "$target/android" "$target/generated-sources/aapt"
sources=() extra=()
for aar in "$target"/aar-files/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); dir="$target/aar/$name"
    rm -rf "$dir"; unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes"
    for jar in "$dir"/libs/*.jar; do [ -e "$jar" ] && unzip -q -o "$jar" -d "$target/classes"; done
    if [ -d "$dir/res" ]; then
        find "$dir/res" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended \
            -regex '.*-v(3[0-9]|[4-9][0-9]|[1-9][0-9][0-9])(-.*)?' -exec rm -rf {} +
        perl "$here/fix-aar-res.pl" "$dir/res"
        sources+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
for aar in "$target"/aar-test-files/*.aar; do
    [ -e "$aar" ] || continue
    unzip -q -o -p "$aar" classes.jar > "$target/android/test.jar"
    unzip -q -o "$target/android/test.jar" -d "$target/test-classes"
done
rm -f "$target/classes/META-INF/MANIFEST.MF" "$target/test-classes/META-INF/MANIFEST.MF"
aapt package -f -x -M "$here/framework-ext/AndroidManifest.xml" -S "$here/framework-ext/res" \
    -F "$target/android/framework-ext.apk"
extra+=(butterknife)
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
rm -f "$target/android/resources.ap_"
if ! aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${sources[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -I "$target/android/framework-ext.apk" \
    --custom-package "$rpkg" --extra-packages "$(IFS=:; echo "${extra[*]}")" \
    -J "$target/generated-sources/aapt" -F "$target/android/resources.ap_" > "$target/android/aapt.log" 2>&1; then
    grep -v 'beyond type entryCount' "$target/android/aapt.log" >&2; exit 1
fi
grep -v 'beyond type entryCount' "$target/android/aapt.log" >&2 || true
