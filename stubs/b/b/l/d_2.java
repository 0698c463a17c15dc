// Stand-in for the framework's localisation manager (b.b.l.d_2): dates in the JVM's short and long styles.
package b.b.l;

import java.text.DateFormat;
import java.util.Date;

public class d_2 {
    private static final d_2 INSTANCE = new d_2();

    public static d_2 e() {
        return INSTANCE;
    }

    public String a(Date date) {
        return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(date);
    }

    public String c(Date date) {
        return DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG).format(date);
    }
}
