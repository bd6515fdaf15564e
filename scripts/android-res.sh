#!/usr/bin/env bash
# Android resources and AAR classes for a Maven build, with Debian's aapt (v1, Android 10).
# Called by maven-antrun-plugin in generate-sources, after maven-dependency-plugin copied every
# AAR (transitively) to target/aars/main/*.aar (compile+runtime scope) and target/aars/test/*.aar.
#  1. unpacks each AAR to target/aars/<scope>/<groupId>.<artifactId>/ and rewrites the bits of its
#     res/ that aapt 1 cannot read (sanitize below)
#  2. unzips its classes.jar (and libs/*.jar) into target/classes or target/test-classes, so kotlinc,
#     javac and surefire all see them (Maven puts no AAR on a class path itself)
#  3. links src/main/res + every main AAR's res/ against the API 29 framework-res.apk into
#       target/generated-sources/r/**/R.java  (app package, --extra-packages, every AAR's package)
#       target/resources.ap_                  (resources.arsc + binary manifest; Robolectric reads it)
# Usage: android-res.sh <basedir> <builddir> <classesDir> <testClassesDir> [extra packages a:b:c] [supplement true|false]
set -euo pipefail
base=$1; build=$2; classes=$3; test_classes=$4; extra_app=${5:-}; supplement=${6:-false}
framework=/usr/share/android-framework-res/framework-res.apk
for t in aapt unzip perl; do
  command -v $t >/dev/null || { echo "android-res: $t missing: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$framework" ] || { echo "android-res: $framework missing: apt-get install -y android-framework-res" >&2; exit 1; }

# AAR resources are written for aapt2; rewrite the forms aapt 1 rejects (each is a no-op where absent):
sanitize() { # <res dir>
  find "$1" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -pi -e '
    s{<id(\s[^>]*?)\s*/>}{<item type="id"$1/>}g;                             # "Found tag id where item is expected"
    s{<id(\s[^>]*?)>\s*</id>}{<item type="id"$1/>}g;
    s{<attr\s+format="[^"]*"\s+name="(android:[^"]*)"}{<attr name="$1"}g;     # "Attribute "android:alpha" has already been defined"
    s{<attr\s+name="(android:[^"]*)"\s+format="[^"]*"}{<attr name="$1"}g;
    s{<dimen name="([^"]+)">\s*([0-9.]+%p?)\s*</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;  # "Fraction types not allowed"
  '
  # "@id/x" used before its "@+id/x" in the same layout: "No resource found that matches the given name"
  find "$1" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'
  # aapt2 <macro> (material 1.9+): inline the values ("Found tag macro where item is expected")
  perl -e '
    my $res = shift; my %m; local $/;
    my @files = grep { length } split /\0/, `find "$res" -name "*.xml" -print0`;
    for my $f (@files) { open my $h, "<", $f or next; my $s = <$h>; close $h;
      while ($s =~ m{<macro name="([^"]+)">(.*?)</macro>}gs) { $m{$1} = $2 } }
    exit 0 unless %m;
    for (1..5) { for my $k (keys %m) { $m{$k} =~ s{\@macro/([A-Za-z0-9_.]+)}{exists $m{$1} ? $m{$1} : "\@macro/$1"}ge } }
    for my $f (@files) { open my $h, "<", $f or next; my $s = <$h>; close $h; my $o = $s;
      $s =~ s{[ \t]*<macro name="[^"]+">.*?</macro>\n?}{}gs;
      $s =~ s{\@macro/([A-Za-z0-9_.]+)}{exists $m{$1} ? $m{$1} : "\@macro/$1"}ge;
      if ($s ne $o) { open my $w, ">", $f; print $w $s; close $w } }' "$1"
  # -v30 and up may name framework resources that API 29 lacks (@android:color/system_neutral1_1000)
  find "$1" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9])(-.*)?$' -exec rm -rf {} +
}

