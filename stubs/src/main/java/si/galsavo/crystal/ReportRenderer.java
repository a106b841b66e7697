// Stand-in for the Crystal Reports / PDF-direct report engine (no registry serves it): lists the report's parameters and data rows as plain PDF or HTML.
package si.galsavo.crystal;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class ReportRenderer {

	private static final int LINES_PER_PAGE = 60;

	private ReportRenderer() {
	}

	public static String extension(String exportType) {
		if ("XLSX".equalsIgnoreCase(exportType)) {
			return "xls";
		} else if ("DOCX".equalsIgnoreCase(exportType)) {
			return "doc";
		} else if ("HTML".equalsIgnoreCase(exportType)) {
			return "html";
		}
		return "pdf";
	}

	public static byte[] render(String exportType, String title, List<String[]> parameters, List<String> columns,
			List<List<Object>> rows) {
		if ("pdf".equals(extension(exportType))) {
			List<String> lines = new ArrayList<>();
			lines.add(title);
			lines.add("");
			for (String[] parameter : parameters) {
				lines.add(parameter[0] + ": " + parameter[1]);
			}
			lines.add("");
			lines.add(String.join(" | ", columns));
			for (List<Object> row : rows) {
				List<String> cells = new ArrayList<>();
				for (Object cell : row) {
					cells.add(cell == null ? "" : String.valueOf(cell));
				}
				lines.add(String.join(" | ", cells));
			}
			return pdf(lines);
		}
		StringBuilder html = new StringBuilder("<html><head><meta charset=\"UTF-8\"><title>").append(escape(title))
				.append("</title></head><body><h1>").append(escape(title)).append("</h1><table>");
		for (String[] parameter : parameters) {
			html.append("<tr><th>").append(escape(parameter[0])).append("</th><td>").append(escape(parameter[1])).append("</td></tr>");
		}
		html.append("</table><table border=\"1\"><tr>");
		for (String column : columns) {
			html.append("<th>").append(escape(column)).append("</th>");
		}
		html.append("</tr>");
		for (List<Object> row : rows) {
			html.append("<tr>");
			for (Object cell : row) {
				html.append("<td>").append(escape(cell == null ? "" : String.valueOf(cell))).append("</td>");
			}
			html.append("</tr>");
		}
		return html.append("</table></body></html>").toString().getBytes(StandardCharsets.UTF_8);
	}

	private static String escape(String text) {
		return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static byte[] pdf(List<String> lines) {
		int pages = Math.max(1, (lines.size() + LINES_PER_PAGE - 1) / LINES_PER_PAGE);
		List<String> objects = new ArrayList<>();
		objects.add("<< /Type /Catalog /Pages 2 0 R >>");
		StringBuilder kids = new StringBuilder();
		for (int page = 0; page < pages; page++) {
			kids.append(4 + 2 * page).append(" 0 R ");
		}
		objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
		objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>");
		for (int page = 0; page < pages; page++) {
			StringBuilder text = new StringBuilder("BT /F1 9 Tf 40 800 Td 12 TL\n");
			for (String line : lines.subList(page * LINES_PER_PAGE, Math.min(lines.size(), (page + 1) * LINES_PER_PAGE))) {
				text.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
			}
			text.append("ET");
			objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
					+ (5 + 2 * page) + " 0 R >>");
			objects.add("<< /Length " + text.toString().getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + text
					+ "\nendstream");
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		List<Integer> offsets = new ArrayList<>();
		write(out, "%PDF-1.4\n");
		for (int i = 0; i < objects.size(); i++) {
			offsets.add(out.size());
			write(out, (i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n");
		}
		int xref = out.size();
		StringBuilder table = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
		for (int offset : offsets) {
			table.append(String.format("%010d 00000 n \n", offset));
		}
		table.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
		write(out, table.toString());
		return out.toByteArray();
	}

	private static void write(ByteArrayOutputStream out, String text) {
		byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
		out.write(bytes, 0, bytes.length);
	}
}
