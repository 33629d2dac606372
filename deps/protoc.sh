#!/usr/bin/env bash
# Compiles src/main/proto into Java under target/generated-sources/proto with the served protoc 3.17.3
# (com.google.protobuf:protoc:3.17.3:exe:<os>-<arch>). Classes that src/main/java already holds (the
# checked-in generated code) are left out, so only the missing ones are added.
set -euo pipefail
cd "$(dirname "$0")/.."
case "$(uname -m)" in
  x86_64|amd64) arch=x86_64 ;;
  aarch64|arm64) arch=aarch_64 ;;
  *) echo "protoc.sh: no served protoc for $(uname -m)" >&2; exit 1 ;;
esac
T=target/protoc; OUT=target/generated-sources/proto
mkdir -p "$T/include" "$T/java"
exe="$T/protoc-3.17.3-linux-$arch.exe"
if [ ! -x "$exe" ]; then
  mvn -q dependency:copy -Dartifact="com.google.protobuf:protoc:3.17.3:exe:linux-$arch" -DoutputDirectory="$PWD/$T" -Dmdep.overWriteReleases=true
  chmod +x "$exe"
fi
# descriptor.proto (imported by nanopb.proto) comes from the protobuf-java jar on the class path.
jar="${HOME}/.m2/repository/com/google/protobuf/protobuf-java/3.21.12/protobuf-java-3.21.12.jar"
[ -f "$jar" ] || mvn -q dependency:get -Dartifact=com.google.protobuf:protobuf-java:3.21.12 -Dtransitive=false
(cd "$T/include" && unzip -q -o "$jar" 'google/protobuf/descriptor.proto')
rm -rf "$T/java" "$OUT"; mkdir -p "$T/java" "$OUT"
"$exe" -I src/main/proto -I "$T/include" --java_out="$T/java" src/main/proto/*.proto
(cd "$T/java" && find . -name '*.java' | sed 's|^\./||') | while read -r f; do
  [ -e "src/main/java/$f" ] && continue
  mkdir -p "$OUT/$(dirname "$f")"; cp "$T/java/$f" "$OUT/$f"
done
