package si.galsavo.mm.ejb;

import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.persistence.metamodel.EntityType;
import javax.persistence.metamodel.SingularAttribute;

/**
 * What every bean shares: the persistence context and the search by example that the screens' filtered, paged
 * and sorted tables use. A filter is an instance of the entity; each of its persistent properties that holds a
 * value narrows the search (text: contains, ignoring case; a date range bound such as dateFrom or datumDo: the
 * row's period reaches it; anything else: equals).
 */
public abstract class BaseEJB {

	@PersistenceContext(unitName = "MM")
	protected EntityManager em;

	public EntityManager getEntityManager() {
		return em;
	}

	protected <T> List<T> filterResultList(Class<T> entityClass, Object filter, int start, int count,
			LinkedHashMap<String, Boolean> sortStates) {
		CriteriaBuilder cb = em.getCriteriaBuilder();
		CriteriaQuery<T> query = cb.createQuery(entityClass);
		Root<T> root = query.from(entityClass);
		query.select(root).where(filterPredicates(cb, root, entityClass, filter));
		List<Order> orders = new ArrayList<>();
		EntityType<T> entityType = em.getMetamodel().entity(entityClass);
		if (sortStates != null) {
			for (Map.Entry<String, Boolean> sortState : sortStates.entrySet()) {
				if (isAttribute(entityType, sortState.getKey())) {
					orders.add(Boolean.FALSE.equals(sortState.getValue()) ? cb.desc(root.get(sortState.getKey()))
							: cb.asc(root.get(sortState.getKey())));
				}
			}
		}
		if (entityType.hasSingleIdAttribute()) {
			orders.add(cb.asc(root.get(entityType.getId(entityType.getIdType().getJavaType()).getName())));
		}
		query.orderBy(orders);
		TypedQuery<T> typedQuery = em.createQuery(query);
		if (start > 0) {
			typedQuery.setFirstResult(start);
		}
		if (count >= 0) {
			typedQuery.setMaxResults(count);
		}
		return typedQuery.getResultList();
	}

	protected Long countFilterResults(Class<?> entityClass, Object filter) {
		CriteriaBuilder cb = em.getCriteriaBuilder();
		CriteriaQuery<Long> query = cb.createQuery(Long.class);
		Root<?> root = query.from(entityClass);
		query.select(cb.count(root)).where(filterPredicates(cb, root, entityClass, filter));
		return em.createQuery(query).getSingleResult();
	}

	private Predicate[] filterPredicates(CriteriaBuilder cb, Root<?> root, Class<?> entityClass, Object filter) {
		List<Predicate> predicates = new ArrayList<>();
		if (filter != null) {
			for (SingularAttribute<?, ?> attribute : em.getMetamodel().entity(entityClass).getSingularAttributes()) {
				Object value = valueOf(filter, attribute.getJavaMember());
				if (value == null || attribute.getJavaType().isPrimitive() || notNarrowing(attribute.getName(), value)) {
					continue;
				}
				if (value instanceof String) {
					if (!((String) value).trim().isEmpty()) {
						predicates.add(cb.like(cb.lower(root.<String>get(attribute.getName())),
								"%" + ((String) value).trim().toLowerCase() + "%"));
					}
				} else if ((value instanceof java.util.Date || value instanceof java.time.temporal.Temporal) && rangeBound(attribute.getName()) != 0) {
					predicates.add(rangePredicate(cb, root, attribute.getName(), (Comparable) value));
				} else {
					predicates.add(cb.equal(root.get(attribute.getName()), value));
				}
			}
			predicates.addAll(extraPredicates(cb, root, filter));
		}
		return predicates.toArray(new Predicate[0]);
	}

	/** 1 for the start of a date range (dateFrom, datumOd), -1 for its end (dateTo, datumDo), 0 for any other name. */
	private static int rangeBound(String name) {
		if (!name.matches(".*([Dd]ate|[Dd]atum).*")) {
			return 0;
		}
		return name.matches(".*(From|Od)") ? 1 : name.matches(".*(To|Do)") ? -1 : 0;
	}

	/**
	 * A filled range bound keeps the rows whose period reaches it: a start keeps rows ending on or after it, an end keeps
	 * rows starting on or before it (the row's other bound where it has one, else the same one).
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private Predicate rangePredicate(CriteriaBuilder cb, Root<?> root, String name, Comparable value) {
		boolean start = rangeBound(name) > 0;
		String other = start ? name.replaceFirst("From$", "To").replaceFirst("Od$", "Do") : name.replaceFirst("To$", "From").replaceFirst("Do$", "Od");
		String column = isAttribute(em.getMetamodel().entity(root.getJavaType()), other) ? other : name;
		return start ? cb.greaterThanOrEqualTo(root.get(column), value) : cb.lessThanOrEqualTo(root.get(column), value);
	}

	/** A filter value that means "no restriction" for this property (such as an unticked "active only" box). */
	protected boolean notNarrowing(String attribute, Object value) {
		return false;
	}

	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		return new ArrayList<>();
	}

	private static Object valueOf(Object filter, Member member) {
		if (!(member instanceof Field) || !((Field) member).getDeclaringClass().isInstance(filter)) {
			return null;
		}
		try {
			Field field = (Field) member;
			field.setAccessible(true);
			return field.get(filter);
		} catch (IllegalAccessException e) {
			return null;
		}
	}

	private static boolean isAttribute(EntityType<?> entityType, String name) {
		try {
			return name != null && entityType.getAttribute(name) != null;
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
}
