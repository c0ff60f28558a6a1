#!/usr/bin/env bash
# Android resource + AAR step for a Maven build (run from the project base directory, in
# generate-sources, after maven-dependency-plugin copy-dependencies put every AAR into
# target/aar/<scope>/<groupId>.<artifactId>.aar).
#  0. unzips each AAR into target/aar/<scope>/<groupId>.<artifactId>/;
#  1. puts every AAR's classes.jar and libs/*.jar into target/classes (Maven never puts an AAR on
#     a class path; target/classes is on the compile, kotlin and surefire class paths);
#  2. runs Debian's aapt (v1) over src/main/res + every compile/runtime AAR's res/, against
#     Android 10's framework-res.apk, into target/android/resources.ap_ (resources.arsc, binary
#     XML, assets) and target/generated-sources/r: the app's R (manifest package, and the same R
#     for each package in $EXTRA_R_PACKAGES), and for every library package an R with the
#     symbols of its R.txt and the app's final ids;
#  3. writes com/android/tools/test_config.properties (read by Robolectric's default binary
#     resource mode) into target/generated-test-resources/android.
# Before aapt, build-tools/AndroidBuildTool.java (ASM) rewrites a few aapt2-only spellings in the
# libraries' res, jetifies android.support references in target/classes and prepares the Kotlin
# Android Extensions plugin.
# Needs: apt-get install aapt android-framework-res unzip; bash, awk, sed; a JDK (11+).
set -euo pipefail

TARGET=${TARGET:-target}                        # the build directory
MANIFEST=${MANIFEST:-src/main/AndroidManifest.xml}
RES_DIR=${RES_DIR:-src/main/res}
ASSETS_DIR=${ASSETS_DIR:-src/main/assets}
AAR_DIR=${AAR_DIR:-$TARGET/aar}
CLASSES_DIR=${CLASSES_DIR:-$TARGET/classes}
GEN_DIR=${GEN_DIR:-$TARGET/generated-sources/r}
OUT_DIR=${OUT_DIR:-$TARGET/android}
TEST_RES_DIR=${TEST_RES_DIR:-$TARGET/generated-test-resources/android}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
R_PACKAGE=${R_PACKAGE:-}                        # the R package, when it is not the manifest package
EXTRA_R_PACKAGES=${EXTRA_R_PACKAGES:-}          # colon-separated, e.g. com.example.other
AAPT=${AAPT:-aapt}
TOOLS_DIR=${TOOLS_DIR:-$TARGET/android-tools}    # ASM jars in asm/, kotlin-android-extensions.jar
JAVA=${JAVA:-java}

command -v "$AAPT" >/dev/null || { echo "[android] $AAPT not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "[android] $FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }
[ -d "$AAR_DIR" ] || { echo "[android] $AAR_DIR missing: maven-dependency-plugin copy-dependencies must run first" >&2; exit 1; }

mkdir -p "$CLASSES_DIR" "$GEN_DIR" "$OUT_DIR" "$TEST_RES_DIR/com/android/tools"

# 0. unzip the AARs (again only when the .aar is newer than its folder)
for aar in "$AAR_DIR"/*/*.aar; do
  [ -f "$aar" ] || continue
  d="${aar%.aar}"
  if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then rm -rf "$d"; unzip -qo "$aar" -d "$d"; touch "$d"; fi
done

# 1. classes of every AAR (all scopes: test AARs such as androidx.test:monitor need them too)
n=0
for d in "$AAR_DIR"/*/*/; do
  for jar in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qo "$jar" -d "$CLASSES_DIR"
    n=$((n + 1))
  done
