package si.galsavo.mm.ejb;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

/**
 * Search of a view whose filter bean also carries ranges and flags that are not columns (the screens' "from/to"
 * fields): the bean names the conditions, the query applies them, sorts and pages.
 */
public final class ViewQuery<T> {

	public interface Where<T, F> {
		void add(ViewQuery<T> q, F filter);
	}

	public final CriteriaBuilder cb;
	public final Root<T> root;
	public final List<Predicate> predicates = new ArrayList<>();

	private ViewQuery(CriteriaBuilder cb, Root<T> root) {
		this.cb = cb;
		this.root = root;
	}

	private static boolean empty(Object value) {
		return value == null || value instanceof String && ((String) value).trim().isEmpty();
	}

	public ViewQuery<T> equal(String attribute, Object value) {
		if (!empty(value)) {
			predicates.add(cb.equal(root.get(attribute), value));
		}
		return this;
	}

	public ViewQuery<T> like(String attribute, String value) {
		if (!empty(value)) {
			predicates.add(cb.like(cb.lower(root.<String>get(attribute)), "%" + value.trim().toLowerCase() + "%"));
		}
		return this;
	}

	public ViewQuery<T> equalOrEmpty(String attribute, Object value, Boolean emptyToo) {
		if (!empty(value)) {
			Predicate equal = cb.equal(root.get(attribute), value);
			predicates.add(Boolean.TRUE.equals(emptyToo) ? cb.or(equal, cb.isNull(root.get(attribute))) : equal);
		}
		return this;
	}

	public <Y extends Comparable<? super Y>> ViewQuery<T> range(String attribute, Y from, Y toExclusive) {
		if (from != null) {
			predicates.add(cb.greaterThanOrEqualTo(root.<Y>get(attribute), from));
		}
		if (toExclusive != null) {
			predicates.add(cb.lessThan(root.<Y>get(attribute), toExclusive));
		}
		return this;
	}

	/** The start of the day of the date plus the days, or null. */
	public static LocalDateTime day(Date date, int plusDays) {
		return date == null ? null
				: new Date(date.getTime()).toInstant().atZone(ZoneId.systemDefault()).toLocalDate().plusDays(plusDays).atStartOfDay();
	}

	public static Date dayDate(Date date, int plusDays) {
		return date == null ? null : Date.from(day(date, plusDays).atZone(ZoneId.systemDefault()).toInstant());
	}

	public static Date date(LocalDate date, int plusDays) {
		return date == null ? null : Date.from(date.plusDays(plusDays).atStartOfDay(ZoneId.systemDefault()).toInstant());
	}

	public static Date date(LocalDateTime dateTime) {
		return dateTime == null ? null : Date.from(dateTime.atZone(ZoneId.systemDefault()).toInstant());
	}

	public static <T, F> List<T> list(EntityManager em, Class<T> type, F filter, Where<T, F> where, int start, int count,
			LinkedHashMap<String, Boolean> sortStates, String... defaultDescending) {
		CriteriaBuilder cb = em.getCriteriaBuilder();
		CriteriaQuery<T> query = cb.createQuery(type);
		ViewQuery<T> q = new ViewQuery<>(cb, query.from(type));
		if (filter != null) {
			where.add(q, filter);
		}
		List<Order> orders = new ArrayList<>();
		if (sortStates != null) {
			for (Map.Entry<String, Boolean> sort : sortStates.entrySet()) {
				if (em.getMetamodel().entity(type).getSingularAttributes().stream().anyMatch(a -> a.getName().equals(sort.getKey()))) {
					orders.add(Boolean.FALSE.equals(sort.getValue()) ? cb.desc(q.root.get(sort.getKey())) : cb.asc(q.root.get(sort.getKey())));
				}
			}
		}
		for (String attribute : defaultDescending) {
			orders.add(cb.desc(q.root.get(attribute)));
		}
		TypedQuery<T> typed = em.createQuery(query.select(q.root).where(q.predicates.toArray(new Predicate[0])).orderBy(orders))
				.setFirstResult(Math.max(start, 0));
		return (count >= 0 ? typed.setMaxResults(count) : typed).getResultList();
	}

	public static <T, F> Long count(EntityManager em, Class<T> type, F filter, Where<T, F> where) {
		CriteriaBuilder cb = em.getCriteriaBuilder();
		CriteriaQuery<Long> query = cb.createQuery(Long.class);
		ViewQuery<T> q = new ViewQuery<>(cb, query.from(type));
		if (filter != null) {
			where.add(q, filter);
		}
		return em.createQuery(query.select(cb.count(q.root)).where(q.predicates.toArray(new Predicate[0]))).getSingleResult();
	}
}
