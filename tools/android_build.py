#!/usr/bin/env python3
"""Android steps of the Maven build (run by exec-maven-plugin in generate-sources).

1. Mirrors src/main/java into target/in-build-src, less the files the pom keeps out of the build.
2. Unpacks each AAR that maven-dependency-plugin copied: its jars into target/classes (test-only ones
   into target/test-classes), its res/ (rewritten for aapt v1) and assets/ for aapt.
3. Runs Debian's aapt: R.java, R.txt and the resource package target/android/resources.ap_.
4. Writes an R class for each library package, with the app's ids for that library's symbols.
5. Writes com/android/tools/test_config.properties for Robolectric.
Usage: android_build.py <project dir> <build dir> <out-of-build paths, relative to src/main/java, white-space separated>
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.quameno.tarotreading'


def mirror_sources(src, dst, out_of_build):
    shutil.rmtree(dst, ignore_errors=True)
    for root, _, files in os.walk(src):
        for name in files:
            rel = os.path.relpath(os.path.join(root, name), src)
            if any(rel == p or rel.startswith(p.rstrip('/') + '/') for p in out_of_build):
                continue
            os.makedirs(os.path.join(dst, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(os.path.join(root, name), os.path.join(dst, rel))


def extract_jar(data, out):
    with zipfile.ZipFile(data) as jar:
        for entry in jar.namelist():
            if entry.endswith('/') or entry in ('META-INF/MANIFEST.MF', 'module-info.class') \
                    or entry.startswith('META-INF/versions/') or entry.endswith('module-info.class'):
                continue
            target = os.path.join(out, entry)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            with jar.open(entry) as f, open(target, 'wb') as t:
                t.write(f.read())


def rewrite_res(text, values):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:)', r'<attr \1', text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
    if not values:
        text = text.replace('"@id/', '"@+id/')
    return text


def unpack_aar(aar, work, classes_dir):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(work, name)
    shutil.rmtree(out, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    libs = os.path.join(out, 'libs')
    jars = [os.path.join(out, 'classes.jar')]
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
    for jar in jars:
        if os.path.exists(jar):
            extract_jar(jar, classes_dir)
    res = os.path.join(out, 'res')
    if os.path.isdir(res):
        for root, _, files in os.walk(res):
            for f in files:
                if f.endswith('.xml'):
                    p = os.path.join(root, f)
                    with open(p, encoding='utf-8') as fh:
                        text = fh.read()
                    new = rewrite_res(text, os.path.basename(root).startswith('values'))
                    if new != text:
                        with open(p, 'w', encoding='utf-8') as fh:
                            fh.write(new)
    manifest = os.path.join(out, 'AndroidManifest.xml')
    package = None
    if os.path.exists(manifest):
        m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
        package = m.group(1) if m else None
    return out, package


def read_symbols(path):
    symbols = {}
    for line in open(path, encoding='utf-8'):
        parts = line.split(' ', 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def write_r(package, lib_symbols, app_symbols, out_dir):
    by_type = {}
    for (rtype, name), (jtype, value) in lib_symbols.items():
        jtype, value = app_symbols.get((rtype, name), (jtype, value))
        by_type.setdefault(rtype, []).append((name, jtype, value))
    lines = ['package %s;' % package, '', 'public final class R {']
    for rtype in sorted(by_type):
        lines.append('    public static final class %s {' % rtype)
        for name, jtype, value in sorted(by_type[rtype]):
            if jtype == 'int[]':
                value = 'new int[] ' + value
            lines.append('        public static %s %s = %s;' % (jtype, name, value))
        lines.append('    }')
    lines.append('}')
    path = os.path.join(out_dir, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as f:
        f.write('\n'.join(lines) + '\n')


def main():
    base = os.path.abspath(sys.argv[1])
    target = os.path.abspath(sys.argv[2])
    out_of_build = ' '.join(sys.argv[3:]).split()
    mirror_sources(os.path.join(base, 'src/main/java'), os.path.join(target, 'in-build-src'), out_of_build)

    work = os.path.join(target, 'aar')
    runtime_dir, test_dir = os.path.join(target, 'aars/runtime'), os.path.join(target, 'aars/test')
    runtime = sorted(os.listdir(runtime_dir)) if os.path.isdir(runtime_dir) else []
    test_only = [a for a in (sorted(os.listdir(test_dir)) if os.path.isdir(test_dir) else []) if a not in runtime]
    libraries = []
    for aar in runtime:
        libraries.append(unpack_aar(os.path.join(runtime_dir, aar), work, os.path.join(target, 'classes')))
    for aar in test_only:
        unpack_aar(os.path.join(test_dir, aar), work, os.path.join(target, 'test-classes'))

    assets = os.path.join(target, 'android/assets')
    shutil.rmtree(assets, ignore_errors=True)
    os.makedirs(assets)
    for src in [os.path.join(base, 'src/main/assets')] + [os.path.join(d, 'assets') for d, _ in libraries]:
        if os.path.isdir(src):
            shutil.copytree(src, assets, dirs_exist_ok=True)

    gen = os.path.join(target, 'generated-sources/aapt')
    symbols_dir = os.path.join(target, 'android/symbols')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    os.makedirs(symbols_dir, exist_ok=True)
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
               '-M', os.path.join(base, 'src/main/AndroidManifest.xml'), '-S', os.path.join(base, 'src/main/res')]
    for d, _ in libraries:
        if os.path.isdir(os.path.join(d, 'res')):
            command += ['-S', os.path.join(d, 'res')]
    command += ['-A', assets, '-I', FRAMEWORK, '-J', gen, '--output-text-symbols', symbols_dir,
                '-F', os.path.join(target, 'android/resources.ap_')]
    subprocess.run(command, check=True)

    app_symbols = read_symbols(os.path.join(symbols_dir, 'R.txt'))
    done = {APP_PACKAGE}
    for d, package in libraries:
        if package and package not in done and os.path.exists(os.path.join(d, 'R.txt')):
            done.add(package)
            write_r(package, read_symbols(os.path.join(d, 'R.txt')), app_symbols, gen)

    tools = os.path.join(target, 'test-classes/com/android/tools')
    os.makedirs(tools, exist_ok=True)
    with open(os.path.join(tools, 'test_config.properties'), 'w', encoding='utf-8') as f:
        f.write('android_merged_manifest=%s\n' % os.path.join(base, 'src/main/AndroidManifest.xml'))
        f.write('android_resource_apk=%s\n' % os.path.join(target, 'android/resources.ap_'))
        f.write('android_custom_package=%s\n' % APP_PACKAGE)


if __name__ == '__main__':
    main()
