#!/bin/sh
# Unpacks each AAR in $1/aars: its classes go to $1/classes, and one aapt call makes the
# resources apk ($2) and R for the app and every library package from all their res folders.
set -e
target=$1
mkdir -p "$target/generated-sources/r" "$target/classes" "$target/aar"
res=""
packages=""
for aar in "$target"/aars/*.aar; do
	dir="$target/aar/$(basename "$aar" .aar)"
	rm -rf "$dir"
	unzip -q -o "$aar" -d "$dir"
	if [ -f "$dir/classes.jar" ]; then
		unzip -q -o "$dir/classes.jar" -d "$target/classes"
	fi
	if [ -d "$dir/res" ]; then
		res="$res -S $dir/res"
	fi
	package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
	packages="$packages${packages:+:}$package"
done
aapt package -f -m --auto-add-overlay --extra-packages "$packages" \
	-J "$target/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res $res \
	-A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -F "$2"
