// Build helper: Maven cannot put an Android library (.aar) on a class path, so this unpacks each
// AAR that maven-dependency-plugin copied: classes.jar and libs/*.jar into the module's classes
// folder, and res/, R.txt and AndroidManifest.xml into a folder per library for the aapt step.
// Usage: java UnpackAars.java <folder of .aar files> <classes folder> <resources folder>
import java.io.*;
import java.nio.file.*;
import java.util.zip.*;

public class UnpackAars {
    public static void main(String[] args) throws IOException {
        Path aars = Paths.get(args[0]), classes = Paths.get(args[1]), resources = Paths.get(args[2]);
        Files.createDirectories(classes);
        try (DirectoryStream<Path> list = Files.newDirectoryStream(aars, "*.aar")) {
            for (Path aar : list) {
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                Path libraryFolder = resources.resolve(name);
                try (ZipFile zip = new ZipFile(aar.toFile())) {
                    for (ZipEntry entry : java.util.Collections.list(zip.entries())) {
                        String path = entry.getName();
                        if (entry.isDirectory()) continue;
                        if (path.equals("classes.jar") || (path.startsWith("libs/") && path.endsWith(".jar"))) {
                            unpackJar(zip.getInputStream(entry), classes);
                        } else if (path.startsWith("res/") || path.equals("R.txt") || path.equals("AndroidManifest.xml")) {
                            byte[] data = zip.getInputStream(entry).readAllBytes();
                            if (path.startsWith("res/values")) data = fixValues(new String(data, "UTF-8")).getBytes("UTF-8");
                            Path target = libraryFolder.resolve(path);
                            Files.createDirectories(target.getParent());
                            Files.write(target, data);
                        }
                    }
                }
            }
        }
    }

    // Debian's aapt (v1) reads neither <id name="x"/> nor attributes newer than its framework.
    static String fixValues(String xml) {
        return xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                .replaceAll("<attr name=\"android:lStar\"\\s*/>", "");
    }

    static void unpackJar(InputStream in, Path classes) throws IOException {
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry entry; (entry = jar.getNextEntry()) != null; ) {
            String path = entry.getName();
            if (entry.isDirectory() || path.equals("META-INF/MANIFEST.MF") || path.matches("META-INF/[^/]+\\.(SF|RSA|DSA)")) continue;
            Path target = classes.resolve(path);
            Files.createDirectories(target.getParent());
            Files.copy(jar, target, StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
