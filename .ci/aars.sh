#!/usr/bin/env bash
# Unpacks each AAR that Maven copied: its classes.jar onto the main class path, its res/ for aapt.
# androidx.test monitor (Robolectric's) goes onto the test class path.
set -e
aars=$1 main=$2 test=$3
for f in "$aars"/*.aar; do
	[ -e "$f" ] || continue
	name=$(basename "$f" .aar)
	rm -rf "$aars/$name"; mkdir -p "$aars/$name"
	(cd "$aars/$name" && unzip -qo "$f")
	mkdir -p "$aars/$name/res"
	dest=$main
	case $name in androidx.test.monitor*) dest=$test ;; esac
	[ -f "$aars/$name/classes.jar" ] && (cd "$dest" && unzip -qo "$aars/$name/classes.jar" -x 'META-INF/*')
done
exit 0
