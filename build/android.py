#!/usr/bin/env python3
"""Android build steps that Maven lacks (run by maven-antrun in generate-sources).

1. Unpacks every AAR that maven-dependency-plugin copied to target/aars: its classes.jar
   and libs/*.jar into target/classes, its res/ into target/aar-res (filtered for the
   API 29 framework-res that Debian's aapt2 links against).
2. Compiles the libraries' and the app's resources with aapt2 and links them, libraries
   in dependency order, the app last, into target/resources.ap_ and the app's R class;
   res/values/public.xml keeps the code's numeric ids.
3. Writes each library package's R as subclasses of the app's R.
4. Writes com/android/tools/test_config.properties for Robolectric.
usage: android.py <project dir> <local maven repository>
"""
import glob, os, re, shutil, subprocess, sys, zipfile

BASE, REPO = sys.argv[1], sys.argv[2]
TARGET = os.path.join(BASE, "target")
PACKAGE = "com.lorretro.tubemusic"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MAX_API = 29
AARS = os.path.join(TARGET, "aars")
RES_OUT = os.path.join(TARGET, "aar-res")
FLAT = os.path.join(TARGET, "flat")
GEN = os.path.join(TARGET, "generated-sources", "r")
CLASSES = os.path.join(TARGET, "classes")


def aar_list(folder=AARS):
    out = []
    for path in glob.glob(os.path.join(folder, "**", "*.aar"), recursive=True):
        rel = os.path.relpath(path, folder).split(os.sep)
        group, artifact, version = ".".join(rel[:-3]), rel[-3], rel[-2]
        out.append((group, artifact, version, path))
    return out


def pom_deps(group, artifact, version):
    pom = os.path.join(REPO, group.replace(".", "/"), artifact, version, "%s-%s.pom" % (artifact, version))
    if not os.path.exists(pom):
        return []
    text = open(pom, encoding="utf-8", errors="replace").read()
    text = re.sub(r"<dependencyManagement>.*?</dependencyManagement>", "", text, flags=re.S)
    return re.findall(r"<dependency>\s*<groupId>([^<]+)</groupId>\s*<artifactId>([^<]+)</artifactId>", text)


def dependency_order(aars):
    by_key = {(g, a): (g, a, v, p) for g, a, v, p in aars}
    order, seen = [], set()

    def visit(key):
        if key in seen:
            return
        seen.add(key)
        g, a, v, _ = by_key[key]
        for dep in pom_deps(g, a, v):
            for cand in (dep, (dep[0], dep[1] + "-android")):
                if cand in by_key:
                    visit(cand)
        order.append(by_key[key])

    for key in sorted(by_key):
        visit(key)
    return order


