#!/bin/sh
# Unpacks the AARs that the build copied to target/aar, puts their classes in target/classes,
# and has Debian's aapt make R and the resource package that Robolectric reads.
set -e
t=target
mkdir -p $t/classes/com/android/tools $t/generated-sources/r
res=
for f in $t/aar/*.aar; do
    d=$f.d
    rm -rf $d
    unzip -qo $f -d $d
    if [ -f $d/classes.jar ]; then unzip -qo $d/classes.jar -d $t/classes -x 'META-INF/*'; fi
    if [ -d $d/res ]; then res="$res -S $d/res"; fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/app.ap_ \
    --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout:android.support.v7.recyclerview
cat > $t/classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/app.ap_
android_custom_package=success.inno.imperial
END
