#!/usr/bin/env python3
"""Helpers of build/aapt.sh for what Debian's aapt 10 can't do alone.

  prep APP_RES OUT_RES AAR_DIR...   copy the app's res for aapt: drop values the AARs define, attr type 0x04 -> 0x01
  aarres OUT_DIR AAR_DIR...         the AARs' res folders for aapt, copied to OUT_DIR where rewritten
  manifest APP_MANIFEST OUT AAR_DIR...  app manifest plus the AARs' permissions and application components
  swap FILE...                      swap the app's types 0x01 and 0x04 in an APK (resources.arsc and compiled XML),
                                    or in R.java / R.txt sources
  check R_TXT JAVA_ROOT             committed R classes against aapt's R.txt; prints mismatches, exits 1 on any
"""
import os, re, shutil, struct, sys, zipfile
import xml.etree.ElementTree as ET

ATTR, OTHER = 0x01, 0x04  # aapt's attr type, and the type the committed R gives attr


def swap_id(v):
    if v >> 24 == 0x7f and (v >> 16) & 0xff in (ATTR, OTHER):
        return (v & 0xff00ffff) | ((OTHER if (v >> 16) & 0xff == ATTR else ATTR) << 16)
    return v


# ---- res copies -------------------------------------------------------------------------------

def aar_defs(aar_dirs):
    """(type, name) of every resource the AARs' res folders define; attrs by any mention."""
    defs = set()
    for aar in aar_dirs:
        res = os.path.join(aar, 'res')
        if not os.path.isdir(res):
            continue
        for d in os.listdir(res):
            t = d.split('-')[0]
            for f in os.listdir(os.path.join(res, d)):
                if t != 'values':
                    defs.add((t, f.split('.')[0]))
                    continue
                text = open(os.path.join(res, d, f), encoding='utf-8').read()
                for m in re.finditer(r'<([\w-]+)\s[^>]*?\bname="([^"]+)"[^>]*>', text):
                    tag, name = m.groups()
                    if tag == 'item':
                        mt = re.search(r'\btype="(\w+)"', m.group(0))
                        tag = mt.group(1) if mt else None
                    tag = {'string-array': 'array', 'integer-array': 'array'}.get(tag, tag)
                    defs.add((tag, name.replace('.', '_')))
    return defs


def prep(app_res, out_res, aar_dirs):
    shutil.copytree(app_res, out_res)
    defs = aar_defs(aar_dirs)
    for d in os.listdir(out_res):
        if not d.startswith('values'):
            continue
        for f in os.listdir(os.path.join(out_res, d)):
            p = os.path.join(out_res, d, f)
            text = open(p, encoding='utf-8').read()
            if f == 'public.xml':
                text = re.sub(r'id="0x7f0([14])', lambda m: 'id="0x7f0' + ('4' if m.group(1) == '1' else '1'), text)
            else:
                def keep(m):
                    tag, name = m.group(1), m.group(2)
                    if tag == 'item':
                        tag = re.search(r'\btype="(\w+)"', m.group(0)).group(1)
                    return '' if (tag, name.replace('.', '_')) in defs else m.group(0)
                # one-line elements and single-level blocks (plurals, styles) at the top of <resources>
                text = re.sub(r'\n    <(\w+) (?:type="\w+" )?name="([^"]+)"[^>]*?(?:/>|>[^<]*</\1>|>.*?\n    </\1>)',
                              keep, text, flags=re.S)
            open(p, 'w', encoding='utf-8').write(text)


def aarres(out_dir, aar_dirs):
    """Prints the res folder to give aapt for each AAR: its own, or a copy in out_dir with the tags
    aapt 10 can't read rewritten: aapt2's <id name="x"/>, a format on an android: attr, and a
    layout's forward reference to an id it declares further down (@id/x becomes @+id/x)."""
    fixes = [(re.compile(r'<id name="([^"]+)"\s*(?:/>|>\s*</id>)'), r'<item type="id" name="\1"/>'),
             (re.compile(r'<attr format="[^"]*" name="(android:[^"]+)"'), r'<attr name="\1"'),
             (re.compile(r'<attr name="(android:[^"]+)" format="[^"]*"'), r'<attr name="\1"')]
    layout_fixes = [(re.compile(r'="@id/'), '="@+id/')]
    for aar in aar_dirs:
        res = os.path.join(aar, 'res')
        if not os.path.isdir(res):
            continue
        changed = {}
        for d in os.listdir(res):
            if d.startswith('values') or d.startswith('layout'):
                for f in os.listdir(os.path.join(res, d)):
                    text = open(os.path.join(res, d, f), encoding='utf-8').read()
                    new = text
                    for rx, rep in (fixes if d.startswith('values') else layout_fixes):
                        new = rx.sub(rep, new)
                    if new != text:
                        changed[os.path.join(d, f)] = new
        if changed:
            res = os.path.join(out_dir, os.path.basename(aar))
            shutil.copytree(os.path.join(aar, 'res'), res)
            for rel, text in changed.items():
                open(os.path.join(res, rel), 'w', encoding='utf-8').write(text)
        print(res)


