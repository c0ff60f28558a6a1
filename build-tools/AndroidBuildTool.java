// Build-time bytecode steps that the Android Gradle plugin (or its usual plugins) would do.
// Run with the JDK's single-file launcher and ASM on the class path:
//   java -cp 'target/android-tools/asm/*' build-tools/AndroidBuildTool.java <command> ... [+ <command> ...]
// Commands:
//   unshade <in.jar> <out.jar>   kotlin-android-extensions is built for kotlin-compiler-embeddable
//                                (org.jetbrains.kotlin.com.intellij.*); kotlin-maven-plugin runs the
//                                plain kotlin-compiler (com.intellij.*): rename the references back.
//                                The 1.9.25 plugin also reports an error as soon as it is
//                                loaded (AndroidComponentRegistrar.Companion.reportRemovedError):
//                                that method is emptied, the rest of the plugin is left as it is.
//   jetify <classesDir>          rewrite old android.support.* references (what Jetifier does on
//                                Android builds) using the small table below; fails on unknown ones.
//   aapt1-compat <resDir>...     rewrite, in place, the few aapt2-only spellings in library res/
//                                that Debian's aapt (v1) rejects but that mean the same thing:
//                                <id name="x"/> -> <item type="id" name="x"/>; an attr listed twice
//                                in one declare-styleable (aapt2 merges them) is kept once; a format
//                                on a framework attr (<attr name="android:x" format=".."/>) is dropped
//                                (aapt1 takes it for a redefinition); in other XML files a forward
//                                reference "@id/x" (aapt1 wants @+id first) is written "@+id/x".
//   arouter-register <classesDir> do what the arouter-register Gradle plugin does: make
//                                LogisticsCenter.loadRouterMap() call register("...") for every
//                                com.alibaba.android.arouter.routes.ARouter$$Root/Providers/Interceptors$$*
//                                class, so ARouter.init() needs no dex scan.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.jar.*;
import java.util.stream.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;
import org.objectweb.asm.tree.*;

public class AndroidBuildTool {
  // several commands may be chained in one run, separated by "+"
  public static void main(String[] args) throws Exception {
    List<String> cmd = new ArrayList<>();
    for (String s : args) {
      if (s.equals("+")) { run(cmd); cmd.clear(); } else cmd.add(s);
    }
    if (!cmd.isEmpty()) run(cmd);
  }

  static void run(List<String> a) throws Exception {
    switch (a.get(0)) {
      case "unshade": unshade(Paths.get(a.get(1)), Paths.get(a.get(2))); break;
      case "jetify": jetify(Paths.get(a.get(1))); break;
      case "arouter-register": arouterRegister(Paths.get(a.get(1))); break;
      case "aapt1-compat": for (String d : a.subList(1, a.size())) aapt1Compat(Paths.get(d)); break;
      default: throw new IllegalArgumentException("unknown command " + a.get(0));
    }
  }

  static byte[] remap(byte[] in, Remapper r) {
    ClassReader cr = new ClassReader(in);
    ClassWriter cw = new ClassWriter(0);
    cr.accept(new ClassRemapper(cw, r), 0);
    return cw.toByteArray();
  }

  // ---- unshade -------------------------------------------------------------------------
  static void unshade(Path in, Path out) throws IOException {
    String from = "org/jetbrains/kotlin/com/intellij/", to = "com/intellij/";
    Remapper r = new Remapper() {
      @Override public String map(String name) {
        return name.startsWith(from) ? to + name.substring(from.length()) : name;
      }
    };
    Files.createDirectories(out.toAbsolutePath().getParent());
    int n = 0;
    try (JarFile jf = new JarFile(in.toFile());
         JarOutputStream jo = new JarOutputStream(Files.newOutputStream(out))) {
      for (JarEntry e : Collections.list(jf.entries())) {
        byte[] b = jf.getInputStream(e).readAllBytes();
        if (e.getName().endsWith(".class")) { b = remap(b, r); n++; }
        if (e.getName().equals("org/jetbrains/kotlin/android/synthetic/AndroidComponentRegistrar$Companion.class"))
          b = emptyMethod(b, "reportRemovedError");
        jo.putNextEntry(new JarEntry(e.getName()));
        jo.write(b);
        jo.closeEntry();
      }
    }
    System.out.println("[android] unshaded " + n + " classes -> " + out);
  }

  static byte[] emptyMethod(byte[] in, String name) {
    ClassNode cn = new ClassNode();
    new ClassReader(in).accept(cn, 0);
    boolean found = false;
    for (MethodNode m : cn.methods) {
      if (!m.name.equals(name) || !m.desc.endsWith(")V")) continue;
      m.instructions = new InsnList();
      m.instructions.add(new InsnNode(Opcodes.RETURN));
      m.tryCatchBlocks = new ArrayList<>();
      m.localVariables = null;
      m.maxStack = 0;
      found = true;
      System.out.println("[android] emptied " + cn.name + "." + name + m.desc);
    }
    if (!found) throw new IllegalStateException(name + " not found in " + cn.name);
    ClassWriter cw = new ClassWriter(0);
    cn.accept(cw);
    return cw.toByteArray();
  }

