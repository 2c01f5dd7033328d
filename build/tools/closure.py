#!/usr/bin/env python3
# Computes the flat dependency closure of the AAR/Android libraries the way Gradle picks versions:
# reads each artifact's Gradle module metadata (.module; follows "available-at" to the -android/-jvm variant)
# or, without one, its .pom; the highest requested version of a group:artifact wins, and a dependency
# constraint raises the version of an artifact that is in the graph. Fetches through mvn itself.
# usage: closure.py seeds.txt > list.txt   (seeds: group:artifact:version a line; '#' comments; '!g:a:v' pins)
import json, os, subprocess, sys, re, concurrent.futures as cf
import xml.etree.ElementTree as ET

REPO = os.path.expanduser("~/.m2/repository")

def vkey(v):
    parts = re.split(r"[.-]", v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((2, int(p), ""))
        else:
            rank = {"alpha": 0, "beta": 0, "rc": 0}.get(re.sub(r"\d+", "", p.lower()), 1)
            m = re.search(r"\d+", p)
            out.append((0 if rank == 0 else 1, int(m.group()) if m else 0, p))
    return out + [(1, 0, "")]

def path(g, a, v, ext):
    return os.path.join(REPO, *g.split("."), a, v, f"{a}-{v}.{ext}")

def fetch(g, a, v, ext):
    p = path(g, a, v, ext)
    if os.path.exists(p):
        return p
    if os.path.exists(p + ".missing"):
        return None
    r = subprocess.run(["mvn", "-B", "-q", "dependency:get", f"-Dartifact={g}:{a}:{v}:{ext}", "-Dtransitive=false"],
                       capture_output=True, text=True)
    if os.path.exists(p):
        return p
    os.makedirs(os.path.dirname(p), exist_ok=True)
    open(p + ".missing", "w").close()
    return None

def read_module(g, a, v):
    p = fetch(g, a, v, "module")
    if not p:
        return None
    return json.load(open(p))

def pick_variant(mod):
    best = None
    for var in mod.get("variants", []):
        at = var.get("attributes", {})
        if at.get("org.gradle.usage") not in ("java-runtime",):
            continue
        if at.get("org.gradle.category", "library") != "library":
            continue
        if at.get("org.gradle.docstype"):
            continue
        plat = at.get("org.jetbrains.kotlin.platform.type")
        score = {"androidJvm": 3, "jvm": 2, None: 1}.get(plat, -1)
        if "release" in var.get("name", "").lower():
            score += 0.5
        if "debug" in var.get("name", "").lower():
            score -= 2
        if score < 0:
            continue
        if best is None or score > best[0]:
            best = (score, var)
    return best[1] if best else None

def pom_info(g, a, v):
    p = fetch(g, a, v, "pom")
    if not p:
        return None, []
    ns = {"m": "http://maven.apache.org/POM/4.0.0"}
    t = ET.parse(p).getroot()
    def f(e, n):
        x = e.find("m:" + n, ns)
        return x.text.strip() if x is not None and x.text else None
    packaging = f(t, "packaging") or "jar"
    props = {}
    pe = t.find("m:properties", ns)
    if pe is not None:
        for c in pe:
            props[c.tag.split("}")[1]] = (c.text or "").strip()
    props["project.version"] = v
    deps = []
    de = t.find("m:dependencies", ns)
    if de is not None:
        for d in de.findall("m:dependency", ns):
            if f(d, "scope") in ("test", "provided", "system") or f(d, "optional") == "true":
                continue
            dv = f(d, "version") or ""
            dv = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), dv)
            dv = dv.strip("[]()").split(",")[0]
            if not dv or "$" in dv:
                continue
            deps.append((f(d, "groupId"), f(d, "artifactId"), dv, f(d, "type") or "jar"))
    return packaging, deps

def describe(g, a, v):
    """-> (real g, a, v, packaging, deps[(g,a,v)], constraints[(g,a,v)])"""
    mod = read_module(g, a, v)
    if mod:
        var = pick_variant(mod)
        if var and "available-at" in var:
            at = var["available-at"]
            return describe(at["group"], at["module"], at["version"])
        if var:
            deps = []
            for d in var.get("dependencies", []):
                ver = d.get("version", {})
                vv = ver.get("strictly") or ver.get("requires") or ver.get("prefer")
                if vv:
                    deps.append((d["group"], d["module"], vv))
            cons = []
            for d in var.get("dependencyConstraints", []):
                ver = d.get("version", {})
                vv = ver.get("strictly") or ver.get("requires") or ver.get("prefer")
                if vv:
                    cons.append((d["group"], d["module"], vv))
            files = [f["name"] for f in var.get("files", [])]
            packaging = "aar" if any(n.endswith(".aar") for n in files) else ("jar" if files else "pom")
            return g, a, v, packaging, deps, cons
    packaging, deps = pom_info(g, a, v)
    if packaging is None:
        return g, a, v, None, [], []
    packaging = {"bundle": "jar"}.get(packaging, packaging)
    return g, a, v, packaging, [(d[0], d[1], d[2]) for d in deps], []

def main():
    seeds, pins = [], {}
    for line in open(sys.argv[1]):
        line = line.split("#")[0].strip()
        if not line:
            continue
        pin = line.startswith("!")
        g, a, v = line.lstrip("!").split(":")
        (pins.__setitem__((g, a), v) if pin else seeds.append((g, a, v)))
    want = {}      # (g,a) -> version
    cons = {}      # (g,a) -> highest constrained version
    info = {}      # (g,a,v) -> describe()
    alias = {}     # requested (g,a) -> real (g,a)
    def bump(g, a, v):
        k = (g, a)
        if k in pins:
            v = pins[k]
        if k not in want or vkey(v) > vkey(want[k]):
            want[k] = v
            return True
        return False
    for s in seeds:
        bump(*s)
    changed = True
    while changed:
        changed = False
        todo = [(k[0], k[1], v) for k, v in want.items() if (k[0], k[1], v) not in info]
        with cf.ThreadPoolExecutor(8) as ex:
            for key, res in zip(todo, ex.map(lambda t: describe(*t), todo)):
                info[key] = res
        for (g, a), v in list(want.items()):
            rg, ra, rv, pk, deps, cs = info[(g, a, v)]
            if (rg, ra) != (g, a):
                alias[(g, a)] = (rg, ra)
                if bump(rg, ra, rv): changed = True
            for d in deps:
                if bump(*d): changed = True
            for c in cs:
                ck = (c[0], c[1])
                if ck not in cons or vkey(c[2]) > vkey(cons[ck]):
                    cons[ck] = c[2]
        for k, v in cons.items():
            if k in want and vkey(v) > vkey(want[k]) and k not in pins:
                want[k] = v; changed = True
    for (g, a), v in sorted(want.items()):
        if (g, a) in alias:
            continue
        rg, ra, rv, pk, deps, cs = info[(g, a, v)]
        if pk is None:
            print(f"# MISSING {g}:{a}:{v}")
            continue
        if pk == "pom":
            continue
        print(f"{g}:{a}:{v}:{pk}")

main()
