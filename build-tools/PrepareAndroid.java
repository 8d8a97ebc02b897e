/*
 * Prepares the Android inputs for the JVM build from two lists of AAR paths, target/aar-main.txt
 * and target/aar-test.txt. Each AAR is unzipped once under target/aars and its res cleaned up. Its
 * jars are then copied into classes or test-classes, with old support-library names rewritten in
 * the class files. Last, aapt runs over the app's res plus every main AAR's res. Marker files
 * (.unpacked, .extracted-*) and file times let a rerun skip any step whose inputs have not
 * changed. base and target must be set before any helper runs.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step (phase generate-sources): unpacks the AARs Maven resolved, puts their classes on the class path,
 * and runs Debian's aapt over the app's res and the AARs' res to make R and the resources .ap_ Robolectric reads.
 * Run by exec-maven-plugin: java build-tools/PrepareAndroid.java base=DIR target=DIR frameworkRes=APK
 */
public class PrepareAndroid {

    /**
     * Project root and build output folder, set once at the start of main and read by every helper
     * below.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        Map<String, String> a = new HashMap<>();
        // Each argument is split at its first '=', so a value may itself contain '='; for example
        // "base=/a=b" gives key "base" and value "/a=b".
        for (String s : args) a.put(s.substring(0, s.indexOf('=')), s.substring(s.indexOf('=') + 1));
        base = Paths.get(a.get("base"));
        target = Paths.get(a.get("target"));
        List<Path> main = list(target.resolve("aar-main.txt"));
        List<Path> test = new ArrayList<>(list(target.resolve("aar-test.txt")));
        // An AAR on both lists is handled only as a main AAR, so its classes go to classes and its
        // res to aapt, not to test-classes.
        test.removeAll(main);

        List<Path> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        for (Path aar : main) {
            Path dir = unpack(aar);
            extractClasses(dir, target.resolve("classes"));
            Path res = dir.resolve("res");
            // A res folder that holds only empty subfolders is not passed to aapt.
            if (Files.isDirectory(res) && hasFiles(res)) resDirs.add(res);
            String pkg = manifestPackage(dir);
            // A package is added only if the library's own classes refer to its R, so aapt also
            // writes an R class under that package name.
            if (pkg != null && usesOwnR(dir, pkg)) packages.add(pkg);
        }
        // Test-only AARs give classes only; their res never reaches aapt.
        for (Path aar : test) extractClasses(unpack(aar), target.resolve("test-classes"));
        runAapt(a.get("frameworkRes"), resDirs, packages);
    }

    static List<Path> list(Path file) throws IOException {
        if (!Files.exists(file)) return Collections.emptyList();
        String s = Files.readString(file).trim();
        if (s.isEmpty()) return Collections.emptyList();
        // The list file holds paths joined by the platform path separator (':' on Unix); a missing
        // or blank file gives an empty list.
        return Arrays.stream(s.split(File.pathSeparator)).map(Paths::get).collect(Collectors.toList());
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.anyMatch(Files::isRegularFile);
        }
    }

    static Path unpack(Path aar) throws IOException {
        // For example, libs/foo-1.2.aar unpacks to target/aars/foo-1.2.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = target.resolve("aars").resolve(name);
        Path stamp = dir.resolve(".unpacked");
        // Reuses the folder while the .unpacked marker is at least as new as the AAR file.
        if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0) return dir;
        unzip(aar, dir, e -> true);
        fixRes(dir.resolve("res"));
        // The marker is written only after unzip and fixRes finish, so an interrupted run unpacks
        // again next time.
        Files.writeString(stamp, "");
        return dir;
    }

    static void unzip(Path zip, Path to, java.util.function.Predicate<String> take) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || !take.test(e.getName())) continue;
                Path out = to.resolve(e.getName()).normalize();
                // Any entry whose normalized path falls outside the target folder, such as "../x",
                // is skipped.
                if (!out.startsWith(to)) continue;
                Files.createDirectories(out.getParent());
                // Copies only the current entry, because the zip stream reports end of data at the
                // end of each entry.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void extractClasses(Path dir, Path to) throws IOException {
        Path stamp = dir.resolve(".extracted-" + to.getFileName());
        // Skips when this destination's marker is newer than .unpacked, so unpacking the AAR again
        // also forces a fresh copy.
        if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(dir.resolve(".unpacked"))) >= 0) return;
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        Path libs = dir.resolve("libs");
        if (Files.isDirectory(libs)) {
            try (Stream<Path> s = Files.list(libs)) {
                s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
            }
        }
        for (Path jar : jars) {
            try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
                for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                    // META-INF is skipped so that every jar's manifest and signature files do not
                    // collide in one folder.
                    if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
                    Path out = to.resolve(e.getName()).normalize();
                    Files.createDirectories(out.getParent());
                    byte[] b = in.readAllBytes();
                    // Classes of the support library itself keep their names; every other class is
                    // rewritten.
                    if (e.getName().endsWith(".class") && !e.getName().startsWith("android/support/")) b = jetify(b);
                    Files.write(out, b);
                }
            }
        }
        Files.writeString(stamp, "");
    }

    /** Old support-library names some AARs still use, and the AndroidX classes that replace them. */
    static final String[][] JETIFY = {
            {"android/support/annotation/", "androidx/annotation/"},
            {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
            {"android/support/v4/view/", "androidx/core/view/"},
            {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
            {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
            {"android/support/v4/app/", "androidx/fragment/app/"},
            {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
            {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
            {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
    };

    /** Rewrites the class names of JETIFY in a class file's constant pool (what Android's jetifier does). */
    static byte[] jetify(byte[] b) throws IOException {
        // Class files that never mention android/support/ are returned untouched, without being
        // parsed.
        if (indexOf(b, "android/support/".getBytes(StandardCharsets.UTF_8)) < 0) return b;
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(b.length + 256);
        DataOutputStream out = new DataOutputStream(bytes);
        // Copies the magic number, then the minor and major version.
        out.writeInt(in.readInt());
        out.writeShort(in.readUnsignedShort());
        out.writeShort(in.readUnsignedShort());
        // The count is one more than the number of pool slots, so the loop runs from 1.
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1:
                    String text = in.readUTF();
                    // The replacements run in table order, so a full class name must sit above its
                    // package prefix: android/support/v4/view/ViewPager becomes
                    // androidx/viewpager/widget/ViewPager, not androidx/core/view/ViewPager.
                    for (String[] m : JETIFY) text = text.replace(m[0], m[1]);
                    out.writeUTF(text);
                    break;
                // Class, String, MethodType, Module and Package entries hold a single two-byte
                // index.
                case 7: case 8: case 16: case 19: case 20:
                    out.writeShort(in.readUnsignedShort());
                    break;
                // A MethodHandle entry holds a one-byte kind and a two-byte index.
                case 15:
                    out.writeByte(in.readUnsignedByte());
                    out.writeShort(in.readUnsignedShort());
                    break;
                // Long and Double take two pool slots, so the index skips one.
                case 5: case 6:
                    out.writeLong(in.readLong());
                    i++;
                    break;
                // Every remaining tag (Integer, Float, the field, method and interface refs,
                // NameAndType, Dynamic, InvokeDynamic) holds four bytes.
                default:
                    out.writeInt(in.readInt());
            }
        }
        // Everything after the constant pool is copied unchanged. Only pool strings change length,
        // and each carries its own length prefix.
        in.transferTo(out);
        out.flush();
        return bytes.toByteArray();
    }

    /** Rewrites what aapt v1 rejects in res made by aapt2. */
    static void fixRes(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        List<Path> dirs;
        try (Stream<Path> s = Files.list(res)) {
            dirs = s.collect(Collectors.toList());
        }
        for (Path d : dirs) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("-v(\\d+)").matcher(d.getFileName().toString());
            // Removes any qualifier folder for API level 30 or above; for example values-v31 is
            // deleted and drawable-v21 is kept.
            if (m.find() && Integer.parseInt(m.group(1)) >= 30) {
                deleteTree(d);
                continue;
            }
            boolean values = d.getFileName().toString().startsWith("values");
            try (Stream<Path> s = Files.list(d)) {
                for (Path f : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                    String x = Files.readString(f, StandardCharsets.UTF_8), y = x;
                    if (values) {
                        // Inside values folders, an <id/> tag becomes an id item, the format is
                        // dropped from redeclared android: attrs in either attribute order, and a
                        // percent dimen such as 50% becomes a fraction item.
                        y = y.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                        y = y.replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]+\"\\s*/>", "<attr name=\"$1\"/>");
                        y = y.replaceAll("<attr format=\"[^\"]+\" name=\"(android:[^\"]+)\"\\s*/>", "<attr name=\"$1\"/>");
                        y = y.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                    } else {
                        // In other folders, such as layouts, each @id/ reference becomes @+id/, so
                        // the id is declared where it is used.
                        y = y.replace("=\"@id/", "=\"@+id/");
                    }
                    // A file is written back only if a rewrite changed it.
                    if (!y.equals(x)) Files.writeString(f, y, StandardCharsets.UTF_8);
                }
            }
        }
    }

    static void deleteTree(Path d) throws IOException {
        try (Stream<Path> s = Files.walk(d)) {
            // Paths are deleted in reverse sorted order, so a child such as a/b goes before its
            // folder a.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    static String manifestPackage(Path dir) throws IOException {
        Path m = dir.resolve("AndroidManifest.xml");
        if (!Files.exists(m)) return null;
        // Returns the first package="..." value found in the manifest, or null when the manifest
        // or the attribute is missing.
        java.util.regex.Matcher x = java.util.regex.Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(m));
        return x.find() ? x.group(1) : null;
    }

    static boolean usesOwnR(Path dir, String pkg) throws IOException {
        Path rtxt = dir.resolve("R.txt");
        if (!Files.exists(rtxt) || Files.size(rtxt) == 0 || !Files.exists(dir.resolve("classes.jar"))) return false;
        // For example, package com.example.lib gives the needle com/example/lib/R$, which matches
        // references to inner classes such as R$id.
        byte[] needle = (pkg.replace('.', '/') + "/R$").getBytes(StandardCharsets.UTF_8);
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(dir.resolve("classes.jar")))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (!e.getName().endsWith(".class")) continue;
                // Returns true at the first class in classes.jar whose bytes contain the needle.
                if (indexOf(in.readAllBytes(), needle) >= 0) return true;
            }
        }
        return false;
    }

    static int indexOf(byte[] hay, byte[] needle) {
        // Plain byte-by-byte search; returns -1 when the needle is longer than the haystack,
        // because the loop never runs.
        outer:
        for (int i = 0; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    static long newest(Path p) throws IOException {
        if (!Files.exists(p)) return 0;
        try (Stream<Path> s = Files.walk(p)) {
            // Newest modification time of any file or folder under p, or 0 when p does not exist.
            return s.mapToLong(f -> f.toFile().lastModified()).max().orElse(0);
        }
    }

    static void runAapt(String frameworkRes, List<Path> resDirs, List<String> packages) throws Exception {
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path appRes = base.resolve("src/main/res");
        Path ap = target.resolve("resources.ap_");
        Path rDir = target.resolve("generated-sources/r");
        // The inputs are the manifest, the app res, the main AAR list and this build step's own
        // source. aapt is skipped while resources.ap_ is at least as new as all of them.
        long inputs = Math.max(newest(manifest), Math.max(newest(appRes), newest(target.resolve("aar-main.txt"))));
        inputs = Math.max(inputs, newest(base.resolve("build-tools/PrepareAndroid.java")));
        if (Files.exists(ap) && Files.exists(rDir) && ap.toFile().lastModified() >= inputs) return;
        // R goes into r.new first and replaces generated-sources/r only after aapt succeeds, so a
        // failed run keeps the old R.
        Path rNew = target.resolve("generated-sources/r.new");
        if (Files.exists(rNew)) deleteTree(rNew);
        Files.createDirectories(rNew);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", frameworkRes));
        if (Files.isDirectory(appRes)) cmd.addAll(List.of("-S", appRes.toString()));
        // With more than one -S folder, aapt uses the first match from left to right, so the app's
        // own res comes before the AARs' res.
        for (Path r : resDirs) cmd.addAll(List.of("-S", r.toString()));
        cmd.addAll(List.of("-J", rNew.toString(), "-F", ap.toString()));
        // --extra-packages takes a colon-separated list and writes a copy of R under each package.
        if (!packages.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", packages)));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) {
            // The partial .ap_ is removed so the next build does not count the step as up to date.
            Files.deleteIfExists(ap);
            throw new IllegalStateException("aapt failed");
        }
        if (Files.exists(rDir)) deleteTree(rDir);
        Files.move(rNew, rDir);
    }
}
