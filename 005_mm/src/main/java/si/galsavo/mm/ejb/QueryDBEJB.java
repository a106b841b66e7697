package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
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
}
