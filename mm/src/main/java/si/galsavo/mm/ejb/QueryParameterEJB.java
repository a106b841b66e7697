/*
 * Serves query-parameter records to a paged list view and validates them before they are stored.
 * The list method fetches one page of matching entities through the inherited filterResultList and
 * copies four fields of each into a view object. The count method uses the same filter, so
 * together they let a caller page through the results. Insert and update run the same two
 * required-value checks before handing the entity to EntitySupport. Two JPQL lookups return or
 * count the parameters of one query that pass an active test.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.ArrayList;
import java.util.List;
import si.galsavo.mm.utils.data.QueryParameterViewData;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.QueryParameter;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class QueryParameterEJB extends BaseEJB {

	public List<QueryParameterViewData> getQueryParameterFilterResultList(MarinaProxy marinaProxy, int start, int count, QueryParameter filter,
			LinkedHashMap<String, Boolean> sortStates) {
		List<QueryParameterViewData> list = new ArrayList<>();
		// Each entity is copied into a QueryParameterViewData holding only id, name, type and act,
		// so other entity fields never reach the caller.
		for (QueryParameter parameter : filterResultList(QueryParameter.class, filter, start, count, sortStates)) {
			QueryParameterViewData data = new QueryParameterViewData();
			data.setIdQueryParameter(parameter.getIdQueryParameter());
			data.setName(parameter.getName());
			data.setType(parameter.getType());
			data.setAct(parameter.getAct());
			list.add(data);
		}
		return list;
	}

	public Long getQueryParameterFilterResultsCount(MarinaProxy marinaProxy, QueryParameter filter) {
		return countFilterResults(QueryParameter.class, filter);
	}

	public void checkAndInsertQueryParameter(MarinaProxy marinaProxy, QueryParameter queryParameter) throws CheckException {
		// Both checks come before the insert call, so if either throws CheckException the entity
		// is not inserted.
		EjbChecks.required(marinaProxy, queryParameter.getName(), "NAME_NS");
		EjbChecks.required(marinaProxy, queryParameter.getType(), "TYPE_NS");
		EntitySupport.insert(em, marinaProxy, queryParameter);
	}

	public void checkAndUpdateQueryParameter(MarinaProxy marinaProxy, QueryParameter queryParameter) throws CheckException {
		EjbChecks.required(marinaProxy, queryParameter.getName(), "NAME_NS");
		EjbChecks.required(marinaProxy, queryParameter.getType(), "TYPE_NS");
		// Unlike insert, the save here receives no proxy, only the entity manager and the entity.
		EntitySupport.save(em, queryParameter);
	}

	public List<QueryParameter> getActiveQueryParametersByIdQuery(Long id) {
		// The active condition comes from EntitySupport.activeClause and is appended after the
		// idQuery test; ordering by idQueryParameter keeps the order the same on every call.
		return em.createQuery("SELECT e FROM QueryParameter e WHERE e.idQuery = :idQuery" + EntitySupport.activeClause(em, QueryParameter.class, "e") + " ORDER BY e.idQueryParameter", QueryParameter.class).setParameter("idQuery", id).getResultList();
	}

	public long countActiveQueryParameteryByIdQuery(Long idQuery) {
		// The active rule is written inline: act null or 'Y' counts, so rows with act null, 'Y'
		// and 'N' give a count of 2.
		return em.createQuery("SELECT COUNT(p) FROM QueryParameter p WHERE p.idQuery = :query AND (p.act IS NULL OR p.act = 'Y')", Long.class)
				.setParameter("query", idQuery).getSingleResult();
	}
}