# ---- manifest ---------------------------------------------------------------------------------

A = '{http://schemas.android.com/apk/res/android}'
TOOLS = '{http://schemas.android.com/tools}'


def manifest(app_manifest, out, aar_dirs):
    ET.register_namespace('android', A[1:-1])
    tree = ET.parse(app_manifest)
    root = tree.getroot()
    pkg = root.get('package')
    app = root.find('application')
    perms = {(e.tag, e.get(A + 'name')) for e in root if e.tag in ('permission', 'uses-permission')}
    comps = {(e.tag, e.get(A + 'name')): e for e in app}
    first_comp = list(root).index(app)
    for aar in aar_dirs:
        p = os.path.join(aar, 'AndroidManifest.xml')
        if not os.path.exists(p):
            continue
        text = open(p, encoding='utf-8').read().replace('${applicationId}', pkg)
        lib = ET.fromstring(text)
        for e in [e for e in lib if e.tag in ('permission', 'uses-permission')]:
            if (e.tag, e.get(A + 'name')) not in perms:
                perms.add((e.tag, e.get(A + 'name')))
                root.insert(first_comp, clean(e))
                first_comp += 1
        la = lib.find('application')
        for e in (la if la is not None else []):
            key = (e.tag, e.get(A + 'name'))
            if key in comps:  # same component in two libraries: join their children (meta-data)
                have = {(c.tag, c.get(A + 'name')) for c in comps[key]}
                for c in e:
                    if (c.tag, c.get(A + 'name')) not in have and c.get(TOOLS + 'node') != 'remove':
                        comps[key].append(clean(c))
            elif e.get(TOOLS + 'node') != 'remove':
                comps[key] = clean(e)
                app.append(comps[key])
    tree.write(out, encoding='utf-8', xml_declaration=True)


def clean(e):
    for k in [k for k in e.attrib if k.startswith(TOOLS)]:
        del e.attrib[k]
    for c in list(e):
        if c.get(TOOLS + 'node') == 'remove':
            e.remove(c)
        else:
            clean(c)
    return e


# ---- binary swap ------------------------------------------------------------------------------

def swap_value(b, off):
    """Res_value at off: swap data of references and attribute references."""
    if b[off + 3] in (0x01, 0x02, 0x07, 0x08):
        v, = struct.unpack_from('<I', b, off + 4)
        struct.pack_into('<I', b, off + 4, swap_id(v))


def swap_u32(b, off):
    v, = struct.unpack_from('<I', b, off)
    struct.pack_into('<I', b, off, swap_id(v))


def swap_arsc(b):
    _, hsize, _ = struct.unpack_from('<HHI', b, 0)
    pos = hsize
    while pos < len(b):
        ctype, chsize, csize = struct.unpack_from('<HHI', b, pos)
        if ctype == 0x0200 and struct.unpack_from('<I', b, pos + 8)[0] == 0x7f:
            swap_package(b, pos, chsize, csize)
        pos += csize


def swap_package(b, start, hsize, size):
    type_strings, = struct.unpack_from('<I', b, start + 268)
    sp = start + type_strings
    sp_h, = struct.unpack_from('<H', b, sp + 2)
    o = sp + sp_h  # string offsets: index = type id - 1
    s1, s4 = struct.unpack_from('<I', b, o + 4 * (ATTR - 1))[0], struct.unpack_from('<I', b, o + 4 * (OTHER - 1))[0]
    struct.pack_into('<I', b, o + 4 * (ATTR - 1), s4)
    struct.pack_into('<I', b, o + 4 * (OTHER - 1), s1)
    pos = start + hsize
    while pos < start + size:
        ctype, chsize, csize = struct.unpack_from('<HHI', b, pos)
        if ctype in (0x0201, 0x0202):
            if b[pos + 8] in (ATTR, OTHER):
                b[pos + 8] = OTHER if b[pos + 8] == ATTR else ATTR
        if ctype == 0x0201:
            count, entries = struct.unpack_from('<II', b, pos + 12)
            assert not b[pos + 9] & 1, 'sparse type chunk'
            for i in range(count):
                eo, = struct.unpack_from('<I', b, pos + chsize + 4 * i)
                if eo == 0xffffffff:
                    continue
                e = pos + entries + eo
                esize, eflags = struct.unpack_from('<HH', b, e)
                if eflags & 1:
                    swap_u32(b, e + 8)  # parent
                    n, = struct.unpack_from('<I', b, e + 12)
                    for k in range(n):
                        m = e + esize + 12 * k
                        swap_u32(b, m)
                        swap_value(b, m + 4)
                else:
                    swap_value(b, e + esize)
        pos += csize


