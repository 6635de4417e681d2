#!/usr/bin/env bash
# Prepares the app for a plain Maven build (run by exec-maven-plugin in generate-sources):
#  1. unzips every AAR that maven-dependency-plugin copied to <build>/aar/{main,test}/*.aar and
#     copies their classes.jar (+ libs/*.jar) into target/classes or target/test-classes
#  2. gathers the sources to compile into <build>/src-main: src/main/java and every stubs/<name>/
#     folder except stubs/server, less the first-commit files that the pom still leaves out
#  3. runs aapt (v1) over the app's res and every AAR's res: R.java for the app package, its second
#     R package and every library package, plus <build>/resources.ap_ for Robolectric
# Usage: aapt.sh <basedir> <build dir> <framework-res.apk> <extra app R packages> <left-out files>
set -euo pipefail
BASE="$1"; OUT="$2"; FRAMEWORK="$3"; EXTRA_APP_PKGS="${4:-}"; LEFT_OUT="${5:-}"
GEN="$OUT/generated-sources/aapt"
SRC="$OUT/src-main"
CLASSES="$OUT/classes"; TEST_CLASSES="$OUT/test-classes"

unpack() { # <dir with *.aar> <class output dir>
  local dir="$1" classes="$2" f d j
  mkdir -p "$classes"
  for f in "$dir"/*.aar; do
    [ -e "$f" ] || continue
    d="${f%.aar}"
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -e "$j" ] || continue
      # exit code 11 = "excluded filename not matched" (a jar without META-INF)
      unzip -qq -o "$j" -d "$classes" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]
    done
  done
}
unpack "$OUT/aar/main" "$CLASSES"
unpack "$OUT/aar/test" "$TEST_CLASSES"

rm -rf "$SRC"; mkdir -p "$SRC"
cp -r "$BASE/src/main/java/." "$SRC/"
for s in "$BASE"/stubs/*/; do
  [ -d "$s" ] && [ "$(basename "$s")" != server ] || continue
  cp -r "$s." "$SRC/"
done
# Maven folds the "$$" of generated class names, so each run of "$" matches as a wildcard
for f in $LEFT_OUT; do
  f=$(printf '%s' "$f" | sed 's/\$\+/*/g')
  rm -f "$SRC"/$f
done

rm -rf "$GEN"; mkdir -p "$GEN"
S_ARGS=(-S "$BASE/src/main/res")
PKGS=()
[ -n "$EXTRA_APP_PKGS" ] && PKGS+=("$EXTRA_APP_PKGS")
for d in "$OUT"/aar/main/*/; do
  d="${d%/}"
  [ -d "$d" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    S_ARGS+=(-S "$d/res")
  fi
  # a library needs its own R class only if it has resources (non-empty R.txt)
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    [ -n "$pkg" ] && PKGS+=("$pkg")
  fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | tr ':' '\n' | sort -u | paste -sd: -)

ASSET_ARGS=()
[ -d "$BASE/src/main/assets" ] && ASSET_ARGS=(-A "$BASE/src/main/assets")

aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${S_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -J "$GEN" \
  --extra-packages "$EXTRA" \
  -F "$OUT/resources.ap_"
