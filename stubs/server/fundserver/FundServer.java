/*
 * handle routes each request on its path alone. quotes and detail look funds up by code in FUNDS
 * and build their JSON by hand, the settings path returns the file's contents, and any other path
 * gets 404. series restarts from the fund's seed on each call, so requests on the same day give
 * the same rows. Each day's worth is the previous one times 1 plus a change from -1.96% up to just
 * under +2.04%. A code not in FUNDS is left out of a /v1/fund list, while /v1/fund/detail answers
 * it with code 400 inside an HTTP 200. netWorthData rows begin at startDate, or at the first row
 * when none is given, but each row's growth is still taken against the row before it.
 */
package fundserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the outside fund data API the app reads (its /v1/fund and /v1/fund/detail) and for
 * the update settings file of the app's site (/fund/other/dataJson.txt), neither of which can be
 * reached here. It serves a handful of funds whose daily net worth is computed from each fund's
 * start value and seed, for every weekday from 2019-01-02 and for today. The update settings are
 * read from a file at each request.
 *
 * Run: java stubs/server/fundserver/FundServer.java PORT [SETTINGS_FILE]
 */
public class FundServer {
    public static final String OK = "操作成功";
    public static final LocalDate START = LocalDate.of(2019, 1, 2);

    /** code, name, type, manager, scale, start net worth, seed; a 货币型 fund has no series. */
    public static final String[][] FUNDS = {
            {"110011", "优质精选混合", "混合型", "李明", "652.31亿", "3.2000", "11"},
            {"000001", "成长精选混合", "混合型", "王芳", "31.87亿", "1.1500", "12"},
            {"161725", "白酒指数分级", "指数型", "陈刚", "494.11亿", "0.8600", "13"},
            {"005827", "蓝筹精选混合", "混合型", "李明", "598.50亿", "1.0500", "14"},
            {"001632", "食品饮料指数", "指数型", "陈刚", "26.40亿", "1.3000", "15"},
            {"003095", "医疗健康股票", "股票型", "赵敏", "220.06亿", "1.6000", "16"},
            {"270042", "纳斯达克100指数", "QDII", "周强", "30.12亿", "2.4000", "17"},
            {"000171", "稳健收益债券", "债券型", "孙丽", "82.30亿", "1.0200", "18"},
            {"000198", "天天货币", "货币型", "吴静", "1120.00亿", "", "19"},
    };

    public final Path settings;
    public HttpServer server;

    public FundServer(Path settings) {
        this.settings = settings;
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        Path settings = Paths.get(args.length > 1 ? args[1] : "stubs/server/dataJson.txt");
        new FundServer(settings).start(port);
        System.out.println("fund server on http://127.0.0.1:" + port);
    }

    /** Starts on the port (0 for a free one) and returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String body;
        int status = 200;
        if (path.equals("/v1/fund")) {
            body = quotes(query.getOrDefault("code", ""));
        } else if (path.equals("/v1/fund/detail")) {
            body = detail(query.getOrDefault("code", ""), query.get("startDate"));
        } else if (path.equals("/fund/other/dataJson.txt")) {
            body = new String(Files.readAllBytes(settings), StandardCharsets.UTF_8);
        } else {
            status = 404;
            body = "not found";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    public static String[] fund(String code) {
        for (String[] fund : FUNDS) {
            if (fund[0].equals(code)) {
                return fund;
            }
        }
        return null;
    }

    /** One row a day: the date and the net worth, oldest first. */
    public static List<Object[]> series(String[] fund) {
        List<Object[]> rows = new ArrayList<>();
        if (fund[5].isEmpty()) {
            return rows;
        }
        Random random = new Random(Long.parseLong(fund[6]));
        double worth = Double.parseDouble(fund[5]);
        LocalDate today = LocalDate.now();
        for (LocalDate day = START; !day.isAfter(today); day = day.plusDays(1)) {
            boolean weekend = day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY;
            if (weekend && !day.equals(today)) {
                continue;
            }
            if (!rows.isEmpty()) {
                worth = worth * (1 + (random.nextDouble() - 0.49) * 0.04);
            }
            rows.add(new Object[]{day, Math.round(worth * 10000) / 10000.0});
        }
        return rows;
    }

    public static String num(double value, int digits) {
        return String.format(Locale.ROOT, "%." + digits + "f", value);
    }

    public static double growth(double from, double to) {
        return (to - from) / from * 100;
    }