def swap_xml(b):
    _, hsize, size = struct.unpack_from('<HHI', b, 0)
    pos = hsize
    while pos < size:
        ctype, chsize, csize = struct.unpack_from('<HHI', b, pos)
        if ctype == 0x0180:
            for o in range(pos + chsize, pos + csize, 4):
                swap_u32(b, o)
        elif ctype == 0x0102:
            ext = pos + chsize
            astart, asize, acount = struct.unpack_from('<HHH', b, ext + 8)
            for k in range(acount):
                swap_value(b, ext + astart + asize * k + 12)
        elif ctype == 0x0104:
            swap_value(b, pos + chsize + 4)
        pos += csize


def swap_apk(path):
    tmp = path + '.tmp'
    with zipfile.ZipFile(path) as zin, zipfile.ZipFile(tmp, 'w') as zout:
        for info in zin.infolist():
            data = zin.read(info)
            if info.filename == 'resources.arsc':
                b = bytearray(data); swap_arsc(b); data = bytes(b)
            elif info.filename.endswith('.xml') and data[:2] == b'\x03\x00':
                b = bytearray(data); swap_xml(b); data = bytes(b)
            zout.writestr(info, data)
    os.replace(tmp, path)


def swap_text(path):
    text = open(path, encoding='utf-8').read()
    new = re.sub(r'0x7f0([14])([0-9a-fA-F]{4})', lambda m: '0x7f0' + ('4' if m.group(1) == '1' else '1') + m.group(2), text)
    if new != text:
        open(path, 'w', encoding='utf-8').write(new)


# ---- committed R check ------------------------------------------------------------------------

COMMITTED = ['com/ui/unifi/play', 'com/ui/core/ui/component', 'com/ui/core/ui/icons', 'com/ui/core/ui/localization',
             'com/ui/core/ui/sso', 'com/ui/sso/account', 'com/google/android/play/corecommon']


def committed_r(java_root):
    """(class, field) -> value, or list of values for styleable arrays, from R.java and R$x.java."""
    out = {}
    def scan(cls, body, where):
        for m in re.finditer(r'\bint (\w+) = (0x[0-9a-fA-F]+|\d+);', body):
            out[(cls, m.group(1))] = (int(m.group(2), 0), where)
        for m in re.finditer(r'\bint\[\] (\w+) = (?:new int\[\])?\{([^}]*)\}', body):
            out[(cls, m.group(1))] = ([int(x, 0) for x in m.group(2).replace(' ', '').split(',') if x], where)
    for d in COMMITTED:
        full = os.path.join(java_root, d)
        for f in sorted(os.listdir(full)) if os.path.isdir(full) else []:
            if not (f == 'R.java' or f.startswith('R$') and f.endswith('.java')):
                continue
            text = open(os.path.join(full, f), encoding='utf-8').read()
            if f == 'R.java':
                for m in re.finditer(r'static final class (\w+) \{(.*?)\n    \}', text, re.S):
                    scan(m.group(1), m.group(2), d + '/R')
            elif f.startswith('R$'):
                scan(f[2:-5], text, d + '/' + f[:-5])
    return out


def check(r_txt, java_root):
    got = {}
    for line in open(r_txt, encoding='utf-8'):
        p = line.split(None, 3)
        if len(p) < 4:
            continue
        if p[0] == 'int[]':
            got[(p[1], p[2])] = [int(x, 0) for x in p[3].strip(' {}\n').replace(' ', '').split(',') if x]
        else:
            got[(p[1], p[2])] = int(p[3], 0)
    bad = []
    for (cls, field), (want, where) in sorted(committed_r(java_root).items()):
        have = got.get((cls, field))
        if have != want:
            fmt = lambda v: 'missing' if v is None else ('{%s}' % ', '.join(map(hex, v)) if isinstance(v, list) else hex(v))
            bad.append(f'{where}.{cls}.{field}: committed {fmt(want)}, aapt {fmt(have)}')
    for b in bad:
        print('R mismatch:', b)
    return 1 if bad else 0


if __name__ == '__main__':
    cmd, args = sys.argv[1], sys.argv[2:]
    if cmd == 'prep':
        prep(args[0], args[1], args[2:])
    elif cmd == 'aarres':
        aarres(args[0], args[1:])
    elif cmd == 'manifest':
        manifest(args[0], args[1], args[2:])
    elif cmd == 'swap':
        for f in args:
            swap_apk(f) if f.endswith(('.ap_', '.apk')) else swap_text(f)
    elif cmd == 'check':
        sys.exit(check(args[0], args[1]))