unpack() { # <scope dir> <classes dir>
  local dir=$1 out=$2 aar d j stamp
  mkdir -p "$out"
  for aar in "$dir"/*.aar; do
    [ -e "$aar" ] || continue
    d=${aar%.aar}
    if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -qq -o "$aar" -d "$d"
      if [ -d "$d/res" ]; then sanitize "$d/res"; fi
    fi
    # stamp inside the classes dir: `mvn clean` removes both; unchanged AARs are not unzipped again,
    # so javac/kotlinc do not see "changed" classes on every build
    stamp="$out/META-INF/aar-stamps/$(basename "$d")"
    if [ ! -f "$stamp" ] || [ "$aar" -nt "$stamp" ]; then
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -qq -o "$j" -d "$out" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 2>/dev/null || [ $? -eq 11 ]; fi
      done
      mkdir -p "$(dirname "$stamp")"; touch "$stamp"
    fi
  done
  return 0
}
unpack "$build/aars/main" "$classes"
unpack "$build/aars/test" "$test_classes"

# -S order = priority (the first -S wins, later ones are overlays): the app, then the AARs, with the
# old support library (com.android.support*, android.arch*) last so androidx/material definitions win.
res_dirs=("$base/src/main/res")
pkgs=()
[ -n "$extra_app" ] && IFS=: read -r -a pkgs <<< "$extra_app"
old='/(com\.android\.support|android\.arch)[^/]*/$'
for d in $(ls -d "$build"/aars/main/*/ 2>/dev/null | grep -vE "$old") \
         $(ls -d "$build"/aars/main/*/ 2>/dev/null | grep -E "$old"); do
  d=${d%/}
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_dirs+=("$d/res")
  p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  [ -n "$p" ] && pkgs+=("$p")
done
# an attr defined by two libraries (support + androidx): keep the first, make the others references
[ ${#res_dirs[@]} -gt 1 ] && perl "$(dirname "$0")/dedupe-attrs.pl" "${res_dirs[@]:1}"

includes=(-I "$framework")
if [ "$supplement" = true ]; then
  # attrs newer than API 29 (android:lStar, androidx.core >= 1.7) in a tiny "android" package built
  # with aapt -x, ids pinned to the real ones by public.xml; aapt merges it with framework-res.apk
  aapt package -f -x -M "$base/scripts/framework-supplement/AndroidManifest.xml" \
    -S "$base/scripts/framework-supplement/res" -F "$build/framework-supplement.ap_"
  includes+=(-I "$build/framework-supplement.ap_")
fi

gen=$build/generated-sources/r
apk=$build/resources.ap_
# up to date? (nothing under the app's res/assets/manifest, the AARs or this script is newer than the .ap_)
if [ -f "$apk" ] && [ -d "$gen" ] && [ -z "$(find "$base/src/main/res" "$base/src/main/AndroidManifest.xml" \
     "$base/src/main/assets" "$build/aars/main" "$0" "$(dirname "$0")/framework-supplement" \
     -newer "$apk" -print -quit 2>/dev/null)" ]; then
  echo "android-res: $apk up to date"; exit 0
fi
rm -rf "$gen"; mkdir -p "$gen"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
s_args=(); for r in "${res_dirs[@]}"; do s_args+=(-S "$r"); done
rc=0
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${includes[@]}" "${s_args[@]}" "${assets[@]}" \
  -J "$gen" --extra-packages "$extra" \
  -F "$apk" > "$build/aapt.log" 2>&1 || rc=$?
# with the supplement aapt warns "entry index(..) is beyond type entryCount(..)" once per use: harmless
grep -v 'ResourceType W .*entry' "$build/aapt.log" || true
[ $rc -eq 0 ] || { rm -f "$apk"; echo "android-res: aapt failed ($rc), see $build/aapt.log" >&2; exit $rc; }
echo "android-res: ${#res_dirs[@]} res dirs, $(find "$gen" -name R.java | wc -l) R.java, $apk"
