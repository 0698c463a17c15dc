// Stand-in for the framework's CSVParser (b.b.k.d_2): one row a line, cells split at commas, not trimmed.
package b.b.k;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class d_2 {
    public String[][] b(InputStream in) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\r?\n")) {
            if (!line.isEmpty()) {
                // Quoted cells are not handled here, unlike the framework's CSVParser.
                rows.add(line.split(",", -1));
            }
        }
        return rows.toArray(new String[0][]);
    }
}
