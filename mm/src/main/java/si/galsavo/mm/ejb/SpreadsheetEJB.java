/*
 * Turns query results and table rows into CSV files and reads CSV or TXT files back in as rows of
 * text. It can also append owner, vessel or invoice rows to an existing file. The private csv
 * writer quotes values as needed and puts a byte order mark first, while parseCsvLine picks each
 * line's separator before splitting it. When rows are appended, the mark is cut off again so it
 * stays only at the start of the file.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.SpreadsheetImportData;
import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.utils.data.CustomQueryColumn;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.entities.VDataImportCategory;
import si.galsavo.mm.entities.NndataImport;
import si.galsavo.common.data.FileByteData;
import si.galsavo.common.annotations.TableProperties;
import java.util.List;
import java.util.Arrays;
import java.util.ArrayList;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Method;
import java.io.IOException;
import java.io.ByteArrayOutputStream;
import java.nio.file.StandardOpenOption;
import java.time.LocalDate;
import java.time.ZoneId;
import si.galsavo.mm.entities.SpreadsheetData;
import si.galsavo.mm.exceptions.IrmException;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class SpreadsheetEJB extends BaseEJB {

	public FileByteData generateSpreadsheetFileFromCustomResults(MarinaProxy marinaProxy, List<List<CustomQueryColumn>> results, List<CustomQueryColumn> columns)
			throws CheckException {
		EjbChecks.required(marinaProxy, columns, "COLUMNS");
		List<List<?>> rows = new ArrayList<>();
		List<Object> header = new ArrayList<>();
		// The header uses the given column order, and each result row is then laid out in that
		// same order, whatever order its cells come in.
		for (CustomQueryColumn column : columns) {
			header.add(column.getColumnName());
		}
		rows.add(header);
		for (List<CustomQueryColumn> result : results == null ? new ArrayList<List<CustomQueryColumn>>() : results) {
			List<Object> row = new ArrayList<>();
			for (CustomQueryColumn column : columns) {
				Object value = null;
				// Cells are matched by column name; when a result has two cells with the same name
				// the last one wins, and a column with no match is left empty.
				for (CustomQueryColumn cell : result) {
					if (column.getColumnName() != null && column.getColumnName().equals(cell.getColumnName())) {
						value = cell.getColumnValue();
					}
				}
				row.add(value);
			}
			rows.add(row);
		}
		return new FileByteData("query-results.csv", csv(rows));
	}

	public <T> FileByteData generateSpreadsheetFileFromTableResults(MarinaProxy marinaProxy, Class<T> type, List<T> results, String propertySetId,
			Object[] visibleColumns) throws CheckException {
		EjbChecks.required(marinaProxy, visibleColumns == null ? null : Arrays.asList(visibleColumns), "COLUMNS");
		List<List<?>> rows = new ArrayList<>();
		List<Method> getters = new ArrayList<>();
		List<Object> header = new ArrayList<>();
		// Each column id is turned into a getter once, before any rows, and every row then reuses
		// that list by position.
		for (Object column : visibleColumns) {
			Method getter = getter(type, String.valueOf(column));
			TableProperties properties = getter == null ? null : getter.getAnnotation(TableProperties.class);
			getters.add(getter);
			// The header uses the translated caption from the getter's TableProperties when there
			// is one, else the column id itself.
			header.add(properties == null || properties.captionKey().isEmpty() ? String.valueOf(column) : marinaProxy.getTranslation(properties.captionKey()));
		}
		rows.add(header);
		for (T result : results == null ? new ArrayList<T>() : results) {
			List<Object> row = new ArrayList<>();
			for (Method getter : getters) {
				try {
					// A column with no getter, or a getter that fails, gives an empty cell instead
					// of stopping the export.
					row.add(getter == null ? null : getter.invoke(result));
				} catch (ReflectiveOperationException e) {
					row.add(null);
				}
			}
			rows.add(row);
		}
		return new FileByteData(type.getSimpleName() + ".csv", csv(rows));
	}

	/**
	 * Looks for a public no-argument getXxx method first and then isXxx, so "active" finds
	 * getActive or isActive; an empty name or no match returns null.
	 */
	private static Method getter(Class<?> type, String property) {
		if (property.isEmpty()) {
			return null;
		}
		String suffix = Character.toUpperCase(property.charAt(0)) + property.substring(1);
		for (String prefix : new String[] { "get", "is" }) {
			try {
				return type.getMethod(prefix + suffix);
			} catch (NoSuchMethodException e) {
				continue;
			}
		}
		return null;
	}

	public List<SpreadsheetImportData> readDataFromSpreadsheet(MarinaProxy marinaProxy, NndataImport dataImport, List<VDataImportCategory> categories)
			throws CheckException {
		EjbChecks.required(marinaProxy, dataImport == null ? null : dataImport.getFile(), "FILE");
		String name = dataImport.getFile().getName().toLowerCase();
		if (!name.endsWith(".csv") && !name.endsWith(".txt")) {
			throw new CheckException(marinaProxy.getTranslation("UNSUPPORTED_SPREADSHEET_FILE_FORMAT"));
		}
		List<SpreadsheetImportData> data = new ArrayList<>();
		try {
			int rowNumber = 0;
			// Row numbers count every line of the file, blank ones included, so the numbers
			// reported still match the file's lines after blanks are skipped.
			for (String line : Files.readAllLines(dataImport.getFile().toPath(), StandardCharsets.UTF_8)) {
				rowNumber++;
				if (!line.trim().isEmpty()) {
					data.add(new SpreadsheetImportData(rowNumber, parseCsvLine(line)));
				}
			}
		} catch (IOException e) {
			throw new CheckException(e.getMessage());
		}
		return data;
	}

	static List<String> parseCsvLine(String line) {
		// Quoted parts are removed before choosing the separator, so separators inside quotes do
		// not count.
		String bare = line.replaceAll("\"[^\"]*\"", "");
		// A semicolon wins, then a tab if the line has no comma, then comma. For example,
		// a;"b,c";d leaves a;;d once stripped, so it splits on ';' into a, b,c and d.
		char separator = bare.indexOf(';') >= 0 ? ';' : bare.indexOf('\t') >= 0 && bare.indexOf(',') < 0 ? '\t' : ',';
		List<String> values = new ArrayList<>();
		StringBuilder value = new StringBuilder();
		boolean quoted = false;
		for (int i = 0; i < line.length(); i++) {
			char c = line.charAt(i);
			// Inside quotes a doubled quote is one literal quote, and the index skips past its
			// second half.
			if (c == '"' && quoted && i + 1 < line.length() && line.charAt(i + 1) == '"') {
				value.append('"');
				i++;
			} else if (c == '"') {
				quoted = !quoted;
			} else if (c == separator && !quoted) {
				values.add(value.toString());
				value.setLength(0);
			} else {
				value.append(c);
			}
		}
		// The last value is added after the loop, so every line gives at least one value and an
		// empty line gives one empty string.
		values.add(value.toString());
		return values;
	}

	static byte[] csv(List<? extends List<?>> rows) {
		StringBuilder text = new StringBuilder();
		for (List<?> row : rows) {
			for (int i = 0; i < row.size(); i++) {
				String value = row.get(i) == null ? "" : String.valueOf(row.get(i));
				// Values holding a quote, comma, semicolon or line break are quoted with inner
				// quotes doubled, so a value like say "hi" is written as "say ""hi""".
				text.append(i > 0 ? "," : "").append(value.matches("(?s).*[\",\\n\\r;].*") ? "\"" + value.replace("\"", "\"\"") + "\"" : value);
			}
			text.append("\r\n");
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The UTF-8 byte order mark goes first so that spreadsheet programs read the file as
		// UTF-8.
		bytes.write(0xEF);
		bytes.write(0xBB);
		bytes.write(0xBF);
		byte[] data = text.toString().getBytes(StandardCharsets.UTF_8);
		bytes.write(data, 0, data.length);
		return bytes.toByteArray();
	}

	public void writeSpreadsheetDataToExistingSpreadsheetFile(MarinaProxy marinaProxy, SpreadsheetData data) throws CheckException, IrmException {
		EjbChecks.required(marinaProxy, data == null ? null : data.getFile(), "FILE");
		String name = data.getFile().getName().toLowerCase();
		if (!name.endsWith(".csv") && !name.endsWith(".txt")) {
			throw new CheckException(marinaProxy.getTranslation("UNSUPPORTED_SPREADSHEET_FILE_FORMAT"));
		}
		SpreadsheetData.ExportType type = data.getExportType();
		EjbChecks.required(marinaProxy, type, "EXPORT_TYPE_NS");
		List<Object[]> rows;
		// Each export type selects its own columns, ordered by id or by date, and this becomes the
		// rows appended below.
		switch (type) {
		case OWNERS:
			rows = em.createQuery("SELECT k.id, k.priimek, k.ime, k.email FROM Kupci k ORDER BY k.id", Object[].class).getResultList();
			break;
		case VESSELS:
			rows = em.createQuery("SELECT p.id, p.ime, p.registrskaN, p.idLastnika FROM Plovila p ORDER BY p.id", Object[].class).getResultList();
			break;
		case INVOICES:
		case FINANCIAL_PLAN:
			// Invoices are exported without date limits. For a financial plan, the end date gets
			// one day added and is compared with less-than, so the whole last day is included: an
			// end date of day D lets rows pass up to the start of day D plus one.
			rows = em.createQuery("SELECT s.idSaldkont, s.nRacuna, s.datum, s.idKupca, s.zaPlacilo FROM Saldkont s"
					+ " WHERE (:dateFrom IS NULL OR s.datum >= :dateFrom) AND (:dateTo IS NULL OR s.datum < :dateTo) ORDER BY s.datum, s.idSaldkont",
					Object[].class).setParameter("dateFrom", type.isFinancialPlan() ? toDate(data.getDateFromFilter()) : null)
					.setParameter("dateTo", type.isFinancialPlan() ? toDate(data.getDateToFilter() == null ? null : data.getDateToFilter().plusDays(1)) : null)
					.getResultList();
			break;
		default:
			throw new CheckException(marinaProxy.getTranslation("UNSUPPORTED_SPREADSHEET_EXPORT_TYPE"));
		}
		List<List<?>> lines = new ArrayList<>();
		for (Object[] row : rows) {
			lines.add(Arrays.asList(row));
		}
		try {
			byte[] bytes = csv(lines);
			// Appended rows go without the byte order mark, which belongs only at the start of a file.
			Files.write(data.getFile().toPath(), Arrays.copyOfRange(bytes, 3, bytes.length), StandardOpenOption.APPEND);
		} catch (IOException e) {
			throw new IrmException(e.getMessage(), e);
		}
	}

	private static java.util.Date toDate(LocalDate date) {
		// Converts to midnight at the start of the day in the server's default time zone; a null
		// date stays null so the query turns that limit off.
		return date == null ? null : java.util.Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant());
	}
}
