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
}
