#!/usr/bin/env python3
"""The Android steps of the Maven build (the exec plugin runs it in generate-sources).

1. Unpacks each AAR's classes.jar and libs/*.jar into target/classes (target/test-classes for the
   test-scope androidx.test AARs), since Maven puts no AAR on a class path, and clears the project's
   classes of earlier builds from there.
2. Compiles the AARs' res and src/main/res with aapt2 and links them with src/main/AndroidManifest.xml
   against the framework table of android-all 14 into target/resources.apk. Every id of the committed
   R.java files keeps its value (--stable-ids); R is written only for the other library packages,
   from each AAR's R.txt with the linked values.
3. Writes Robolectric's test_config.properties.
4. Builds target/generated-sources/app, the tree that is compiled: links to src/main/java and stubs/java,
   less what tools/left-out.txt names.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, 'target')
AARS = os.path.join(TARGET, 'aars')
WORK = os.path.join(TARGET, 'android')
APP_PACKAGE = 'tw.com.bratetec.member'
SOURCE_ROOTS = [os.path.join(BASE, 'src', 'main', 'java'), os.path.join(BASE, 'stubs', 'java')]
COMMITTED_R = ['tw/com/bratetec/member/R.java', 'androidx/asynclayoutinflater/R.java',
               'com/evlavan/easyclass/R.java', 'com/google/accompanist/pager/indicators/R.java']
# Library resources are overlaid in this order (later wins), the app's own last.
FIRST = ['androidx.core', 'androidx.', 'com.google.android.gms', 'com.google.firebase']
LAST = ['androidx.appcompat', 'com.google.android.material']


def run(cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(' '.join(cmd) + '\n' + r.stdout + r.stderr)
        sys.exit(r.returncode)
    return r.stdout


def fresh(out, src):
    return os.path.exists(out) and os.path.getmtime(out) >= os.path.getmtime(src)


def unpack_classes(aar, dest):
    """Unpacks the AAR's classes into dest; returns the paths it wrote there."""
    stamp = os.path.join(WORK, 'unpacked-classes', os.path.basename(aar))
    if fresh(stamp, aar):
        written = open(stamp).read().split('\n')
        if all(os.path.exists(os.path.join(dest, n)) for n in written if n):
            return written
    written = []
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                with z.open(name) as f, zipfile.ZipFile(f) as jar:
                    for entry in jar.infolist():
                        n = entry.filename
                        if entry.is_dir() or n.startswith('META-INF/') and not n.endswith('.kotlin_module'):
                            continue
                        jar.extract(entry, dest)
                        written.append(n)
    os.makedirs(os.path.dirname(stamp), exist_ok=True)
    with open(stamp, 'w') as f:
        f.write('\n'.join(written))
    return written


def remove_stale_classes(dest, keep):
    """Clears the project's own classes from dest, so that a source now left out can't be satisfied
    by its class from an earlier build."""
    for d, _, files in os.walk(dest):
        for f in files:
            if os.path.relpath(os.path.join(d, f), dest) not in keep:
                os.remove(os.path.join(d, f))


def order(name):
    for i, p in enumerate(LAST):
        if name.startswith(p):
            return (2, i, name)
    for i, p in enumerate(FIRST):
        if name.startswith(p):
            return (0, i, name)
    return (1, 0, name)


def compile_library_res(aar):
    """Returns (package, R.txt text, flat zip or None) for one AAR."""
    name = os.path.basename(aar)[:-4]
    flat = os.path.join(WORK, 'flat', name + '.zip')
    with zipfile.ZipFile(aar) as z:
        manifest = z.read('AndroidManifest.xml').decode('utf-8')
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        rtxt = z.read('R.txt').decode('utf-8') if 'R.txt' in z.namelist() else ''
        res = [n for n in z.namelist() if n.startswith('res/') and not n.endswith('/')]
        if not res:
            return package, rtxt, None
        if not fresh(flat, aar):
            resdir = os.path.join(WORK, 'res', name)
            shutil.rmtree(resdir, ignore_errors=True)
            for n in res:
                z.extract(n, resdir)
            expand_macros(os.path.join(resdir, 'res'))
            os.makedirs(os.path.dirname(flat), exist_ok=True)
            run(['aapt2', 'compile', '--dir', os.path.join(resdir, 'res'), '-o', flat])
    return package, rtxt, flat


MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)


def expand_macros(resdir):
    """aapt2 2.19 can't parse <macro>: put each macro's value where it is referenced."""
    values = [os.path.join(d, f) for d, _, fs in os.walk(resdir) for f in fs if f.endswith('.xml')]
    macros = {}
    for path in values:
        text = open(path, encoding='utf-8').read()
        for m in MACRO.finditer(text):
            macros[m.group(1)] = m.group(2).strip()
        if '<macro' in text:
            open(path, 'w', encoding='utf-8').write(MACRO.sub('', text))
    if not macros:
        return
    ref = re.compile(r'@macro/([A-Za-z0-9_.]+)')
    for path in values:
        text = open(path, encoding='utf-8').read()
        if '@macro/' in text:
            while ref.search(text):
                text = ref.sub(lambda m: macros[m.group(1)], text)
            open(path, 'w', encoding='utf-8').write(text)


def framework_apk():
    jar = os.path.join(TARGET, 'framework', [f for f in os.listdir(os.path.join(TARGET, 'framework'))
                                             if f.endswith('.jar')][0])
    apk = os.path.join(WORK, 'framework-res.apk')
    if not fresh(apk, jar):
        with zipfile.ZipFile(jar) as src, zipfile.ZipFile(apk, 'w', zipfile.ZIP_STORED) as dst:
            for n in ('resources.arsc', 'AndroidManifest.xml'):
                dst.writestr(n, src.read(n))
    return apk


FIELD = re.compile(r'public static (?:final )?int (\w+)\s*=\s*(0x[0-9a-fA-F]+|-?\d+)\s*;')


def dotted_names():
    """Resource names with dots (R writes them with underscores), by their R form."""
    names = {}
    for root in (os.path.join(BASE, 'src', 'main', 'res'), os.path.join(WORK, 'res')):
        for d, _, files in os.walk(root):
            if os.path.basename(d).startswith('values'):
                for f in files:
                    for n in re.findall(r'name="([\w.]+\.[\w.]+)"', open(os.path.join(d, f), encoding='utf-8').read()):
                        names[n.replace('.', '_')] = n
    return names


def stable_ids():
    """The ids of the committed R.java files, as aapt2 --stable-ids lines."""
    lines = {}
    dotted = dotted_names()
    for rel in COMMITTED_R:
        text = open(os.path.join(SOURCE_ROOTS[0], rel), encoding='utf-8').read()
        for block in re.finditer(r'public static (?:final )?class (\w+)\s*\{(.*?)\n\s*\}', text, re.S):
            rtype = block.group(1)
            if rtype == 'styleable':
                continue
            for m in FIELD.finditer(block.group(2)):
                value = int(m.group(2), 0) & 0xffffffff
                name = dotted.get(m.group(1), m.group(1))
                lines[f'{APP_PACKAGE}:{rtype}/{name}'] = f'0x{value:08x}'
    path = os.path.join(WORK, 'stable-ids.txt')
    with open(path, 'w') as f:
        for k in sorted(lines):
            f.write(f'{k} = {lines[k]}\n')
    return path


def parse_symbols(text):
    """R.txt lines -> {(type, name): (java type, value)}."""
    out = {}
    for line in text.splitlines():
        parts = line.split(' ', 3)
        if len(parts) == 4:
            out[(parts[1], parts[2])] = (parts[0], parts[3])
    return out


