import json,re
r=json.load(open('target/reasons.json'))
ex=[l.strip() for l in open('compile-excludes.txt') if l.strip()]
manual={}
try:
    for l in open('.ci/library-copies.txt'):
        k,_,v=l.rstrip('\n').partition('\t'); manual[k]=v
except FileNotFoundError: pass
lines=[]
for f in ex:
    if f in manual: lines.append(f'- `{f}`: {manual[f]}'); continue
    v=r.get(f,[])
    syms=[x for x in v if not x.startswith('#')]
    msgs=[x[1:] for x in v if x.startswith('#')]
    if syms:
        s=sorted(set(syms))
        why='waits for missing '+', '.join(f'`{x}`' for x in s[:6])+(f' and {len(s)-6} more' if len(s)>6 else '')
    elif msgs:
        m=re.sub(r'^[:\s]*[\(\[]\d+[,\s]+\d+[\)\]]\s*','',msgs[0])
        why='does not compile: '+m.replace('`',"'")
    else:
        why='waits for other excluded files'
    lines.append(f'- `{f}`: {why}')
src=open('README.md').read()
start=src.index('<!-- excluded -->')
open('README.md','w').write(src[:start]+'<!-- excluded -->\n'+'\n'.join(lines)+'\n')
