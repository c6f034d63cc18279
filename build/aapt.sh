#!/usr/bin/env bash
# Makes R (for the app and each library package) and the binary resources Robolectric loads, with Debian's aapt.
# Usage: aapt.sh <project dir> <target dir>. Each AAR that Maven copied to target/aar-files is unpacked, its classes put into
# target/classes (Maven puts no AAR's classes on a class path). The libraries' res are copied from the unpacked AARs with three textual fixes
# that aapt v1 needs (see build-notes): <id name=".."/> as <item type="id">, no format on redefined android: attrs,
# forward @id/ references in layouts as @+id/.
set -euo pipefail
base=$1; target=$2
libres=$target/libres; gen=$target/generated-sources/r
rm -rf "$libres" "$gen" "$target/aar"; mkdir -p "$libres" "$gen" "$target/classes"
for file in "$target"/aar-files/*.aar; do
  dir=$target/aar/$(basename "$file" .aar); mkdir -p "$dir"
  (cd "$dir" && jar xf "$file")
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && (cd "$target/classes" && jar xf "$jar" && rm -rf META-INF)
  done
done
args=(); pkgs=()
for aar in "$target"/aar/*/; do
  name=$(basename "$aar")
  [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ] || continue
  cp -r "$aar/res" "$libres/$name"
  find "$libres/$name" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
  find "$libres/$name" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  args+=(-S "$libres/$name")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${args[@]}" \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk -A "$base/src/main/assets" \
  -F "$target/resources.ap_" -J "$gen"
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=reader.something.novel
PROPS