def write_library_r(package, rtxt, linked, gen):
    wanted = parse_symbols(rtxt)
    types = {}
    for (rtype, name), (jtype, _) in wanted.items():
        value = linked.get((rtype, name))
        if value is not None:
            types.setdefault(rtype, []).append((jtype, name, value[1]))
    path = os.path.join(gen, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w') as f:
        f.write(f'package {package};\n\npublic final class R {{\n')
        for rtype in sorted(types):
            f.write(f'  public static final class {rtype} {{\n')
            for jtype, name, value in sorted(types[rtype], key=lambda t: t[1]):
                f.write(f'    public static {jtype} {name} = {value};\n')
            f.write('  }\n')
        f.write('}\n')


def link_resources(gen):
    aars = sorted((f for f in os.listdir(AARS) if f.endswith('.aar') and not f.startswith('androidx.test.')),
                  key=order)
    libraries = [compile_library_res(os.path.join(AARS, f)) for f in aars]
    app_res = os.path.join(BASE, 'src', 'main', 'res')
    cmd = ['aapt2', 'link', '-o', os.path.join(TARGET, 'resources.apk'), '-I', framework_apk(),
           '--manifest', os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml'),
           '--stable-ids', stable_ids(), '--auto-add-overlay', '--no-version-vectors',
           '--warn-manifest-validation',  # this aapt2 predates <queries>
           '--output-text-symbols', os.path.join(WORK, 'R.txt'), '--java', os.path.join(WORK, 'r-app')]
    assets = os.path.join(BASE, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    for f in aars:  # the libraries' assets (e.g. ThreeTenABP's time-zone data), merged as Android's build does
        with zipfile.ZipFile(os.path.join(AARS, f)) as z:
            names = [n for n in z.namelist() if n.startswith('assets/') and not n.endswith('/')]
        if names:
            zipfile.ZipFile(os.path.join(AARS, f)).extractall(os.path.join(WORK, 'assets', f[:-4]), names)
            cmd += ['-A', os.path.join(WORK, 'assets', f[:-4], 'assets')]
    for _, _, flat in libraries:
        if flat:
            cmd += ['-R', flat]
    if os.path.isdir(app_res):
        app_flat = os.path.join(WORK, 'app-res.zip')
        if os.path.exists(app_flat):
            os.remove(app_flat)
        run(['aapt2', 'compile', '--dir', app_res, '-o', app_flat])
        cmd += ['-R', app_flat]
    run(cmd)
    linked = parse_symbols(open(os.path.join(WORK, 'R.txt')).read())
    committed = {rel[:-len('/R.java')].replace('/', '.') for rel in COMMITTED_R}
    texts = {}
    for package, rtxt, _ in libraries:
        if package not in committed and rtxt:
            texts[package] = texts.get(package, '') + rtxt + '\n'
    for package, rtxt in texts.items():
        write_library_r(package, rtxt, linked, gen)


def test_config():
    folder = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={os.path.join(BASE, "src", "main", "AndroidManifest.xml")}\n')
        f.write(f'android_resource_apk={os.path.join(TARGET, "resources.apk")}\n')
        f.write(f'android_custom_package={APP_PACKAGE}\n')


def left_out():
    entries = []
    for line in open(os.path.join(BASE, 'tools', 'left-out.txt'), encoding='utf-8'):
        line = line.split('#', 1)[0].strip()
        if line:
            entries.append(line.rstrip('/'))
    return entries


def source_tree(gen):
    skip = left_out()
    for root in SOURCE_ROOTS:
        for d, _, files in os.walk(root):
            for f in files:
                path = os.path.join(d, f)
                rel = os.path.relpath(path, root)
                if any(rel == s or rel.startswith(s + '/') for s in skip):
                    continue
                link = os.path.join(gen, rel)
                os.makedirs(os.path.dirname(link), exist_ok=True)
                os.symlink(path, link)


def main():
    os.makedirs(WORK, exist_ok=True)
    keep = set()
    for aar in os.listdir(AARS):
        if aar.startswith('androidx.test.'):
            unpack_classes(os.path.join(AARS, aar), os.path.join(TARGET, 'test-classes'))
        else:
            keep.update(unpack_classes(os.path.join(AARS, aar), os.path.join(TARGET, 'classes')))
    remove_stale_classes(os.path.join(TARGET, 'classes'), keep)
    gen = os.path.join(TARGET, 'generated-sources', 'app')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    link_resources(gen)
    test_config()
    source_tree(gen)


if __name__ == '__main__':
    main()
