#!/bin/bash
# 1) explode every AAR copied by maven-dependency-plugin (target/aar-files, target/test-aar-files)
# 2) put classes.jar (+libs/*.jar) classes into target/classes (main AARs) / target/test-classes (test-only AARs)
# 3) run Debian's aapt v1: R.java for app + every AAR package, and target/resources.ap_
# usage: aapt-res.sh <basedir> <builddir> <framework-res.apk>
set -euo pipefail
BASE="$1"; OUT="$2"; FW="$3"
AARS="$OUT/aars"; GEN="$OUT/generated-sources/r"
explode() { # <aar-files dir> <exploded dir> <classes dest>
  mkdir -p "$2" "$3"
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    n=$(basename "$f" .aar); d="$2/$n"
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
      # aapt2-only syntax -> aapt v1: <id name=x/> -> <item type="id" name=x/>; no format= on redeclared android: attrs
      [ -d "$d/res" ] && find "$d/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e \
        's/<id\s+name=/<item type="id" name=/g; s/<attr\s+format="[^"]*"\s+name="(android:[^"]+)"/<attr name="$1"/g; s/<attr\s+name="(android:[^"]+)"\s+format="[^"]*"/<attr name="$1"/g; s#<dimen\s+name="([^"]+)">\s*([0-9.]+%p?)\s*</dimen>#<item name="$1" type="dimen" format="fraction">$2</item>#g' {} +
      # optional (PRUNE_V31=1): drop *-v31+ resource dirs (they reference API-31+ framework symbols unknown to API-29 framework-res)
      if [ "${PRUNE_V31:-0}" = 1 ] && [ -d "$d/res" ]; then find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[1-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +; fi
      # aapt v1 cannot resolve forward @id/ references inside layouts: make every @id/ an @+id/
      [ -d "$d/res" ] && find "$d/res" -name '*.xml' -not -path '*/values*' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
    fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$3"; rm -f "$3/META-INF/MANIFEST.MF"; fi
    done
  done
}
explode "$OUT/aar-files" "$AARS" "$OUT/classes"
[ -d "$OUT/test-aar-files" ] && explode "$OUT/test-aar-files" "$OUT/test-aars" "$OUT/test-classes"

rm -rf "$GEN"; mkdir -p "$GEN"
args=(package -f -m --auto-add-overlay --no-crunch --min-sdk-version 21 --target-sdk-version 30
      -M "$BASE/src/main/AndroidManifest.xml" -I "$FW" -J "$GEN" -F "$OUT/resources.ap_"
      --output-text-symbols "$OUT" -S "$BASE/src/main/res")
pkgs=(); libdirs=()
for f in "$OUT"/aar-files/*.aar; do
  d="$AARS/$(basename "$f" .aar)"
  [ -f "$d/AndroidManifest.xml" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  [ -n "$p" ] && pkgs+=("$p") && libdirs+=("$d")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then args+=(-S "$d/res"); fi
done
[ -d "$BASE/src/main/assets" ] && args+=(-A "$BASE/src/main/assets")
if [ "${FULL_R:-0}" = 1 ]; then  # old way: aapt writes a full R.java per library package (~2 MB each)
  extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx 'dortadex.asktesti' | paste -sd: -)
  [ -n "$extra" ] && args+=(--extra-packages "$extra")
fi
echo "aapt ${args[*]}" > "$OUT/aapt-cmdline.txt"
aapt "${args[@]}"
# library R classes trimmed to each AAR's own R.txt symbols, IDs from the final $OUT/R.txt
[ "${FULL_R:-0}" = 1 ] || /usr/bin/python3 "$BASE/tools/gen-lib-r.py" "$OUT/R.txt" "$GEN" dortadex.asktesti "${libdirs[@]}"
