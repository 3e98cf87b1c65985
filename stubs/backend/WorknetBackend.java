// Stand-in for the app's server https://203.0.113.10/DaGuanJia/version1/ (which can't be had): in memory, on loopback.
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/*
 * The app reaches this server through the JVM proxy setting: the proxy tunnels "CONNECT 203.0.113.10:443"
 * to the HTTPS server here, which holds a certificate for 203.0.113.10 (buildtools/backend-tls.sh); plain
 * HTTP and other hosts are refused. Only host 203.0.113.10 is answered.
 * Answers are {"code":200,"msg":"...","data":...}; the JSON keys are the app's bean field names.
 *
 * States (worked out from every screen that sends or shows them):
 *
 * userType            1 job seeker (U screens), 2 enterprise (E screens)
 * vType (getVCode)    1 login, 3 change phone (old and new number), 4 register. Login also takes the
 *                     register code: the app logs in with it right after addUser.
 * userStauts (实名)    1 未实名认证, 2 已认证 (may apply), 3 认证未通过, 4 审核中. updateIdCard is checked
 *                     at once (ID number format, both pictures uploaded here): 1 -> 2. 3 and 4 never
 *                     arise, there is no review desk.
 * userSex             0 未设置, 1 男, 2 女.   Job sex: 1 男, 2 女, 3 不限 (a String in the job beans).
 *                     release/selectReComPeopleAll alone sends it as a String "0" 男, "1" 女, "" 未设置.
 * payPwdIsNo          0 no pay password, 1 set
 * moneyType (job)     1 计时 (元/小时): wage = money x hours, hours = days x (morning + afternoon span),
 *                     a started hour counting whole; 2 计件 (元/件): wage = money x goodsNum.
 *                     workDay (an int in the beans) = those hours or pieces.
 * workStatus (job)    1 上架中 (recruiting), 2 工作中, 3 已完成 (every worker paid), 4 已下架.
 *                     selectReleaseList: 0 or absent = all.
 * receiptStauts       0 取消报名 (sent by the seeker; the receipt is removed), 1 已报名, 2 已录取 (the
 *                     seeker confirmed the offer), 3 未录取 (refused, offer lapsed, or the job started or
 *                     was taken down without him), 4 工作中/已接单, 5 已完成 (the seeker reports the work
 *                     done, awaiting the enterprise), 6 已拒绝 (eliminated after admission), 7 企业已确认完成
 *                     (to pay), 8 待求职者确认 (hired or invited; confirm within 30 min), 99 已支付.
 *                     List filters: 9 = 5/7/99 (已完成 tab), 10 = 2/8 (已录取 tab), 11 = 4/5/7/99 (工作人员).
 *   transitions       seeker: 1->0, 3/6->1 (job still 1), 8->2, 4->5. enterprise: 1->3, 1->8, 2->6,
 *                     5->4, 5->7. updateStatus 2 (start): 2->4, 1/8->3. updateStatus 4 (take down):
 *                     1/2/8->3. entryReceipt: 7->99. 30 min after 8 unconfirmed -> 3; 30 min after 5
 *                     unanswered -> 7 (自动确认).
 * job detail          rcStatus = the viewing seeker's receiptStauts (0 none); coStatus 0/1 collected;
 *                     evaluateNum 0/1 he rated the enterprise; meStatus 0/1 he commented.
 * isMessage           1 去评价 (a finished job not yet commented), 0 去查看. messageType 2 待评价, 1 已评价.
 * msgType             1 feedback, 2 a seeker's comment on a finished job (about the enterprise).
 * notice type         1 录用/招聘信息, 2 提现/资金信息, 3 系统信息 (selectHistoryWoreker, selectHistoryCom).
 * systemStatus        0 plain notice, 1 platform assignment awaiting the enterprise, 2 agreed (the
 *                     assigned seekers get offers, 8), 3 disagreed.
 * record moneyType    1 支出 (wages paid), 2 提现, 3 收入 (wages received, shown with "+");
 *                     selectMoney filters on it, absent = all.
 * cardType            1 微信, 2 支付宝, 3 银行卡.
 * memberId / isNo     1 普通会员 (free, 3 jobs a month), 2 白银, 3 黄金, 99 钻石 (>= 50000: by contract).
 *                     isNo 2: the tier has 平台推荐 (its tab is shown), 1: it has not.
 * codes               200 ok; 500 with a Chinese msg; -1 the token is not the user's current one;
 *                     503 the month's postings are used up; 504 the free balance is below the wages.
 * money               addRelease freezes the job's wages (frozenMoney) out of the free balance
 *                     (money - frozenMoney); starting frees the unfilled places, taking down frees all.
 *                     entryReceipt moves one wage from the enterprise (money and frozen) to the seeker,
 *                     with records and notices on both sides. addCash checks the pay password and the
 *                     free balance. Recharge and membership only create orders: billing answers unpaid.
 */

/** The backend stand-in: an in-memory HTTP server that tests and the start command run on a free loopback port. */
public final class WorknetBackend {

    static final String HOST = "203.0.113.10";
    private static final String API = "/DaGuanJia/version1/";
    private static final String UPLOAD = "/DaGuanJia/upload/";
    static final String UPLOAD_URL = "https://" + HOST + UPLOAD;
    private static final Pattern NAME = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final HttpsServer server;
    private final ServerSocket proxy;
    private final Store store = new Store();
    private final JobApi jobs = new JobApi(store);
    private final Map<String, Api.Endpoint> routes = new HashMap<>();

