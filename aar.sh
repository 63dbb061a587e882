#!/bin/bash
# Run by Maven in generate-sources: puts the AARs' classes in target/classes and has aapt make R
# and the resources apk (with the assets) that Robolectric loads.
set -e
cd target
mkdir -p classes generated-sources/r aar/x
res=()
for aar in aar/*.aar; do
    x=aar/x/$(basename "$aar" .aar)
    rm -rf "$x" && unzip -qo "$aar" -d "$x"
    [ -f "$x/classes.jar" ] && unzip -qo "$x/classes.jar" -d classes
    [ -d "$x/res" ] && res+=(-S "$x/res")
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r \
    -F resources.ap_ --extra-packages androidx.appcompat:androidx.appcompat.resources:androidx.core
