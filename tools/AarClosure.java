// Prints the <dependency> lines for the full closure of some AAR roots, Gradle-style
// (highest requested version wins), reading POMs from ~/.m2 and fetching missing ones with mvn.
// Every AAR line gets a wildcard exclusion (their Gradle-made POMs name AAR deps without
// <type>aar</type>, which Maven would look up as jars); jar deps of AARs are listed plainly
// and Maven resolves their own (jar) dependencies as usual.
// Usage: java [-Dskip=g:a,g:a] tools/AarClosure.java androidx.appcompat:appcompat:1.3.1 com.jakewharton:butterknife:10.2.3 ...
import java.nio.file.*;
import java.util.*;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.*;

/**
 * Walks the dependency graph of the given roots layer by layer, keeping one selected version per
 * group:artifact, and repeats the whole walk whenever a version already chosen is raised, since
 * the higher version's POM may list other deps. Lines are printed only after a walk that raised
 * nothing.
 */
public class AarClosure {
  static final Path REPO = Paths.get(System.getProperty("user.home"), ".m2", "repository");
  record Dep(String ga, String v) {}
  record Pom(String packaging, List<Dep> deps) {}
  /**
   * Parsed POMs keyed by group:artifact:version, so the repeated walks in main read and parse each
   * file once.
   */
  static final Map<String, Pom> cache = new HashMap<>();

  static Path pomPath(String ga, String v) {
    String[] p = ga.split(":");
    // Follows Maven's repository layout: for ga "androidx.core:core" and v "1.6.0" the path ends
    // in androidx/core/core/1.6.0/core-1.6.0.pom.
    return REPO.resolve(p[0].replace('.', '/')).resolve(p[1]).resolve(v).resolve(p[1] + "-" + v + ".pom");
  }

  static void fetch(Set<String> gavs) throws Exception {
    List<String> missing = new ArrayList<>();
    // Each entry is split at its last colon into ga and version; only POMs not yet on disk go into
    // the mvn run.
    for (String gav : gavs) { int i = gav.lastIndexOf(':'); if (!Files.exists(pomPath(gav.substring(0, i), gav.substring(i + 1)))) missing.add(gav); }
    if (missing.isEmpty()) return;
    // A throwaway project depends on each missing POM as type pom with a wildcard exclusion, so
    // the resolve goal downloads just those POMs and none of their dependencies.
    StringBuilder sb = new StringBuilder("<project xmlns=\"http://maven.apache.org/POM/4.0.0\"><modelVersion>4.0.0</modelVersion><groupId>tmp</groupId><artifactId>tmp</artifactId><version>1</version><dependencies>");
    for (String gav : missing) {
      String[] p = gav.split(":");
      sb.append("<dependency><groupId>").append(p[0]).append("</groupId><artifactId>").append(p[1]).append("</artifactId><version>").append(p[2])
        .append("</version><type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>");
    }
    sb.append("</dependencies></project>");
    Path dir = Files.createTempDirectory("aarclosure");
    Files.writeString(dir.resolve("pom.xml"), sb.toString());
    // mvn's output goes to stderr, so stdout carries only the printed dependency lines.
    Process pr = new ProcessBuilder("mvn", "-B", "-q", "-f", dir.resolve("pom.xml").toString(),
        "-Dstyle.color=never", "org.apache.maven.plugins:maven-dependency-plugin:3.6.1:resolve")
        .redirectOutput(ProcessBuilder.Redirect.appendTo(new java.io.File("/dev/stderr"))).redirectErrorStream(true).start();
    boolean ok = pr.waitFor() == 0;
    Files.delete(dir.resolve("pom.xml")); Files.delete(dir);
    if (ok) return;
    for (String gav : missing) { // the batch stops at the first missing POM: fetch one by one
      int i = gav.lastIndexOf(':');
      if (Files.exists(pomPath(gav.substring(0, i), gav.substring(i + 1)))) continue;
      // Each get fetches a single POM without its dependencies; its exit code is not checked, and
      // load reports a POM that is still absent.
      new ProcessBuilder("mvn", "-B", "-q", "-Dstyle.color=never", "org.apache.maven.plugins:maven-dependency-plugin:3.6.1:get",
          "-Dartifact=" + gav + ":pom", "-Dtransitive=false")
          .redirectOutput(ProcessBuilder.Redirect.appendTo(new java.io.File("/dev/stderr"))).redirectErrorStream(true).start().waitFor();
    }
  }

