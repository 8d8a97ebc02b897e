import java.net.InetAddress;
import java.nio.file.*;
import java.util.*;

/**
 * Build step (phase generate-test-resources): the setting that points the server names the code calls at the
 * stand-in on this machine. Writes DIR/hosts (each name -> IP, for -Djdk.net.hosts.file), and with the
 * JDK's keytool a certificate for those names (DIR/standin.p12) and a trust store holding it (DIR/trust.p12).
 * Run: java build-tools/MakeTestTls.java DIR name1,name2,... IP
 */
public class MakeTestTls {

    public static void main(String[] args) throws Exception {
        Path dir = Paths.get(args[0]);
        List<String> names = Arrays.asList(args[1].split(","));
        String ip = args[2];
        Path stamp = dir.resolve("stamp");
        String want = String.join(",", names) + " " + ip;
        if (Files.exists(stamp) && Files.readString(stamp).equals(want)) return;
        Files.createDirectories(dir);
        for (String f : List.of("standin.p12", "standin.cer", "trust.p12")) Files.deleteIfExists(dir.resolve(f));

        StringBuilder hosts = new StringBuilder("127.0.0.1 localhost\n");
        try {
            hosts.append("127.0.0.1 ").append(InetAddress.getLocalHost().getHostName()).append('\n');
        } catch (Exception ignored) {
            // the machine's own name does not resolve: nothing to add
        }
        for (String n : names) hosts.append(ip).append(' ').append(n).append('\n');
        Files.writeString(dir.resolve("hosts"), hosts);

        StringBuilder san = new StringBuilder();
        for (String n : names) san.append("dns:").append(n).append(',');
        san.append("ip:").append(ip);
        String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
        run(keytool, "-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048",
                "-dname", "CN=" + names.get(0), "-ext", "SAN=" + san, "-validity", "3650",
                "-storetype", "PKCS12", "-keystore", dir.resolve("standin.p12").toString(),
                "-storepass", "changeit", "-keypass", "changeit");
        run(keytool, "-exportcert", "-alias", "standin", "-keystore", dir.resolve("standin.p12").toString(),
                "-storepass", "changeit", "-file", dir.resolve("standin.cer").toString());
        run(keytool, "-importcert", "-noprompt", "-alias", "standin", "-file", dir.resolve("standin.cer").toString(),
                "-storetype", "PKCS12", "-keystore", dir.resolve("trust.p12").toString(), "-storepass", "changeit");
        Files.writeString(stamp, want);
    }

    static void run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", cmd));
    }
}
