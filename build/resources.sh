#!/usr/bin/env bash
# Android resources and AAR classes for the Maven build (run by exec-maven-plugin in generate-sources).
# Maven puts no AAR on a class path and has no aapt step: this unzips each AAR's classes into
# target/classes (test-scope AARs into target/test-classes), gives the AARs' res (patched for
# Debian's aapt v1) and the app's res to one aapt run, which writes target/aapt/resources.ap_ and
# the app's R.java, and writes an R for each library package whose classes read one.
# Usage: build/resources.sh FRAMEWORK_RES_APK  (from the project root, after dependency:build-classpath
# wrote target/aapt/aars-main.txt and target/aapt/aars-test.txt)
set -euo pipefail
framework=${1:-/usr/share/android-framework-res/framework-res.apk}
T=target/aapt
app=com.zentelin.spirographmaker
gen=target/generated-sources/r
mkdir -p "$T" "$gen" target/classes target/test-classes
tr ':' '\n' < "$T/aars-main.txt" | grep . > "$T/main.lst" || true
tr ':' '\n' < "$T/aars-test.txt" | grep . | grep -vxF -f "$T/main.lst" > "$T/test.lst" || true

# Nothing to do when the inputs are those of the last run and its outputs are still there.
stamp=$( { cat "$0" "$T/main.lst" "$T/test.lst"; echo "$framework"
  find src/main/AndroidManifest.xml src/main/res -printf '%p %s %T@\n' 2>/dev/null | sort; } | md5sum)
if [ -f "$T/stamp" ] && [ "$(cat "$T/stamp")" = "$stamp" ] && [ -f "$T/resources.ap_" ] \
   && [ -d target/classes/androidx ] && [ -d target/test-classes/androidx ] && [ -f "$gen/${app//.//}/R.java" ]; then
  exit 0
fi
rm -f "$T/stamp"

# 1. classes.jar and libs/*.jar of each AAR
unjar() { # $1 aar, $2 output dir
  local d="$T/x/$(basename "$1" .aar)"
  rm -rf "$d"; mkdir -p "$d"
  unzip -qo "$1" 'classes.jar' 'libs/*.jar' -d "$d" 2>/dev/null || true
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
  done
  rm -rf "$d" "$2/META-INF/MANIFEST.MF" "$2/META-INF/versions" "$2/module-info.class"
}
while read -r a; do unjar "$a" target/classes; done < "$T/main.lst"
while read -r a; do unjar "$a" target/test-classes; done < "$T/test.lst"

# 2. library res, copied and patched for aapt v1
rm -rf "$T/res" "$T/pkg"; mkdir -p "$T/res" "$T/pkg"
libs=()
while read -r a; do
  n=$(basename "$a" .aar)
  unzip -qo "$a" 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$T/res/$n" 2>/dev/null || true
  sed -n 's/.*package="\([^"]*\)".*/\1/p' "$T/res/$n/AndroidManifest.xml" | head -1 > "$T/pkg/$n"
  [ -s "$T/res/$n/R.txt" ] && cp "$T/res/$n/R.txt" "$T/pkg/$n.R.txt"
  if [ -d "$T/res/$n/res" ]; then
    # drop -v30 and newer folders (they use @android:color/system_* and other attrs API 29 lacks)
    find "$T/res/$n/res" -mindepth 1 -maxdepth 1 -type d -regex '.*-v\([3-9][0-9]\|[1-9][0-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
    [ -n "$(ls -A "$T/res/$n/res")" ] && libs+=("$T/res/$n/res")
  fi
done < "$T/main.lst"
if [ ${#libs[@]} -gt 0 ]; then
  # material's <macro>s: inline their values where @macro/... is used
  find "${libs[@]}" -path '*/values/*.xml' -exec grep -l '<macro ' {} + > "$T/macros.lst" || true
  perl -e '
    my %m; for my $f (@ARGV) { open my $h, "<", $f; local $/; my $t = <$h>;
      while ($t =~ m{<macro name="([^"]+)">([^<]*)</macro>}g) { $m{$1} = $2 } }
    for (1..5) { for (values %m) { s{\@macro/([\w.]+)}{exists $m{$1} ? $m{$1} : "\@macro/$1"}ge } }
    open my $o, ">", "'"$T"'/macros.pl"; print $o join("\n", map { "$_\t$m{$_}" } sort keys %m), "\n";
  ' $(cat "$T/macros.lst")
  find "${libs[@]}" -name '*.xml' -print0 | xargs -0 perl -i -e '
    BEGIN { open my $h, "<", "'"$T"'/macros.pl"; while (<$h>) { chomp; my ($k, $v) = split /\t/; $m{$k} = $v } }
    while (<>) {
      my $layout = $ARGV =~ m{/layout[^/]*/};
      s{\@macro/([\w.]+)}{$m{$1}}g;
      s{^\s*<macro name="[^"]*">[^<]*</macro>\s*\n}{};
      s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
      s{<id name="([^"]+)">\s*</id>}{<item type="id" name="$1"/>}g;
      s{<dimen name="([^"]+)">([-\d.]+%)</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
      s{(<attr\s[^>]*>)}{my $a = $1; $a =~ s/\s+format="[^"]*"// if $a =~ /name="android:/; $a}ge;
      s{"\@id/}{"\@+id/}g if $layout;
      print;
    }'
fi

# 3. android:lStar (androidx.core >= 1.7) is not in API 29 framework-res: a tiny include apk declaring it
lstar="$T/lstar/lstar.apk"
if [ ! -f "$lstar" ]; then
  mkdir -p "$T/lstar/res/values"
  cat > "$T/lstar/AndroidManifest.xml" <<'X'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
X
  cat > "$T/lstar/res/values/public.xml" <<'X'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
X
  aapt package -f -x -M "$T/lstar/AndroidManifest.xml" -S "$T/lstar/res" -F "$lstar" 2>/dev/null
fi

# 4. one aapt run: the app's res first (it overrides the libraries)
rm -rf "$gen"; mkdir -p "$gen"
args=(); for l in "${libs[@]}"; do args+=(-S "$l"); done
rc=0
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I "$framework" -I "$lstar" -J "$gen" -F "$T/resources.ap_" > "$T/aapt.log" 2>&1 || rc=$?
grep -vE 'lStar|0x01010647|ResTable_typeSpec|^\s*$' "$T/aapt.log" >&2 || true
[ $rc = 0 ] || { echo "aapt failed ($rc)" >&2; exit 1; }

# 5. app R: inner classes non-final; each library package's R extends them
sed -i 's/public static final class /public static class /' "$gen/${app//.//}/R.java"
for p in "$T"/pkg/*.R.txt; do
  [ -f "$p" ] || continue; awk -v pkg="$(cat "${p%.R.txt}")" '{print pkg, $2}' "$p"
done | sort -u | awk -v app="$app" -v gen="$gen" '
  $1 == app || NF < 2 { next }
  function close_r() { if (f != "") { print "}" > f; close(f) } }
  $1 != pkg { close_r(); pkg = $1; d = gen "/" pkg; gsub(/\./, "/", d); system("mkdir -p " d)
    f = d "/R.java"; print "package " pkg ";\npublic final class R {" > f }
  { print "  public static final class " $2 " extends " app ".R." $2 " {}" > f }
  END { close_r() }'

echo "$stamp" > "$T/stamp"
