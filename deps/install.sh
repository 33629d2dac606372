#!/usr/bin/env bash
# Puts the served libraries of deps/closure.txt on Maven's class path and links the app's resources.
# AARs: their classes.jar goes into the local repository as group aar.<group>; one pom there,
# local.deps:android-deps:<closure hash>, names every jar, and pom.xml depends on it. Then aapt2 compiles the AARs'
# res/ and src/main/res and links them with the manifest into target/app.ap_ and the R classes.
# `deps/install.sh sources` only lays out target/sources again.
set -euo pipefail
cd "$(dirname "$0")/.."
REPO="${HOME}/.m2/repository"
OUT=target/deps
mkdir -p "$OUT"

coords=$(grep -v '^#' deps/closure.txt)
if [ "${1:-}" != sources ]; then
if [ ! -f "$OUT/.fetched" ] || [ deps/closure.txt -nt "$OUT/.fetched" ]; then
  {
    echo '<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>fetch</artifactId><version>1</version><dependencies>'
    for c in $coords; do
      IFS=: read -r g a v t <<<"$c"
      echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>$t</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
    done
    echo '</dependencies></project>'
  } > "$OUT/fetch-pom.xml"
  mvn -q -f "$OUT/fetch-pom.xml" dependency:copy-dependencies -DoutputDirectory="$PWD/$OUT/files" -Dmdep.useRepositoryLayout=false
  touch "$OUT/.fetched"
fi

bundle_deps=""
rm -rf "$OUT/aars"; mkdir -p "$OUT/aars"
for c in $coords; do
  IFS=: read -r g a v t <<<"$c"
  if [ "$t" = jar ]; then
    bundle_deps+="<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
    continue
  fi
  dir="$REPO/aar/${g//.//}/$a/$v"
  x="$OUT/aars/$g-$a"
  mkdir -p "$x" "$dir"
  unzip -q -o "$OUT/files/$a-$v.aar" -d "$x" 'classes.jar' 'res/*' 'R.txt' 'AndroidManifest.xml' 'libs/*' 2>/dev/null || true
  [ -f "$x/classes.jar" ] || (cd "$x" && mkdir -p e && jar cf classes.jar -C e .)
  python3 deps/jetify.py "$x/classes.jar"
  cmp -s "$x/classes.jar" "$dir/$a-$v.jar" || cp "$x/classes.jar" "$dir/$a-$v.jar"
  echo "<project><modelVersion>4.0.0</modelVersion><groupId>aar.$g</groupId><artifactId>$a</artifactId><version>$v</version></project>" > "$dir/$a-$v.pom"
  bundle_deps+="<dependency><groupId>aar.$g</groupId><artifactId>$a</artifactId><version>$v</version><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
  for lib in "$x"/libs/*.jar; do
    [ -f "$lib" ] || continue
    n=$(basename "$lib" .jar); ldir="$REPO/aar/${g//.//}/$a-$n/$v"; mkdir -p "$ldir"
    cmp -s "$lib" "$ldir/$a-$n-$v.jar" || cp "$lib" "$ldir/$a-$n-$v.jar"
    echo "<project><modelVersion>4.0.0</modelVersion><groupId>aar.$g</groupId><artifactId>$a-$n</artifactId><version>$v</version></project>" > "$ldir/$a-$n-$v.pom"
    bundle_deps+="<dependency><groupId>aar.$g</groupId><artifactId>$a-$n</artifactId><version>$v</version></dependency>"
  done
done
# The bundle's version is the closure's hash (pom.xml's deps.version, which deps/resolve.py writes).
ver=$(grep -v '^#' deps/closure.txt | sha1sum | cut -c1-12)
grep -q "<deps.version>$ver</deps.version>" pom.xml || { echo "pom.xml's deps.version is not $ver: run deps/resolve.py" >&2; exit 1; }
bdir="$REPO/local/deps/android-deps/$ver"; mkdir -p "$bdir"
echo "<project><modelVersion>4.0.0</modelVersion><groupId>local.deps</groupId><artifactId>android-deps</artifactId><version>$ver</version><packaging>pom</packaging><dependencies>$bundle_deps</dependencies></project>" > "$bdir/android-deps-$ver.pom"

# Resources. The old support libraries (ARouter's) bring classes only: their resources repeat AndroidX's.
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
RES=target/res; rm -rf "$RES"; mkdir -p "$RES"
links=(); packages=()
for x in "$OUT"/aars/*; do
  case "$(basename "$x")" in com.android.support-*|android.arch.*) continue;; esac
  [ -d "$x/res" ] || continue
  # Debian's aapt2 links against framework-res.apk (API 29) and predates <macro>: drop attributes of
  # later APIs (android:lStar) and write each macro's value where it is used.
  python3 deps/oldres.py "$x/res"
  aapt2 compile --dir "$x/res" -o "$RES/$(basename "$x").zip"
  links+=(-R "$RES/$(basename "$x").zip")
  if [ -s "$x/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
  fi
done
aapt2 compile --dir src/main/res -o "$RES/app.zip"
# The numeric ids that the repo's R classes hold keep their values.
python3 - > "$RES/stable-ids.txt" <<'PY'
import glob, re
seen = {}
for f in glob.glob('src/main/java/**/R.java', recursive=True) + glob.glob('src/main/java/**/R$*.java', recursive=True):
    kind = f.rsplit('$', 1)[1][:-5] if '$' in f else None
    for line in open(f):
        m = re.search(r'static final class (\w+)', line)
        if m:
            kind = m.group(1)
        # Fields given a literal where they are declared, or in the class's static block.
        m = re.search(r'static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', line) or re.match(r'\s*(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', line)
        if m and kind != 'styleable' and int(m.group(2), 0) >> 24 == 0x7f:
            seen[f'{kind}/{m.group(1)}'] = int(m.group(2), 0)
for k, v in sorted(seen.items()):
    print(f'com.mibetro.hiigge.intl:{k} = 0x{v:08x}')
PY
mkdir -p target/generated-sources/r
extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -o target/app.ap_ -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml -A src/main/assets \
  --java target/generated-sources/r --extra-packages "$extra" --auto-add-overlay --no-version-vectors \
  --stable-ids "$RES/stable-ids.txt" "${links[@]}" -R "$RES/app.zip"
python3 deps/lstar.py target/generated-sources/r
# BuildConfig, as Android's build would generate it; APP_FLAVOR picks the flavor ("_dev" ones are debug builds).
cat > target/generated-sources/r/com/mibetro/hiigge/intl/BuildConfig.java <<JAVA
package com.mibetro.hiigge.intl;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.mibetro.hiigge.intl";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "${APP_FLAVOR:-intl}";
  public static final int VERSION_CODE = $(sed -n 's/.*android:versionCode="\([0-9]*\)".*/\1/p' src/main/AndroidManifest.xml);
  public static final String VERSION_NAME = "$(sed -n 's/.*android:versionName="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml)";
}
JAVA

# The protobuf classes that the checked-in generated code lacks, from src/main/proto.
bash deps/protoc.sh
fi

# The sources that are built: all of src/main/java but the files that not-built.txt names.
rm -rf target/sources; mkdir -p target/sources
(cd src/main/java && find . -name '*.java' -o -name '*.kt') | sed 's|^\./||' | sort > target/all-sources.txt
grep -v '^#' not-built.txt | sed '/^$/d' | sort | comm -23 target/all-sources.txt - | while read -r f; do
  mkdir -p "target/sources/$(dirname "$f")"; ln -s "$PWD/src/main/java/$f" "target/sources/$f"
done
