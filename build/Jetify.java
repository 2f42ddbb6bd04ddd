import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Does for ARouter (its runtime and its annotation processor) what Android's Jetifier does in a Gradle build: they
 * name the support library's classes, which this androidx app doesn't have, so the class files under the given
 * folder get those names rewritten to their androidx ones in their constant pools.
 * Usage: java build/Jetify.java DIR
 */
public class Jetify {
    private static final String[][] NAMES = {
            {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
            {"android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"},
            {"android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"},
    };

    public static void main(String[] args) throws IOException {
        List<Path> classes;
        try (Stream<Path> files = Files.walk(Paths.get(args[0]))) {
            classes = files.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
        }
        for (Path file : classes) {
            byte[] patched = patch(Files.readAllBytes(file));
            if (patched != null) {
                Files.write(file, patched);
            }
        }
    }

    /** A class name (with slashes or dots) or a descriptor, with the support library's names rewritten. */
    private static String jetify(String text) {
        for (String[] name : NAMES) {
            for (String separator : new String[]{"/", "."}) {
                String from = name[0].replace("/", separator);
                String to = name[1].replace("/", separator);
                if (text.equals(from)) {
                    return to;
                }
                text = text.replace("L" + from + ";", "L" + to + ";");
            }
        }
        return text;
    }

    /** The class with the names rewritten, or null when it holds none of them. */
    private static byte[] patch(byte[] bytes) throws IOException {
        DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(bytes));
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buffer);
        out.writeInt(in.readInt());
        out.writeInt(in.readInt());
        int count = in.readUnsignedShort();
        out.writeShort(count);
        boolean changed = false;
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1:
                    String text = in.readUTF();
                    String jetified = jetify(text);
                    changed |= !jetified.equals(text);
                    out.writeUTF(jetified);
                    break;
                case 5:
                case 6:
                    out.writeLong(in.readLong());
                    i++;
                    break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18:
                    out.writeInt(in.readInt());
                    break;
                case 15:
                    out.writeByte(in.readUnsignedByte());
                    out.writeShort(in.readUnsignedShort());
                    break;
                default:
                    out.writeShort(in.readUnsignedShort());
            }
        }
        if (!changed) {
            return null;
        }
        in.transferTo(out);
        return buffer.toByteArray();
    }
}
