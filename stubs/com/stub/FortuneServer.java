// Stand-in for the fortune search server that TodayFortuneRequest asks (not reachable here). It
// answers the search for a zodiac animal with a page of the shape MainActivity reads: three
// p.text_box general texts (today, tomorrow, this week), each followed by a ul.year_list of five
// birth years of that animal, with texts picked from a small set by animal, birth year, date and
// section. The tests start it on 127.0.0.1:443 over https with the certificate the build makes
// (system property fortune.keystore); the hosts file given to the JVM points the request's host
// at this machine.
package com.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Objects;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class FortuneServer {

    private static final String[] ANIMALS = {"쥐띠", "소띠", "호랑이띠", "토끼띠", "용띠", "뱀띠", "말띠", "양띠",
            "원숭이띠", "닭띠", "개띠", "돼지띠"};
    private static final String[] SECTIONS = {"오늘", "내일", "이번 주"};
    private static final String[] TEXTS = {
            "뜻밖의 도움으로 일이 술술 풀립니다.",
            "서두르지 말고 차근차근 준비하면 좋습니다.",
            "주변 사람과의 대화에서 좋은 기회를 얻습니다.",
            "작은 지출을 아끼면 마음이 편해집니다.",
            "오래 미룬 일을 마무리하기 좋은 때입니다.",
            "건강을 챙기며 쉬어 가는 것이 좋겠습니다.",
            "새로운 만남이 기분 좋은 변화를 가져옵니다.",
            "말 한마디를 조심하면 오해를 피할 수 있습니다."};

    public static HttpsServer start(int port) throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("fortune.keystore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/search.naver", FortuneServer::answer);
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String animal = query == null ? "" : URLDecoder.decode(query.replaceFirst("^query=", ""), StandardCharsets.UTF_8);
        int index = Arrays.asList(ANIMALS).indexOf(animal);
        byte[] body = (index < 0 ? "unknown animal: " + animal : page(index, LocalDate.now())).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
        exchange.sendResponseHeaders(index < 0 ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String page(int animal, LocalDate date) {
        // The newest birth year of this animal that is at least 12 years back (1984 and 1996 are
        // the rat's), then the four cycles before it.
        int newest = date.getYear() - 12 - Math.floorMod(date.getYear() - 12 - 1984 - animal, 12);
        StringBuilder html = new StringBuilder("<html><body>");
        for (int section = 0; section < SECTIONS.length; section++) {
            html.append("<h3>").append(SECTIONS[section]).append("</h3><p class=\"text_box\">")
                    .append(ANIMALS[animal]).append(' ').append(SECTIONS[section]).append(" 총운: ")
                    .append(text(animal, 0, date, section)).append("</p><ul class=\"year_list\">");
            for (int cycle = 4; cycle >= 0; cycle--) {
                int year = newest - 12 * cycle;
                html.append("<li><dl><dt><em>").append(year).append("</em></dt><dd>")
                        .append(text(animal, year, date, section)).append("</dd></dl></li>");
            }
            html.append("</ul>");
        }
        return html.append("</body></html>").toString();
    }

    private static String text(int animal, int year, LocalDate date, int section) {
        return TEXTS[Math.floorMod(Objects.hash(animal, year, date.toEpochDay(), section), TEXTS.length)];
    }
}
