# Drops a repeated <attr name="..."/> inside one declare-styleable (aapt v1 rejects it).
import re, sys
for path in sys.argv[1:]:
    text = open(path, encoding='utf-8').read()
    def dedup(m):
        seen, out = set(), []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr name="([^"]+)"\s*/>', line)
            if a and a.group(1) in seen:
                continue
            if a:
                seen.add(a.group(1))
            out.append(line)
        return '\n'.join(out)
    new = re.sub(r'<declare-styleable.*?</declare-styleable>', dedup, text, flags=re.S)
    if new != text:
        open(path, 'w', encoding='utf-8').write(new)
