#!/bin/sh
# Unpacks the androidx AARs into target/classes and makes R for the app and every AAR with one aapt run.
set -e
T=target
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools $T/aar-x
RES="" PKGS="" ASSETS=""
for aar in $T/aar/*.aar; do
  d=$T/aar-x/$(basename "$aar" .aar)
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  [ -d "$d/res" ] && RES="$RES -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  PKGS="$PKGS${PKGS:+:}$p"
done
[ -d src/test/assets ] && ASSETS="-A src/test/assets"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$PKGS" \
  -J $T/generated-sources/r -F $T/resources.apk $ASSETS
echo "android_resource_apk=$(pwd)/$T/resources.apk" > $T/test-classes/com/android/tools/test_config.properties
