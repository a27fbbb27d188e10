#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

Maven cannot put an AAR on a class path. This unzips every AAR that the dependency plugin
listed: its classes.jar and libs/*.jar go into target/classes (test-only AARs into
target/test-classes), and one aapt run over the app's res and every AAR's res writes the R
classes and target/resources.ap_ for Robolectric.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, "target")
AARS = os.path.join(TARGET, "aars")
GEN = os.path.join(TARGET, "generated-sources", "r")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def listed(name):
    path = os.path.join(TARGET, name)
    if not os.path.exists(path):
        return []
    text = open(path).read().strip()
    return [p for p in text.split(os.pathsep) if p]


def unzip_jar(jar_bytes_or_path, into, record):
    with zipfile.ZipFile(jar_bytes_or_path) as jar:
        for entry in jar.namelist():
            if entry.endswith("/") or entry.startswith("META-INF/"):
                continue
            jar.extract(entry, into)
            record.append(os.path.join(into, entry))


def clear_last(record_file):
    # Delete the library classes unzipped last time, so a version change leaves nothing stale.
    if os.path.exists(record_file):
        for path in open(record_file).read().splitlines():
            if os.path.exists(path):
                os.remove(path)
        os.remove(record_file)


def main():
    runtime = listed("aar-runtime.txt")
    test_only = [a for a in listed("aar-test.txt") if a not in runtime]
    stamp = os.path.join(TARGET, "aar-stamp.txt")
    key = "\n".join(runtime + ["--"] + test_only)
    record_file = os.path.join(TARGET, "aar-classes.txt")
    packages = []
    res_dirs = []
    fresh = not (os.path.exists(stamp) and open(stamp).read() == key)
    if fresh:
        clear_last(record_file)
        shutil.rmtree(AARS, ignore_errors=True)
    record = []
    for aar in runtime + test_only:
        name = os.path.basename(aar)[:-4]
        out = os.path.join(AARS, name)
        classes = os.path.join(TARGET, "classes" if aar in runtime else "test-classes")
        if fresh:
            os.makedirs(out, exist_ok=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            libs = os.path.join(out, "libs")
            jars = [os.path.join(out, "classes.jar")]
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
            for jar in jars:
                if os.path.exists(jar):
                    unzip_jar(jar, classes, record)
            fix_ids(os.path.join(out, "res"))
        if aar not in runtime:
            continue
        res = os.path.join(out, "res")
        rtxt = os.path.join(out, "R.txt")
        if os.path.isdir(res):
            res_dirs.append(res)
        manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0 and package not in packages:
            packages.append(package)
    if fresh:
        with open(record_file, "w") as f:
            f.write("\n".join(record))
        with open(stamp, "w") as f:
            f.write(key)

    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
           "-M", os.path.join(BASE, "src", "main", "AndroidManifest.xml"),
           "-I", FRAMEWORK,
           "-S", os.path.join(BASE, "src", "main", "res")]
    for res in res_dirs:
        cmd += ["-S", res]
    assets = os.path.join(BASE, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-J", GEN, "--extra-packages", ":".join(packages),
            "-F", os.path.join(TARGET, "resources.ap_")]
    done = subprocess.run(cmd)
    if done.returncode != 0:
        sys.exit(done.returncode)


def fix_ids(res):
    # aapt v1 rejects <id name="x"/> in values files: write them as <item type="id" .../>.
    if not os.path.isdir(res):
        return
    for folder in os.listdir(res):
        if not folder.startswith("values"):
            continue
        for name in os.listdir(os.path.join(res, folder)):
            path = os.path.join(res, folder, name)
            text = open(path, encoding="utf-8").read()
            fixed = re.sub(r"<id\s+name=", '<item type="id" name=', text)
            fixed = re.sub(r'(<item type="id" name="[^"]*")\s*/>', r"\1/>", fixed)
            if fixed != text:
                open(path, "w", encoding="utf-8").write(fixed)


if __name__ == "__main__":
    main()
