#!/usr/bin/env bash
# aapt.sh BASEDIR TARGETDIR FRAMEWORK_APK
# Packages src/main/res + every unpacked AAR's res into TARGETDIR/app-res.apk and
# generates R.java for the app package and every AAR package that has resources.
# As Gradle's namespace and applicationId: R is in NAMESPACE, the manifest's package is the installed one.
NAMESPACE=com.zaldalor.aagxsjpcall
set -euo pipefail
BASE=$1; T=$2; FW=$3
AARS=$T/aars
GEN=$T/generated-sources/aapt
RAW=$T/aapt-r            # all R.java files aapt writes
rm -rf "$GEN" "$RAW"; mkdir -p "$GEN" "$RAW"
# aapt v1 does not know the short form <id name="x"/> that newer AARs use
find "$AARS" -path '*/res/values*/*.xml' -print0 | xargs -0 -r sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g'
# Debian's framework-res.apk (API 29) has no android:lStar, which core >= 1.7 names
find "$AARS" -path '*/res/*.xml' -print0 | xargs -0 -r sed -i -E '/<attr name="android:lStar"\s*\/>/d; s/ android:lStar="[^"]*"//g'
res_args=(); pkgs=()
while IFS= read -r man; do
  d=$(dirname "$man")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$man" | head -1)
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f | head -1)" ]; then
    res_args+=(-S "$d/res"); pkgs+=("$pkg")
  fi
done < <(find "$AARS" -name AndroidManifest.xml | sort)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  --custom-package "$NAMESPACE" \
  -I "$FW" \
  -S "$BASE/src/main/res" "${res_args[@]}" \
  --extra-packages "$extra" \
  -J "$RAW" -F "$T/app-res.apk"
cp -r "$RAW"/. "$GEN"/
# keep a committed app R.java (ids pinned by res/values/public.xml): drop the one aapt wrote for the app package
APP_PKG=$NAMESPACE
COMMITTED_R="$BASE/src/main/java/${APP_PKG//.//}/R.java"
if [ -f "$COMMITTED_R" ]; then
  rm -f "$GEN/${APP_PKG//.//}/R.java"
  # every id in the committed R must equal the id aapt assigned (else: fix res/values/public.xml)
  norm() { grep -oE 'class [A-Za-z_]+|int [A-Za-z0-9_]+ *= *(0x[0-9a-fA-F]+|[0-9]+)' "$1" | sed -E 's/^int //; s/ //g' |
           while read -r tok; do
             case $tok in class*) cls=${tok#class} ;; *) echo "$cls.${tok%%=*}=$(( ${tok#*=} ))" ;; esac
           done | sort; }
  bad=$(comm -23 <(norm "$COMMITTED_R") <(norm "$RAW/${APP_PKG//.//}/R.java"))
  if [ -n "$bad" ]; then echo "committed R.java ids that aapt did not assign:"; echo "$bad"; exit 1; fi
fi
echo "aapt: ${#pkgs[@]} AAR packages with resources -> $(find "$GEN" -name R.java | wc -l) R.java files"
