#!/usr/bin/env python3
"""Runs the Kotlin compiler (the embeddable one, which the serialization, Compose and Parcelize
compiler plugins are built for) over the source roots, before javac.
Usage: kotlinc.py TARGET_DIR CLASSPATH ROOT...   (roots that don't exist are skipped)"""
import glob, os, subprocess, sys

target, classpath, roots = sys.argv[1], sys.argv[2], [r for r in sys.argv[3:] if os.path.isdir(r)]
if not any(f.endswith(".kt") for r in roots for _, _, fs in os.walk(r) for f in fs):
    sys.exit(0)
tools = os.path.join(target, "kotlinc")
plugins = [os.path.join(tools, "plugins", j) for j in sorted(os.listdir(os.path.join(tools, "plugins")))]
cmd = ["java", "-Xmx6g", "-Xss8m", "-cp", os.pathsep.join(glob.glob(os.path.join(tools, "*.jar"))),
       "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "-no-stdlib", "-no-reflect", "-nowarn",
       "-jvm-target", "17", "-classpath", classpath, "-d", os.path.join(target, "classes")]
# android-all marks the framework's members with android.annotation.Nullable, which the SDK's
# android.jar that the app is written against doesn't show: read them as platform types, as there.
cmd += ["-Xnullability-annotations=@android.annotation:ignore"]
cmd += ["-Xplugin=" + p for p in plugins] + roots
sys.exit(subprocess.run(cmd).returncode)
