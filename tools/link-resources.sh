#!/usr/bin/env bash
# Puts the unpacked AARs' classes on the class path (target/classes), compiles and links the app's and
# the AARs' resources with aapt2, writes R for the app and library packages, and the test config that
# tells Robolectric where the linked manifest, resources and assets are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
APP_PACKAGE=com.blackberry.secusuite.sse
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/aar-classes" "$T/res-flat" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
for file in "$T"/aar-files/*.aar; do
    dir="$T/aar/$(basename "$file" .aar)"
    [ -d "$dir" ] || { mkdir -p "$dir" && unzip -qo "$file" -d "$dir"; }
done
overlays=()
packages=()
for dir in "$T"/aar/*/; do
    name=$(basename "$dir")
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$T/aar-classes" -x 'META-INF/*'
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$T/aar-classes" -x 'META-INF/*'; done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        [ -f "$T/res-flat/$name.zip" ] || aapt2 compile --dir "$dir/res" -o "$T/res-flat/$name.zip"
        overlays+=(-R "$T/res-flat/$name.zip")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
cp -r "$T/aar-classes/." "$T/classes/"
rm -f "$T/res-flat/app.zip"
aapt2 compile --dir src/main/res -o "$T/res-flat/app.zip"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v "^$APP_PACKAGE\$" | paste -sd: -)
aapt2 link -o "$T/resources.apk" -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml \
    --java "$T/generated-sources/r" --custom-package "$APP_PACKAGE" --extra-packages "$extra" \
    --auto-add-overlay "${overlays[@]}" -R "$T/res-flat/app.zip" -A src/main/assets \
    --output-text-symbols "$T/R.txt"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.apk
android_merged_assets=$PWD/src/main/assets
android_custom_package=$APP_PACKAGE
PROPS