done
# a module descriptor would turn target/classes into a named module for javac and kotlinc
rm -f "$CLASSES_DIR"/module-info.class "$CLASSES_DIR"/META-INF/versions/*/module-info.class \
  "$CLASSES_DIR"/META-INF/*.SF "$CLASSES_DIR"/META-INF/*.RSA "$CLASSES_DIR"/META-INF/*.DSA
echo "[android] unpacked $n AAR jar(s) into $CLASSES_DIR"
# JPush/JCore: plain jars that only the npm registry serves
NPM_DIR=$TARGET/npm bash "$(dirname "$0")/npm-jars.sh" "$CLASSES_DIR"

# 2. resources. Only compile/runtime-scope AARs take part; test AARs are not part of the app.
#    (AAR folders are named <groupId>.<artifactId>, without spaces)
#    aapt v1: with several -S the first one wins, so the app's res comes first.
res_args=(-S "$RES_DIR")
declare -A lib_rtxt=()     # library package -> its R.txt file(s)
for d in "$AAR_DIR"/compile/*/ "$AAR_DIR"/runtime/*/; do
  [ -d "$d" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  has_res=no
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && has_res=yes
  [ "$has_res" = yes ] && res_args+=(-S "$d/res")
  # a library whose R.txt lists symbols reads them through its own R class at run time
  if [ -n "$pkg" ] && [ -s "$d/R.txt" ]; then lib_rtxt[$pkg]+="$d/R.txt "; fi
done
# Debian's aapt is v1: normalise the aapt2-only spellings in the libraries' values (in place, in
# our unzipped copies), un-shade the Kotlin Android Extensions plugin, jetify android.support refs
lib_res=()
for ((i = 3; i < ${#res_args[@]}; i += 2)); do lib_res+=("${res_args[$i]}"); done
kae=()
[ -f "$TOOLS_DIR/kotlin-android-extensions.jar" ] && kae=(unshade "$TOOLS_DIR/kotlin-android-extensions.jar" "$TOOLS_DIR/kotlin-android-extensions-unshaded.jar" +)
"$JAVA" -cp "$TOOLS_DIR/asm/*" "$(dirname "$0")/AndroidBuildTool.java" \
  "${kae[@]}" jetify "$CLASSES_DIR" + aapt1-compat "${lib_res[@]}"

extra_packages=
[ -n "$EXTRA_R_PACKAGES" ] && extra_packages=$EXTRA_R_PACKAGES
assets_args=()
[ -d "$ASSETS_DIR" ] && assets_args=(-A "$ASSETS_DIR")

rm -rf "$GEN_DIR" && mkdir -p "$GEN_DIR"
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FRAMEWORK_RES" "${res_args[@]}" "${assets_args[@]}" \
  -J "$GEN_DIR" ${R_PACKAGE:+--custom-package "$R_PACKAGE"} ${extra_packages:+--extra-packages "$extra_packages"} \
  --output-text-symbols "$OUT_DIR" \
  -F "$OUT_DIR/resources.ap_"

# Each library's R class holds only the symbols of its own R.txt (as the Android Gradle plugin
# does), with the final ids of the app's R.txt; --extra-packages would give every library a full
# copy of the app's R (here 32 x 42,000 lines for javac). Symbols that the app does not have
# (an old library's R.txt lists the support-library resources it was built against) are dropped.
gen_lib_r() { # $1 package, $2... the R.txt of the libraries with that package
  local pkg=$1 out="$GEN_DIR/${1//.//}/R.java"
  shift
  [ -f "$out" ] && return 0     # an app package: aapt's full R is already there
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" -v lib="$*" '
    FNR == NR { k = $2 " " $3
                if ($1 == "int[]") { v = $0; sub(/^[^{]*[{] */, "", v); sub(/ *[}].*$/, "", v); arr[k] = v }
                else val[k] = $4
                next }
    NF == 0 { next }
    { t = $2; n = $3; k = t " " n
      if (k in done) next
      done[k] = 1
      if (!(t in seen)) { seen[t] = 1; order[++nt] = t }
      if ($1 == "int[]") {
        if (!(k in arr)) { missing++; next }
        body[t] = body[t] "    public static final int[] " n " = { " arr[k] " };\n"
      } else {
        if (!(k in val)) { missing++; next }
        body[t] = body[t] "    public static final int " n " = " val[k] ";\n"
      } }
    END { if (missing) print "[android] R of " pkg ": " missing " symbol(s) of its R.txt not in the app, dropped" > "/dev/stderr"
          print "/* generated by build-tools/android-res.sh from " lib " */"
          print "package " pkg ";\n\npublic final class R {"
          for (i = 1; i <= nt; i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
          print "}" }' "$OUT_DIR/R.txt" "$@" > "$out"
}
for pkg in "${!lib_rtxt[@]}"; do
  # shellcheck disable=SC2086
  gen_lib_r "$pkg" ${lib_rtxt[$pkg]}
done
echo "[android] aapt: $(( ${#res_args[@]} / 2 )) res dir(s), R for $(find "$GEN_DIR" -name R.java | wc -l) package(s), $OUT_DIR/resources.ap_"

# 3. Robolectric build-system API file. Robolectric 4.18.1 (DefaultManifestFactory) reads only
#    android_merged_manifest, android_resource_apk and android_custom_package; assets are read
#    from the apk. Absolute paths. The manifest is not merged with the libraries' manifests, which
#    matters only for components or permissions that libraries declare.
cp "$MANIFEST" "$OUT_DIR/AndroidManifest.xml"
abs() { (cd "$(dirname "$1")" && printf '%s/%s' "$(pwd)" "$(basename "$1")"); }
{
  echo "android_merged_manifest=$(abs "$OUT_DIR/AndroidManifest.xml")"
  echo "android_resource_apk=$(abs "$OUT_DIR/resources.ap_")"
} > "$TEST_RES_DIR/com/android/tools/test_config.properties"
echo "[android] wrote $TEST_RES_DIR/com/android/tools/test_config.properties"
