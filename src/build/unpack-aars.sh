#!/usr/bin/env bash
# Maven puts no AAR on a class path: unzip each AAR listed in target/aars.txt, put its classes
# into target/classes (androidx.test's into target/test-classes), and let aapt make R for the
# app and for each AAR package that has resources.
set -euo pipefail
mkdir -p target/aars target/classes target/test-classes target/gen
res=() packages=()
n=0
for aar in $(tr ':' '\n' < target/aars.txt); do
    n=$((n + 1))
    dir=target/aars/$n
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    classes=target/classes
    case "$aar" in */androidx/test/*) classes=target/test-classes ;; esac
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
    [ "$classes" = target/test-classes ] && continue
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
    fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J target/gen -F target/app.ap_ \
    --extra-packages "$extra"
