#!/bin/sh
# Puts the classes of the AARs that Maven resolved (listed in target/aars.txt) into target/classes
# and makes R and target/resources.ap_ with Debian's aapt. Run by Maven in generate-sources.
set -e
t=target
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar/ids/values $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
res=""
pkgs=""
for a in $(tr ':' ' ' < $t/aars.txt); do
	d=$t/aar/$(basename "$a" .aar)
	unzip -qo "$a" -d "$d"
	for j in "$d"/classes.jar "$d"/libs/*.jar; do
		[ -f "$j" ] && unzip -qo "$j" -d $t/classes
	done
	if [ -d "$d/res" ]; then
		res="$res -S $d/res"
		# aapt 1 quirks: bare <id> tags, and format= on android: attributes inside styleables.
		find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
			-e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
			-e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
	fi
	if [ -s "$d/R.txt" ]; then
		pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
	fi
done
# Ids that the AARs' layouts use before they define them.
{
	echo '<resources>'
	grep -rhoE '@\+?id/[A-Za-z0-9_]+' $t/aar/*/res | sed 's#.*/##' | sort -u | sed 's#.*#<item type="id" name="&"/>#'
	echo '</resources>'
} > $t/aar/ids/values/ids.xml
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res -S $t/aar/ids \
	-I /usr/share/android-framework-res/framework-res.apk --extra-packages "${pkgs#:}" \
	-J $t/generated-sources/r -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.velvitix.tour.bd
END
