#!/usr/bin/env bash
# Builds the Android side of the project for Maven (called by pom.xml in generate-sources).
# usage: android.sh <basedir> <target dir> <app package>
# 1. unzip each AAR copied by maven-dependency-plugin into a folder beside it
# 2. extract its classes.jar (+ libs/*.jar) into target/classes (so javac, kotlinc and surefire see them)
# 3. aapt (v1): app res + every AAR's res -> app R.java (+ stub R per library package) + resources apk
# 4. write com/android/tools/test_config.properties for Robolectric (binary resources mode)
set -euo pipefail
BASE=$1; TARGET=$2; PKG=$3
AARS=$TARGET/aars
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "missing $FRAMEWORK: apt-get install android-framework-res" >&2; exit 1; }
mkdir -p "$TARGET/classes" "$TARGET/generated-sources/r" "$TARGET/test-classes/com/android/tools"
# unzip is ~15x faster than `jar xf` (one JVM per archive); fall back to the JDK's jar
if command -v unzip >/dev/null; then x() { unzip -qo "$1" -d "$2"; }; else x() { (cd "$2" && jar xf "$1"); }; fi

RES_ARGS=(); PKGS=()
while IFS= read -r aar; do
  dir=${aar%.aar}
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; x "$aar" "$dir"
    # Rewrite aapt2-only syntax that aapt v1 rejects (AAR res is compiled by AGP's aapt2)
    if [ -d "$dir/res" ]; then
      # <id name="x"/> -> <item type="id">; no format="" on android: attrs ("already defined"); 30% dimen -> fraction item;
      # drop <attr name="android:lStar"/> (API 31, core >= 1.7.0; aliased in R below)
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
        -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
        -e '/<attr name="android:lStar"\/>/d' {} +
      # aapt2 <macro name="m">value</macro> (material >= 1.7): inline every @macro/m, drop the macros (perl-base is always there)
      if grep -rqs '<macro ' "$dir/res"; then
        perl -0777 -e '
          my %m; my @f = @ARGV;
          for my $f (@f) { open my $h, "<", $f or next; local $/; my $t = <$h>;
            while ($t =~ m{<macro name="([^"]+)">(.*?)</macro>}sg) { $m{$1} = $2 } }
          for (1..5) { for my $k (keys %m) { $m{$k} =~ s{\@macro/([\w.]+)}{exists $m{$1} ? $m{$1} : "\@macro/$1"}ge } }
          for my $f (@f) { open my $h, "<", $f or next; local $/; my $t = <$h>; close $h; my $o = $t;
            $t =~ s{\s*<macro name="[^"]+">.*?</macro>}{}sg;
            $t =~ s{\@macro/([\w.]+)}{exists $m{$1} ? $m{$1} : "\@macro/$1"}ge;
            if ($t ne $o) { open $h, ">", $f; print $h $t; close $h } }' $(find "$dir/res" -name '*.xml')
      fi
      # API 31+ qualified folders (values-v31: @android:color/system_neutral1_*) cannot link against framework-res 29
      find "$dir/res" -mindepth 1 -maxdepth 1 -type d -regex '.*-v3[1-9].*' -exec rm -rf {} +
      # aapt2 accepts forward references "@id/x" to ids declared later; aapt v1 needs "@+id/x"
      find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
  fi
  for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$j" ]; then x "$j" "$TARGET/classes"; fi
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then RES_ARGS+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ] || [ -d "$dir/res" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$PKG" ] && PKGS+=("$p")
  fi
done < <(find "$AARS" -name '*.aar' | sort)
rm -rf "$TARGET/classes/META-INF/MANIFEST.MF"
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
rm -rf "$TARGET/generated-sources/r"; mkdir -p "$TARGET/generated-sources/r"
R_DIR=$TARGET/generated-sources/r
if [ "${R_MODE:-stubs}" = full ]; then EXTRA_ARGS=(--extra-packages "$EXTRA"); else EXTRA_ARGS=(); fi
set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  -S "$BASE/src/main/res" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  "${EXTRA_ARGS[@]}" \
  -J "$R_DIR" \
  -F "$TARGET/resources.ap_"
set +x
if [ "${R_MODE:-stubs}" != full ]; then
  # One full R (the app's), made extendable; every library package gets a tiny R whose inner classes extend it.
  # The JVM resolves getstatic androidx/appcompat/R$id.x through the superclass, so library bytecode links.
  APP_R=$R_DIR/${PKG//.//}/R.java
  sed -i 's/public static final class /public static class /' "$APP_R"
  { grep -oE 'int [A-Za-z_]+_lStar ?= ?[0-9]+' "$APP_R" || true; } | sed -E 's/int (.*)_lStar ?= ?([0-9]+)/\1 \2/' | sort -u |
  while read -r f idx; do
    case $f in *_android) continue;; esac
    grep -qE "int ${f}_android_lStar ?=" "$APP_R" ||
      sed -i "0,/public static class styleable {/s//public static class styleable {\n        public static final int ${f}_android_lStar = $idx;/" "$APP_R"
  done
  KINDS=$(sed -n 's/^ *public static class \([a-z_]*\) {.*/\1/p' "$APP_R")
  for p in "${PKGS[@]}"; do
    f=$R_DIR/${p//.//}/R.java; [ -f "$f" ] && continue
    mkdir -p "$(dirname "$f")"
    { echo "package $p;"; echo "public final class R {"
      for k in $KINDS; do echo "  public static final class $k extends $PKG.R.$k {}"; done
      echo "}"; } > "$f"
  done
fi
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$TARGET/resources.ap_
android_custom_package=$PKG
PROPS
echo "aapt: $(( ${#RES_ARGS[@]} / 2 )) AAR res dirs, R for $PKG + $(printf '%s\n' "${PKGS[@]}" | sort -u | wc -l) library packages"
