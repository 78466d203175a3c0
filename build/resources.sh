#!/usr/bin/env bash
# Maven runs this in generate-sources (pom.xml). It unpacks the AARs' classes into the class path,
# compiles src/main/res with Debian's aapt (v1) against the framework and the AARs' resources into
# target/resources.ap_, writes the R classes of the libraries whose code reads R, and points
# Robolectric at the manifest and the resources. The checked-in R.java stays the app's R.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar $T/r $T/res $T/resources.ap_
mkdir -p $T/aar $T/r $T/classes $T/test-classes/com/android/tools

for aar in $T/aars/*.aar; do
  d=$T/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d $T/classes; fi
  done
done
for aar in $T/test-aars/*.aar; do
  unzip -p "$aar" classes.jar > $T/test.jar && unzip -qo $T/test.jar -d $T/test-classes
done
rm -f $T/test.jar

# What aapt v1 can't read in today's AAR resources.
rm -rf $T/aar/*/res/*-v31
find $T/aar -path '*/res/values*' -name '*.xml' -exec perl -0pi -e '
  s/<id name=/<item type="id" name=/g;
  s/<attr\b[^>]*name="android:[^>]*>/$& =~ s(\s+format="[^"]*")()r/ge;
  s#<dimen name="([^"]+)">([^<]*%)</dimen>#<item name="$1" type="dimen">$2</item>#g;
  s#<attr name="android:lStar"\s*/>##g' {} +
find $T/aar -path '*/res/*' ! -path '*/res/values*' -name '*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +

# The app's resources first: they win over the libraries'. anim is parked at type 0x03 (see
# SwapTypes.java).
cp -r src/main/res $T/res
perl -pi -e 's/"0x7f01/"0x7f03/' $T/res/values/public.xml
args=(-S $T/res)
packages=()
for d in $T/aar/*; do
  [ -d "$d/res" ] || continue
  args+=(-S "$d/res")
  package=$(perl -ne 'print $1 and exit if /package="([^"]+)"/' "$d/AndroidManifest.xml")
  if [ -f "$d/classes.jar" ] && grep -qaF "${package//.//}/R\$" <(unzip -p "$d/classes.jar"); then
    packages+=("$package")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FRAMEWORK "${args[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J $T/r -F $T/resources.ap_
rm $T/r/com/beltavex/scannerapp/R.java

java build/SwapTypes.java $T/resources.ap_
find $T/r -name R.java -exec perl -pi -e 's/0x7f0([13])/"0x7f0" . (4 - $1)/ge' {} +
# androidx.core's code reads this field for the attribute dropped above.
perl -pi -e 's/^(\s*public static (?:final )?int ColorStateListItem_)lStar(\s*=\s*\d+;)/$&\n$1android_lStar$2/' \
  $T/r/androidx/core/R.java

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.beltavex.scannerapp
PROPS
