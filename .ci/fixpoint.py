#!/usr/bin/env python3
"""Compile the repo in the current directory; drop every source that fails into compile-excludes.txt until the
build passes.  Usage: python3 .ci/fixpoint.py [--all | FILE...]
  --all      start from an empty exclude list (every source tried)
  FILE...    paths under src/main/java (or globs like app/core/A*) taken off the list first
Prints which of the tried files stay in the build.  Reasons land in target/reasons.json."""
import subprocess, re, sys, os, json, fnmatch
root=os.getcwd()
excl_path=root+'/compile-excludes.txt'
ex=set(l.strip() for l in open(excl_path) if l.strip())
args=sys.argv[1:]
tried=set()
if '--all' in args:
    tried=set(ex); ex=set()
else:
    for a in args:
        a=a.replace('src/main/java/','').replace('$','?')
        m={e for e in ex if fnmatch.fnmatch(e,a) or e==a}
        tried|=m; ex-=m
copies=set()
for l in open('.ci/library-copies.txt'):
    if l.strip(): copies.add(l.split('\t')[0].replace('$','?'))
tried-=copies; ex|=copies
rp=root+'/target/reasons.json'
reasons=json.load(open(rp)) if os.path.exists(rp) else {}
PRE=root+'/target/src-main/'
def parse(out):
    bad={}; cur=None
    for line in out.splitlines():
        line=re.sub(r'\x1b\[[0-9;]*m','',line)
        m=re.search(r'(?:e: file://|ERROR\] )'+re.escape(PRE)+r'([^:\s\[]+\.(?:kt|java))(.*)',line)
        if m:
            cur=m.group(1); rest=m.group(2); bad.setdefault(cur,[])
            for mm in re.finditer(r"Unresolved reference '([^']+)'|package (\S+) does not exist|Cannot access class '([^']+)'",rest):
                v=mm.group(1) or mm.group(2) or mm.group(3)
                if v: bad[cur].append(v)
            if not re.search(r'cannot find symbol|Unresolved|does not exist|Cannot access',rest):
                bad[cur].append('#'+rest.strip()[:160])
            continue
        m=re.search(r'symbol:\s+(?:class|variable|method|static)\s+(\S+)',line)
        if m and cur: bad[cur].append(m.group(1))
    return bad
env=dict(os.environ); env.setdefault('MAVEN_OPTS','-Xmx3g')
for it in range(100):
    open(excl_path,'w').write(''.join(sorted(x+'\n' for x in ex)))
    r=subprocess.run(['mvn','-q','-o','-DskipTests','compile'],cwd=root,capture_output=True,text=True,env=env)
    out=r.stdout+r.stderr
    open(root+'/target/fixpoint-last.log','w').write(out)
    if r.returncode==0: break
    bad=parse(out)
    if not bad:
        print(out[-4000:]); print('FAILED: build error outside the sources (see target/fixpoint-last.log)'); sys.exit(1)
    outside=[b for b in bad if not os.path.exists(root+'/src/main/java/'+b)]
    if outside:
        print(out[-4000:]); print('FAILED: errors in files outside src/main/java (stubs?):', outside); sys.exit(1)
    for b,v in bad.items(): reasons[b.replace('$','?')]=sorted(set(v))
    ex|=set(b.replace('$','?') for b in bad)
    print('pass',it,'failing',len(bad),'excluded',len(ex),flush=True)
json.dump(reasons,open(rp,'w'),indent=0)
print('BUILD OK; excluded',len(ex))
if tried:
    ok=sorted(tried-ex); print('tried',len(tried),'now compiling',len(ok)); [print('  in:',f) for f in ok]
    for f in sorted(tried&ex): print('  out:',f,'|',' ; '.join(reasons.get(f,[])[:6])[:300])
