// Stands in for the app's backend API: a JDK HTTP server answering ApiService from stubs/server/data.txt.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

public class StubServer {
    static final DateTimeFormatter TF = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String[] EMISSION = {"coal", "dust", "sulfur", "oxynitride", "co2"};
    static final double[] KG_PER_KWH = {0.4, 0.272, 0.03, 0.015, 0.997};
    final Map<String, List<String[]>> data = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    /** The code of the last captcha image sent; tests read it as the user reads the image. */
    public static volatile String captcha;
    /** While set, every request is answered 503, as by a server that is down. */
    public static volatile boolean down;

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8888);
        System.out.println("stub server listening on http://127.0.0.1:" + port + "/");
    }

    /** Starts a server with fresh data on port (0 = any free port) and returns the bound port. */
    public static int start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        StubServer s = new StubServer();
        for (String line : Files.readAllLines(Path.of(System.getProperty("woneng.stubData", "stubs/server/data.txt")))) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\\|", -1);
            s.rows(f[0]).add(Arrays.copyOfRange(f, 1, f.length));
        }
        HttpServer h = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        h.createContext("/", s::handle);
        h.start();
        return h.getAddress().getPort();
    }

    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    List<String[]> rows(String kind) { return data.computeIfAbsent(kind, k -> new ArrayList<>()); }

    String[] find(String kind, int col, String v) {
        for (String[] r : rows(kind)) if (r[col].equals(v)) return r;
        return null;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String js(Object o) {
        if (o instanceof String s) {
            StringBuilder b = new StringBuilder("\"");
            for (char c : s.toCharArray()) b.append(c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format("\\u%04x", (int) c) : String.valueOf(c));
            return b.append('"').toString();
        }
        StringJoiner j;
        if (o instanceof Map<?, ?> mp) { j = new StringJoiner(",", "{", "}"); mp.forEach((k, v) -> j.add(js(k) + ":" + js(v))); }
        else if (o instanceof Collection<?> c) { j = new StringJoiner(",", "[", "]"); c.forEach(v -> j.add(js(v))); }
        else return String.valueOf(o);
        return j.toString();
    }

    static String f(String fmt, double v) { return String.format(Locale.ROOT, fmt, v); }

    static double r3(double v) { return Math.round(v * 1000) / 1000.0; }

    static <T> List<T> page(List<T> l, int no, int size) {
        int from = Math.min(l.size(), (no - 1) * size);
        return l.subList(from, Math.min(l.size(), from + size));
    }

    /** The fields of a URL query or of a form body. */
    static Map<String, String> params(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null && !raw.isEmpty()) for (String p : raw.split("&")) {
            String[] kv = p.split("=", 2);
            q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return q;
    }

    /** The form body: login, register and password changes carry their fields there, never in the URL. */
    static Map<String, String> form(HttpExchange x) throws IOException {
        return params(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    }

    void handle(HttpExchange x) throws IOException {
        if (down) {
            x.sendResponseHeaders(503, -1);
            x.close();
            return;
        }
        Map<String, String> q = params(x.getRequestURI().getRawQuery());
        String path = x.getRequestURI().getPath(), type = "application/json;charset=UTF-8";
        Object body;
        try {
            body = route(path, q, x);
            if (body instanceof byte[]) type = path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/png";
            else { String ok = body instanceof String s ? s : "操作成功"; body = m("code", 200, "data", body, "msg", ok, "message", ok); }
        } catch (Exception e) {
            int code = e instanceof Fail fl ? fl.code : 500;
            String msg = e instanceof Fail ? e.getMessage() : "请求错误: " + e;
            body = m("code", code, "data", null, "msg", msg, "message", msg);
        }
        byte[] b = body instanceof byte[] bs ? bs : js(body).getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(200, b.length);
        x.getResponseBody().write(b);
        x.close();
    }

    Object route(String path, Map<String, String> q, HttpExchange x) throws IOException {
        // Instead of a stored picture, a banner path listed in the data gets a generated PNG whose
        // colours come from the path's hash, so one path always gives the same image.
        if (path.startsWith("/images/") && find("banner", 1, path) != null) return png(320, 160, null, path.hashCode());
        switch (path) {
            case "/api/api/login": {
                q = form(x);
                String[] u = find("user", 1, q.getOrDefault("username", ""));
                if (u == null || !u[2].equals(q.get("password"))) throw new Fail(500, "用户名或密码错误");
                String token = UUID.randomUUID().toString();
                tokens.put(token, u[0]);
                List<Object> menus = new ArrayList<>();
                for (String id : u[8].split(",")) {
                    String[] mn = find("menu", 0, id);
                    if (mn != null) menus.add(m("appMenuId", Integer.parseInt(mn[0]), "appMenuName", mn[1], "parentId", "0", "perms", mn[2]));
                }
                return m("token", token, "menu", menus, "user", m("userName", u[3], "loginName", u[1], "userId", u[0],
                        "deptId", Integer.parseInt(u[4]), "status", "0", "sysDept", m("deptName", u[5], "enterprisesType", u[6], "parentName", u[7])));
            }
            case "/api/api/captcha/captchaImage": {
                String abc = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789", c = "";
                Random r = new Random();
                for (int i = 0; i < 4; i++) c += abc.charAt(r.nextInt(abc.length()));
                captcha = c;
                System.out.println("captcha code: " + c);
                return png(100, 40, c, r.nextInt());
            }
            case "/api/api/register": {
                q = form(x);
                String code = captcha, name = q.getOrDefault("username", "");
                captcha = null;
                if (code == null || !code.equalsIgnoreCase(q.getOrDefault("code", ""))) throw new Fail(500, "验证码错误");
                if (name.isEmpty() || find("user", 1, name) != null) throw new Fail(500, "用户名已存在");
                int id = 0;
                for (String[] u : rows("user")) id = Math.max(id, Integer.parseInt(u[0]));
                rows("user").add(new String[]{String.valueOf(id + 1), name, q.getOrDefault("password", ""), name, "0", "", "", "", "", ""});
                return "注册成功";
            }
            case "/modifyPwd": {
                q = form(x);
                String[] u = find("user", 0, tokens.getOrDefault(x.getRequestHeaders().getFirst("token"), ""));
                if (u == null) throw new Fail(401, "请先登录");
                if (!u[2].equals(q.get("oldPwd"))) throw new Fail(500, "原密码错误");
                u[2] = q.getOrDefault("newPwd", "");
                return "修改成功";
            }
            case "/logout":
                tokens.remove(x.getRequestHeaders().getFirst("token"));
                return null;
            case "/version":
                return m("version", rows("version").get(0)[0], "url", "http://" + x.getRequestHeaders().getFirst("Host") + "/download/app.apk");
            // The body is a zip sent with the APK content type but holding only version.txt; with
            // no manifest inside, Android cannot install it as it would a real APK.
            case "/download/app.apk": {
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                try (ZipOutputStream z = new ZipOutputStream(b)) {
                    z.putNextEntry(new ZipEntry("version.txt"));
                    z.write(("stub app " + rows("version").get(0)[0] + "\n").getBytes(StandardCharsets.UTF_8));
                }
                return b.toByteArray();
            }
            case "/api/api/cms/slideshow/list": {
                List<Object> l = new ArrayList<>();
                for (String[] b : rows("banner")) l.add(m("id", Integer.parseInt(b[0]), "imagePath", b[1], "isLink", b[2], "linkAddress", b[3]));
                return l;
            }
            case "/api/api/cms/serviceClause/getServiceClauseInfo": {
                List<Object> l = new ArrayList<>();
                for (String[] c : rows("clause")) l.add(m("id", Integer.parseInt(c[0]), "title", c[1], "clauseContent", c[2]));
                return l;
            }
            case "/api/api/cms/consult/getConsultClassify": {
                List<Object> l = new ArrayList<>();
                for (String[] c : rows("classify")) l.add(m("id", c[0], "title", c[1], "sort", Integer.parseInt(c[2])));
                return l;
            }
            case "/api/api/cms/consult/getNewConsultClassify":
                return page(news(null, ""), 1, 5);
            case "/api/api/cms/consult/list":
                return page(news(q.getOrDefault("classifyId", ""), q.getOrDefault("title", "")), num(q, "pageNum"), num(q, "pageSize"));
            case "/api/message/messagePush/list": {
                List<Object> l = new ArrayList<>();
                for (String[] g : rows("msg")) if (g[1].equals(q.get("userId"))) l.add(0, m("id", Integer.parseInt(g[0]), "title", g[2]));
                return page(l, num(q, "pageNum"), num(q, "pageSize"));
            }
            case "/api/message/messagePush/queryMessageDetail": {
                String[] g = find("msg", 0, q.getOrDefault("id", ""));
                if (g == null) throw new Fail(500, "消息不存在");
                return m("id", Integer.parseInt(g[0]), "title", g[2]);
            }
            case "/api/api/sys/sysDataPermission/selectDataPermission": {
                String[] u = find("user", 0, q.getOrDefault("userId", ""));
                if (u == null) throw new Fail(500, "用户不存在");
                Set<String> allowed = new HashSet<>(Arrays.asList(u[9].split(",")));
                String pt = q.getOrDefault("pageType", "");
                boolean area = pt.equals("loadStatistics") || pt.equals("electricitySubsidy");
                if (!area && !pt.equals("regulationStatistics") && !pt.equals("leadershipKanban")) throw new Fail(500, "未知页面类型");
                List<Object> l = new ArrayList<>();
                for (String[] n : rows("node")) {
                    if (area && n[2].equals("bigArea") && allowed.contains(n[0])) l.add(tree(n, null));
                    if (!area && n[2].equals("province") && holds(n, allowed)) l.add(tree(n, allowed));
                }
                return l;
            }
            case "/api/api/equipmentMana/loadStatistics/queryLoadStatistics":
                return load(q, region(q.get("extId"), q.get("type")));
            case "/api/api/equipmentMana/leadershipKanban/queryLeadershipKanban":
                return load(q, region(q.getOrDefault("extId", "").isEmpty() ? q.get("sysId") : q.get("extId"), null));
            case "/api/api/equipmentMana/RegulationStatistics/queryRegulationStatistics":
                return regulation(q, region("bigArea".equals(q.get("type")) ? q.get("extId") : q.get("sysId"), q.get("type")));
            case "/api/api/equipmentMana/electricitySubsidy/queryElectricitySubsidy":
                return subsidy(q, region(q.get("extId"), q.get("type")));
        }
        throw new Fail(404, "接口不存在: " + path);
    }

    static int num(Map<String, String> q, String k) { return Integer.parseInt(q.get(k)); }

    List<Object> news(String classify, String title) {
        List<Object> l = new ArrayList<>();
        for (String[] n : rows("news")) {
            String[] c = find("classify", 0, n[1]);
            if ((classify == null || classify.equals(n[1])) && n[2].contains(title))
                l.add(0, m("id", n[0], "classifyId", Integer.parseInt(n[1]), "classifyName", c[1], "title", n[2], "consultContent", n[3], "sort", Integer.parseInt(n[0])));
        }
        return l;
    }

    /** True when region is node id or one of its ancestors. */
    boolean under(String id, String region) {
        for (String[] n = find("node", 0, id); n != null; n = find("node", 0, n[1])) if (n[0].equals(region)) return true;
        return false;
    }

    String[] up(String id, String kind) {
        String[] n = find("node", 0, id);
        while (!n[2].equals(kind)) n = find("node", 0, n[1]);
        return n;
    }

    boolean holds(String[] n, Set<String> allowed) {
        for (String a : allowed) if (under(a, n[0])) return true;
        return false;
    }

    /** The node with its children: down to big areas (allowed ones only) when allowed is given, else to rooms. */
    Map<String, Object> tree(String[] n, Set<String> allowed) {
        String name = switch (n[2]) { case "province" -> "provinceName"; case "city" -> "cityName"; case "county" -> "countyName"; default -> "extName"; };
        List<Object> child = new ArrayList<>();
        if (allowed == null || !n[2].equals("bigArea"))
            for (String[] c : rows("node")) if (c[1].equals(n[0]) && (allowed == null || holds(c, allowed))) child.add(tree(c, allowed));
        return m("sysId", n[0], "extId", n[0], name, n[3], "child", child);
    }

    /** The node of id, which must be of the given kind when one is given (the query's type). */
    String[] region(String id, String kind) {
        String[] n = find("node", 0, id == null ? "" : id);
        if (n == null || kind != null && !kind.equals(n[2])) throw new Fail(500, "区域不存在");
        return n;
    }

    List<String[]> devices(String[] region) {
        List<String[]> l = new ArrayList<>();
        for (String[] d : rows("dev")) if (under(d[1], region[0])) l.add(d);
        return l;
    }

    /** The regulation events of the region's devices that start in the range: {event, device, start, end}. */
    List<Object[]> events(Map<String, String> q, String[] region) {
        LocalDateTime s = LocalDateTime.parse(q.get("startTime"), TF), e = LocalDateTime.parse(q.get("endTime"), TF);
        List<Object[]> l = new ArrayList<>();
        for (LocalDate d = s.toLocalDate(); !d.isAfter(e.toLocalDate()); d = d.plusDays(1))
            for (String[] ev : rows("ev")) {
                String[] dev = find("dev", 0, ev[0]);
                LocalDateTime from = d.atTime(LocalTime.parse(ev[1]));
                if (under(dev[1], region[0]) && !from.isBefore(s) && !from.isAfter(e)) l.add(new Object[]{ev, dev, from, d.atTime(LocalTime.parse(ev[2]))});
            }
        return l;
    }

    static double hours(Object[] ev) { return ChronoUnit.MINUTES.between((LocalDateTime) ev[2], (LocalDateTime) ev[3]) / 60.0; }

    Map<String, Object> load(Map<String, String> q, String[] region) {
        LocalDateTime s = LocalDateTime.parse(q.get("startTime"), TF), e = LocalDateTime.parse(q.get("endTime"), TF);
        String[] grid = rows("times").get(0)[0].split(",");
        DateTimeFormatter tf = DateTimeFormatter.ofPattern(s.toLocalDate().equals(e.toLocalDate()) ? "HH:mm" : "MM-dd HH:mm");
        List<Integer> idx = new ArrayList<>();
        List<Object> times = new ArrayList<>(), values = new ArrayList<>(), trend = new ArrayList<>(), firms = new ArrayList<>();
        for (LocalDate d = s.toLocalDate(); !d.isAfter(e.toLocalDate()); d = d.plusDays(1))
            for (int i = 0; i < grid.length; i++) {
                LocalDateTime t = d.atTime(LocalTime.parse(grid[i]));
                if (!t.isBefore(s) && !t.isAfter(e)) { idx.add(i); times.add(t.format(tf)); }
            }
        int n = idx.size();
        double[] total = new double[n];
        Map<String, double[]> areas = new LinkedHashMap<>();
        Map<String, Double> use = new HashMap<>();
        for (String[] d : devices(region)) {
            String[] v = d[5].split(",");
            double[] a = areas.computeIfAbsent(up(d[1], "bigArea")[3], k -> new double[n]);
            for (int j = 0; j < n; j++) {
                double r = Double.parseDouble(v[idx.get(j)]);
                total[j] += r;
                a[j] += r;
                use.merge(d[4], r * 24 / grid.length, Double::sum);
            }
        }
        for (double t : total) values.add(r3(t));
        areas.forEach((name, a) -> {
            List<Object> l = new ArrayList<>();
            for (double v : a) l.add(r3(v));
            trend.add(m("bigAreaName", name, "times", times, "values", l));
        });
        use.entrySet().stream().sorted((x, y) -> Double.compare(y.getValue(), x.getValue()))
                .forEach(u -> firms.add(m("companyName", u.getKey(), "energyUse", f("%.2f", u.getValue()))));
        double cut = 0;
        for (Object[] ev : events(q, region)) cut += Double.parseDouble(((String[]) ev[0])[4]);
        return m("times", times, "values", values, "totalLoadReduction", (int) Math.round(cut), "scopeName", region[3],
                "energyConsumptionUnitDtoList", firms, "powerConsumptionTrendDtoList", trend);
    }

    Map<String, Object> regulation(Map<String, String> q, String[] region) {
        List<Object[]> evs = events(q, region);
        double kwh = 0, kw = 0, low = evs.isEmpty() ? 0 : Double.MAX_VALUE, high = 0;
        Set<String> on = new HashSet<>();
        Map<String, double[]> byType = new LinkedHashMap<>();
        for (String[] t : rows("etype")) byType.put(t[0], new double[2]);
        LocalDateTime first = null, last = null;
        for (Object[] ev : evs) {
            double p = Double.parseDouble(((String[]) ev[0])[4]);
            kwh += p * hours(ev);
            kw += p;
            low = Math.min(low, p);
            high = Math.max(high, p);
            on.add(((String[]) ev[1])[0]);
            double[] t = byType.get(((String[]) ev[0])[3]);
            t[0] += p;
            t[1]++;
            if (first == null || first.isAfter((LocalDateTime) ev[2])) first = (LocalDateTime) ev[2];
            if (last == null || last.isBefore((LocalDateTime) ev[3])) last = (LocalDateTime) ev[3];
        }
        Map<String, Object> dto = m("totalKwh", f("%.3f", kwh), "lowKw", f("%.3f", low), "totalKw", f("%.3f", kw), "highKw", f("%.3f", high),
                "onLineDevCnt", String.valueOf(on.size()), "loadStartTime", first == null ? "" : first.format(TF),
                "loadEndTime", last == null ? "" : last.format(TF), "loadDevNum", String.valueOf(devices(region).size()));
        for (int i = 0; i < EMISSION.length; i++) dto.put(EMISSION[i], r3(kwh * KG_PER_KWH[i] / 1000));
        List<Object> kwOut = new ArrayList<>(), numOut = new ArrayList<>();
        for (String[] t : rows("etype")) {
            double[] v = byType.get(t[0]);
            if (v[1] == 0) continue;
            kwOut.add(m("detailType", t[0], "detailTypeName", t[1], "kwScale", f("%.4f", v[0] / kw)));
            numOut.add(m("detailType", t[0], "detailTypeName", t[1], "numScale", f("%.4f", v[1] / evs.size())));
        }
        return m("bigAreaName", region[3], "regulationStatisticsDto", dto, "regulationStatisticsKwOutList", kwOut, "regulationStatisticsNumOutList", numOut);
    }

    Map<String, Object> subsidy(Map<String, String> q, String[] region) {
        double money = 0, kw = 0;
        List<Object> l = new ArrayList<>();
        for (Object[] ev : events(q, region)) {
            String[] e = (String[]) ev[0], d = (String[]) ev[1], room = find("node", 0, d[1]), small = up(d[1], "smallArea"), big = up(d[1], "bigArea");
            double p = Double.parseDouble(e[4]), h = hours(ev), yuan = p * h * Double.parseDouble(find("etype", 0, e[3])[2]);
            money += yuan;
            kw += p;
            l.add(m("devId", d[0], "devName", d[2], "chnl", d[3], "roomId", room[0], "roomName", room[3], "smallAreaId", small[0], "smallAreaName", small[3],
                    "bigAreaId", big[0], "bigAreaName", big[3], "cmdOffStartTime", ms(ev[2]), "cmdOffEndTime", ms(ev[3]),
                    "cmdOffTotalTime", f("%.2f", h), "cmdOffKw", f("%.3f", p), "cmdOffKwh", f("%.3f", p * h), "subsidyMoney", f("%.2f", yuan)));
        }
        return m("result", m("totalSubsidyMoney", f("%.2f", money), "totalLoadKw", f("%.3f", kw), "subsidyDtos", page(l, num(q, "pageNo"), num(q, "pageSize"))));
    }

    static long ms(Object t) { return ((LocalDateTime) t).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(); }

    /** A PNG of the given size in a colour from seed, with text drawn on it when given. */
    static byte[] png(int w, int h, String text, int seed) throws IOException {
        BufferedImage im = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = im.createGraphics();
        Random r = new Random(seed);
        g.setColor(new Color(180 + r.nextInt(76), 180 + r.nextInt(76), 180 + r.nextInt(76)));
        g.fillRect(0, 0, w, h);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(r.nextInt(0xffffff)));
            g.drawLine(r.nextInt(w), r.nextInt(h), r.nextInt(w), r.nextInt(h));
        }
        if (text != null) {
            g.setColor(Color.DARK_GRAY);
            g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 26));
            g.drawString(text, 18, 30);
        }
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ImageIO.write(im, "png", b);
        return b.toByteArray();
    }
}
