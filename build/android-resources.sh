#!/usr/bin/env bash
# Puts every AAR's classes on the class paths and runs Debian's aapt over the app's resources and
# every AAR's, writing each R.java, the resource APK and the test config Robolectric reads.
# Called by the pom (generate-sources) with the build directory.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aar
out=$target/aar-unpacked
classes=$target/classes
test_classes=$target/test-classes
gen=$target/generated-sources/r
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
mkdir -p "$out" "$classes" "$test_classes" "$gen" "$test_classes/com/android/tools"

unpack() {   # $1 aar, $2 where its classes go
  local name dir
  name=$(basename "$1" .aar)
  dir=$out/$(echo "${1#$aars/*/}" | tr '/' '_' | sed 's/\.aar$//')
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && (cd "$dir" && unzip -qo "$1")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && (cd "$2" && unzip -qqo "$jar" -x "META-INF/*" >/dev/null || [ $? = 11 ])
    done
  fi
  echo "$dir"
}

res_dirs=() packages=()
main_list=$(find "$aars/main" -name '*.aar' | sort)
for aar in $main_list; do
  dir=$(unpack "$aar" "$classes")
  # AndroidX (brought by utilcode) repeats the support library's resources: its R comes from those
  case $aar in */androidx/*) ;; *) [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_dirs+=(-S "$dir/res") ;; esac
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
for aar in $(find "$aars/test" -name '*.aar' | sort); do
  rel=${aar#$aars/test/}
  [ -f "$aars/main/$rel" ] || unpack "$aar" "$test_classes" >/dev/null
done

extra=$(printf "%s\n" com.talvedor.fmcore com.qiyukf.unicorn com.vondear.rxtools "${packages[@]}" | sort -u | grep -v '^com.talvedor.findmacau$' | paste -sd:)
manifest=$root/src/main/AndroidManifest.xml
apk=$target/resources.ap_
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" -S "$root/src/main/res" "${res_dirs[@]}" \
  -I "$framework" -J "$gen" -F "$apk" --extra-packages "$extra" \
  ${AAPT_FLAGS:-} >"$target/aapt.log" 2>&1 || { cat "$target/aapt.log" >&2; exit 1; }

cat > "$test_classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$apk
android_custom_package=com.talvedor.findmacau
PROPS