    /** Growth of the last row against the last row on or before the given day. */
    public static String growthSince(List<Object[]> rows, LocalDate day) {
        double from = (double) rows.get(0)[1];
        for (Object[] row : rows) {
            if (!((LocalDate) row[0]).isAfter(day)) {
                from = (double) row[1];
            }
        }
        return num(growth(from, (double) rows.get(rows.size() - 1)[1]), 2);
    }

    /** The fields of /v1/fund for one fund, without the braces. */
    public static String quoteFields(String[] fund, List<Object[]> rows) {
        StringBuilder json = new StringBuilder();
        json.append("\"code\":\"").append(fund[0]).append("\",\"name\":\"").append(fund[1])
                .append("\",\"type\":\"").append(fund[2]).append('"');
        if (rows.isEmpty()) {
            return json.toString();
        }
        Object[] last = rows.get(rows.size() - 1);
        double worth = (double) last[1];
        double previous = rows.size() > 1 ? (double) rows.get(rows.size() - 2)[1] : worth;
        // Today's estimate moves from the latest net worth by an amount seeded by fund and day.
        // The first draws of nearby seeds are nearly equal, so the second draw is taken.
        Random random = new Random(Long.parseLong(fund[6]) * 31 + LocalDate.now().toEpochDay());
        random.nextDouble();
        double expectGrowth = (random.nextDouble() - 0.5) * 3;
        json.append(",\"netWorth\":").append(num(worth, 4))
                .append(",\"netWorthDate\":\"").append(last[0]).append('"')
                .append(",\"dayGrowth\":\"").append(num(growth(previous, worth), 2)).append('"')
                .append(",\"expectWorth\":").append(num(worth * (1 + expectGrowth / 100), 4))
                .append(",\"expectGrowth\":\"").append(num(expectGrowth, 2)).append('"')
                .append(",\"expectWorthDate\":\"").append(LocalDate.now()).append(" 15:00:00\"");
        return json.toString();
    }

    /** A yyyy-MM-dd date whose day may pass its month's end (2026-02-31 is 2026-03-03). */
    public static LocalDate dateOf(String date) {
        String[] parts = date.split("-");
        return LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), 1).plusDays(Integer.parseInt(parts[2]) - 1);
    }

    public static String answer(String data) {
        return "{\"code\":200,\"message\":\"" + OK + "\",\"data\":" + data + "}";
    }

    public static String quotes(String codes) {
        StringBuilder data = new StringBuilder("[");
        for (String code : codes.split(",")) {
            String[] fund = fund(code.trim());
            if (fund != null) {
                data.append(data.length() > 1 ? "," : "").append('{').append(quoteFields(fund, series(fund))).append('}');
            }
        }
        return answer(data.append(']').toString());
    }

    public static String detail(String code, String startDate) {
        String[] fund = fund(code);
        if (fund == null) {
            return "{\"code\":400,\"message\":\"没有找到该基金\",\"data\":null}";
        }
        List<Object[]> rows = series(fund);
        StringBuilder json = new StringBuilder("{").append(quoteFields(fund, rows))
                .append(",\"manager\":\"").append(fund[3]).append("\",\"fundScale\":\"").append(fund[4]).append('"');
        if (!rows.isEmpty()) {
            LocalDate last = (LocalDate) rows.get(rows.size() - 1)[0];
            json.append(",\"lastWeekGrowth\":\"").append(growthSince(rows, last.minusWeeks(1)))
                    .append("\",\"lastMonthGrowth\":\"").append(growthSince(rows, last.minusMonths(1)))
                    .append("\",\"lastThreeMonthsGrowth\":\"").append(growthSince(rows, last.minusMonths(3)))
                    .append("\",\"lastSixMonthsGrowth\":\"").append(growthSince(rows, last.minusMonths(6)))
                    .append("\",\"lastYearGrowth\":\"").append(growthSince(rows, last.minusYears(1)))
                    .append("\",\"netWorthData\":[");
            LocalDate from = startDate == null ? START : dateOf(startDate);
            double previous = (double) rows.get(0)[1];
            boolean first = true;
            for (Object[] row : rows) {
                double worth = (double) row[1];
                if (!((LocalDate) row[0]).isBefore(from)) {
                    json.append(first ? "" : ",").append("[\"").append(row[0]).append("\",\"").append(num(worth, 4))
                            .append("\",\"").append(num(growth(previous, worth), 2)).append("\"]");
                    first = false;
                }
                previous = worth;
            }
            json.append(']');
        }
        return answer(json.append('}').toString());
    }
}