    private WorknetBackend() throws IOException, GeneralSecurityException {
        new AccountApi(store).routes(routes);
        new WalletApi(store).routes(routes);
        jobs.routes(routes);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls()));
        server.createContext("/", this::handle);
        proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    }

    /** Binds 127.0.0.1 on free ports, starts, and points the JVM's HTTP and HTTPS proxy settings at the proxy. */
    public static WorknetBackend start() {
        try {
            WorknetBackend b = new WorknetBackend();
            b.server.start();
            Thread accept = new Thread(b::acceptProxy, "backend-proxy");
            accept.setDaemon(true);
            accept.start();
            for (String scheme : new String[]{"http", "https"}) {
                System.setProperty(scheme + ".proxyHost", "127.0.0.1");
                System.setProperty(scheme + ".proxyPort", String.valueOf(b.port()));
            }
            System.setProperty("http.nonProxyHosts", "");
            return b;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The proxy's port. */
    public int port() {
        return proxy.getLocalPort();
    }

    public void stop() {
        server.stop(0);
        try {
            proxy.close();
        } catch (IOException ignored) {
        }
    }

    /** The server's key and certificate, from the key store named by the backend.keyStore setting. */
    private static SSLContext tls() throws IOException, GeneralSecurityException {
        char[] password = System.getProperty("backend.keyStorePassword", "").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("backend.keyStore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance("SunX509");
        factory.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }

    // ------------------------------------------------------------ proxy

    private void acceptProxy() {
        while (!proxy.isClosed()) {
            try {
                Socket client = proxy.accept();
                Thread t = new Thread(() -> tunnel(client), "backend-tunnel");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** CONNECT to 203.0.113.10:443 is joined to the HTTPS server; any other request is refused. */
    private void tunnel(Socket client) {
        try (Socket c = client) {
            String head = readHead(c.getInputStream());
            OutputStream out = c.getOutputStream();
            if (!head.startsWith("CONNECT " + HOST + ":443 ")) {
                out.write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            try (Socket s = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort())) {
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                Thread back = new Thread(() -> pipe(s, c), "backend-tunnel");
                back.setDaemon(true);
                back.start();
                pipe(c, s);
                back.join();
            }
        } catch (IOException | InterruptedException ignored) {
        }
    }

    /** The request line and headers, up to the empty line. */
    private static String readHead(InputStream in) throws IOException {
        StringBuilder head = new StringBuilder();
        for (int b; (b = in.read()) >= 0; ) {
            head.append((char) b);
            if (head.length() >= 4 && head.substring(head.length() - 4).equals("\r\n\r\n")) break;
        }
        return head.toString();
    }

    private static void pipe(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException ignored) {
        }
    }

    /** The last SMS code made for this phone and vType, or null. */
    public String lastSmsCode(String phone, int vType) {
        synchronized (store) {
            return store.smsCodes.get(phone + "#" + vType);
        }
    }

    /** What the stand-in holds. */
    public Store store() {
        return store;
    }

    // ------------------------------------------------------------ HTTPS

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String h = ex.getRequestHeaders().getFirst("Host");
            String host = h == null ? "" : h.replaceFirst(":\\d+$", "");
            byte[] body = readAll(ex.getRequestBody());
            String path = uri.getPath() == null ? "" : uri.getPath();
            if (!HOST.equals(host)) {
                reply(ex, 502, "text/plain; charset=UTF-8", ("Bad gateway: only " + HOST + " is served here").getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith(UPLOAD)) {
                byte[] bytes;
                synchronized (store) {
                    bytes = store.uploads.get(path.substring(UPLOAD.length()));
                }
                if (bytes == null) reply(ex, 404, "text/plain; charset=UTF-8", "Not found".getBytes(StandardCharsets.UTF_8));
                else reply(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", bytes);
            } else if (path.startsWith(API) && routes.containsKey(path.substring(API.length()))) {
                Req q = new Req();
                form(uri.getRawQuery(), q);
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("multipart/form-data")) multipart(body, type.substring(type.indexOf("boundary=") + 9), q);
                else form(new String(body, StandardCharsets.UTF_8), q);
                String json = call(routes.get(path.substring(API.length())), q);
                reply(ex, 200, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
            } else {
                reply(ex, 404, "text/plain; charset=UTF-8", ("No such endpoint: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain; charset=UTF-8", ("Server error: " + e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Runs one endpoint and wraps its answer in the envelope. */
    private String call(Api.Endpoint endpoint, Req q) {
        JsonObject env = new JsonObject();
        synchronized (store) {
            try {
                jobs.expire();
                Object data = endpoint.call(q);
                env.addProperty("code", 200);
                env.addProperty("msg", q.okMsg);
                if (data != null) env.add("data", Api.el(data));
            } catch (Req.Fail f) {
                env.addProperty("code", f.code);
                env.addProperty("msg", f.getMessage());
            }
        }
        return env.toString();
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** application/x-www-form-urlencoded pairs. */
    private static void form(String s, Req q) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            q.params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** multipart/form-data: text parts go to params, file parts (with a filename) to files. */
    private static void multipart(byte[] body, String boundary, Req q) {
        byte[] delim = ("--" + boundary.replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int headEnd = indexOf(body, blank, start);
            if (headEnd < 0) break;
            int next = indexOf(body, delim, headEnd + 4);
            if (next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher name = NAME.matcher(head);
            Matcher file = FILE_NAME.matcher(head);
            if (name.find()) {
                if (file.find()) q.files.put(name.group(1), new Object[]{file.group(1), content});
                else q.params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
