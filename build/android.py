#!/usr/bin/env python3
"""The Android half of the Maven build (run by exec-maven-plugin in generate-sources).

1. Puts each AAR's classes.jar and libs/*.jar on the class path, unpacked into target/classes.
2. Prepares a copy of each AAR's res/ that Debian's aapt (API 29 framework, older syntax) reads.
3. Runs aapt over src/main/res and those copies: R.java for the app's package, for
   at.apa.pdfwlclient.whitelabel and for each library package (same fields), and the resource
   package (resources.ap_) that Robolectric loads, named in com/android/tools/test_config.properties.
4. Puts back into each styleable of the R classes the framework attrs that step 2 dropped from it
   (the run-time framework, android-all, has them): id in order, index fields renumbered.
5. Gives the dashboard widget attrs in the compiled layouts the fixed ids the code reads them by.
Usage: android.py TARGET_DIR ANDROID_ALL_JAR  (reads TARGET_DIR/aars.txt, written by dependency:build-classpath)
"""
import hashlib, os, re, shutil, struct, subprocess, sys, zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "at.apa.pdfwlclient.straubing_tagblatt"
EXTRA_PACKAGES = ["at.apa.pdfwlclient.whitelabel"]
ANDROID_NS = "http://schemas.android.com/apk/res/android"


def framework_names():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"spec resource 0x[0-9a-f]+ android:(\w+/[\w.]+)", out))


def dropped_styleable_attrs(text, fw):
    """(styleable, framework attr) pairs of the declare-styleables that the API 29 framework lacks."""
    pairs = []
    for m in re.finditer(r'<declare-styleable\s+name="([^"]+)"\s*>(.*?)</declare-styleable>', text, re.S):
        for a in re.findall(r'<attr\s+name="android:(\w+)"', m.group(2)):
            if "attr/" + a not in fw:
                pairs.append((m.group(1).replace(".", "_"), a))
    return pairs


def unpack(aar, target, fw, dropped):
    """Classes onto the class path, res/ prepared; returns (package, res dir or None)."""
    name = os.path.basename(aar)[:-4]
    classes = os.path.join(target, "classes")
    res_dir = os.path.join(target, "libres", name, "res")
    with zipfile.ZipFile(aar) as z:
        manifest = z.read("AndroidManifest.xml").decode("utf-8", "replace")
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        for entry in z.namelist():
            if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                jar = os.path.join(target, "aarjars", name + "-" + entry.replace("/", "_"))
                os.makedirs(os.path.dirname(jar), exist_ok=True)
                with open(jar, "wb") as f:
                    f.write(z.read(entry))
                with zipfile.ZipFile(jar) as j:
                    for c in j.namelist():
                        if c.endswith(".class") and not c.startswith("META-INF/"):
                            j.extract(c, classes)
                        elif c.startswith("META-INF/") and c.endswith(".kotlin_module"):
                            j.extract(c, classes)
        res = [e for e in z.namelist() if e.startswith("res/") and not e.endswith("/")]
        if not res:
            return package, None
        # resources for API 30 and later lean on framework names that API 29 lacks; Glance's
        # layouts for API 31 and later are kept, as its widget code picks them by R field
        res = [e for e in res if not re.search(r"-v(3\d)(-|/)", e) or package.startswith("androidx.glance")]
        for e in res:
            path = os.path.join(target, "libres", name, e)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            data = z.read(e)
            if e.endswith(".xml"):
                dropped.update(dropped_styleable_attrs(data.decode("utf-8"), fw))
                data = prepare_xml(data.decode("utf-8"), fw).encode("utf-8")
            with open(path, "wb") as f:
                f.write(data)
    inline_macros(res_dir)
    return package, res_dir


def framework_attr_ids(android_all):
    out = subprocess.run(["javap", "-constants", "-cp", android_all, "android.R$attr"],
                         capture_output=True, text=True).stdout
    return {n: int(v) for n, v in re.findall(r"public static final int (\w+) = (-?\d+);", out)}


