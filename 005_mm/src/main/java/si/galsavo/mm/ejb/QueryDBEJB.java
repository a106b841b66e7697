package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.io.File;
import java.util.List;
import java.util.regex.Pattern;
import java.util.LinkedHashMap;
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

	public void checkAndInsertOrUpdateQueryDB(MarinaProxy marinaProxy, QueryDB queryDB) {
		TailSupport.save(em, queryDB);
	}

	public QueryDB getActiveQueryByName(String value) {
		List<QueryDB> list = em.createQuery("SELECT e FROM QueryDB e WHERE e.name = :p0" + TailSupport.activeClause(em, QueryDB.class, "e") + " ORDER BY e.idQuery", QueryDB.class).setParameter("p0", value).setMaxResults(1).getResultList();
		return list.isEmpty() ? null : list.get(0);
	}

	private static final Pattern SELECT = Pattern.compile("^\\s*(SELECT|WITH)\\b.*", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
	private static final Pattern CLAUSE = Pattern.compile("\\s+(FROM|WHERE|GROUP BY|HAVING|ORDER BY|UNION|LEFT JOIN|RIGHT JOIN|INNER JOIN|JOIN)\\s+",
			Pattern.CASE_INSENSITIVE);

	public void checkSelectQuery(MarinaProxy marinaProxy, String sql) throws CheckException {
		if (sql == null || !SELECT.matcher(sql).matches() || sql.trim().replaceAll(";\\s*$", "").contains(";")) {
			throw new CheckException(marinaProxy.getTranslation("ONLY_SELECT_QUERIES_ALLOWED"));
		}
	}

	public String formatQuery(String sql) {
		if (sql == null) {
			return null;
		}
		String oneLine = sql.trim().replaceAll("\\s+", " ");
		return CLAUSE.matcher(oneLine).replaceAll("\n$1 ");
	}

	@SuppressWarnings("unchecked")
	public <T> List<T> getResultListFromNativeQuery(String sql) throws CheckException {
		if (sql == null || !SELECT.matcher(sql).matches()) {
			throw new CheckException("Only a single SELECT query is allowed");
		}
		return em.createNativeQuery(sql.trim().replaceAll(";\\s*$", "")).getResultList();
	}

	public byte[] getQueryTransferByteDataFromIdQueryList(MarinaProxy marinaProxy, List<Long> ids) throws CheckException {
		return TailSupport.exportEntities(em, marinaProxy, QueryDB.class, ids);
	}

	public void writeQueryTransferDataInFileToDatabase(MarinaProxy marinaProxy, File file) throws CheckException {
		TailSupport.importEntities(em, marinaProxy, QueryDB.class, file);
	}
}
