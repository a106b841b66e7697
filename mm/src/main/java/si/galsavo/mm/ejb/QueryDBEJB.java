/*
 * Stores named SQL queries and runs them as native queries. They run either as checked single
 * SELECT statements or for message templates, whose ##NAME# tags name a stored query or a row
 * column. getTemplateRows produces the rows a template is filled from, and fillTemplateTags
 * replaces the tags for one row. Both run stored SQL through templateQueryRows, which turns :NAME
 * or &NAME parameters into positional ones bound to the given values. Queries can also be exported
 * to and imported from transfer data.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.LinkedHashMap;
import javax.persistence.Query;
import si.galsavo.mm.entities.QueryDB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class QueryDBEJB extends BaseEJB {

	public List<QueryDB> getQueryFilterResultList(MarinaProxy marinaProxy, int start, int count, QueryDB filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(QueryDB.class, filter, start, count, sortStates);
	}

	public Long getQueryFilterResultsCount(MarinaProxy marinaProxy, QueryDB filter) {
		return countFilterResults(QueryDB.class, filter);
	}

	public void checkAndInsertOrUpdateQueryDB(MarinaProxy marinaProxy, QueryDB queryDB) throws CheckException {
		EjbChecks.required(marinaProxy, queryDB.getName(), "NAME_NS");
		EjbChecks.required(marinaProxy, queryDB.getSql(), "SQL_NS");
		EntitySupport.save(em, queryDB);
	}

	public QueryDB getActiveQueryByName(String value) {
		// Among active queries of that name, the one with the lowest id wins; null when there is
		// none.
		List<QueryDB> list = em.createQuery("SELECT e FROM QueryDB e WHERE e.name = :name" + EntitySupport.activeClause(em, QueryDB.class, "e") + " ORDER BY e.idQuery", QueryDB.class).setParameter("name", value).setMaxResults(1).getResultList();
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * Matches text that starts with SELECT or WITH as a whole word, in any case, spanning any
	 * number of lines.
	 */
	private static final Pattern SELECT = Pattern.compile("^\\s*(SELECT|WITH)\\b.*", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
	/**
	 * Clause keywords surrounded by whitespace, where formatQuery starts a new line.
	 */
	private static final Pattern CLAUSE = Pattern.compile("\\s+(FROM|WHERE|GROUP BY|HAVING|ORDER BY|UNION|LEFT JOIN|RIGHT JOIN|INNER JOIN|JOIN)\\s+",
			Pattern.CASE_INSENSITIVE);

	public void checkSelectQuery(MarinaProxy marinaProxy, String sql) throws CheckException {
		// Rejects null, text not starting with SELECT or WITH, and any semicolon other than a
		// single trailing one. For example, "SELECT 1;" passes, while "SELECT 1; DELETE FROM t"
		// and "SELECT 1;;" fail.
		if (sql == null || !SELECT.matcher(sql).matches() || sql.trim().replaceAll(";\\s*$", "").contains(";")) {
			throw new CheckException(marinaProxy.getTranslation("ONLY_SELECT_QUERIES_ALLOWED"));
		}
	}

	public String formatQuery(String sql) {
		if (sql == null) {
			return null;
		}
		String oneLine = sql.trim().replaceAll("\\s+", " ");
		// The text is collapsed onto one line first, and the keyword keeps its typed case. For
		// example, "select a  from t where x=1" becomes "select a", "from t" and "where x=1" on
		// three lines.
		return CLAUSE.matcher(oneLine).replaceAll("\n$1 ");
	}

	@SuppressWarnings("unchecked")
	public <T> List<T> getResultListFromNativeQuery(String sql) throws CheckException {
		// Applies the same rule as checkSelectQuery but with a fixed English message. The single
		// trailing semicolon is removed before the query runs.
		if (sql == null || !SELECT.matcher(sql).matches() || sql.trim().replaceAll(";\\s*$", "").contains(";")) {
			throw new CheckException("Only a single SELECT query is allowed");
		}
		return em.createNativeQuery(sql.trim().replaceAll(";\\s*$", "")).getResultList();
	}

	// a template tag (##NAME###) names a query; its SQL names its parameter as :NAME or &NAME
	private static final Pattern TAG = Pattern.compile("##([^#]+)#");
	private static final Pattern PARAMETER = Pattern.compile("[:&][A-Za-z_][A-Za-z0-9_]*");

	/**
	 * The rows of a template (e-mail, SMS): the query its value's tag names, run with the tester's parameter (one value
	 * or a list); with no tag the value is the SQL; with no value one row per parameter value, its ID.
	 */
	public List<Map<String, Object>> getTemplateRows(String templateValue, Object parameter) {
		// A collection parameter supplies its elements as the values, null supplies none, and
		// anything else is a single value.
		List<Object> values = parameter instanceof Collection ? new ArrayList<Object>((Collection<?>) parameter)
				: parameter == null ? new ArrayList<>() : new ArrayList<Object>(Arrays.asList(parameter));
		String sql = templateValue == null ? "" : templateValue.trim();
		Matcher tag = TAG.matcher(sql);
		// When the value contains a tag, the stored query of that name replaces the whole value.
		// An unknown name, or a query with no SQL, gives empty SQL.
		if (tag.find()) {
			QueryDB query = getActiveQueryByName(tag.group(1).trim());
			sql = query == null || query.getSql() == null ? "" : query.getSql();
		}
		// With no SQL, each value becomes a row holding only that value under "ID"; with no
		// values, the list is empty.
		if (sql.trim().isEmpty()) {
			List<Map<String, Object>> rows = new ArrayList<>();
			for (Object value : values) {
				Map<String, Object> row = new LinkedHashMap<>();
				row.put("ID", value);
				rows.add(row);
			}
			return rows;
		}
		return templateQueryRows(sql, values);
	}

	/** Fills a template text's tags for one row: the row's column of the tag's name, else the first value of the query of that name run for the row's first value. */
	public String fillTemplateTags(String text, Map<String, Object> row) {
		StringBuffer result = new StringBuffer();
		// A tag may end with one to three hashes, so ##NAME#, ##NAME## and ##NAME### are all
		// replaced. A null value becomes empty text, and quoteReplacement keeps any $ or backslash
		// in the value literal.
		Matcher matcher = Pattern.compile("##([^#]+)#{1,3}").matcher(text == null ? "" : text);
		while (matcher.find()) {
			Object value = getTemplateTagValue(matcher.group(1), row);
			matcher.appendReplacement(result, Matcher.quoteReplacement(value == null ? "" : String.valueOf(value)));
		}
		matcher.appendTail(result);
		return result.toString();
	}

	public Object getTemplateTagValue(String tag, Map<String, Object> row) {
		String name = tag.trim();
		// templateQueryRows uppercases column names, so the tag is uppercased to match. For
		// example, the tag " email " looks up "EMAIL".
		if (row.containsKey(name.toUpperCase())) {
			return row.get(name.toUpperCase());
		}
		QueryDB query = getActiveQueryByName(name);
		// Otherwise the stored query of the tag's name runs with the row's first column value,
		// which LinkedHashMap keeps in column order. The first column of its first row is the
		// result. No query, no rows or an empty row give null.
		List<Map<String, Object>> rows = query == null || query.getSql() == null ? new ArrayList<>()
				: templateQueryRows(query.getSql(), row.isEmpty() ? new ArrayList<>() : Arrays.asList(row.values().iterator().next()));
		return rows.isEmpty() || rows.get(0).isEmpty() ? null : rows.get(0).values().iterator().next();
	}

	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> templateQueryRows(String sql, List<Object> values) {
		StringBuilder placeholders = new StringBuilder();
		// One placeholder per value, with at least one. For example, 3 values give "?,?,?" and no
		// values give "?".
		for (int i = 0; i < Math.max(1, values.size()); i++) {
			placeholders.append(i == 0 ? "?" : ",?");
		}
		Matcher matcher = PARAMETER.matcher(sql.trim().replaceAll(";+\\s*$", ""));
		StringBuffer bound = new StringBuffer();
		int uses = 0;
		// Every :NAME or &NAME occurrence, whatever its name, becomes the whole placeholder list,
		// so every parameter takes all the values. For example, "WHERE id IN (:ID)" with 3 values
		// becomes "WHERE id IN (?,?,?)".
		while (matcher.find()) {
			uses++;
			matcher.appendReplacement(bound, placeholders.toString());
		}
		matcher.appendTail(bound);
		// The EclipseLink result-type hint makes each result row a map from column name to value
		// instead of an array.
		Query query = em.createNativeQuery(bound.toString()).setHint("eclipselink.result-type", "Map");
		int index = 1;
		// Positions are numbered from 1 in the order the placeholders appear. Each use binds
		// either one null (no values) or all the values in turn; for example, 2 uses with 3 values
		// bind positions 1 to 6.
		for (int use = 0; use < uses; use++) {
			if (values.isEmpty()) {
				query.setParameter(index++, null);
			}
			for (Object value : values) {
				query.setParameter(index++, value);
			}
		}
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map<String, Object> record : (List<Map<String, Object>>) query.getResultList()) {
			Map<String, Object> row = new LinkedHashMap<>();
			for (Map.Entry<String, Object> column : record.entrySet()) {
				// Keys are uppercased so tag lookups do not depend on the case the database uses
				// for column names; column order is kept.
				row.put(String.valueOf(column.getKey()).toUpperCase(), column.getValue());
			}
			rows.add(row);
		}
		return rows;
	}

	public byte[] getQueryTransferByteDataFromIdQueryList(MarinaProxy marinaProxy, List<Long> ids) throws CheckException {
		return EntitySupport.exportEntities(em, marinaProxy, QueryDB.class, ids);
	}

	public void writeQueryTransferDataInFileToDatabase(MarinaProxy marinaProxy, File file) throws CheckException {
		EntitySupport.importEntities(em, marinaProxy, QueryDB.class, file);
	}
}
