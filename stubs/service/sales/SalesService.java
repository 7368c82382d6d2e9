// Stand-in for the retailer's SOAP sales service (Service.asmx), which cannot be had here. It
// answers every method the app calls over SOAP 1.1, computing each answer from the request and
// sales-data.txt beside it; "today" is the newest sales date in that file. An unknown method or a
// malformed request gets a SOAP fault with HTTP status 500. Run it alone with
//   java stubs/service/sales/SalesService.java [port]
// and point the app at it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>.
package sales;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SalesService implements HttpHandler {
	static final String NAMESPACE = "http://tempuri.org/";
	static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd");
	static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
	static final DateTimeFormatter DASHED = DateTimeFormatter.ofPattern("dd-MM-yyyy");

	final Map<String, List<String[]>> records = new HashMap<>();
	final Map<String, String> supplierOfBrand = new HashMap<>();
	final Set<String> devices = new HashSet<>();
	final LocalDate today;
	HttpServer server;

	public SalesService(Path data) throws IOException {
		for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
			if (line.isBlank() || line.startsWith("#"))
				continue;
			String[] fields = line.split("\\|");
			records.computeIfAbsent(fields[0], k -> new ArrayList<>()).add(fields);
		}
		for (String[] brand : list("BRAND"))
			supplierOfBrand.put(brand[1], brand[2]);
		LocalDate newest = LocalDate.MIN;
		for (String[] sale : list("SALE"))
			newest = date(sale).isAfter(newest) ? date(sale) : newest;
		today = newest;
	}

	public static SalesService start(int port, Path data) throws IOException {
		SalesService service = new SalesService(data);
		service.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		service.server.createContext("/Service.asmx", service);
		service.server.start();
		return service;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		SalesService service = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
				Paths.get(args.length > 1 ? args[1] : "stubs/service/sales/sales-data.txt"));
		System.out.println("Sales service stand-in on 127.0.0.1:" + service.port()
				+ "/Service.asmx, today " + service.today);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		String body;
		try {
			if (!exchange.getRequestMethod().equals("POST"))
				throw new IllegalArgumentException("only POST is served");
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Element envelope = factory.newDocumentBuilder()
					.parse(new ByteArrayInputStream(exchange.getRequestBody().readAllBytes()))
					.getDocumentElement();
			Element operation = firstChild(firstChild(envelope));
			String method = operation.getLocalName();
			String action = exchange.getRequestHeaders().getFirst("SOAPAction");
			if (action != null && !action.replace("\"", "").equals(NAMESPACE + method))
				throw new IllegalArgumentException("SOAPAction does not name " + method);
			Map<String, String> params = new HashMap<>();
			for (Node n = operation.getFirstChild(); n != null; n = n.getNextSibling())
				if (n instanceof Element)
					params.put(n.getLocalName(), n.getTextContent());
			body = "<" + method + "Response xmlns=\"" + NAMESPACE + "\"><" + method + "Result>"
					+ answer(method, params) + "</" + method + "Result></" + method + "Response>";
		} catch (Exception e) {
			status = 500;
			body = "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>"
					+ escape(String.valueOf(e.getMessage())) + "</faultstring></soap:Fault>";
		}
		byte[] reply = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap="
				+ "\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>" + body
				+ "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(status, reply.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(reply);
		}
	}

	String answer(String method, Map<String, String> params) {
		switch (method) {
		case "VerifyLoginV1":
			String device = param(params, "DeviceId");
			for (String[] user : list("USER"))
				if (user[1].equalsIgnoreCase(param(params, "UserName"))
						&& user[2].equals(param(params, "Password"))
						&& user[3].equalsIgnoreCase(param(params, "VendorCode"))) {
					devices.add(device);
					return table(row("LOGINSTATUS", "1", "USERID", user[5], "USERROLE", user[4]));
				}
			return table(row("LOGINSTATUS", "0"));
		case "ValidateUser":
			boolean known = !scope(param(params, "UserId")).isEmpty()
					&& devices.contains(param(params, "DeviceId"));
			return known ? "1" : "0";
		case "GetVendorListXML":
			StringBuilder rows = new StringBuilder();
			Set<String> suppliers = scope(param(params, "userId"));
			for (String[] supplier : list("SUPPLIER"))
				if (suppliers.contains(supplier[1]))
					rows.append(row("VENDORNAME", supplier[1] + " " + supplier[2], "TEMPID",
							supplier[3]));
			return table(rows);
		}
		boolean vendor = method.startsWith("GetVendor");
		if (!vendor && !method.startsWith("Get"))
			throw new IllegalArgumentException("unknown method " + method);
		Set<String> scope = scope(param(params, "userId"));
		if (vendor)
			scope.retainAll(Set.of(param(params, "vendorCode")));
		List<String[]> sales = new ArrayList<>();
		for (String[] sale : list("SALE"))
			if (scope.contains(supplierOfBrand.get(sale[3])))
				sales.add(sale);
		switch (method.substring(vendor ? 9 : 3)) {
		case "AllSalesSummaryXML":
			return table(summary(sales, "STORE", s -> s[2]), summary(sales, "BRAND", s -> s[3]),
					summary(sales, "VENDOR", s -> supplierOfBrand.get(s[3])));
		case "TotalWeeklySalesXML":
			StringBuilder days = new StringBuilder();
			for (LocalDate day = today.minusDays(6); !day.isAfter(today); day = day.plusDays(1))
				days.append(row("GROUP1", day.format(DAY) + " 00:00:00", "NETNETSALES",
						sum(sales, onDay(day)).toPlainString()));
			return table(days);
		case "WeeklySalesDetailXML":
			int interval = Integer.parseInt(param(params, "intervalDay"));
			String category = param(params, "category");
			if (interval < 1 || interval > 7)
				throw new IllegalArgumentException("intervalDay must be 1 to 7");
			Map<String, BigDecimal> totals = totals(sales, onDay(today.minusDays(interval - 1)),
					category.equals("STORE") ? s -> s[2] : category.equals("BRAND") ? s -> s[3]
							: category.equals("VENDOR") ? s -> supplierOfBrand.get(s[3]) : null);
			StringBuilder detail = new StringBuilder();
			for (Map.Entry<String, BigDecimal> total : totals.entrySet())
				detail.append(row(category + "CODE", total.getKey(), category + "FULLNETNETSALES",
						total.getValue().toPlainString()));
			return table(detail);
		case "WeeklySalesXML":
			StringBuilder dates = new StringBuilder(), groups = new StringBuilder();
			for (LocalDate day = today.minusDays(6); !day.isAfter(today); day = day.plusDays(1)) {
				dates.append(row("FULLGROUP1", day.format(DAY)));
				for (String supplier : scope)
					groups.append(row("FULLGROUP2", supplier, "FULLNETNETSALES", sum(sales,
							onDay(day).and(s -> supplierOfBrand.get(s[3]).equals(supplier)))
							.toPlainString()));
			}
			return table(row("FROMDATE", today.minusDays(6).format(DAY), "TODATE",
					today.format(DAY), "VENDORCOUNT", String.valueOf(scope.size())), dates, groups);
		case "YearlyComparisonXML":
			StringBuilder months = new StringBuilder();
			for (int month = 1; month <= today.getMonthValue(); month++) {
				LocalDate first = today.withDayOfMonth(1).withMonth(month), before = first.minusYears(1);
				months.append(row("SALESDATE", first.format(DASHED),
						"NETNETSALES", sum(sales, inMonth(first)).toPlainString(),
						"SALESDATE1", before.format(DASHED),
						"NETNETSALES1", sum(sales, inMonth(before)).toPlainString()));
			}
			return table(months);
		case "TopBrandXML":
			List<Map.Entry<String, BigDecimal>> brands = new ArrayList<>(
					totals(sales, since(today.withDayOfYear(1)), s -> s[3]).entrySet());
			brands.sort((a, b) -> b.getValue().compareTo(a.getValue()));
			StringBuilder top = new StringBuilder();
			for (Map.Entry<String, BigDecimal> brand : brands.subList(0, Math.min(3, brands.size())))
				top.append(row("BRANDSALESDATE", today.format(ISO), "BRANDCODE", brand.getKey(),
						"BRANDYTDSALESAMOUNT", brand.getValue().toPlainString()));
			return table(top);
		case "CheqeuListXML":
			StringBuilder cheques = new StringBuilder();
			for (String[] cheque : list("CHEQUE"))
				if (scope.contains(cheque[2]))
					cheques.append(row("CHEQUENO", cheque[1], "VENDOR", supplierName(cheque[2]),
							"COLLECTEDBY", cheque[3], "DOCUMENTDATE", cheque[4], "DOCUMENTSTATUS",
							cheque[5]));
			return table(cheques);
		case "LatestUpdateXML":
			StringBuilder stores = new StringBuilder();
			for (String[] store : list("STORE")) {
				LocalDate last = null;
				for (String[] sale : sales)
					if (sale[2].equals(store[1]) && (last == null || date(sale).isAfter(last)))
						last = date(sale);
				stores.append(row("Store", store[1], "Last_x0020_Updated_x0020_Date",
						last == null ? "NO SALES" : last.equals(today) ? last.format(ISO)
								: "OUTSTANDING"));
			}
			return table(stores);
		}
		throw new IllegalArgumentException("unknown method " + method);
	}

	// the suppliers that a user id (all, or its own) or a supplier's temp id may see
	Set<String> scope(String id) {
		Set<String> scope = new TreeSet<>();
		for (String[] user : list("USER"))
			if (user[5].equals(id))
				for (String[] supplier : list("SUPPLIER"))
					if (user[6].equals("*") || user[6].equals(supplier[1]))
						scope.add(supplier[1]);
		for (String[] supplier : list("SUPPLIER"))
			if (supplier[3].equals(id))
				scope.add(supplier[1]);
		return scope;
	}

	// one row per code with sales this year: today, week, month, quarter and year to date
	String summary(List<String[]> sales, String prefix, Function<String[], String> code) {
		LocalDate quarter = today.withDayOfMonth(1)
				.withMonth((today.getMonthValue() - 1) / 3 * 3 + 1);
		Map<String, BigDecimal> daily = totals(sales, onDay(today), code), wtd = totals(sales,
				since(today.with(DayOfWeek.MONDAY)), code), mtd = totals(sales,
				since(today.withDayOfMonth(1)), code), qtd = totals(sales, since(quarter), code);
		StringBuilder rows = new StringBuilder();
		for (Map.Entry<String, BigDecimal> ytd : totals(sales, since(today.withDayOfYear(1)), code)
				.entrySet()) {
			String key = ytd.getKey();
			rows.append(row(prefix + "CODE", key, prefix + "SALESDATE", today.format(ISO),
					prefix + "SALESAMOUNT", amount(daily, key), prefix + "WTDSALESAMOUNT",
					amount(wtd, key), prefix + "MTDSALESAMOUNT", amount(mtd, key),
					prefix + "QTDSALESAMOUNT", amount(qtd, key), prefix + "YTDSALESAMOUNT",
					ytd.getValue().toPlainString()));
		}
		return rows.toString();
	}

	Map<String, BigDecimal> totals(List<String[]> sales, Predicate<String[]> when,
			Function<String[], String> code) {
		if (code == null)
			throw new IllegalArgumentException("unknown category");
		Map<String, BigDecimal> totals = new TreeMap<>();
		for (String[] sale : sales)
			if (when.test(sale))
				totals.merge(code.apply(sale), new BigDecimal(sale[4]), BigDecimal::add);
		return totals;
	}

	static BigDecimal sum(List<String[]> sales, Predicate<String[]> when) {
		BigDecimal sum = new BigDecimal("0.00");
		for (String[] sale : sales)
			if (when.test(sale))
				sum = sum.add(new BigDecimal(sale[4]));
		return sum;
	}

	static String amount(Map<String, BigDecimal> totals, String key) {
		return totals.getOrDefault(key, new BigDecimal("0.00")).toPlainString();
	}

	Predicate<String[]> onDay(LocalDate day) {
		return s -> date(s).equals(day);
	}

	Predicate<String[]> since(LocalDate first) {
		return s -> !date(s).isBefore(first) && !date(s).isAfter(today);
	}

	Predicate<String[]> inMonth(LocalDate first) {
		return s -> date(s).withDayOfMonth(1).equals(first);
	}

	static LocalDate date(String[] sale) {
		return LocalDate.parse(sale[1], ISO);
	}

	String supplierName(String code) {
		for (String[] supplier : list("SUPPLIER"))
			if (supplier[1].equals(code))
				return supplier[2];
		return code;
	}

	List<String[]> list(String kind) {
		return records.getOrDefault(kind, List.of());
	}

	static String param(Map<String, String> params, String name) {
		String value = params.get(name);
		if (value == null)
			throw new IllegalArgumentException("missing parameter " + name);
		return value;
	}

	static String row(String... namesAndValues) {
		StringBuilder row = new StringBuilder("<Table>");
		for (int i = 0; i < namesAndValues.length; i += 2)
			row.append('<').append(namesAndValues[i]).append('>')
					.append(escape(namesAndValues[i + 1])).append("</")
					.append(namesAndValues[i]).append('>');
		return row.append("</Table>").toString();
	}

	static String table(CharSequence... rows) {
		return "<NewDataSet>" + String.join("", rows) + "</NewDataSet>";
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	static Element firstChild(Element parent) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element)
				return (Element) n;
		throw new IllegalArgumentException("no element inside " + parent.getTagName());
	}
}
