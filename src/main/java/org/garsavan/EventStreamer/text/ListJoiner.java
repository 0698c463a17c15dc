/*
 * Joins list items into one comma-separated string, optionally with a space after each comma,
 * using a caller-supplied converter or toString. For example, [a, b, c] gives "a,b,c", or "a, b,
 * c" with the space.
 */
package org.garsavan.EventStreamer.text;

import org.garsavan.EventStreamer.util.Converter;

import java.util.List;

public class ListJoiner {
        
        public static <T> String join(List<T> objs) {
                return joinWith(objs, false, new Converter<T, String>() {
                        @Override
                        public String convert(T obj) {
                                return obj.toString();
                        }
                });
        }

        public static <T> String joinWith(List<T> objs, boolean spaceAfterComma, Converter<T, String> stringify) {

                String commaSeparator = "";
                if (spaceAfterComma)
                        commaSeparator = " ";
                // An empty list yields null, not an empty string; a null list throws when isEmpty
                // is called.
                if (objs.isEmpty())
                        return null;

                if (objs.size() == 1)
                        return stringify.convert(objs.get(0));

                if (objs.size() == 2) {
                        return stringify.convert(objs.get(0)) + ","
                                + commaSeparator + stringify.convert(objs.get(1));
                }

                StringBuilder sb = new StringBuilder();
                // Adds every item except the last two, each followed by the separator; the last
                // pair is appended below. For three items the loop runs once.
                for (int i = 0; i < objs.size() - 2; i++) {
                        sb.append(stringify.convert(objs.get(i)) + "," + commaSeparator);
                }
                String finalString = stringify.convert(objs.get(objs.size() - 2)) + ","
                                + commaSeparator + stringify.convert(objs.get(objs.size() - 1));

                sb.append(finalString);

                return sb.toString();
        }

}
