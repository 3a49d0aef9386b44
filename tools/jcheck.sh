#!/usr/bin/env bash
# Developer aid: compile-check some Java files against the whole tree (sources on -sourcepath) and the
# dependencies, into a throw-away folder. Needs one `mvn generate-sources` (or test) run first.
# usage (from the repo root): bash tools/jcheck.sh path/A.java path/B.java ...
set -u
cd "$(dirname "$0")/.."
[ -f target/jcheck.cp ] || mvn -B -q dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/jcheck.cp >/dev/null
cp=$(tr ':' '\n' < target/jcheck.cp | grep -v '\.aar$' | paste -sd:)
sp=src/main/java:target/generated-sources/r:target/generated-sources/apklib$(for d in stubs/*/; do printf ':%s' "${d%/}"; done)
out=$(mktemp -d)
javac -d "$out" -proc:none -nowarn -Xmaxerrs 2000 -encoding UTF-8 -cp "target/classes:$cp" -sourcepath "$sp" "$@" 2>&1 | grep -v '^Note:'
rm -rf "$out"
