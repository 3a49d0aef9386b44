#!/usr/bin/env bash
# Run by Maven (antrun, generate-sources) after maven-dependency-plugin copied the .aar files.
# usage: android-res.sh <basedir> <builddir>
#  - unpack each .aar; patch aapt2-only resource syntax so that aapt v1 takes it
#  - each main AAR's classes.jar (+ libs/*.jar) -> <builddir>/classes   (on every class path)
#  - each test AAR's classes.jar (+ libs/*.jar) -> <builddir>/test-classes
#  - aapt v1: R.java for the app + every AAR package -> <builddir>/generated-sources/r
#             binary resources + assets             -> <builddir>/resources.ap_
#  - com/android/tools/test_config.properties (read by Robolectric) -> <builddir>/test-classes
#  - support-library AARs (JETIFY below) are rewritten to AndroidX first, with the served jetifier
#  - the pull-to-refresh apklib (served as source): src -> <builddir>/generated-sources/apklib, res -> aapt
set -euo pipefail
BASE=$(cd "$1" && pwd); OUT=$(mkdir -p "$2" && cd "$2" && pwd)
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null \
   || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  echo "android-res.sh: needs: apt-get install -y aapt android-framework-res unzip" >&2; exit 1
fi
FW=/usr/share/android-framework-res/framework-res.apk     # Debian's, API 29
# Optional: newer framework resources from an android-all jar the pom copied to android-all-fw/
# (aapt v1 reads the resources.arsc of android-all 13 and 14; not 15's)
for j in "$OUT"/android-all-fw/android-all-*.jar; do
  [ -f "$j" ] || continue
  FW=$OUT/framework.apk
  if [ ! -f "$FW" ] || [ "$j" -nt "$FW" ]; then
    rm -rf "$OUT/fw-tmp" "$FW"; mkdir -p "$OUT/fw-tmp"
    (cd "$OUT/fw-tmp" && unzip -qo "$j" AndroidManifest.xml resources.arsc && jar cfM0 "$FW" AndroidManifest.xml resources.arsc)
  fi
done
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
GEN=$OUT/generated-sources/r
mkdir -p "$OUT/classes" "$OUT/test-classes/com/android/tools"
STAMP=$OUT/android-res.stamp
inputs=("$BASE/src/main/res" "$MANIFEST" "$OUT/aars" "$OUT/test-aars" "$OUT/apklib" "$0")
[ -d "$BASE/src/main/assets" ] && inputs+=("$BASE/src/main/assets")
if [ -f "$STAMP" ] && [ -z "$(find "${inputs[@]}" -newer "$STAMP" -print -quit 2>/dev/null)" ]; then
  echo "android-res.sh: up to date"; exit 0
fi

JETIFY='/(refresh-layout-kernel|bga-banner)-[^/]*\.aar$'
extract() { # jar destdir
  (cd "$2" && unzip -qo "$1" && rm -f META-INF/MANIFEST.MF)
}
# unpack each copied .aar next to itself: g/a/v/a-v.aar -> g/a/v/a-v/
while IFS= read -r aar; do
  d=${aar%.aar}
  if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"
    if [[ $aar =~ $JETIFY ]]; then
      j=$OUT/jetified/$(basename "$aar"); mkdir -p "$OUT/jetified"
      java -cp "$(printf '%s:' "$OUT"/jetifier/*.jar)" "$BASE/tools/Jetify.java" "$aar" "$j"
      (cd "$d" && unzip -qo "$j")
    else
      (cd "$d" && unzip -qo "$aar")
    fi
    if [ -d "$d/res" ]; then
      # aapt2-era values aapt v1 rejects: <id name=x/>; a format on android: attrs in styleables
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
      # forward @id/ references (aapt2 allows them; aapt v1 wants the id declared first)
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
  fi
done < <(find "$OUT/aars" "$OUT/test-aars" -name '*.aar' 2>/dev/null)

res_args=(-S "$BASE/src/main/res"); asset_args=(); pkgs=()   # app first: it overrides libraries
[ -d "$BASE/src/main/assets" ] && asset_args+=(-A "$BASE/src/main/assets")
while IFS= read -r m; do                                     # one AAR = one dir with a manifest
  d=$(dirname "$m")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then extract "$j" "$OUT/classes"; fi; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -d "$d/assets" ] && [ -n "$(ls -A "$d/assets")" ]; then asset_args+=(-A "$d/assets"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1)
  if [ -n "$p" ] && [ "$p" != "$APP_PKG" ]; then pkgs+=("$p"); fi  # an R class per library
done < <(find "$OUT/aars" -name AndroidManifest.xml 2>/dev/null | sort)
while IFS= read -r m; do
  d=$(dirname "$m")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then extract "$j" "$OUT/test-classes"; fi; done
done < <(find "$OUT/test-aars" -name AndroidManifest.xml 2>/dev/null | sort)

for apk in "$OUT"/apklib/*.apklib; do                    # source libraries: their R comes from aapt too
  [ -f "$apk" ] || continue
  d=${apk%.apklib}; rm -rf "$d"; mkdir -p "$d" "$OUT/generated-sources/apklib"; (cd "$d" && unzip -qo "$apk")
  cp -r "$d"/src/. "$OUT/generated-sources/apklib/"
  res_args+=(-S "$d/res"); pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FW" "${res_args[@]}" "${asset_args[@]}" \
  ${extra:+--extra-packages "$extra"} \
  -J "$GEN" -F "$OUT/resources.ap_"

cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
EOF
touch "$STAMP"
echo "android-res.sh: -I $FW, $(( ${#res_args[@]} / 2 )) res dirs, ${#pkgs[@]} library R classes"
