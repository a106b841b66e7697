/*
 * Finds user parameter placeholders in SQL text, from a string or a script file, puts the given
 * values into the text and runs it against the default data source, returning header columns and
 * rows. One shared pattern drives every placeholder method. The distinct placeholder tokens
 * returned by getUserQueryParametersFromSqlString are also the keys that
 * prepareUserQuerySqlFromSqlScriptString looks up in its value map. A relative script file name is
 * resolved against the files main path from SettingsEJB. runQuery copies the result into a
 * CustomQuerySelect and turns every non-BigDecimal number into a BigDecimal.
 */
package si.galsavo.mm.ejb;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Resource;
import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.sql.DataSource;

import si.galsavo.common.data.NameValueData;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.entities.PorocilaPar;
import si.galsavo.mm.exceptions.InternalException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.utils.data.CustomQueryColumn;
import si.galsavo.mm.utils.data.CustomQuerySelect;
import si.galsavo.mm.utils.data.ReportInfoData;

/** User query parameters are written in the SQL as {TYPE:Name} (TYPE: S, D, DT, N, DN) or {Name} for text. */
@Stateless
@LocalBean
public class CrystalToolsEJB extends BaseEJB {

	/**
	 * Group 1 holds the optional type code and group 2 the name, which can contain no braces or
	 * colons. "{D:From}" gives "D" and "From", and "{Client}" gives null and "Client". "{X:Name}"
	 * matches nothing, because X is not a listed code and the colon cannot be part of a name.
	 */
	private static final Pattern PARAMETER = Pattern.compile("\\{(?:(S|D|DT|N|DN):)?([^{}:]+)\\}");

	@Resource(lookup = "java:comp/DefaultDataSource")
	DataSource dataSource;

	@EJB
	private SettingsEJB settings;

	/**
	 * Each type becomes a pair whose name and value are both its code. When pdfDirectReport is
	 * true, only PDF is kept.
	 */
	public List<NameValueData> getAvailableExportTypes(boolean pdfDirectReport) {
		List<NameValueData> types = new ArrayList<>();
		for (ReportInfoData.ExportType type : ReportInfoData.ExportType.values()) {
			if (!pdfDirectReport || type == ReportInfoData.ExportType.PDF) {
				types.add(new NameValueData<>(type.getCode(), type.getCode()));
			}
		}
		return types;
	}

	/**
	 * Returns the full token texts, braces included, with no duplicates and in order of first
	 * appearance. Null SQL gives an empty list.
	 */
	public List<String> getUserQueryParametersFromSqlString(String sql) throws IrmException {
		List<String> parameters = new ArrayList<>();
		Matcher matcher = PARAMETER.matcher(sql == null ? "" : sql);
		while (matcher.find()) {
			if (!parameters.contains(matcher.group())) {
				parameters.add(matcher.group());
			}
		}
		return parameters;
	}

	public List<String> getUserQueryParametersFromSqlScriptFile(String filename) throws IrmException {
		return getUserQueryParametersFromSqlString(readScript(filename));
	}

	/**
	 * "{N:Amount }" gives "Amount". Text that is not exactly one whole placeholder comes back
	 * unchanged, including null.
	 */
	public String getParameterNameFromUserQueryParameter(String parameter) {
		Matcher matcher = PARAMETER.matcher(parameter == null ? "" : parameter);
		return matcher.matches() ? matcher.group(2).trim() : parameter;
	}

	/**
	 * Falls back to STRING when the text does not match, when it has no type code, or when
	 * fromCode yields null.
	 */
	public PorocilaPar.TipPodatka getTipPodatkaFromUserQueryParameter(String parameter) {
		Matcher matcher = PARAMETER.matcher(parameter == null ? "" : parameter);
		PorocilaPar.TipPodatka type = matcher.matches() ? PorocilaPar.TipPodatka.fromCode(matcher.group(1)) : null;
		return type == null ? PorocilaPar.TipPodatka.STRING : type;
	}