def restore_styleable_attrs(gen, dropped, ids):
    """Each dropped framework attr back into its styleable's array, in id order, indexes renumbered."""
    for d, _, fs in os.walk(gen):
        for fn in fs:
            p = os.path.join(d, fn)
            t = open(p, encoding="utf-8").read()
            n = t
            for styleable, attr in sorted(dropped):
                if attr not in ids or f" {styleable}_android_{attr} = " in n:
                    continue
                m = re.search(r"public static final int\[\] %s = \{([^}]*)\};" % re.escape(styleable), n)
                if not m:
                    continue
                old = [int(x, 16) for x in re.findall(r"0x[0-9a-f]+", m.group(1))]
                new = sorted(old + [ids[attr]])
                end = n.find("public static final int[] ", m.end())
                end = len(n) if end < 0 else end
                fields = re.sub(r"(public static final int %s_\w+ = )(\d+);" % re.escape(styleable),
                                lambda f: f"{f.group(1)}{new.index(old[int(f.group(2))])};", n[m.end():end])
                fields = f"\n        public static final int {styleable}_android_{attr} = {new.index(ids[attr])};" + fields
                array = "public static final int[] %s = {\n            %s\n        };" % (
                    styleable, ", ".join("0x%08x" % i for i in new))
                n = n[:m.start()] + array + fields + n[end:]
            if n != t:
                open(p, "w", encoding="utf-8").write(n)


# The widget attrs (res/values/4-dashboard.xml) by the index WidgetWrapperView and
# WidgetConfig.applyAttributes read them at in ThemeStyleables.themeAttrsD ("-": read by none).
WIDGET_ATTRS = ("widgetAlwaysReload widgetAuthHeaderType widgetAutoscrollEverySeconds widgetBackgroundDrawable "
                "widgetBackgroundUrl - - widgetIsFullSizeImage widgetHalfCover widgetHasTopSpacing "
                "widgetIsWeekliWidget widgetIssueDateColor widgetIssueStatusIconColor widgetKey widgetLogoDrawable "
                "widgetLogoUrl widgetName widgetIsNeedsLocation widgetOpenInApp widgetPaidContentType - - - - - - "
                "widgetType widgetUpdateIntervalInMinutes widgetUrl").split()


def pin_widget_attrs(base, gen, apk):
    """aapt (v1) puts attrs at 0x7f01..; themeAttrsD holds fixed ids. In each compiled layout's
    resource map (chunk 0x0180: the attr ids of its attribute names) each widget attr's aapt id
    becomes the fixed id at its index, so obtainStyledAttributes(attrs, themeAttrsD) finds it."""
    src = open(os.path.join(base, "src", "main", "java", "ui", "theme", "ThemeStyleables.java")).read()
    pinned = [int(i) for i in re.search(r"themeAttrsD = \{([^}]*)\}", src).group(1).split(",")]
    r = open(os.path.join(gen, *APP_PACKAGE.split("."), "R.java")).read()
    r = r[r.index("class attr "):]
    ids = {int(re.search(r"int %s ?= ?(0x[0-9a-f]+);" % n, r).group(1), 16): pinned[i]
           for i, n in enumerate(WIDGET_ATTRS) if n != "-"}
    tmp = apk + ".tmp"
    with zipfile.ZipFile(apk) as zin, zipfile.ZipFile(tmp, "w") as zout:
        for info in zin.infolist():
            data = zin.read(info)
            if info.filename.startswith("res/layout") and info.filename.endswith(".xml"):
                data = bytearray(data)
                pos, resmap = 8, []
                while pos < len(data):
                    kind, head, size = struct.unpack_from("<HHI", data, pos)
                    if kind == 0x0180:
                        for at in range(pos + head, pos + size, 4):
                            old = struct.unpack_from("<I", data, at)[0]
                            struct.pack_into("<I", data, at, ids.get(old, old))
                            resmap.append(ids.get(old, old))
                    elif kind == 0x0102:  # start tag: its attributes must stay in id order
                        start, width, count = struct.unpack_from("<HHH", data, pos + head + 8)
                        names = [struct.unpack_from("<I", data, pos + head + start + k * width + 4)[0]
                                 for k in range(count)]
                        order = [resmap[n] for n in names if n < len(resmap)]
                        if order != sorted(order):
                            sys.exit(f"{info.filename}: widget attrs out of id order; put only android: "
                                     "and widget attrs on a widget wrapper")
                    pos += size
                data = bytes(data)
            zout.writestr(info, data)
    os.replace(tmp, apk)