def framework_attrs():
    cache = os.path.join(TARGET, "framework-attrs.txt")
    if not os.path.exists(cache):
        dump = subprocess.run(["aapt2", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
        names = sorted(set(re.findall(r"^\s*resource 0x0101[0-9a-f]{4} attr/(\S+)", dump, re.M)))
        open(cache, "w").write("\n".join(names))
    return set(open(cache).read().split())


def unpack(aars):
    stamp = os.path.join(CLASSES, ".aars")
    listing = "\n".join(sorted(p for _, _, _, p in aars))
    if os.path.exists(stamp) and open(stamp).read() == listing and os.path.isdir(RES_OUT):
        return
    shutil.rmtree(RES_OUT, ignore_errors=True)
    os.makedirs(CLASSES, exist_ok=True)
    for g, a, v, path in aars:
        with zipfile.ZipFile(path) as z:
            for name in z.namelist():
                if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                    extract_jar(z.read(name))
                elif name.startswith("res/") and not name.endswith("/"):
                    folder = name.split("/")[1]
                    m = re.search(r"-v(\d+)(-|$)", folder)
                    if m and int(m.group(1)) > MAX_API:
                        continue
                    dest = os.path.join(RES_OUT, "%s_%s" % (g, a), name)
                    os.makedirs(os.path.dirname(dest), exist_ok=True)
                    open(dest, "wb").write(z.read(name))
                elif name == "AndroidManifest.xml":
                    dest = os.path.join(RES_OUT, "%s_%s" % (g, a), name)
                    os.makedirs(os.path.dirname(dest), exist_ok=True)
                    open(dest, "wb").write(z.read(name))
    open(stamp, "w").write(listing)


def unpack_test_aars(aars):
    """AARs that only the tests use (androidx.test) go to target/test-classes."""
    main = {(g, a) for g, a, _, _ in aars}
    for g, a, v, path in aar_list(os.path.join(TARGET, "test-aars")):
        if (g, a) not in main:
            with zipfile.ZipFile(path) as z:
                extract_jar(z.read("classes.jar"), os.path.join(TARGET, "test-classes"))


def extract_jar(data, into=CLASSES):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for name in jar.namelist():
            if name.endswith("/") or name.upper().startswith("META-INF/") and not name.startswith("META-INF/services/") \
                    and not name.endswith(".kotlin_module"):
                continue
            dest = os.path.join(into, name)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            with open(dest, "wb") as f:
                f.write(jar.read(name))


def filter_resources(order, known):
    """Fits the libraries' res to API 29: expands <macro>s, drops android: attributes that it lacks
    (inside a declare-styleable they become local attrs android_X, so that R keeps their fields)."""
    macros = {}
    for g, a, _, _ in order:
        for f in glob.glob(os.path.join(RES_OUT, "%s_%s" % (g, a), "res", "values*", "*.xml")):
            for name, value in re.findall(r'<macro name="([^"]+)">(.*?)</macro>', open(f, encoding="utf-8").read(), re.S):
                macros[name] = value.strip()
    local_attrs = set()
    for g, a, _, _ in order:
        for f in glob.glob(os.path.join(RES_OUT, "%s_%s" % (g, a), "res", "*", "*.xml")):
            text = open(f, encoding="utf-8").read()
            orig = text
            text = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', "", text, flags=re.S)
            for _ in range(3):
                text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)

            def styleable_attr(m):
                name = m.group(1)
                if name in known:
                    return m.group(0)
                local_attrs.add("android_" + name)
                return m.group(0).replace("android:" + name, "android_" + name)
            text = re.sub(r'<attr name="android:([A-Za-z0-9_]+)"\s*/>', styleable_attr, text)
            local_attrs.update(re.findall(r'<attr name="(android_[A-Za-z0-9_]+)"', text))
            text = re.sub(r'\s*<item name="android:([A-Za-z0-9_]+)"[^>]*>.*?</item>',
                          lambda m: m.group(0) if m.group(1) in known else "", text, flags=re.S)
            text = re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"',
                          lambda m: m.group(0) if m.group(1) in known else "", text)
            if text != orig:
                open(f, "w", encoding="utf-8").write(text)
    extra = os.path.join(RES_OUT, "zz_local_attrs", "res", "values")
    os.makedirs(extra, exist_ok=True)
    open(os.path.join(extra, "attrs.xml"), "w").write(
        '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s</resources>\n'
        % "".join('    <attr name="%s" format="float"/>\n' % n for n in sorted(local_attrs)))


def compile_res(name, res_dir):
    out = os.path.join(FLAT, name + ".zip")
    subprocess.run(["aapt2", "compile", "--dir", res_dir, "-o", out], check=True)
    return out


def main():
    aars = aar_list()
    order = dependency_order(aars)
    unpack(aars)
    unpack_test_aars(aars)
    shutil.rmtree(FLAT, ignore_errors=True)
    os.makedirs(FLAT)
    filter_resources(order, framework_attrs())
    inputs = [compile_res("zz_local_attrs", os.path.join(RES_OUT, "zz_local_attrs", "res"))]
    packages = []
    for g, a, _, _ in order:
        d = os.path.join(RES_OUT, "%s_%s" % (g, a))
        manifest = os.path.join(d, "AndroidManifest.xml")
        if os.path.exists(manifest):
            m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8", errors="replace").read())
            if m:
                packages.append(m.group(1))
        if os.path.isdir(os.path.join(d, "res")):
            inputs.append(compile_res("%s_%s" % (g, a), os.path.join(d, "res")))
    app_res = os.path.join(BASE, "src", "main", "res")
    inputs.append(compile_res("app", app_res))
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    apk = os.path.join(TARGET, "resources.ap_")
    cmd = ["aapt2", "link", "-I", FRAMEWORK, "--manifest", os.path.join(BASE, "src", "main", "AndroidManifest.xml"),
           "--auto-add-overlay", "--no-version-vectors", "--java", GEN, "-o", apk]
    assets = os.path.join(BASE, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    for f in inputs:
        cmd += ["-R", f]
    subprocess.run(cmd, check=True)
    r_java = os.path.join(GEN, *PACKAGE.split("."), "R.java")
    text = open(r_java).read().replace("public static final class", "public static class")
    open(r_java, "w").write(text)
    types = re.findall(r"public static class (\w+)", text)
    for pkg in sorted(set(packages) - {PACKAGE}):
        path = os.path.join(GEN, *pkg.split("."), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        body = "".join("  public static final class %s extends %s.R.%s {}\n" % (t, PACKAGE, t) for t in types)
        open(path, "w").write("package %s;\n\npublic final class R {\n%s}\n" % (pkg, body))
    tools = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(tools, exist_ok=True)
    open(os.path.join(tools, "test_config.properties"), "w").write(
        "android_merged_manifest=%s\nandroid_merged_assets=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
        % (os.path.join(BASE, "src", "main", "AndroidManifest.xml"), os.path.join(BASE, "src", "main", "assets"),
           apk, PACKAGE))


main()
