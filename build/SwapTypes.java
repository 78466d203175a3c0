// Build tool, run by resources.sh: aapt v1 insists that attr is resource type 0x01, while the
// checked-in R.java has anim there. The build parks anim at 0x03; this swaps types 0x01 and 0x03 of
// package 0x7f all through the compiled apk: resources.arsc and every binary XML file in it.
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class SwapTypes {
    public static void main(String[] args) throws IOException {
        // The only argument is the apk path, and the apk is rewritten in place.
        Path apk = Path.of(args[0]);
        // Output goes to a sibling file first. It replaces the apk only at the end, after every
        // entry has been written and the zip closed.
        Path tmp = Path.of(args[0] + ".tmp");
        try (ZipFile in = new ZipFile(apk.toFile());
             ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (ZipEntry entry : Collections.list(in.entries())) {
                // Each entry is read whole, and the swaps below change this array in place through
                // the buffer that wraps it.
                byte[] data = in.getInputStream(entry).readAllBytes();
                // Only the table and files named .xml are parsed as chunks; every other entry is
                // copied unchanged.
                if (entry.getName().equals("resources.arsc") || entry.getName().endsWith(".xml")) {
                    ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                    // The whole file is one range of chunks, and chunks recurses into containers
                    // from there.
                    chunks(b, 0, data.length);
                }
                // A fresh entry is used because the rewritten bytes need their sizes and CRC
                // worked out anew. Only the name and, for stored entries, the method carry over.
                ZipEntry copy = new ZipEntry(entry.getName());
                // ZipOutputStream needs size and CRC up front for a stored entry; any other entry
                // is written with the stream's default method, deflated.
                if (entry.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    copy.setMethod(ZipEntry.STORED);
                    copy.setSize(data.length);
                    copy.setCrc(crc.getValue());
                }
                out.putNextEntry(copy);
                out.write(data);
                out.closeEntry();
            }
        }
        Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
    }

    private static void chunks(ByteBuffer b, int start, int end) {
        // Each chunk starts with a 16-bit type, a 16-bit header size and a 32-bit total size. The
        // loop therefore needs at least 8 bytes left and steps on by the total size.
        for (int p = start; p + 8 <= end; p += b.getInt(p + 4)) {
            int type = b.getShort(p) & 0xffff;
            int header = b.getShort(p + 2) & 0xffff;
            int size = b.getInt(p + 4);
            switch (type) {
                case 0x0002: // table
                case 0x0003: // xml tree
                    // These are containers: their children start after their own header and end
                    // where the chunk ends.
                    chunks(b, p + header, p + size);
                    break;
                case 0x0200: // package
                    if (b.getInt(p + 8) == 0x7f) {
                        // The offset at byte 268 of the package header leads to the type-name
                        // string pool, whose offset array follows the pool's own header.
                        int pool = p + b.getInt(p + 268);
                        int offsets = pool + (b.getShort(pool + 2) & 0xffff);
                        // Type ids count from 1, so offset 0 names type 1 and offset 2, 8 bytes
                        // on, names type 3. Exchanging them gives each type the other's name.
                        int first = b.getInt(offsets);
                        b.putInt(offsets, b.getInt(offsets + 8));
                        b.putInt(offsets + 8, first);
                    }
                    chunks(b, p + header, p + size);
                    break;
                case 0x0202: // type spec
                    swapTypeId(b, p + 8);
                    break;
                case 0x0201: // type
                    swapTypeId(b, p + 8);
                    // Besides its own id, a type chunk holds the values of its entries, and those
                    // values may name resources.
                    entries(b, p, header);
                    break;
                case 0x0180: // xml resource map
                    // A resource map is a plain array of 32-bit ids, one per attribute name.
                    for (int q = p + header; q < p + size; q += 4) {
                        swap(b, q);
                    }
                    break;
                case 0x0102: { // xml start element
                    int ext = p + header;
                    // These offsets count from the start of the element's extension. Each
                    // attribute has its typed value 12 bytes in, after three 32-bit fields.
                    int attrStart = b.getShort(ext + 8) & 0xffff;
                    int attrSize = b.getShort(ext + 10) & 0xffff;
                    int count = b.getShort(ext + 12) & 0xffff;
                    for (int i = 0; i < count; i++) {
                        value(b, ext + attrStart + i * attrSize + 12);
                    }
                    break;
                }
                case 0x0104: // xml cdata
                    // Character data is a 32-bit string reference followed by a typed value.
                    value(b, p + header + 4);
                    break;
                default:
                    break;
            }
        }
    }

    private static void entries(ByteBuffer b, int p, int header) {
        int count = b.getInt(p + 12);
        // The offset array sits right after the type header. Entry offsets count from
        // entriesStart, and -1 marks an absent entry.
        int entriesStart = p + b.getInt(p + 16);
        for (int i = 0; i < count; i++) {
            int offset = b.getInt(p + header + i * 4);
            if (offset == -1) {
                continue;
            }
            int e = entriesStart + offset;
            int size = b.getShort(e) & 0xffff;
            int flags = b.getShort(e + 2) & 0xffff;
            if ((flags & 0x0001) != 0) { // a bag: parent, then count maps of name and value
                // The parent id sits at +8 and the map count at +12. Maps begin size bytes into
                // the entry and take 12 bytes each, an id then a value.
                swap(b, e + 8);
                int maps = b.getInt(e + 12);
                for (int m = 0; m < maps; m++) {
                    int map = e + size + m * 12;
                    swap(b, map);
                    value(b, map + 4);
                }
            } else {
                // A plain entry has its value right after the entry header.
                value(b, e + size);
            }
        }
    }

    /** A Res_value: references and attributes (dynamic ones too) name a resource id. */
    private static void value(ByteBuffer b, int q) {
        // The data type is the last byte of the value's 4-byte header, and the data follows at +4.
        int dataType = b.get(q + 3) & 0xff;
        if (dataType == 1 || dataType == 2 || dataType == 7 || dataType == 8) {
            swap(b, q + 4);
        }
    }

    private static void swap(ByteBuffer b, int q) {
        int id = b.getInt(q);
        int type = (id >> 16) & 0xff;
        if ((id >>> 24) == 0x7f && (type == 1 || type == 3)) {
            // 4 - type maps 1 to 3 and 3 to 1, and the mask clears the type byte: 0x7f010005
            // becomes 0x7f030005 and back again. As every swap is its own inverse, running the
            // tool twice restores the original ids.
            b.putInt(q, (id & 0xff00ffff) | ((4 - type) << 16));
        }
    }

    private static void swapTypeId(ByteBuffer b, int q) {
        // This is the same 1-to-3 mapping, applied to a chunk's one-byte type id.
        int type = b.get(q) & 0xff;
        if (type == 1 || type == 3) {
            b.put(q, (byte) (4 - type));
        }
    }
}