	/**
	 * Keys in parameterValues are full tokens such as "{N:Id}". Values go into the SQL as written,
	 * so with "5" the text "id = {N:Id}" becomes "id = 5". A text value must carry its own quotes.
	 */
	public CustomQuerySelect prepareUserQuerySqlFromSqlScriptString(String sql, Map<String, String> parameterValues)
			throws Exception {
		String prepared = sql == null ? "" : sql;
		for (String parameter : getUserQueryParametersFromSqlString(prepared)) {
			String value = parameterValues == null ? null : parameterValues.get(parameter);
			// String.replace swaps every occurrence of the token, so a parameter used twice needs
			// one map entry. A missing or empty value becomes the SQL literal NULL.
			prepared = prepared.replace(parameter, value == null || value.isEmpty() ? "NULL" : value);
		}
		return runQuery(prepared);
	}

	public CustomQuerySelect prepareUserQuerySqlFromSqlScriptFile(String filename, Map<String, String> parameterValues)
			throws Exception {
		return prepareUserQuerySqlFromSqlScriptString(readScript(filename), parameterValues);
	}

	/**
	 * Null or blank input fails with a translated InternalException. Otherwise the SQL runs
	 * exactly as entered.
	 */
	public CustomQuerySelect prepareUserSqlFromInsertedSql(String sql) throws Exception, InternalException {
		if (sql == null || sql.trim().isEmpty()) {
			throw new InternalException(Translations.get("NO_SQL_QUERY_ENTERED"));
		}
		return runQuery(sql);
	}

	CustomQuerySelect runQuery(String sql) throws SQLException {
		// Trailing semicolons are stripped, so "SELECT 1;;" runs as "SELECT 1". try-with-resources
		// closes the result set, statement and connection even when the query throws.
		String statementSql = sql.trim().replaceAll(";+$", "");
		try (Connection connection = dataSource.getConnection(); Statement statement = connection.createStatement();
				ResultSet resultSet = statement.executeQuery(statementSql)) {
			ResultSetMetaData meta = resultSet.getMetaData();
			List<CustomQueryColumn> columns = new ArrayList<>();
			for (int i = 1; i <= meta.getColumnCount(); i++) {
				// Header columns start with a null value, which the row loop fills in later.
				columns.add(new CustomQueryColumn(meta.getColumnLabel(i), null));
			}
			List<List<CustomQueryColumn>> rows = new ArrayList<>();
			while (resultSet.next()) {
				List<CustomQueryColumn> row = new ArrayList<>();
				for (int i = 1; i <= meta.getColumnCount(); i++) {
					Object value = resultSet.getObject(i);
					// The result views read numbers as BigDecimal (as an Oracle NUMBER arrives).
					value = value instanceof Number && !(value instanceof BigDecimal) ? new BigDecimal(value.toString()) : value;
					row.add(new CustomQueryColumn(meta.getColumnLabel(i), value));
					// A header column carries its column's first value, whose class types the result table's column.
					if (value != null && columns.get(i - 1).getColumnValue() == null) {
						columns.get(i - 1).setColumnValue(value);
					}
				}
				rows.add(row);
			}
			// A column that is null in every row, or a result with no rows at all, leaves its
			// header value null; it is set to an empty string so that no header value is null.
			for (CustomQueryColumn column : columns) {
				if (column.getColumnValue() == null) {
					column.setColumnValue("");
				}
			}
			return new CustomQuerySelect(columns, rows);
		}
	}

	/**
	 * A null name becomes an empty path. Absolute paths are used as they are. The file is read as
	 * UTF-8, and an I/O failure becomes an IrmException whose English message names the resolved
	 * path.
	 */
	private String readScript(String filename) throws IrmException {
		Path path = Paths.get(filename == null ? "" : filename);
		String mainPath = settings.getFilesMainPath(false);
		if (!path.isAbsolute() && mainPath != null && !mainPath.trim().isEmpty()) {
			path = Paths.get(mainPath.trim()).resolve(path);
		}
		try {
			return new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new IrmException(Translations.get(Locale.ENGLISH, "SQL_SCRIPT_FILE_NOT_READABLE", path.toString()), e);
		}
	}
}