  // ---- jetify --------------------------------------------------------------------------
  // Old support-library class -> AndroidX class (same mapping Jetifier uses for these names).
  static final Map<String, String> JETIFIER = new LinkedHashMap<>();
  static {
    String[][] m = {
      {"android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"},
      {"android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"},
      {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
      {"android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity"},
      {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
      {"android/support/v7/app/AppCompatActivity", "androidx/appcompat/app/AppCompatActivity"},
      {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
      // slidinguppanel 3.4.0 (ViewDragHelper)
      {"android/support/v4/view/MotionEventCompat", "androidx/core/view/MotionEventCompat"},
      {"android/support/v4/view/VelocityTrackerCompat", "androidx/core/view/VelocityTrackerCompat"},
      {"android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"},
      {"android/support/v4/widget/ScrollerCompat", "androidx/core/widget/ScrollerCompat"},
    };
    for (String[] p : m) JETIFIER.put(p[0], p[1]);
  }

  static void jetify(Path dir) throws IOException {
    List<Path> classes;
    try (Stream<Path> s = Files.walk(dir)) {
      classes = s.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
    }
    // androidx.core itself still ships a few android.support.v4.* classes (AIDL interfaces):
    // references to classes that are present stay as they are
    Set<String> present = new HashSet<>();
    for (Path p : classes) {
      String n = dir.relativize(p).toString().replace(File.separatorChar, '/');
      present.add(n.substring(0, n.length() - 6));
    }
    Set<String> unknown = new TreeSet<>();
    boolean[] changed = new boolean[1];
    Remapper r = new Remapper() {
      @Override public String map(String name) {
        if (!name.startsWith("android/support/") || present.contains(name)) return name;
        String mapped = null;
        if (name.startsWith("android/support/annotation/")) {
          mapped = "androidx/annotation/" + name.substring("android/support/annotation/".length());
        } else {
          String outer = name.contains("$") ? name.substring(0, name.indexOf('$')) : name;
          String m = JETIFIER.get(outer);
          if (m != null) mapped = m + name.substring(outer.length());
        }
        if (mapped == null) { unknown.add(name); return name; }
        changed[0] = true;
        return mapped;
      }
    };
    int n = 0;
    byte[] needle = "android/support/".getBytes("UTF-8");
    for (Path p : classes) {
      byte[] b = Files.readAllBytes(p);
      if (indexOf(b, needle) < 0) continue;
      changed[0] = false;
      byte[] out = remap(b, r);
      if (!changed[0]) continue;
      Files.write(p, out);
      n++;
      System.out.println("[android] jetified " + dir.relativize(p));
    }
    if (!unknown.isEmpty())
      throw new IllegalStateException("jetify: no AndroidX mapping for " + unknown
          + " (add it to JETIFIER in AndroidBuildTool.java)");
    System.out.println("[android] jetify: " + n + " class(es) rewritten");
  }

  static int indexOf(byte[] h, byte[] n) {
    outer:
    for (int i = 0; i + n.length <= h.length; i++) {
      for (int j = 0; j < n.length; j++) if (h[i + j] != n[j]) continue outer;
      return i;
    }
    return -1;
  }

  // ---- aapt1-compat --------------------------------------------------------------------
  static final java.util.regex.Pattern ID_TAG =
      java.util.regex.Pattern.compile("<id(\\s+name=\"[^\"]+\"\\s*)/>");
  static final java.util.regex.Pattern STYLEABLE = java.util.regex.Pattern.compile(
      "(<declare-styleable\\b[^>]*>)(.*?)(</declare-styleable>)", java.util.regex.Pattern.DOTALL);
  static final java.util.regex.Pattern SELF_CLOSING_ATTR = java.util.regex.Pattern.compile(
      "[ \\t]*<attr\\b[^>]*?name=\"([^\"]+)\"[^>]*?/>[ \\t]*\\r?\\n?");
  static final java.util.regex.Pattern ANY_ATTR = java.util.regex.Pattern.compile(
      "<attr\\b[^>]*?name=\"([^\"]+)\"");

  static final java.util.regex.Pattern ANDROID_ATTR_FORMAT = java.util.regex.Pattern.compile(
      "(<attr\\b[^>]*?name=\"android:[^\"]+\"[^>]*?)\\s+format=\"[^\"]*\"|(<attr\\b[^>]*?)\\s+format=\"[^\"]*\"([^>]*?name=\"android:[^\"]+\")");

  static void aapt1Compat(Path res) throws IOException {
    if (!Files.isDirectory(res)) return;
    List<Path> files;
    try (Stream<Path> s = Files.walk(res)) {
      files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
    }
    for (Path p : files) {
      String in = new String(Files.readAllBytes(p), "UTF-8");
      String out = in;
      if (p.getParent().getFileName().toString().startsWith("values")) {
        out = ID_TAG.matcher(out).replaceAll("<item type=\"id\"$1/>");
        java.util.regex.Matcher m = STYLEABLE.matcher(out);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
          String body = ANDROID_ATTR_FORMAT.matcher(m.group(2)).replaceAll("$1$2$3");
          // names declared with a body (<attr name="x"><enum .../></attr>) win over bare references
          Set<String> seen = new HashSet<>();
          java.util.regex.Matcher all = ANY_ATTR.matcher(body);
          java.util.regex.Matcher sc = SELF_CLOSING_ATTR.matcher(body);
          Set<Integer> selfStarts = new HashSet<>();
          while (sc.find()) selfStarts.add(body.indexOf("<attr", sc.start()));
          while (all.find()) if (!selfStarts.contains(all.start())) seen.add(all.group(1));
          sc.reset();
          StringBuilder nb = new StringBuilder();
          while (sc.find()) sc.appendReplacement(nb, seen.add(sc.group(1))
              ? java.util.regex.Matcher.quoteReplacement(sc.group()) : "");
          sc.appendTail(nb);
          m.appendReplacement(sb, java.util.regex.Matcher.quoteReplacement(m.group(1) + nb + m.group(3)));
        }
        m.appendTail(sb);
        out = sb.toString();
      } else {
        out = out.replace("\"@id/", "\"@+id/");
      }
      if (!out.equals(in)) {
        Files.write(p, out.getBytes("UTF-8"));
        System.out.println("[android] aapt1-compat rewrote " + res.relativize(p) + " in " + res);
      }
    }
  }

  // ---- arouter-register ----------------------------------------------------------------
  static void arouterRegister(Path dir) throws IOException {
    Path lc = dir.resolve("com/alibaba/android/arouter/core/LogisticsCenter.class");
    Path routes = dir.resolve("com/alibaba/android/arouter/routes");
    if (!Files.exists(lc)) { System.out.println("[android] arouter-register: no LogisticsCenter, skipped"); return; }
    List<String> names = new ArrayList<>();
    if (Files.isDirectory(routes)) {
      try (Stream<Path> s = Files.list(routes)) {
        s.map(p -> p.getFileName().toString())
         .filter(f -> f.endsWith(".class"))
         .map(f -> f.substring(0, f.length() - 6))
         .filter(f -> f.startsWith("ARouter$$Root$$") || f.startsWith("ARouter$$Providers$$")
                   || f.startsWith("ARouter$$Interceptors$$"))
         .sorted()
         .forEach(f -> names.add("com.alibaba.android.arouter.routes." + f));
      }
    }
    ClassNode cn = new ClassNode();
    new ClassReader(Files.readAllBytes(lc)).accept(cn, 0);
    MethodNode m = cn.methods.stream().filter(x -> x.name.equals("loadRouterMap") && x.desc.equals("()V"))
        .findFirst().orElseThrow(() -> new IllegalStateException("LogisticsCenter.loadRouterMap()V not found"));
    boolean hasRegister = cn.methods.stream().anyMatch(x -> x.name.equals("register") && x.desc.equals("(Ljava/lang/String;)V"));
    if (!hasRegister) throw new IllegalStateException("LogisticsCenter.register(String) not found");
    // Rebuild the body from scratch (idempotent): registerByPlugin = false; register(...)...; return;
    // register() itself sets registerByPlugin = true through markRegisteredByPlugin().
    InsnList body = new InsnList();
    body.add(new InsnNode(Opcodes.ICONST_0));
    body.add(new FieldInsnNode(Opcodes.PUTSTATIC, cn.name, "registerByPlugin", "Z"));
    for (String n : names) {
      body.add(new LdcInsnNode(n));
      body.add(new MethodInsnNode(Opcodes.INVOKESTATIC, cn.name, "register", "(Ljava/lang/String;)V", false));
    }
    body.add(new InsnNode(Opcodes.RETURN));
    m.instructions = body;
    m.tryCatchBlocks = new ArrayList<>();
    m.localVariables = null;
    m.maxStack = 1;
    m.maxLocals = 0;
    ClassWriter cw = new ClassWriter(0);
    cn.accept(cw);
    Files.write(lc, cw.toByteArray());
    System.out.println("[android] arouter-register: LogisticsCenter.loadRouterMap() registers " + names);
  }
}
