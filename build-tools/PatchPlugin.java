// Build step: makes the published kotlin-android-extensions compiler plugin load in kotlin-maven-plugin.
// The plugin is built against the shaded compiler (org.jetbrains.kotlin.com.intellij.*), the Maven plugin
// runs the unshaded one (com.intellij.*); its "no longer supported" report is lowered from ERROR to WARNING.
// Usage: java PatchPlugin.java <in.jar> <out.jar>
import java.io.*;
import java.util.zip.*;

/**
 * Copies each entry of the input jar to the output, sending every class file through patchClass,
 * which walks the constant pool and passes each UTF-8 constant to rename. Constants keep their
 * indexes, so the rest of each class is copied byte for byte.
 */
public class PatchPlugin {
    public static void main(String[] args) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] data = in.readAllBytes();
                // The suffix match picks out that companion class in any package; only there is an
                // exact ERROR constant changed.
                if (e.getName().endsWith(".class")) data = patchClass(data, e.getName().endsWith("AndroidComponentRegistrar$Companion.class"));
                // A new entry carries only the name, so the input entry's other fields are not
                // copied.
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(data);
            }
        }
    }

    static String rename(String s, boolean lowerError) {
        if (lowerError && s.equals("ERROR")) return "WARNING";
        // Slash form covers internal names and descriptors, dot form covers string constants.
        return s.replace("org/jetbrains/kotlin/com/intellij/", "com/intellij/")
                .replace("org.jetbrains.kotlin.com.intellij.", "com.intellij.");
    }

    static byte[] patchClass(byte[] b, boolean lowerError) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // Magic number, then minor and major version.
        out.writeInt(in.readInt());
        out.writeInt(in.readInt());
        // Pool indexes run from 1 to count - 1, hence the loop start.
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                // readUTF and writeUTF use the class file's length-prefixed modified UTF-8, so a
                // shortened name gets its new length.
                case 1: out.writeUTF(rename(in.readUTF(), lowerError)); break;
                // Long and Double take two pool slots; i++ skips the unused second one.
                case 5: case 6: out.writeLong(in.readLong()); i++; break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
                case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
                case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
                // An unknown tag has no known size, so copying cannot go on.
                default: throw new IOException("constant tag " + tag);
            }
        }
        out.write(in.readAllBytes());
        return bytes.toByteArray();
    }
}
