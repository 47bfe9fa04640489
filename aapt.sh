#!/bin/sh
# Makes R.java and the resource apk from src/main/res and the unpacked AARs' res.
set -e
cd "$(dirname "$0")"
out=target/generated-sources/r; mkdir -p "$out"
S=""; PK=""
for a in target/aar/*.aar; do
  d=${a%.aar}; rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf ../$(basename "$a"))
  [ -f "$d/classes.jar" ] && (mkdir -p target/classes && cd target/classes && jar xf ../../"$d/classes.jar")
done
for d in target/aar/*/; do
  [ -d "$d/res" ] && S="$S -S $d/res"
  [ -f "$d/AndroidManifest.xml" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -d "$d/res" ] && [ -n "$p" ] && PK="$PK:$p"
done
# aapt 1 reads <item type="id"> where newer AARs write <id>
find target/aar -path '*/res/values*/*.xml' -exec sed -i -e 's#<id name="\([^"]*\)"[^>]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[a-z|]*" name="\(android:[A-Za-z]*\)"/>#<attr name="\1"/>#g' {} +
# and reads an @id/ that a later view of the same layout declares only as @+id/
find target/aar -path '*/res/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
A=""; [ -d src/main/assets ] && A="-A src/main/assets"
aapt package -f $A -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  --extra-packages "${PK#:}" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out" -F target/resources.ap_
mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$(pwd)/target/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.amo.app
P
