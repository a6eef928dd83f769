#!/usr/bin/env bash
# Run by Maven at generate-sources (pom.xml): gathers the sources to compile, unpacks the AARs that
# Maven leaves off the class path, and links the resources with aapt into R.java and a resource apk.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$(realpath -m "${1:-target}")
rm -rf "$T/src" "$T/aar" "$T/test-aar-classes"
mkdir -p "$T/src" "$T/classes" "$T/aar" "$T/test-aar-classes"

# Sources: src/main/java less the files of build/excluded.txt, and the stand-ins of stubs/java
find src/main/java -type f \( -name '*.kt' -o -name '*.java' \) | grep -vxFf <(grep -v '^#' build/excluded.txt | sed '/^$/d') \
  | (cd src/main/java && sed 's#^src/main/java/##' | xargs -r cp --parents -t "$T/src")
if [ -d stubs/java ]; then
  cp -r stubs/java/. "$T/src/"
  # the stand-ins' data files go onto the class path
  (cd stubs/java && find . -type f ! -name '*.java' ! -name '*.kt' | xargs -r cp --parents -t "$T/classes")
fi

# AARs: classes.jar and libs/*.jar into the classes folder (test-only ones apart), res copied for aapt
res_args=() packages=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  d="$T/aar/$name"
  unzip -q -o "$aar" -d "$d"
  dest="$T/classes"; [[ $name == monitor-* ]] && dest="$T/test-aar-classes"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$dest"
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt 1 rejects three kinds of aapt2-only syntax: mend them on these copies
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"/>#<attr name="\1"/>#g' {} +
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$d/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done

extra=$(IFS=:; echo "${packages[*]}"):com.fenvonia.trucpal.core:com.fenvonia.trucpal.entity:com.fenvonia.trucpal.bkd
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/src" -F "$T/resources.ap_"

# The native library the code loads by name: an empty stand-in (stubs/native), found through java.library.path
mkdir -p "$T/native"
gcc -shared -fPIC -o "$T/native/libPassGuard.so" stubs/native/PassGuard.c