def prepare_xml(text, fw):
    """Older aapt syntax, and no android: names that the API 29 framework lacks."""
    text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
    # a redeclared framework attr takes no format
    text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:\w+")', r"<attr \1", text)
    text = re.sub(r'(<attr\s+name="android:\w+")\s+format="[^"]*"', r"\1", text)
    # a fraction held in a dimen
    text = re.sub(r'<dimen\s+name="([^"]+)">([\d.]+%p?)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    # an id used before the line that defines it
    text = re.sub(r'"@id/', '"@+id/', text)

    def known(kind, name):
        return kind + "/" + name in fw

    # android: attributes (on elements) that the framework lacks
    def drop_attr(m):
        return "" if not known("attr", m.group(1)) else m.group(0)

    text = re.sub(r'\s+android:(\w+)="[^"]*"', drop_attr, text)
    # style items, styleable attrs naming missing framework attrs
    text = re.sub(r'<item\s+name="android:(\w+)"[^>]*?(/>|>.*?</item>)',
                  lambda m: m.group(0) if known("attr", m.group(1)) else "", text, flags=re.S)
    text = re.sub(r'<attr\s+name="android:(\w+)"[^>]*?(/>|>.*?</attr>)',
                  lambda m: m.group(0) if known("attr", m.group(1)) else "", text, flags=re.S)
    # references to missing framework resources: drop the item that holds them
    def ref_ok(m):
        for kind, name in re.findall(r"[@?]android:(?:(\w+)/)?([\w.]+)", m.group(0)):
            if not known(kind or "attr", name):
                return ""
        return m.group(0)

    text = re.sub(r"<(\w+)\b[^>]*>[^<]*[@?]android:[^<]*</\1>", ref_ok, text)
    text = re.sub(r'\s+[\w:]+="[@?]android:[^"]*"', ref_ok, text)
    return text


def inline_macros(res_dir):
    macros = {}
    for d in os.listdir(res_dir):
        if not d.startswith("values"):
            continue
        for fn in os.listdir(os.path.join(res_dir, d)):
            p = os.path.join(res_dir, d, fn)
            t = open(p, encoding="utf-8").read()
            for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', t, re.S):
                macros[m.group(1)] = m.group(2).strip()
            n = re.sub(r'\s*<macro\s+name="[^"]+"\s*>.*?</macro>', "", t, flags=re.S)
            if n != t:
                open(p, "w", encoding="utf-8").write(n)
    if not macros:
        return
    for d, _, fs in os.walk(res_dir):
        for fn in fs:
            if fn.endswith(".xml"):
                p = os.path.join(d, fn)
                t = open(p, encoding="utf-8").read()
                n = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), t)
                if n != t:
                    open(p, "w", encoding="utf-8").write(n)


def main():
    target = os.path.abspath(sys.argv[1])
    base = os.path.dirname(target)
    listing = open(os.path.join(target, "aars.txt")).read().strip()
    aars = [a for a in listing.split(os.pathsep) if a]
    stamp = os.path.join(target, "libres", "stamp")
    # the prepared copies are remade when the library list or this script changes
    key = hashlib.sha1((listing + open(__file__).read()).encode()).hexdigest()
    libs = []
    dropped = set()
    dropped_file = os.path.join(target, "libres", "dropped.txt")
    if os.path.exists(stamp) and open(stamp).read().split("\n")[0] == key:
        for line in open(stamp).read().split("\n")[1:]:
            if line:
                package, res = line.split("\t")
                libs.append((package, res if res != "-" else None))
        dropped = {tuple(line.split("\t")) for line in open(dropped_file).read().split("\n") if line}
    else:
        shutil.rmtree(os.path.join(target, "libres"), ignore_errors=True)
        shutil.rmtree(os.path.join(target, "classes"), ignore_errors=True)
        fw = framework_names()
        libs = [unpack(a, target, fw, dropped) for a in aars]
        with open(dropped_file, "w") as f:
            f.write("".join(f"{s}\t{a}\n" for s, a in sorted(dropped)))
        with open(stamp, "w") as f:
            f.write(key + "\n" + "".join(f"{p}\t{r or '-'}\n" for p, r in libs))
    gen = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    packages = sorted({p for p, _ in libs} | set(EXTRA_PACKAGES))
    apk = os.path.join(target, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(base, "src", "main", "AndroidManifest.xml"),
           "-I", FRAMEWORK, "-J", gen, "-F", apk, "--extra-packages", ":".join(packages),
           "-S", os.path.join(base, "src", "main", "res")]
    for _, res in libs:
        if res:
            cmd += ["-S", res]
    assets = os.path.join(base, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stderr)
        sys.exit("aapt failed")
    restore_styleable_attrs(gen, dropped, framework_attr_ids(sys.argv[2]))
    pin_widget_attrs(base, gen, apk)
    config = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={os.path.join(base, 'src', 'main', 'AndroidManifest.xml')}\n")
        f.write(f"android_resource_apk={apk}\n")
        f.write(f"android_merged_assets={assets}\n")
        f.write(f"android_custom_package={APP_PACKAGE}\n")


if __name__ == "__main__":
    main()
