// Stand-in for the server's request layer: the form (or multipart) parameters of one call.
package backend;

import java.util.HashMap;
import java.util.Map;

/** The parameters of one POST, read by the endpoint methods. */
final class Req {

    final Map<String, String> params = new HashMap<>();
    /** Multipart file parts by field name: {file name, bytes}. */
    final Map<String, Object[]> files = new HashMap<>();
    /** The msg of a successful answer; endpoints set it where the app shows it. */
    String okMsg = "操作成功";

    /** The value, or null when absent or empty. */
    String str(String key) {
        String v = params.get(key);
        return v == null || v.trim().isEmpty() ? null : v.trim();
    }

    /** The value, or a 500 answer with msg when absent. */
    String need(String key, String msg) {
        String v = str(key);
        if (v == null) throw new Fail(500, msg);
        return v;
    }

    /** A whole number; "4.0" reads as 4. */
    int integer(String key, int def) {
        String v = str(key);
        if (v == null) return def;
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Fail(500, "参数格式错误:" + key);
        }
    }

    double number(String key, String msg) {
        String v = need(key, msg);
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Fail(500, msg);
        }
    }

    /** The callers send the 1-based page number as "pageSize" and the page length as "rows". */
    int page() {
        return Math.max(1, integer("pageSize", 1));
    }

    int rows() {
        return Math.max(1, integer("rows", 20));
    }

    /** An answer other than 200: code and a Chinese message. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
