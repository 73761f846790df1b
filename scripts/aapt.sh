#!/usr/bin/env bash
# aapt.sh SRC_MAIN AAR_DIR OUT_DIR FRAMEWORK_RES_APK [EXTRA_PACKAGE...]
# One Debian aapt (v1) run over the app's res/ and every unpacked AAR's res/ (AAR_DIR/*/res):
#   OUT_DIR/generated-sources/r/**/R.java  for the app package, every AAR package and each EXTRA_PACKAGE
#                                          (--extra-packages)
#   OUT_DIR/resources.ap_                  compiled resources + binary manifest, loaded by Robolectric
set -euo pipefail
main=$1 aars=$2 out=$3 fw=$4
shift 4
res=(-S "$main/res")   # the first -S wins; each later -S is an overlay (--auto-add-overlay adds new names)
pkgs=("$@")
for d in "$aars"/*/; do
  d=${d%/}
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  if [ -n "$pkg" ]; then pkgs+=("$pkg"); fi
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
done
rm -rf "$out/generated-sources/r" && mkdir -p "$out/generated-sources/r"
extra=$(IFS=:; echo "${pkgs[*]}")
set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  --min-sdk-version 21 --target-sdk-version 35 \
  -M "$main/AndroidManifest.xml" "${res[@]}" \
  -I "$fw" \
  -J "$out/generated-sources/r" --extra-packages "$extra" \
  -F "$out/resources.ap_"
