#!/usr/bin/env bash
# Unpacks the AARs Maven copied (classes into target/classes or target/test-classes, res/ for aapt),
# then generates R with Debian's aapt and packs the resources and assets for Robolectric.
set -euo pipefail
base=${1:-$(pwd)}
t=$base/target
mkdir -p "$t/classes" "$t/test-classes" "$t/aar/unpacked" "$t/generated-sources/r"
unpack() { # aar, classes dir
  local name dir
  name=$(basename "$1" .aar)
  dir=$t/aar/unpacked/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$1" -d "$dir"
  fi
  if [ -f "$dir/classes.jar" ]; then (cd "$2" && unzip -qqo "$dir/classes.jar" -x 'META-INF/*'); fi
}
for a in "$t"/aar/main/*.aar; do unpack "$a" "$t/classes"; done
for a in "$t"/aar/test/*.aar; do
  [ -e "$t/aar/main/$(basename "$a")" ] || unpack "$a" "$t/test-classes"
done
res=()
for lib in design appcompat-v7 recyclerview-v7 transition atv drawee; do
  d=$(ls -d "$t"/aar/unpacked/"$lib"-[0-9]*/res 2>/dev/null | head -1)
  if [ -n "$d" ] && [ -n "$(ls -A "$d")" ]; then res+=(-S "$d"); fi
done
mkdir -p "$base/src/main/assets"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S "$base/src/main/res" "${res[@]}" -A "$base/src/main/assets" \
  --extra-packages android.support.design:android.support.v7.appcompat:android.support.v7.recyclerview:android.support.transition:com.unnamed.b.atv:com.facebook.drawee:com.facebook.drawee.backends.pipeline \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
# the app keeps its own Manifest.java (the permission constants aapt would write again)
rm -f "$t/generated-sources/r/com/fendano/FamilyShoppe/Manifest.java"
