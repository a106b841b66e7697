/*
 * Maintains the columns of stored queries. It provides a filtered, paged grid list mapped to view
 * objects, insert and update with the same required fields, and the ordered list of a query's
 * active columns.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.ArrayList;
import java.util.List;
import si.galsavo.mm.utils.data.QueryColumnViewData;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.QueryColumn;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class QueryColumnEJB extends BaseEJB {

	public List<QueryColumnViewData> getQueryColumnFilterResultList(MarinaProxy marinaProxy, int start, int count, QueryColumn filter,
			LinkedHashMap<String, Boolean> sortStates) {
		List<QueryColumnViewData> list = new ArrayList<>();
		// Each column becomes a view object. Its description is shown as the caption, and fields
		// not copied here, such as the type, are left out.
		for (QueryColumn column : filterResultList(QueryColumn.class, filter, start, count, sortStates)) {
			QueryColumnViewData data = new QueryColumnViewData();
			data.setIdQueryColumn(column.getIdQueryColumn());
			data.setPosition(column.getPosition());
			data.setName(column.getName());
			data.setCaption(column.getDescription());
			data.setAct(column.getAct());
			list.add(data);
		}
		return list;
	}

	public Long getQueryColumnFilterResultsCount(MarinaProxy marinaProxy, QueryColumn filter) {
		return countFilterResults(QueryColumn.class, filter);
	}

	public void checkAndInsertQueryColumn(MarinaProxy marinaProxy, QueryColumn queryColumn) throws CheckException {
		EjbChecks.required(marinaProxy, queryColumn.getName(), "NAME_NS");
		EjbChecks.required(marinaProxy, queryColumn.getType(), "TYPE_NS");
		EjbChecks.required(marinaProxy, queryColumn.getPosition(), "POSITION_NS");
		EntitySupport.insert(em, marinaProxy, queryColumn);
	}

	public void checkAndUpdateQueryColumn(MarinaProxy marinaProxy, QueryColumn queryColumn) throws CheckException {
		EjbChecks.required(marinaProxy, queryColumn.getName(), "NAME_NS");
		EjbChecks.required(marinaProxy, queryColumn.getType(), "TYPE_NS");
		EjbChecks.required(marinaProxy, queryColumn.getPosition(), "POSITION_NS");
		EntitySupport.save(em, queryColumn);
	}

	public List<QueryColumn> getActiveQueryColumnsByIdQueryOrdered(Long idQuery) {
		// A column is active when its flag is 'Y' or unset. Columns are ordered by position and
		// then id, so equal positions keep a stable order.
		return em.createQuery("SELECT c FROM QueryColumn c WHERE c.idQuery = :query AND (c.act IS NULL OR c.act = 'Y') ORDER BY c.position, c.idQueryColumn",
				QueryColumn.class).setParameter("query", idQuery).getResultList();
	}
}
