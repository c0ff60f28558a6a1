#!/usr/bin/env bash
# JPush and JCore's Android jars are not on Maven Central; the npm registry serves them inside
# the React Native wrappers jpush-react-native@2.8.2 (jpush-android-3.8.6.jar) and
# jcore-react-native@1.9.1 (jcore-android-2.6.0.jar). Unpacks those jars into $1 (target/classes),
# as android-res.sh does with the AARs' classes. Needs npm.
set -euo pipefail
CLASSES_DIR=${1:-target/classes}
NPM_DIR=${NPM_DIR:-target/npm}
mkdir -p "$NPM_DIR" "$CLASSES_DIR"
for spec in jpush-react-native@2.8.2 jcore-react-native@1.9.1; do
  tgz="$NPM_DIR/${spec%@*}-${spec#*@}.tgz"
  [ -s "$tgz" ] || (cd "$NPM_DIR" && npm pack --silent "$spec" >/dev/null)
  tar -xzf "$tgz" -C "$NPM_DIR" --wildcards 'package/android/libs/*.jar'
done
for jar in "$NPM_DIR"/package/android/libs/*.jar; do unzip -qo "$jar" -d "$CLASSES_DIR"; done
echo "[android] unpacked the JPush/JCore jars from npm into $CLASSES_DIR"
