#!/usr/bin/env bash
# Unpacks the AAR libraries (copied by maven-dependency-plugin into <build dir>/aar) into
# <build dir>/classes, runs Debian's aapt over the app's and the AARs' resources (R.java and
# <build dir>/resources.ap_), and writes Robolectric's test_config.properties.
set -e
cd "$(dirname "$0")"
t=${1:-target}
mkdir -p "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
t=$(cd "$t" && pwd)
res=(-S src/main/res); pkgs=()
for a in "$t"/aar/*.aar; do n=$t/aar/$(basename "$a" .aar); [ -d "$n" ] || { mkdir -p "$n" && unzip -q -o "$a" -d "$n"; }; done
for d in "$t"/aar/*/; do
  [ -f "$d/classes.jar" ] && (cd "$t/classes" && unzip -q -o "$d/classes.jar" -x 'META-INF/*' > /dev/null 2>&1)
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1); pkgs+=("$p"); fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" --extra-packages "$extra" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.elvivik.socsav
P
