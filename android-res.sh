#!/bin/bash
# Android resources for a plain-Maven build, run by Maven in generate-sources
# after maven-dependency-plugin has copied the AARs to target/aar (runtime
# scope) and target/aar-test (test scope).
#  0. unzips each AAR into a folder beside it,
#  1. patches AAR resources that Debian's aapt (Android 10, API 29) rejects,
#  2. runs aapt: R.java for the app and for every library package
#     (target/generated-sources/r) and the resource APK with the assets
#     (target/resources.ap_), which Robolectric loads through
#     com/android/tools/test_config.properties,
#  3. unzips each AAR's classes.jar into target/classes (test AARs into
#     target/test-classes) so javac and surefire see them.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && command -v unzip >/dev/null && [ -f $FRAMEWORK ] || {
  echo "needs: apt-get install aapt android-framework-res unzip" >&2; exit 1; }

# 0. unpack (overwrites earlier patched copies; the patches below are redone)
for a in $T/aar/*.aar $T/aar-test/*.aar; do
  [ -f "$a" ] && unzip -qo "$a" -d "${a%.aar}"
done

# 1. aapt v1 quirks (all edits are idempotent)
find $T/aar -path '*/res/*' -type d -regex '.*-v[3-9][0-9]' -prune -exec rm -rf {} +
find $T/aar -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
  -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
find $T/aar -path '*/res/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +

# 2. aapt: app resources first (they win), then every AAR's res/; an R class
#    for each library package whose classes use one (R.txt not empty would do
#    too, at about twice the R source to compile)
RES=() PKGS=()
for d in $T/aar/*/; do
  [ -d "${d}res" ] && RES+=(-S "${d}res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p;T;q' "${d}AndroidManifest.xml")
  # androidx/cardview/R.java is a file of this project: aapt must not write a second one
  [ "$p" = androidx.cardview ] && continue
  unzip -p "${d}classes.jar" | grep -ac "${p//.//}/R\\$" >/dev/null && PKGS+=("$p")
done
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" "${ASSETS[@]}" \
  -I $FRAMEWORK -J $T/generated-sources/r -F $T/resources.ap_

# 3. library classes onto the class paths
mkdir -p $T/classes $T/test-classes
for j in $T/aar/*/classes.jar $T/aar/*/libs/*.jar; do
  [ -f "$j" ] && unzip -qo "$j" -d $T/classes
done
for j in $T/aar-test/*/classes.jar $T/aar-test/*/libs/*.jar; do
  [ -f "$j" ] && unzip -qo "$j" -d $T/test-classes
done
exit 0
