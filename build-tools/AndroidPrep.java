/*
 * The Android part of the Maven build, run by the pom in the JDK's source-file mode (JDK only):
 * 1. unpacks each AAR that Maven copied to target/aar/{main,test} and puts its classes.jar and libs/*.jar
 *    into target/classes (or target/test-classes), merging META-INF/services;
 * 2. copies the app's and the AARs' res, rewriting what only aapt2 reads into aapt1 syntax;
 * 3. runs Debian's aapt once: R.java for the app, R.txt, and the resources apk that Robolectric reads;
 * 4. writes an R class for each library package from the AAR's R.txt with the app's ids, as the Android build does.
 * Nothing is done when its inputs have not changed.
 *
 * Arguments: manifest= res= assets= framework= target= package=
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

public class AndroidPrep {
    /**
     * copyRes skips any res directory whose -vNN qualifier is above this number; for example,
     * values-v31 and drawable-v30 are left out, while values-v29 is kept.
     */
    static final int MAX_API = 29; // the framework-res.apk aapt links against
    /**
     * copyRes sends a non-values XML file through extractInline only when its text contains this
     * namespace URI.
     */
    static final String AAPT_NS = "http://schemas.android.com/aapt";
    /**
     * Every helper reads these static fields, so main must fill arg and set target and work before
     * calling anything else.
     */
    static Map<String, String> arg = new HashMap<>();
    static Path target, work;

    public static void main(String[] args) throws Exception {
        // Each argument is split at its first '='. For example, "res=a=b" gives key res and value
        // "a=b". An argument with no '=' makes substring(0, -1) throw.
        for (String a : args) { int i = a.indexOf('='); arg.put(a.substring(0, i), a.substring(i + 1)); }
        target = Paths.get(arg.get("target"));
        work = target.resolve("android");
        // A missing directory gives an empty list. Both lists are sorted by path, so the stamp and
        // the unpack order are the same on every run.
        List<Path> mainAars = list(target.resolve("aar/main")), testAars = list(target.resolve("aar/test"));
        String stamp = stamp(mainAars, testAars);
        Path stampFile = work.resolve("inputs.sha1");
        // Besides a matching stamp, the skip also needs target/classes/androidx and resources.ap_
        // to exist, so a cleaned classes directory forces a rerun even when the inputs are
        // unchanged.
        if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp)
                && Files.exists(target.resolve("classes/androidx")) && Files.exists(work.resolve("resources.ap_"))) {
            System.out.println("AndroidPrep: up to date");
            return;
        }
        // Clearing the work directory and the generated R sources drops the res copies and R
        // classes of an AAR that has been removed since the last run; classes already extracted
        // into target/classes are not removed.
        deleteTree(work);
        deleteTree(target.resolve("generated-sources/android-r"));
        Files.createDirectories(work);
        List<Path> resDirs = new ArrayList<>();
        // The app's res is added to resDirs before any library's, so it is the first -S directory
        // aapt gets, and aapt lets earlier -S directories win over later ones.
        Path appRes = work.resolve("res/0-app");
        copyRes(Paths.get(arg.get("res")), appRes);
        resDirs.add(appRes);
        // Keyed by manifest package and sorted, so the library R classes are written in package
        // order; duplicates are merged in unpack.
        Map<String, Path> libRTxt = new TreeMap<>();
        // Main AARs come before test AARs, and both feed the same resDirs and libRTxt, so one aapt
        // run links the test libraries' resources too; only the classes go to different
        // directories.
        for (Path aar : mainAars) unpack(aar, target.resolve("classes"), resDirs, libRTxt);
        for (Path aar : testAars) unpack(aar, target.resolve("test-classes"), resDirs, libRTxt);
        Path rOut = target.resolve("generated-sources/android-r");
        Files.createDirectories(rOut);
        // -m makes aapt create package directories under the -J output. --auto-add-overlay lets
        // later -S directories add resources, not only override them. --output-text-symbols writes
        // the R.txt that is read below.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", arg.get("manifest"), "-I", arg.get("framework"), "-J", rOut.toString(),
                "-F", work.resolve("resources.ap_").toString(), "--output-text-symbols", work.toString()));
        Path assets = Paths.get(arg.get("assets"));
        // The assets directory is passed only when it exists; an absent one is left out of the
        // command instead of failing aapt.
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
        // inheritIO shows aapt's messages in the build output. A non-zero exit throws before the
        // stamp is written, so the next run starts over.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        // These are the ids aapt assigned after linking the app and all library res together;
        // every library R takes its values from here.
        Symbols app = Symbols.read(work.resolve("R.txt"));
        for (Map.Entry<String, Path> e : libRTxt.entrySet())
            writeLibraryR(e.getKey(), Symbols.read(e.getValue()), app, rOut);
        // The stamp is written last, so any failure above leaves the old stamp or none, and the
        // next run does not skip.
        Files.writeString(stampFile, stamp);
    }

    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) { return s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
    }

    /**
     * The digest covers the AARs, the manifest, this script, every regular file under res and
     * assets, and all argument values. Changing any one of them, such as package=, causes a
     * rebuild.
     */
    static String stamp(List<Path> a, List<Path> b) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-1");
        List<Path> files = new ArrayList<>(a);
        files.addAll(b);
        files.add(Paths.get(arg.get("manifest")));
        // This path is relative, so the build must run from the project root, or reading it
        // throws.
        files.add(Paths.get("build-tools/AndroidPrep.java"));
        for (String dir : List.of("res", "assets")) {
            Path d = Paths.get(arg.get(dir));
            if (Files.isDirectory(d)) try (Stream<Path> s = Files.walk(d)) { s.filter(Files::isRegularFile).sorted().forEach(files::add); }
        }
        // Each path is hashed before its content, so renaming or moving a file with the same bytes
        // still changes the stamp.
        for (Path f : files) { md.update(f.toString().getBytes(StandardCharsets.UTF_8)); md.update(Files.readAllBytes(f)); }
        md.update(String.join(" ", arg.values()).getBytes(StandardCharsets.UTF_8));
        return HexFormat.of().formatHex(md.digest());
    }

    /** Unzips an AAR, puts its class jars into classesDir, its res into the res list and its R.txt under its package. */
    static void unpack(Path aar, Path classesDir, List<Path> resDirs, Map<String, Path> libRTxt) throws Exception {
        // The file name without .aar names both the unpack directory and the res copy. For
        // example, core-1.6.0.aar unpacks to android/aars/core-1.6.0.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = work.resolve("aars").resolve(name);
        unzip(aar, dir);
        Files.createDirectories(classesDir);
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs"))) jars.addAll(jarsIn(dir.resolve("libs")));
        for (Path jar : jars) extractClasses(jar, classesDir);
        Path res = dir.resolve("res");
        // An empty or absent res directory adds nothing to resDirs, so aapt gets no empty -S
        // directory for that AAR.
        if (Files.isDirectory(res) && Files.list(res).findAny().isPresent()) {
            Path out = work.resolve("res").resolve(name);
            copyRes(res, out);
            resDirs.add(out);
        }
        Path manifest = dir.resolve("AndroidManifest.xml"), rtxt = dir.resolve("R.txt");
        // A library R is only written when the AAR has a manifest and a non-empty R.txt; other
        // AARs contribute classes and res only.
        if (Files.exists(manifest) && Files.exists(rtxt) && Files.size(rtxt) > 0) {
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
            // A library whose package equals the app's is skipped, because aapt already writes the
            // app's R.java into that package and a second R would overwrite it.
            if (m.find() && !m.group(1).equals(arg.get("package"))) {
                Path prev = libRTxt.get(m.group(1));
                if (prev == null) libRTxt.put(m.group(1), rtxt);
                else { // two AARs with one package: one R with both symbol sets
                    // A third AAR with the same package reads the merged file as prev and rewrites
                    // it, so the symbols keep adding up. Symbols.read lets later lines win on
                    // repeated names.
                    Path merged = work.resolve("R-" + m.group(1) + ".txt");
                    Files.writeString(merged, Files.readString(prev) + Files.readString(rtxt));
                    libRTxt.put(m.group(1), merged);
                }
            }
        }
    }

    static List<Path> jarsIn(Path dir) throws IOException {
        try (Stream<Path> s = Files.list(dir)) { return s.filter(f -> f.toString().endsWith(".jar")).sorted().collect(Collectors.toList()); }
    }

    /**
     * Each entry path is normalized and checked to stay under dir. For example, an entry named
     * "../x" resolves outside dir and is skipped.
     */
    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = dir.resolve(e.getName()).normalize();
                if (!out.startsWith(dir)) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Entries from all jars are flattened into one directory tree, so the last jar to write a path
     * wins, except for merged service files.
     */
    static void extractClasses(Path jar, Path classesDir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                // Only signature and manifest files directly under META-INF are dropped.
                // META-INF/MANIFEST.MF is skipped, while META-INF/foo/X.MF is kept because the
                // pattern allows no '/'.
                if (e.isDirectory() || n.equals("module-info.class") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|MF)")) continue;
                Path out = classesDir.resolve(n).normalize();
                if (!out.startsWith(classesDir)) continue;
                Files.createDirectories(out.getParent());
                byte[] data = in.readAllBytes();
                // The existing lines come first, then the new ones, with duplicates removed in
                // first-seen order. For example, existing "a, b" plus new "b, c" gives "a, b, c".
                if (n.startsWith("META-INF/services/") && Files.exists(out)) {
                    Set<String> lines = new LinkedHashSet<>(Files.readAllLines(out));
                    lines.addAll(Arrays.asList(new String(data, StandardCharsets.UTF_8).split("\\R")));
                    Files.write(out, lines);
                } else {
                    // Other duplicate paths are overwritten silently; only .kotlin_module files
                    // print a warning.
                    if (n.endsWith(".kotlin_module") && Files.exists(out)) System.out.println("AndroidPrep: warning: duplicate " + n);
                    Files.write(out, data);
                }
            }
        }
    }

    // ---------------------------------------------------------------- res rewriting for aapt1

    static void copyRes(Path from, Path to) throws Exception {
        // The output directory is created even when the source is missing, so every entry in
        // resDirs exists for aapt.
        Files.createDirectories(to);
        if (!Files.isDirectory(from)) return;
        List<Path> dirs;
        // Only subdirectories are processed, in sorted order; plain files at the top of the res
        // directory are ignored.
        try (Stream<Path> s = Files.list(from)) { dirs = s.filter(Files::isDirectory).sorted().collect(Collectors.toList()); }
        Map<String, String> macros = new HashMap<>();
        // Macros from every values* directory, whatever its qualifiers, go into one map before any
        // file is rewritten. If two directories define the same name, the later one in sort order
        // wins.
        for (Path d : dirs) if (d.getFileName().toString().startsWith("values"))
            for (Path f : jarsOrXml(d)) collectMacros(f, macros);
        int[] inline = {0};
        for (Path d : dirs) {
            String type = d.getFileName().toString();
            // The qualifier must be -vNN followed by '-' or the end of the name. For example,
            // drawable-night-v31 gives 31 and is skipped.
            Matcher v = Pattern.compile("-v(\\d+)(-|$)").matcher(type);
            if (v.find() && Integer.parseInt(v.group(1)) > MAX_API) continue;
            Path outDir = to.resolve(type);
            Files.createDirectories(outDir);
            for (Path f : Files.list(d).sorted().collect(Collectors.toList())) {
                Path out = outDir.resolve(f.getFileName());
                // Non-XML files, such as PNGs, are copied byte for byte.
                if (!f.toString().endsWith(".xml")) { Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING); continue; }
                String text = Files.readString(f);
                // Repeated passes expand macros whose values are themselves @macro/ references. An
                // unknown macro stays as written, so the ten-pass limit ends the loop.
                for (int i = 0; i < 10 && text.contains("@macro/"); i++) text = inlineMacros(text, macros);
                if (type.startsWith("values")) text = rewriteValues(text);
                else {
                    // A reference written as @id/ becomes @+id/, so aapt creates the id even when
                    // no file declares it.
                    text = text.replaceAll("\"@id/", "\"@+id/");
                    // The counter is shared across all files of this res tree, so each extracted
                    // resource gets a distinct number.
                    if (text.contains(AAPT_NS)) text = extractInline(text, to, type, f.getFileName().toString(), inline);
                }
                Files.writeString(out, text);
            }
        }
    }

    static List<Path> jarsOrXml(Path d) throws IOException {
        try (Stream<Path> s = Files.list(d)) { return s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList()); }
    }

    /**
     * Only macros whose body is plain text are found; the body is trimmed before it is stored.
     */
    static void collectMacros(Path f, Map<String, String> macros) throws IOException {
        Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(Files.readString(f));
        while (m.find()) macros.put(m.group(1), m.group(2).trim());
    }

    /**
     * A name missing from the map is replaced by the whole match, leaving it unchanged.
     * quoteReplacement makes '$' and '\' in macro values literal.
     */
    static String inlineMacros(String text, Map<String, String> macros) {
        Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
        m.appendTail(sb);
        return sb.toString();
    }

    static String rewriteValues(String text) {
        // Macro definitions are removed, since their uses were already inlined by copyRes.
        text = text.replaceAll("(?s)<macro name=\"[^\"]+\">[^<]*</macro>", "");
        // Both the self-closing form and the empty open/close pair of an id become an item of type
        // id.
        text = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        text = text.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        // A dimen whose text ends in '%' becomes a fraction item. For example, <dimen
        // name="w">50%</dimen> becomes <item type="dimen" format="fraction" name="w">50%</item>.
        text = text.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
        // attributes the API 29 framework does not declare
        text = text.replaceAll("<attr name=\"android:lStar\"\\s*/>", "");
        text = text.replaceAll("(?s)<item name=\"android:lStar\">[^<]*</item>", "");
        // android: attrs in a styleable only reference the framework's; drop their format, children and repeats
        Matcher m = Pattern.compile("(?s)<declare-styleable[^>]*>.*?</declare-styleable>").matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String block = m.group();
            // A full android: attr element with children, such as an enum list, is collapsed to a
            // bare reference. The [^>/]* keeps self-closing tags out of this pattern.
            block = block.replaceAll("(?s)<attr\\s[^>]*?name=\"(android:[^\"]+)\"[^>/]*>.*?</attr>", "<attr name=\"$1\"/>");
            // A self-closing android: attr loses its other attributes. For example, <attr
            // name="android:textSize" format="dimension"/> becomes <attr
            // name="android:textSize"/>.
            block = block.replaceAll("<attr\\s[^>]*?name=\"(android:[^\"]+)\"[^>]*/>", "<attr name=\"$1\"/>");
            Set<String> seen = new HashSet<>();
            Matcher a = Pattern.compile("<attr name=\"(android:[^\"]+)\"/>").matcher(block);
            StringBuilder b = new StringBuilder();
            while (a.find()) a.appendReplacement(b, seen.add(a.group(1)) ? Matcher.quoteReplacement(a.group()) : "");
            a.appendTail(b);
            m.appendReplacement(sb, Matcher.quoteReplacement(b.toString()));
        }
        m.appendTail(sb);
        text = sb.toString();
        // aapt1 refuses several non-positional substitutions in one string
        m = Pattern.compile("<string name=\"([^\"]+)\"([^>]*)>([^<]*)</string>").matcher(text);
        sb = new StringBuilder();
        while (m.find()) {
            String rep = m.group();
            // Only %s and %d right after '%' count, so a positional %1$s is not counted. For
            // example, "%s of %d" gives 2.
            long n = Pattern.compile("%[sd]").matcher(m.group(3)).results().count();
            // formatted="false" is added before the existing attributes; a string whose attributes
            // already mention formatted is left as is.
            if (n > 1 && !m.group(2).contains("formatted")) rep = "<string name=\"" + m.group(1) + "\" formatted=\"false\"" + m.group(2) + ">" + m.group(3) + "</string>";
            m.appendReplacement(sb, Matcher.quoteReplacement(rep));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /** Moves each {@code <aapt:attr>} inline resource into a file of its own and points the attribute at it. */
    static String extractInline(String text, Path resRoot, String dirName, String fileName, int[] counter) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
        NodeList attrs = doc.getElementsByTagNameNS(AAPT_NS, "attr");
        // The qualifiers keep their leading '-'. For example, drawable-night-v21 gives
        // "-night-v21", so an extracted animator goes to animator-night-v21; a plain layout
        // directory gives "".
        String qualifiers = dirName.contains("-") ? dirName.substring(dirName.indexOf('-')) : "";
        // Taking the last aapt:attr first handles nested ones before their outer element is
        // copied, so the copy already points at the extracted file.
        while (attrs.getLength() > 0) {
            Element attr = (Element) attrs.item(attrs.getLength() - 1);
            Element child = null;
            for (Node n = attr.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) { child = (Element) n; break; }
            Element parent = (Element) attr.getParentNode();
            parent.removeChild(attr);
            // An aapt:attr without an element child is simply removed.
            if (child == null) continue;
            String tag = child.getLocalName();
            // For example, <objectAnimator> maps to animator, <accelerateInterpolator> to
            // interpolator, and <vector> or any other tag to drawable.
            String type = Set.of("objectAnimator", "animator", "set", "propertyValuesHolder").contains(tag) ? "animator"
                    : tag.endsWith("Interpolator") ? "interpolator" : "drawable";
            // For example, ic_foo.xml with counter 3 gives ic_foo__inline_3.
            String name = fileName.replace(".xml", "") + "__inline_" + (counter[0]++);
            Document sub = f.newDocumentBuilder().newDocument();
            Element root = (Element) sub.importNode(child, true);
            sub.appendChild(root);
            // The android namespace is declared on the new root, because the copied subtree no
            // longer sits under the outer file's declaration.
            root.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:android", "http://schemas.android.com/apk/res/android");
            Path out = resRoot.resolve(type + qualifiers).resolve(name + ".xml");
            Files.createDirectories(out.getParent());
            // The extracted file does not go back through copyRes, so the @id/ rewrite is applied
            // here.
            Files.writeString(out, serialize(sub).replaceAll("\"@id/", "\"@+id/"));
            String an = attr.getAttribute("name");
            // Android attributes are set in the android namespace so they serialize with their
            // prefix; other names are set exactly as written.
            if (an.startsWith("android:")) parent.setAttributeNS("http://schemas.android.com/apk/res/android", an, "@" + type + "/" + name);
            else parent.setAttribute(an, "@" + type + "/" + name);
            // The list is fetched again after each removal, and the loop ends when no aapt:attr is
            // left.
            attrs = doc.getElementsByTagNameNS(AAPT_NS, "attr");
        }
        // No aapt elements remain, so the namespace declaration is dropped from the root.
        doc.getDocumentElement().removeAttribute("xmlns:aapt");
        return serialize(doc);
    }

    static String serialize(Document doc) throws Exception {
        // A default Transformer copies the DOM unchanged into XML text.
        Transformer t = TransformerFactory.newInstance().newTransformer();
        StringWriter w = new StringWriter();
        t.transform(new DOMSource(doc), new StreamResult(w));
        return w.toString();
    }

    // ---------------------------------------------------------------- per-library R

    static class Symbols {
        final Map<String, Map<String, String>> ints = new TreeMap<>(); // type -> name -> value
        final Map<String, List<String>> arrays = new TreeMap<>();      // styleable -> ids
        final Map<String, Map<String, Integer>> children = new TreeMap<>(); // styleable -> child -> index

        /**
         * Parses an R.txt into plain ints by type, styleable arrays, and each styleable child's
         * index in its array.
         */
        static Symbols read(Path rtxt) throws IOException {
            Symbols s = new Symbols();
            for (String line : Files.readAllLines(rtxt)) {
                // Lines look like "int attr foo 0x7f010001" or "int[] styleable Foo { 0x.., 0x..
                // }". The limit of four parts keeps the array body whole, and shorter lines are
                // skipped.
                String[] p = line.trim().split("\\s+", 4);
                if (p.length < 4) continue;
                if (p[0].equals("int[]")) {
                    String body = p[3].replaceAll("[{}\\s]", "");
                    // An empty "{ }" body gives an empty list instead of one empty id.
                    s.arrays.put(p[2], body.isEmpty() ? List.of() : Arrays.asList(body.split(",")));
                } else if (p[1].equals("styleable")) {
                    // A child goes to the longest array name that is followed by '_'. For example,
                    // Foo_Bar_baz goes to Foo_Bar rather than Foo. A child whose array has not
                    // been read yet is dropped.
                    String parent = s.arrays.keySet().stream().filter(n -> p[2].startsWith(n + "_"))
                            .max(Comparator.comparingInt(String::length)).orElse(null);
                    // Integer.decode accepts both decimal and 0x-prefixed indices.
                    if (parent != null) s.children.computeIfAbsent(parent, k -> new TreeMap<>()).put(p[2].substring(parent.length() + 1), Integer.decode(p[3]));
                } else s.ints.computeIfAbsent(p[1], k -> new TreeMap<>()).put(p[2], p[3]);
            }
            // Plain ints never hold the styleable type, since styleable int lines go to children;
            // writeLibraryR adds that type from arrays.
            return s;
        }
    }

    /**
     * Only names that the app's R.txt also has are written, each with the app's value; the values
     * in the library's R.txt are used only for framework attrs inside styleables.
     */
    static void writeLibraryR(String pkg, Symbols lib, Symbols app, Path rOut) throws IOException {
        StringBuilder sb = new StringBuilder("/* Generated by build-tools/AndroidPrep.java from the library's R.txt with the app's ids. */\npackage ")
                .append(pkg).append(";\n\npublic final class R {\n");
        Set<String> types = new TreeSet<>(lib.ints.keySet());
        // The styleable class is added here because lib.ints never contains it.
        if (!lib.arrays.isEmpty()) types.add("styleable");
        for (String type : types) {
            sb.append("    public static final class ").append(type).append(" {\n");
            Map<String, String> appInts = app.ints.getOrDefault(type, Map.of());
            // A library symbol that the app did not link is left out of the generated class.
            for (String name : lib.ints.getOrDefault(type, Map.of()).keySet())
                if (appInts.containsKey(name)) sb.append("        public static final int ").append(name).append(" = ").append(appInts.get(name)).append(";\n");
            if (type.equals("styleable")) for (String st : lib.arrays.keySet()) {
                // each child's id: a framework attr keeps the id in the library's R.txt, the others take the app's
                List<String> libIds = lib.arrays.get(st);
                List<Object[]> kids = new ArrayList<>();
                boolean ok = true;
                for (Map.Entry<String, Integer> c : lib.children.getOrDefault(st, Map.of()).entrySet()) {
                    // For example, the child android_textSize at index 2 takes the library's third
                    // array id, while fooColor takes the app's attr fooColor.
                    String id = c.getKey().startsWith("android_") ? libIds.get(c.getValue())
                            : app.ints.getOrDefault("attr", Map.of()).get(c.getKey());
                    // If any child has no id, the whole styleable array and its index constants
                    // are omitted.
                    if (id == null) { ok = false; break; }
                    kids.add(new Object[]{c.getKey(), Long.decode(id)});
                }
                if (!ok) continue;
                // The children are sorted by id and the indices are renumbered in that order, so
                // each constant points at its own array slot. For example, 0x01010095 comes before
                // 0x7f010005 and gets index 0.
                kids.sort(Comparator.comparingLong(k -> (Long) k[1]));
                sb.append("        public static final int[] ").append(st).append(" = { ");
                sb.append(kids.stream().map(k -> String.format("0x%08x", (Long) k[1])).collect(Collectors.joining(", "))).append(" };\n");
                for (int i = 0; i < kids.size(); i++)
                    sb.append("        public static final int ").append(st).append('_').append(kids.get(i)[0]).append(" = ").append(i).append(";\n");
            }
            sb.append("    }\n");
        }
        sb.append("}\n");
        // The package name becomes the directory path, for example a.b gives a/b/R.java under the
        // generated sources.
        Path out = rOut.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, sb.toString());
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        // Paths are deleted in reverse sort order, so each file and subdirectory goes before its
        // parent directory.
        try (Stream<Path> s = Files.walk(p)) { for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f); }
    }
}
