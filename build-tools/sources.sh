#!/usr/bin/env bash
# Files come into the build as they compile: build-tools/pending.txt lists the first commit's
# sources (paths under src/main/java) that are not compiled yet. This mirrors src/main/java into
# target/src-main without them, and without com/Renvivex/xxdj/R$drawable.java, which repeats the
# generated R.drawable (a class that stands twice is built once); kotlinc and javac compile the
# mirror. $EXTRA_PENDING may name one more such list, for a second build of the same tree that
# leaves out more. Run from the project base directory.
set -euo pipefail
SRC=src/main/java
OUT=${OUT:-target/src-main}
PENDING=${PENDING:-build-tools/pending.txt}
rm -rf "$OUT" && mkdir -p "$OUT"
skip=$(mktemp)
{ cat "$PENDING" ${EXTRA_PENDING:+"$EXTRA_PENDING"} 2>/dev/null | grep -v '^\s*\(#\|$\)' || true; echo 'com/Renvivex/xxdj/R$drawable.java'; } | sort -u > "$skip"
(cd "$SRC" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) | comm -23 - "$skip" |
  while IFS= read -r f; do mkdir -p "$OUT/$(dirname "$f")"; cp -p "$SRC/$f" "$OUT/$f"; done
echo "[sources] $(find "$OUT" -type f | wc -l) source file(s) compiled, $(grep -vc '^\s*\(#\|$\)' "$PENDING" 2>/dev/null || echo 0) pending"
rm -f "$skip"
