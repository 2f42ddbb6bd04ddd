#!/usr/bin/env bash
# Android steps that Maven has no plugin for here, run at generate-sources:
# 1. puts the classes of each AAR (classes.jar and libs/*.jar, copied to target/aar by Maven) on the class path
#    (target/classes);
# 2. compiles src/main/res with the AARs' res/ through Debian's aapt into target/aapt/resources.ap_ and writes
#    R for the app, for each module package and for each AAR package, and R2 (the same final ids) for ButterKnife;
# 3. tells Robolectric where the manifest, resource package and assets are (com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
BASE=$(pwd)
T=$BASE/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGE=com.miterio.mall
# Module packages whose code imports R (and R2, for ButterKnife's annotations).
MODULES="com.zennomex.baselibrary com.zennomex.glzbaselibrary com.zennomex.glz.category com.zennomex.glzhome
 com.zennomex.glzlogin com.zennomex.glzmine com.zennomex.glzorder com.zennomex.glzshop com.zennomex.glzshoppingcart
 com.zennomex.hippius com.zennomex.locationbridge com.zennomex.loginbaselibrary com.zennomex.mainlibrary
 com.zennomex.pluginlibrary com.zennomex.webview com.zennomex.camera"

mkdir -p "$T/classes" "$T/aar-classes" "$T/aapt" "$T/generated-sources/r"

# 1. AAR classes
packages=""
resdirs=()
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-x/$name
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -x "META-INF/*" -d "$T/aar-classes" 2>/dev/null || true; fi
    done
    # Debian's aapt reads no <id name=".."/> tag: write those ids in the older form
    if [ -d "$dir/res" ]; then
      { grep -rl '<id name=' "$dir/res" || true; } | xargs -r sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g'
    fi
    touch "$dir/.done"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    resdirs+=(-S "$dir/res")
    packages="$packages:$pkg"
  fi
done

java "$BASE/build/Jetify.java" "$T/aar-classes/com/alibaba/android/arouter"
cp -a -u "$T/aar-classes/." "$T/classes/"

# ARouter's annotation processor, jetified (see Jetify.java)
if [ ! -f "$T/arouter-processor/.done" ]; then
  rm -rf "$T/arouter-processor" && mkdir -p "$T/arouter-processor"
  for jar in "$T"/processor-jars/*.jar; do unzip -q -o "$jar" -d "$T/arouter-processor" 2>/dev/null || true; done
  java "$BASE/build/Jetify.java" "$T/arouter-processor"
  touch "$T/arouter-processor/.done"
fi

# 2. resources and R
for m in $MODULES; do packages="$packages:$m"; done
mkdir -p "$BASE/src/main/res" "$BASE/src/main/assets"
rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
  -S "$BASE/src/main/res" "${resdirs[@]}" -A "$BASE/src/main/assets" \
  --extra-packages "${packages#:}" \
  -J "$T/generated-sources/r" -F "$T/aapt/resources.ap_"
find "$T/generated-sources/r" -name Manifest.java -delete   # the sources hold their own
for m in $MODULES; do
  r=$T/generated-sources/r/${m//.//}/R.java
  sed 's/public final class R {/public final class R2 {/' "$r" > "${r%R.java}R2.java"
done

# 3. Robolectric's resource configuration
mkdir -p "$T/classes/com/android/tools"
cat > "$T/classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$BASE/src/main/assets
android_resource_apk=$T/aapt/resources.ap_
android_custom_package=$APP_PACKAGE
EOF
