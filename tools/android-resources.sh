#!/usr/bin/env bash
# Turns the project's AAR dependencies and src/main/res into what javac and
# Robolectric need. Called by exec-maven-plugin in generate-sources:
#   android-resources.sh <basedir> <build-dir>
# Reads <build-dir>/aar-main.txt and <build-dir>/aar-test.txt (class-path style
# lists of AAR files written by maven-dependency-plugin:build-classpath) and
# writes:
#   <build-dir>/classes/                 classes.jar (+ libs/*.jar) of main AARs
#   <build-dir>/test-classes/            classes of test-only AARs
#   <build-dir>/generated-sources/r/     R.java for the app and every AAR package
#   <build-dir>/resources.ap_            compiled resources + manifest (+ assets)
#   <build-dir>/test-classes/com/android/tools/test_config.properties
# Needs Debian's aapt and android-framework-res, and unzip.
set -euo pipefail

base=$(cd "$1" && pwd)
out=$(mkdir -p "$2" && cd "$2" && pwd)
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
manifest=$base/src/main/AndroidManifest.xml
app_res=$base/src/main/res
app_assets=$base/src/main/assets

for tool in aapt unzip; do
  command -v "$tool" >/dev/null || { echo "android-resources.sh: $tool not found (apt-get install aapt android-framework-res unzip)" >&2; exit 1; }
done
[ -f "$framework" ] || { echo "android-resources.sh: $framework missing (apt-get install android-framework-res)" >&2; exit 1; }

aar_dir=$out/aar
gen=$out/generated-sources/r
rm -rf "$aar_dir" "$gen"
mkdir -p "$aar_dir" "$gen" "$out/classes" "$out/test-classes/com/android/tools"

list() { [ -s "$1" ] && tr ':' '\n' < "$1" | sed '/^$/d' || true; }
main_aars=$(list "$out/aar-main.txt")
test_aars=$(list "$out/aar-test.txt" | grep -vxF -f <(list "$out/aar-main.txt") || true)

# Unpack an AAR and copy its classes (and any bundled jars) into $2.
unpack() {
  local aar=$1 dest=$2 dir
  dir=$aar_dir/$(basename "$aar" .aar)
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest"
  done
  rm -rf "$dest/META-INF/MANIFEST.MF" "$dest/META-INF/versions" "$dest/module-info.class"
  echo "$dir"
}

res_args=()
[ -d "$app_res" ] && res_args+=(-S "$app_res")
asset_args=()
[ -d "$app_assets" ] && asset_args+=(-A "$app_assets")
packages=()
# aapt: the first -S wins a clash, later ones are overlays. The app's res/
# comes first; Maven lists AARs in pre-order of the dependency tree (each AAR
# before those it brings in), so a library overrides its dependencies.
while read -r aar; do
  [ -n "$aar" ] || continue
  dir=$(unpack "$aar" "$out/classes")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt 1 knows <item type="id" name="x"/> but not aapt2's <id name="x"/>
    find "$dir/res" -path '*/values*' -name '*.xml' -exec \
      sed -i -E 's#<id name="([^"]*)"[[:space:]]*(/>|></id>)#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
  fi
  [ -d "$dir/assets" ] && asset_args+=(-A "$dir/assets")
  # Library code reads <its package>.R; give every AAR with resources in
  # its R.txt a generated R of its own (same ids as the app's R).
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done <<< "$main_aars"

while read -r aar; do
  [ -n "$aar" ] || continue
  unpack "$aar" "$out/test-classes" >/dev/null
done <<< "$test_aars"

extra=()
if [ ${#packages[@]} -gt 0 ]; then
  extra=(--extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)")
fi

aapt package -f -m --auto-add-overlay \
  -M "$manifest" \
  -I "$framework" \
  "${res_args[@]}" \
  "${asset_args[@]}" \
  "${extra[@]}" \
  -J "$gen" \
  -F "$out/resources.ap_"

echo "android-resources.sh: $(printf '%s\n' "$main_aars" | grep -c .) main AARs, $(printf '%s\n' "$test_aars" | grep -c .) test AARs, R for ${#packages[@]} library packages"

app_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_resource_apk=$out/resources.ap_
android_custom_package=$app_package
EOF
