package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.QueryParameter;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class QueryParameterEJB extends BaseEJB {

	public List<QueryParameter> getQueryParameterFilterResultList(MarinaProxy marinaProxy, int start, int count, QueryParameter filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(QueryParameter.class, filter, start, count, sortStates);
	}

	public Long getQueryParameterFilterResultsCount(MarinaProxy marinaProxy, QueryParameter filter) {
		return countFilterResults(QueryParameter.class, filter);
	}
}
