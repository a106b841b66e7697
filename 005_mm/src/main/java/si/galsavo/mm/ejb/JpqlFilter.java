package si.galsavo.mm.ejb;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;

import si.galsavo.common.utils.StringUtils;

/**
 * A JPQL query over one entity (alias v) built from the filter values that are set, for filters whose fields are not all
 * plain "column equals value" conditions (date ranges, lists, flags).
 */
final class JpqlFilter {
	private final Class<?> entity;
	private final StringBuilder where = new StringBuilder(" WHERE 1 = 1");
	private final Map<String, Object> params = new LinkedHashMap<>();

	JpqlFilter(Class<?> entity) {
		this.entity = entity;
	}

	/** Adds the condition when value is set; the condition names the value :p. */
	JpqlFilter add(String condition, Object value) {
		if (value != null && !(value instanceof String && StringUtils.isBlank((String) value)) && !(value instanceof List && ((List<?>) value).isEmpty())) {
			String name = "p" + params.size();
			where.append(" AND (").append(condition.replace(":p", ":" + name)).append(")");
			params.put(name, value instanceof String ? ((String) value).trim() : value);
		}
		return this;
	}

	JpqlFilter eq(String property, Object value) {
		return add("v." + property + " = :p", value);
	}

	JpqlFilter like(String property, String value) {
		return add("LOWER(v." + property + ") LIKE :p", StringUtils.isBlank(value) ? null : "%" + value.trim().toLowerCase() + "%");
	}

	JpqlFilter when(boolean test, String condition) {
		if (test) {
			where.append(" AND (").append(condition).append(")");
		}
		return this;
	}

	<T> List<T> list(EntityManager em, Class<T> type, int start, int count, LinkedHashMap<String, Boolean> sortStates, String idProperty) {
		StringBuilder order = new StringBuilder(" ORDER BY ");
		if (sortStates != null) {
			for (Map.Entry<String, Boolean> sort : sortStates.entrySet()) {
				if (em.getMetamodel().entity(entity).getAttributes().stream().anyMatch(a -> a.getName().equals(sort.getKey()))) {
					order.append("v.").append(sort.getKey()).append(Boolean.FALSE.equals(sort.getValue()) ? " DESC, " : ", ");
				}
			}
		}
		TypedQuery<T> query = query(em, "SELECT v", order + "v." + idProperty, type);
		if (start > 0) {
			query.setFirstResult(start);
		}
		if (count >= 0) {
			query.setMaxResults(count);
		}
		return query.getResultList();
	}

	Long count(EntityManager em) {
		return query(em, "SELECT COUNT(v)", "", Long.class).getSingleResult();
	}

	private <T> TypedQuery<T> query(EntityManager em, String select, String order, Class<T> type) {
		TypedQuery<T> query = em.createQuery(select + " FROM " + entity.getSimpleName() + " v" + where + order, type);
		params.forEach(query::setParameter);
		return query;
	}
}
