#!/bin/sh
# Unpacks the AARs that maven-dependency-plugin copied into $1 and puts their classes into $2.
# Maven puts no AAR on a class path, and Debian's aapt (Android 10) reads only the older
# resource syntax, so each AAR's resources are written in that syntax here:
#   <id name=".."/> becomes <item type="id" ../>, a forward @id/ in a layout becomes @+id/,
#   a percentage <dimen> becomes a fraction, a format on an android: attr in a styleable is dropped,
#   the android:lStar attr that API 29 lacks becomes a local one, and folders for API 30 and up
#   (whose android: references API 29 lacks) are left out.
set -e
aars=$1
classes=$2
cd "$aars"
for f in *.aar; do
    n=${f%.aar}
    [ -d "$n" ] && continue
    unzip -qo "$f" -d "$n" -x 'jni/*'
    [ -d "$n/res" ] || continue
    rm -rf "$n"/res/*-v3[0-9]*
    find "$n/res" -path '*/values*/*.xml' -exec sed -i \
        -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
        -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' \
        -e 's#<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
    find "$n/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
done
# media's notification styles name parents that no AAR here holds; its R still comes from --extra-packages
rm -rf androidx.media.media/res
mkdir -p "$classes"
for j in */classes.jar; do
    unzip -qn "$j" -x 'META-INF/*' -d "$classes"
    # Kotlin finds a library's top-level functions (viewModelScope, lifecycleScope, ...) through its
    # .kotlin_module file, so those are kept
    unzip -qn "$j" 'META-INF/*.kotlin_module' -d "$classes" 2>/dev/null || true
done
