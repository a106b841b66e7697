package si.galsavo.mm.ejb;

import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.Temporal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.persistence.metamodel.EntityType;
import javax.persistence.metamodel.SingularAttribute;

import si.galsavo.common.utils.DateUtils;

/**
 * What every bean shares: the persistence context and the search by example that the screens' filtered, paged
 * and sorted tables use. A filter is an instance of the entity; each of its persistent properties that holds a
 * value narrows the search (text: contains, ignoring case; a date range bound such as dateFrom or datumDo: the
 * row's period reaches it; anything else: equals).
 */
public abstract class BaseEJB {

	/**
	 * Every bean reads and writes through the persistence unit "MM".
	 */
	@PersistenceContext(unitName = "MM")
	protected EntityManager em;

	public EntityManager getEntityManager() {
		return em;
	}

	/** The rows the filter finds in the screen's sort, then descending by the attributes given, or else by the id. */
	protected <T> List<T> filterResultList(Class<T> entityClass, Object filter, int start, int count,
			LinkedHashMap<String, Boolean> sortStates, String... descending) {
		CriteriaBuilder cb = em.getCriteriaBuilder();
		CriteriaQuery<T> query = cb.createQuery(entityClass);
		Root<T> root = query.from(entityClass);
		query.select(root).where(filterPredicates(cb, root, entityClass, filter));
		List<Order> orders = new ArrayList<>();
		EntityType<T> entityType = em.getMetamodel().entity(entityClass);
		// A sort state of FALSE sorts descending, while TRUE or null sorts ascending. Keys that
		// are not attributes of the entity are skipped, so a screen column without an attribute is
		// ignored.
		if (sortStates != null) {
			for (Map.Entry<String, Boolean> sortState : sortStates.entrySet()) {
				if (isAttribute(entityType, sortState.getKey())) {
					orders.add(Boolean.FALSE.equals(sortState.getValue()) ? cb.desc(root.get(sortState.getKey()))
							: cb.asc(root.get(sortState.getKey())));
				}
			}
		}
		for (String attribute : descending) {
			orders.add(cb.desc(root.get(attribute)));
		}
		// The id is the last ordering only when no descending attributes are given. A composite id
		// adds no ordering.
		if (descending.length == 0 && entityType.hasSingleIdAttribute()) {
			orders.add(cb.asc(root.get(entityType.getId(entityType.getIdType().getJavaType()).getName())));
		}
		query.orderBy(orders);
		TypedQuery<T> typedQuery = em.createQuery(query);
		// The row limit is set only for a count of zero or more, so a negative count returns every
		// row.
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

	/**
	 * A null filter gives no conditions, so every row matches.
	 */
	private Predicate[] filterPredicates(CriteriaBuilder cb, Root<?> root, Class<?> entityClass, Object filter) {
		List<Predicate> predicates = new ArrayList<>();
		if (filter != null) {
			String attributes = filterAttributes(entityClass);
			for (SingularAttribute<?, ?> attribute : em.getMetamodel().entity(entityClass).getSingularAttributes()) {
				Object value = valueOf(filter, attribute.getJavaMember());
				// A primitive attribute always holds a value (0, false), so it is skipped.
				// Otherwise it would narrow every search.
				if (value != null && !attribute.getJavaType().isPrimitive() && !notNarrowing(filter, attribute.getName(), value)
						&& (attributes == null || listed(attributes.replace("=", ""), attribute.getName()))) {
					List<Predicate> narrowing = narrowing(cb, root, attribute.getName(), value);
					// The empty flag widens only a single condition. A blank value gives no
					// condition, and then there is nothing to widen.
					if (narrowing.size() == 1 && canBeEmpty(filter, attribute.getName())) {
						narrowing.set(0, cb.or(narrowing.get(0), cb.isNull(root.get(attribute.getName()))));
					}
					predicates.addAll(narrowing);
				}
			}
			predicates.addAll(extraPredicates(cb, root, filter));
		}
		return predicates.toArray(new Predicate[0]);
	}

	/** The attributes a filter's flag lets be empty too: a set flag keeps the rows where the attribute is empty as well. */
	private static final String[][] CAN_BE_EMPTY = { { "nnlocationId", "locationCanBeEmpty" }, { "idFbLocation", "fbLocationCanBeEmpty" },
			{ "idFbLocation", "idFbLocationCanBeEmpty" }, { "idArtikel", "fbProductCanBeEmpty" }, { "saldkont", "saldkontCanBeEmpty" } };

	/**
	 * A flag field the filter lacks reads as null, so it is taken as unset.
	 */
	private static boolean canBeEmpty(Object filter, String attribute) {
		for (String[] flag : CAN_BE_EMPTY) {
			if (flag[0].equals(attribute) && Boolean.TRUE.equals(fieldValue(filter, flag[1]))) {
				return true;
			}
		}
		return false;
	}

	/** 1 for the start of a date range (dateFrom, datumOd), -1 for its end (dateTo, datumDo), 0 for any other name. */
	private static int rangeBound(String name) {
		// For example, "dateFrom" and "datumOd" give 1, "dateTo" and "datumDo" give -1, and
		// "dateCreated" or "validTo" give 0.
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
		// For example, "dateFrom" pairs with "dateTo" and "datumDo" pairs with "datumOd". If the
		// entity lacks the paired attribute, the bound's own column is compared.
		String other = start ? name.replaceFirst("From$", "To").replaceFirst("Od$", "Do") : name.replaceFirst("To$", "From").replaceFirst("Do$", "Od");
		String column = isAttribute(em.getMetamodel().entity(root.getJavaType()), other) ? other : name;
		return start ? cb.greaterThanOrEqualTo(root.get(column), value) : cb.lessThanOrEqualTo(root.get(column), value);
	}

	/**
	 * The conditions of filled filter values, given as pairs of attribute name and value (text: contains, ignoring case, or equals when
	 * marked so in filterAttributes; a date range bound: see rangePredicate; a list: one of its values; anything else: equals).
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected List<Predicate> narrowing(CriteriaBuilder cb, Root<?> root, Object... attributeValues) {
		List<Predicate> predicates = new ArrayList<>();
		// Attribute names and values alternate, so the arguments must come in pairs. An odd count
		// fails on the missing value.
		for (int i = 0; i < attributeValues.length; i += 2) {
			String name = (String) attributeValues[i];
			// Text is trimmed first, so a blank text, null or an empty collection adds no
			// condition.
			Object value = attributeValues[i + 1] instanceof String ? ((String) attributeValues[i + 1]).trim() : attributeValues[i + 1];
			if (value == null || "".equals(value) || value instanceof Collection && ((Collection<?>) value).isEmpty()) {
				continue;
			}
			if (value instanceof Collection) {
				predicates.add(root.get(name).in((Collection<?>) value));
			} else if (value instanceof String && !listed(filterAttributes(root.getJavaType()), "=" + name)) {
				// For example, a value " Ab " gives lower(column) LIKE '%ab%'.
				predicates.add(cb.like(cb.lower(root.<String>get(name)), "%" + ((String) value).toLowerCase() + "%"));
			} else if ((value instanceof Date || value instanceof Temporal) && rangeBound(name) != 0) {
				predicates.add(rangePredicate(cb, root, name, (Comparable) value));
			} else {
				predicates.add(cb.equal(root.get(name), value));
			}
		}
		return predicates;
	}

	/** An amount filtered as text: the attribute, written out, contains the amount's digits (a filter's ...AmountAsString). */
	protected static Predicate amountAsText(CriteriaBuilder cb, Root<?> root, String attribute, BigDecimal amount) {
		// For example, 12.50 is searched as "12.5" and 100.00 as "100". toPlainString keeps
		// stripTrailingZeros from giving "1E+2".
		return cb.like(root.get(attribute).as(String.class), "%" + amount.stripTrailingZeros().toPlainString() + "%");
	}

	/** Adds the condition when the test holds (for extraPredicates). */
	protected static void when(List<Predicate> predicates, boolean test, Supplier<Predicate> condition) {
		if (test) {
			predicates.add(condition.get());
		}
	}

	/**
	 * The attributes that a filter of the entity narrows by, separated by spaces, the text ones that a value matches whole (codes) marked
	 * with "="; null: every persistent attribute, text as a part. The other conditions come from extraPredicates.
	 */
	protected String filterAttributes(Class<?> entityClass) {
		return null;
	}

	private static boolean listed(String attributes, String name) {
		return attributes != null && (" " + attributes + " ").contains(" " + name + " ");
	}

	/**
	 * The rows whose attributes (Date, LocalDate or LocalDateTime) lie in the days from..to, given as triples of attribute name,
	 * from and to, each bound when given (a Date or LocalDate bound stands for its whole day, a LocalDateTime for that moment).
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected static List<Predicate> days(CriteriaBuilder cb, Root<?> root, Object... attributeFromTo) {
		List<Predicate> predicates = new ArrayList<>();
		// Arguments come in triples of name, from and to. A triple with neither bound is skipped.
		for (int i = 0; i < attributeFromTo.length; i += 3) {
			if (attributeFromTo[i + 1] == null && attributeFromTo[i + 2] == null) {
				continue;
			}
			Path path = root.get((String) attributeFromTo[i]);
			if (attributeFromTo[i + 1] != null) {
				predicates.add(cb.greaterThanOrEqualTo(path, dayStart(attributeFromTo[i + 1], 0, path.getJavaType())));
			}
			if (attributeFromTo[i + 2] != null) {
				// The upper bound is exclusive at the start of the next day, so every moment of
				// day D is kept. A LocalDateTime bound is not moved a day and excludes that exact
				// moment.
				predicates.add(cb.lessThan(path, dayStart(attributeFromTo[i + 2], 1, path.getJavaType())));
			}
		}
		return predicates;
	}

	/**
	 * For a view without the date column: the condition that keeps its rows whose entity row of the same id has the attribute in the
	 * days from..to (see days), none when neither bound is given.
	 */
	protected List<Predicate> idsInDays(CriteriaBuilder cb, Root<?> root, String idAttribute, Class<?> entityClass, String entityIdAttribute,
			String attribute, Object from, Object to) {
		List<Predicate> predicates = new ArrayList<>();
		if (from != null || to != null) {
			CriteriaQuery<Object> query = cb.createQuery(Object.class);
			Root<?> rows = query.from(entityClass);
			query.select(rows.get(entityIdAttribute)).where(days(cb, rows, attribute, from, to).toArray(new Predicate[0]));
			List<Object> ids = em.createQuery(query).getResultList();
			// With no matching ids, the condition keeps no rows instead of building an IN over an
			// empty list.
			predicates.add(ids.isEmpty() ? cb.disjunction() : root.get(idAttribute).in(ids));
		}
		return predicates;
	}

	@SuppressWarnings("rawtypes")
	private static Comparable dayStart(Object day, int plusDays, Class<?> type) {
		// A LocalDateTime is taken as it is. A LocalDate or Date is moved by plusDays and taken at
		// the start of that day.
		LocalDateTime time = day instanceof LocalDateTime ? (LocalDateTime) day
				: (day instanceof LocalDate ? (LocalDate) day : DateUtils.convertDateToLocalDate((Date) day)).plusDays(plusDays).atStartOfDay();
		// The bound is returned in the column's own type so the comparison types match.
		return type == LocalDateTime.class ? time : type == LocalDate.class ? time.toLocalDate() : DateUtils.convertLocalDateTimeToDate(time);
	}

	/** A filter value that means "no restriction" for this property (such as an unticked "active only" box). */
	protected boolean notNarrowing(String attribute, Object value) {
		return false;
	}

	/** The same, where it depends on other values of the filter (such as an owner the filter is not to narrow by). */
	protected boolean notNarrowing(Object filter, String attribute, Object value) {
		return notNarrowing(attribute, value);
	}

	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		return new ArrayList<>();
	}

	private static Object fieldValue(Object object, String name) {
		// The search walks up through the superclasses. It returns null when no class declares the
		// field.
		for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(object);
			} catch (NoSuchFieldException | IllegalAccessException e) {
				// not declared here: look in the superclass
			}
		}
		return null;
	}

	private static Object valueOf(Object filter, Member member) {
		// A property-access member, or a field of a class the filter is not an instance of, yields
		// null, so it never narrows.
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
			// getAttribute throws IllegalArgumentException for an unknown name, which counts here
			// as not an attribute.
			return name != null && entityType.getAttribute(name) != null;
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
}
