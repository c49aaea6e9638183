#!/usr/bin/env bash
# Builds the app and runs its tests: unpacks the AARs and makes R with Debian's aapt, then
# compiles and tests with Maven (two Maven runs, since the second needs what the first unpacks).
set -euo pipefail
cd "$(dirname "$0")"
T=target
rm -rf $T/aar $T/aars $T/aar-classes $T/aar-classes.jar $T/generated-sources/r
mvn -q -B org.apache.maven.plugins:maven-dependency-plugin:3.6.1:copy-dependencies \
    -DincludeTypes=aar -DoutputDirectory=$T/aar
res=() pkgs=()
for aar in $T/aar/*.aar; do
    d=$T/aars/$(basename "$aar" .aar)
    mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $T/aar-classes
    if [ -d "$d/res" ]; then
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
mkdir -p $T/aar-classes $T/generated-sources/r $T/test-classes/com/android/tools
(cd $T/aar-classes && jar cf ../aar-classes.jar .)
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -F $T/app.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=com.zalrotia.chat
PROPS
mvn -B test "$@"