  /**
   * Only direct children are searched, so a tag nested deeper, such as a version inside
   * dependencyManagement, is not found; null means no such child.
   */
  static String text(Element parent, String tag) {
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element e && e.getTagName().equals(tag)) return e.getTextContent().trim();
    return null;
  }
  static Element child(Element parent, String tag) {
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element e && e.getTagName().equals(tag)) return e;
    return null;
  }

  static Pom load(String ga, String v) throws Exception {
    String key = ga + ":" + v;
    if (cache.containsKey(key)) return cache.get(key);
    Path f = pomPath(ga, v);
    if (!Files.exists(f)) fetch(Set.of(key));  // a version picked after its layer was fetched
    if (!Files.exists(f)) throw new IllegalStateException("no POM for " + key + " (not served by the registry?)");
    Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f.toFile()).getDocumentElement();
    Map<String, String> props = new HashMap<>();
    // These keys fill ${...} in dep versions; the POM's own properties are put afterwards and win
    // where a name is shared.
    props.put("project.version", v); props.put("pom.version", v); props.put("version", v);
    Element parent = child(root, "parent");
    if (parent != null) props.put("project.parent.version", text(parent, "version"));
    props.put("project.groupId", ga.split(":")[0]);
    Element pe = child(root, "properties");
    if (pe != null) for (Node n = pe.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element e) props.put(e.getTagName(), e.getTextContent().trim());
    // Without a packaging tag the POM is taken as jar, Maven's default.
    String packaging = Optional.ofNullable(text(root, "packaging")).orElse("jar");
    List<Dep> deps = new ArrayList<>();
    Element ds = child(root, "dependencies");
    if (ds != null) for (Node n = ds.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (!(n instanceof Element d)) continue;
      String scope = Optional.ofNullable(text(d, "scope")).orElse("compile");
      // Only compile and runtime deps are kept; any other scope, or optional set to true, skips
      // the dep.
      if (!(scope.equals("compile") || scope.equals("runtime")) || "true".equals(text(d, "optional"))) continue;
      String dv = text(d, "version");
      // A version supplied by a parent or dependencyManagement is not looked up; such a dep is
      // dropped with a warning.
      if (dv == null) { System.err.println("warning: " + key + " has a managed dep without version: " + text(d, "artifactId")); continue; }
      for (Map.Entry<String, String> e : props.entrySet()) dv = dv.replace("${" + e.getKey() + "}", e.getValue());
      // For example "[1.2,2)" becomes "1.2"; a plain "1.2.0" does not match and stays as it is.
      dv = dv.replaceAll("^[\\[(]([^,\\])]+).*$", "$1"); // [1.2.0] or [1.2,2) -> lower bound
      deps.add(new Dep(text(d, "groupId") + ":" + text(d, "artifactId"), dv));
    }
    Pom pom = new Pom(packaging, deps);
    cache.put(key, pom);
    return pom;
  }

  /**
   * Splits at dots and hyphens and compares piece by piece: "1.10.0" against "1.9.1" compares 10
   * with 9 and returns a positive value.
   */
  static int cmp(String a, String b) {
    String[] x = a.split("[.-]"), y = b.split("[.-]");
    for (int i = 0; i < Math.max(x.length, y.length); i++) {
      String p = i < x.length ? x[i] : null, q = i < y.length ? y[i] : null;
      if (p == null) return q.matches("\\d+") ? -1 : 1;   // 1.0 < 1.0.1 but 1.0 > 1.0-rc01
      if (q == null) return p.matches("\\d+") ? 1 : -1;
      boolean pn = p.matches("\\d+"), qn = q.matches("\\d+");
      // Two numbers compare numerically (BigInteger takes any length), a number beats a word, and
      // two words compare as strings.
      int c = pn && qn ? new java.math.BigInteger(p).compareTo(new java.math.BigInteger(q)) : pn ? 1 : qn ? -1 : p.compareTo(q);
      if (c != 0) return c;
    }
    return 0;
  }

  public static void main(String[] args) throws Exception {
    Map<String, String> roots = new LinkedHashMap<>();
    // Each argument is split at its last colon; these root versions are pinned and never raised.
    for (String s : args) { int i = s.lastIndexOf(':'); roots.put(s.substring(0, i), s.substring(i + 1)); }
    // sel outlives each pass, so a repeated walk starts from the highest versions found so far.
    Map<String, String> sel = new TreeMap<>(roots);
    Map<String, String> reached;
    boolean changed = true;
    while (changed) {
      changed = false;
      reached = new TreeMap<>();
      Deque<String> queue = new ArrayDeque<>(roots.keySet());
      // seen queues each ga once per pass, however many POMs name it.
      Set<String> seen = new HashSet<>(roots.keySet());
      while (!queue.isEmpty()) {
        Set<String> layer = new LinkedHashSet<>();
        for (String ga : queue) layer.add(ga + ":" + sel.get(ga));
        // All POMs of the layer are fetched in one mvn run before load reads them one by one.
        fetch(layer);
        Deque<String> next = new ArrayDeque<>();
        for (String ga : queue) {
          Pom pom = load(ga, sel.get(ga));
          reached.put(ga, pom.packaging());
          if (!pom.packaging().equals("aar")) continue;       // Maven resolves jars' own deps itself
          for (Dep d : pom.deps()) {
            if (Arrays.asList(System.getProperty("skip", "").split(",")).contains(d.ga())) continue; // e.g. an unserved optional dep
            String cur = sel.get(d.ga());
            if (cur == null || cmp(d.v(), cur) > 0) {
              // A root keeps its own version even when a dep asks for a higher one; the request is
              // only reported.
              if (roots.containsKey(d.ga())) { System.err.println("note: " + ga + " wants " + d.ga() + ":" + d.v() + ", root pins " + cur); continue; }
              // Only raising a version already chosen forces another pass; a first choice does
              // not, since its POM is still ahead in the queue.
              sel.put(d.ga(), d.v()); changed |= cur != null;
            }
            // A dep is queued whether or not its version changed, as long as this pass has not
            // reached it yet.
            if (seen.add(d.ga())) next.add(d.ga());
          }
        }
        queue = next;
      }
      if (!changed) {
        // reached is a TreeMap, so lines come out sorted by group:artifact, each with the final
        // selected version.
        for (Map.Entry<String, String> e : reached.entrySet()) {
          String[] p = e.getKey().split(":");
          String head = "<dependency><groupId>" + p[0] + "</groupId><artifactId>" + p[1] + "</artifactId><version>" + sel.get(e.getKey()) + "</version>";
          System.out.println(e.getValue().equals("aar")
              ? head + "<type>aar</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
              : head + "</dependency>");
        }
      }
    }
  }
}
