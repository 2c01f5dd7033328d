#!/usr/bin/env bash
# Puts the classes of a module's AAR dependencies on its class path: unzips each AAR listed in the class-path
# file (written by dependency:build-classpath -DincludeTypes=aar) into target/aar/<name>/ and merges its
# classes.jar and libs/*.jar into target/classes. META-INF/*.kotlin_module files are renamed per AAR and
# META-INF/services files are joined. Skips the work while the list is unchanged.
# usage: unpack-aars.sh <classpath-file> <module-target-dir>
set -euo pipefail
cpfile=$1; target=$2
stamp=$target/aar.stamp
if [ -f "$stamp" ] && cmp -s "$cpfile" "$stamp" && [ -d "$target/classes" ]; then exit 0; fi
rm -rf "$target/aar" "$target/classes" "$target/services"
mkdir -p "$target/aar" "$target/classes" "$target/services"
tr ':' '\n' < "$cpfile" | grep '\.aar$' | while read -r aar; do
  name=$(basename "$aar" .aar)
  dir=$target/aar/$name
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    tmp=$(mktemp -d)
    unzip -q -o "$jar" -d "$tmp"
    if [ -d "$tmp/META-INF" ]; then
      for km in "$tmp"/META-INF/*.kotlin_module; do
        [ -f "$km" ] && mv "$km" "$tmp/META-INF/${name}-$(basename "$km")"
      done
      if [ -d "$tmp/META-INF/services" ]; then
        for s in "$tmp"/META-INF/services/*; do
          [ -f "$s" ] && { cat "$s"; echo; } >> "$target/services/$(basename "$s")"
        done
        rm -rf "$tmp/META-INF/services"
      fi
    fi
    cp -r "$tmp"/. "$target/classes/"
    rm -rf "$tmp"
  done
done
if [ -n "$(ls "$target/services")" ]; then
  mkdir -p "$target/classes/META-INF/services"
  cp "$target"/services/* "$target/classes/META-INF/services/"
fi
cp "$cpfile" "$stamp"
