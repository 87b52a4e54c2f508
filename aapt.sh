#!/usr/bin/env bash
# Run by pom.xml: opens the AARs that maven-dependency-plugin copied to target/aars, puts their classes
# in target/classes for javac and the tests, and makes R.java and the compiled resources with Debian's
# aapt from the app's res and each AAR's res.
set -euo pipefail
cd "$(dirname "$0")"
res=(-S src/main/res)
packages=()
mkdir -p target/aar target/classes target/generated-sources/r
for aar in target/aars/*.aar; do
  dir=target/aar/$(basename "$aar" .aar)
  rm -rf "$dir"
  unzip -q "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d target/classes
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  -F target/resources.ap_ --extra-packages "$(IFS=:; echo "${packages[*]}")"
