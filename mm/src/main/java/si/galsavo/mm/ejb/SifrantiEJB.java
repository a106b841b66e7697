/*
 * Serves codebook entities through one JPA Criteria query builder. Most public getters are thin
 * wrappers that pass `entries` an optional "active" equality, a second equality, an IN list and a
 * sort column, while `count` returns matching row counts. Property names are first looked up in
 * the JPA metamodel. A name the entity lacks therefore turns its filter into an always-true
 * predicate, or drops its ordering, instead of failing. Paged lazy-table views go through the
 * inherited filterResultList, and extraPredicates turns a two-element String array into the active
 * filter. insertOrUpdateSifranti validates id fields before it persists or merges.
 */
package si.galsavo.mm.ejb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.persistence.metamodel.Attribute;
import javax.persistence.metamodel.EntityType;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.NnAmperage;
import si.galsavo.mm.entities.Nnamenpopust;
import si.galsavo.mm.entities.Nncertificate;
import si.galsavo.mm.entities.Nnclub;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnvrskup;
import si.galsavo.mm.entities.Nstanje;
import si.galsavo.mm.entities.Ntipitrans;
import si.galsavo.mm.entities.Sifrant;
import si.galsavo.mm.enums.KupciVrstaType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.CodebookField;
import si.galsavo.mm.utils.data.MarinaProxy;

/**
 * Stateless, so no state is kept between calls. The em entity manager used throughout comes from
 * BaseEJB.
 */
@Stateless
@LocalBean
public class SifrantiEJB extends BaseEJB {

	/**
	 * Returns null for a null name, or for a name the entity does not have, because getAttribute
	 * throws IllegalArgumentException in that case. Callers read null as "skip this filter, IN
	 * list or ordering".
	 */
	private Attribute<?, ?> attribute(Class<?> entityClass, String name) {
		if (name == null) {
			return null;
		}
		try {
			return em.getMetamodel().entity(entityClass).getAttribute(name);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/**
	 * Builds property = value and first converts a value of the wrong kind to the attribute's
	 * type. For example, "Y" against a Boolean attribute goes through SettingsEJB.toBoolean, and
	 * "12" against a numeric attribute becomes a BigDecimal through SettingsEJB.toBigDecimal.
	 */
	private Predicate equalTo(CriteriaBuilder cb, Root<?> root, Class<?> entityClass, String property, Object value) {
		Attribute<?, ?> attribute = attribute(entityClass, property);
		if (attribute == null) {
			// An unknown property yields cb.conjunction(), which is always true, so the filter
			// simply disappears.
			return cb.conjunction();
		}
		Class<?> type = attribute.getJavaType();
		// Values that are already a Boolean or a Number pass through unchanged, and only other
		// values are converted through their string form.
		if (value != null && (type == Boolean.class || type == boolean.class) && !(value instanceof Boolean)) {
			value = SettingsEJB.toBoolean(String.valueOf(value));
		} else if (value != null && Number.class.isAssignableFrom(type) && !(value instanceof Number)) {
			value = SettingsEJB.toBigDecimal(String.valueOf(value));
		}
		// A null value becomes IS NULL, so it matches rows whose column is null rather than
		// comparing with NULL.
		return value == null ? cb.isNull(root.get(property)) : cb.equal(root.get(property), value);
	}

	/**
	 * All predicates are joined with AND. Ordering is by orderProperty, descending only when
	 * ascending is exactly Boolean.FALSE, so null sorts ascending. Example: (Nnclub, "akt", "Y",
	 * "tip", "X", …, "opis", true) gives WHERE akt = 'Y' AND tip = 'X' ORDER BY opis ASC, id ASC.
	 */
	private <T> List<T> entries(Class<T> entityClass, String activeProperty, Object activeValue, String filterProperty, Object filterValue,
			String inProperty, List<?> inValues, String orderProperty, Boolean ascending) {
		CriteriaBuilder cb = em.getCriteriaBuilder();
		CriteriaQuery<T> query = cb.createQuery(entityClass);
		Root<T> root = query.from(entityClass);
		List<Predicate> predicates = new ArrayList<>();
		if (activeProperty != null) {
			predicates.add(equalTo(cb, root, entityClass, activeProperty, activeValue));
		}
		if (filterProperty != null) {
			predicates.add(equalTo(cb, root, entityClass, filterProperty, filterValue));
		}
		// The IN list applies only when the property exists. A null or empty list returns an empty
		// result at once instead of building an IN over nothing.
		if (inProperty != null && attribute(entityClass, inProperty) != null) {
			if (inValues == null || inValues.isEmpty()) {
				return new ArrayList<>();
			}
			predicates.add(root.get(inProperty).in(inValues));
		}
		// An empty predicate array adds no restriction, so a call with no filters returns every
		// row.
		query.select(root).where(predicates.toArray(new Predicate[0]));
		List<Order> orders = new ArrayList<>();
		// A null or unknown orderProperty leaves id as the only sort key.
		if (attribute(entityClass, orderProperty) != null) {
			orders.add(Boolean.FALSE.equals(ascending) ? cb.desc(root.get(orderProperty)) : cb.asc(root.get(orderProperty)));
		}
		EntityType<T> entityType = em.getMetamodel().entity(entityClass);
		// The id is added as a final tie-break so that rows with equal sort values keep a stable
		// order across calls. Entities without a single id attribute get no tie-break.
		if (entityType.hasSingleIdAttribute()) {
			// getId needs the id's Java type, which is taken from getIdType, to find the id
			// attribute and its name.
			orders.add(cb.asc(root.get(entityType.getId(entityType.getIdType().getJavaType()).getName())));
		}
		return em.createQuery(query.orderBy(orders)).getResultList();
	}

	/**
	 * Counts rows using the same lenient rules as entries, so an unknown activeProperty counts
	 * every row.
	 */
	private Long count(Class<?> entityClass, String activeProperty, Object activeValue) {
		CriteriaBuilder cb = em.getCriteriaBuilder();
		CriteriaQuery<Long> query = cb.createQuery(Long.class);
		Root<?> root = query.from(entityClass);
		query.select(cb.count(root));
		if (activeProperty != null) {
			query.where(equalTo(cb, root, entityClass, activeProperty, activeValue));
		}
		return em.createQuery(query).getSingleResult();
	}

	public <T> List<T> getAllEntries(Class<T> entityClass) {
		return entries(entityClass, null, null, null, null, null, null, null, null);
	}

	public <T> List<T> getAllEntries(Class<T> entityClass, Boolean refresh) {
		return entries(entityClass, null, null, null, null, null, null, null, null);
	}

	/**
	 * Sorts ascending by orderProperty, then by id.
	 */
	public <T> List<T> getAllEntries(Class<T> entityClass, String orderProperty) {
		return entries(entityClass, null, null, null, null, null, null, orderProperty, true);
	}

	public <T> List<T> getAllEntries(Class<T> entityClass, String orderProperty, Boolean ascending) {
		return entries(entityClass, null, null, null, null, null, null, orderProperty, ascending);
	}

	/**
	 * The "active" pair is an ordinary equality; equalTo converts the string value to a Boolean or
	 * number when the attribute needs it.
	 */
	public <T> List<T> getAllActiveEntries(Class<T> entityClass, String activeProperty, String activeValue) {
		return entries(entityClass, activeProperty, activeValue, null, null, null, null, null, null);
	}

	public <T> List<T> getAllActiveEntries(Class<T> entityClass, String activeProperty, String activeValue, Boolean refresh) {
		return entries(entityClass, activeProperty, activeValue, null, null, null, null, null, null);
	}

	/** A lazy table's page of getAllEntries: from start, count rows (-1: all), in the table's sort states, then by id. */
	public <T> List<T> getAllEntries(Class<T> entityClass, int start, int count, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(entityClass, null, start, count, sortStates);
	}

	/** The same page of getAllActiveEntries (the active property and value narrow in extraPredicates). */
	public <T> List<T> getAllActiveEntries(Class<T> entityClass, String activeProperty, String activeValue, int start, int count,
			LinkedHashMap<String, Boolean> sortStates) {
		// The [property, value] array is the filter shape that extraPredicates below recognises.
		return filterResultList(entityClass, new String[] { activeProperty, activeValue }, start, count, sortStates);
	}

	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		List<Predicate> predicates = super.extraPredicates(cb, root, filter);
		// The equality goes through equalTo with the root's entity class, so an unknown property
		// or a string value behaves exactly as in entries.
		when(predicates, filter instanceof String[], () -> equalTo(cb, root, root.getJavaType(), ((String[]) filter)[0], ((String[]) filter)[1]));
		return predicates;
	}

	/**
	 * The active value is fixed to "Y".
	 */
	public <T> List<T> getAllActiveEntriesOrdered(Class<T> entityClass, String activeProperty, String orderProperty) {
		return entries(entityClass, activeProperty, "Y", null, null, null, null, orderProperty, true);
	}

	public <T> List<T> getAllActiveEntriesOrdered(Class<T> entityClass, String activeProperty, String activeValue, String orderProperty) {
		return entries(entityClass, activeProperty, activeValue, null, null, null, null, orderProperty, true);
	}

	public <T> List<T> getAllActiveEntriesOrdered(Class<T> entityClass, String activeProperty, String activeValue, String orderProperty,
			Boolean ascending) {
		return entries(entityClass, activeProperty, activeValue, null, null, null, null, orderProperty, ascending);
	}

	public <T> List<T> getAllActiveEntriesOrdered(Class<T> entityClass, String activeProperty, String activeValue, Boolean refresh,
			String orderProperty, Boolean ascending) {
		return entries(entityClass, activeProperty, activeValue, null, null, null, null, orderProperty, ascending);
	}

	public <T> List<T> getFilteredEntriesOrdered(Class<T> entityClass, String orderProperty, String filterProperty, Object filterValue) {
		return entries(entityClass, null, null, filterProperty, filterValue, null, null, orderProperty, true);
	}

	/**
	 * Selects rows whose property is in values and sorts them by that same property, then by id.
	 */
	public <T> List<T> getAllEntriesByIdList(Class<T> entityClass, String property, List<String> values) {
		return entries(entityClass, null, null, null, null, property, values, property, true);
	}

	public <T> List<T> getAllEntriesByCodeValues(Class<T> entityClass, String property, List<String> values, String orderProperty,
			Boolean ascending) {
		return entries(entityClass, null, null, null, null, property, values, orderProperty, ascending);
	}

	public Long countAllEntries(Class<?> entityClass) {
		return count(entityClass, null, null);
	}

	public Long countAllActiveEntries(Class<?> entityClass, String activeProperty, String activeValue) {
		return count(entityClass, activeProperty, activeValue);
	}

	/**
	 * Both checks run before anything is written. When insert is TRUE and a row with the same id
	 * already exists, ENTRY_ALREADY_EXISTS is thrown before persist is called. Any other insert
	 * value, FALSE or null, uses merge, which creates the row or overwrites it.
	 */
	public <T> void insertOrUpdateSifranti(MarinaProxy marinaProxy, T entity, Boolean insert) throws CheckException {
		EntitySupport.requireStringId(em, marinaProxy, entity);
		requireCodebookIdField(marinaProxy, entity);
		// Reads the id through the persistence unit. A null id skips the duplicate lookup.
		Object id = em.getEntityManagerFactory().getPersistenceUnitUtil().getIdentifier(entity);
		if (Boolean.TRUE.equals(insert)) {
			if (id != null && em.find(entity.getClass(), id) != null) {
				throw new CheckException(marinaProxy.getTranslation("ENTRY_ALREADY_EXISTS"));
			}
			em.persist(entity);
		} else {
			em.merge(entity);
		}
	}

	// the codebook table keys its rows by the entity's own id field (CodebookField with idField); a typed-in code must be filled
	private void requireCodebookIdField(MarinaProxy marinaProxy, Object entity) throws CheckException {
		List<?> fields;
		try {
			// Entities without a getCodebookFields method, or whose result is not a List, are
			// skipped without any check.
			fields = (List<?>) entity.getClass().getMethod("getCodebookFields").invoke(entity);
		} catch (ReflectiveOperationException | ClassCastException e) {
			return;
		}
		for (Object field : fields) {
			// Only fields marked as id fields with String type must contain text.
			if (field instanceof CodebookField && ((CodebookField) field).isIdField() && ((CodebookField) field).getType() == String.class) {
				EntitySupport.requireText(marinaProxy, EntitySupport.get(em, entity, ((CodebookField) field).getFieldId()), ((CodebookField) field).getCaption());
			}
		}
	}

	/**
	 * A null id or a missing row does nothing, so deleting the same entry twice is harmless.
	 */
	public <T> void deleteSifranti(MarinaProxy marinaProxy, Class<T> entityClass, Object id) {
		T entity = id == null ? null : em.find(entityClass, id);
		if (entity != null) {
			em.remove(entity);
		}
	}

	public List<NnAmperage> getAllAmperages(Long nnlocationId) {
		return getAllEntries(NnAmperage.class, "opis", true);
	}

	/**
	 * Rows with a null nnlocationId are returned together with the rows of the given location.
	 * With a null argument, "= :location" matches nothing, so only those shared rows come back.
	 */
	public List<Nnamenpopust> getAllDiscountPurposes(Long nnlocationId) {
		return em.createQuery("SELECT n FROM Nnamenpopust n WHERE n.nnlocationId IS NULL OR n.nnlocationId = :location ORDER BY n.opis, n.sifra",
				Nnamenpopust.class).setParameter("location", nnlocationId).getResultList();
	}

	public List<MNnstomar> getAllMNnstomarByNgrupa(String ngrupa, String orderProperty, Boolean ascending) {
		return entries(MNnstomar.class, "akt", "Y", "ngrupa", ngrupa, null, null, orderProperty, ascending);
	}

	/**
	 * A null filter drops the condition entirely, instead of matching rows whose filter column is
	 * null as equalTo would do.
	 */
	public List<MNnstomar> getAllMNnstomarByFilter(Long filter, String orderProperty, Boolean ascending) {
		return filter == null ? entries(MNnstomar.class, "akt", "Y", null, null, null, null, orderProperty, ascending)
				: entries(MNnstomar.class, "akt", "Y", "filter", filter, null, null, orderProperty, ascending);
	}

	/**
	 * Nstanje is found directly by its type string. A null type returns null without calling
	 * em.find.
	 */
	public Nstanje getNstanjeByNstanjeType(String nstanjeType) {
		return nstanjeType == null ? null : em.find(Nstanje.class, nstanjeType);
	}

	public List<Nnvrskup> getAllActiveNnvrskupByYc() {
		// Uses the yacht-club code of KupciVrstaType as the vrsta value.
		return entries(Nnvrskup.class, "active", "Y", "vrsta", KupciVrstaType.YACHT_CLUB.getCode(), null, null, "opis", true);
	}

	public List<Nnvrskup> getAllNnvrskupByVrsta(String vrsta) {
		return entries(Nnvrskup.class, null, null, "vrsta", vrsta, null, null, "opis", true);
	}

	/**
	 * Returns a new mutable map on each call, which the put…IntoDataSourceMap methods then fill
	 * under form property ids.
	 */
	public Map<String, ListDataSource<?>> getEmptyDataSourceMap() {
		return new HashMap<>();
	}

	public void putCodebookAllDataIntoDataSourceMap(String propertyId, Map<String, ListDataSource<?>> dataSourceMap, Class<?> entityClass,
			String orderProperty) {
		dataSourceMap.put(propertyId, new ListDataSource<>(getAllEntries(entityClass, orderProperty), entityClass));
	}

	public void putNnlocationIdIntoDataSourceMap(String propertyId, Map<String, ListDataSource<?>> dataSourceMap) {
		// Offers only rows with akt = 'Y', sorted by opis, then by id.
		dataSourceMap.put(propertyId, new ListDataSource<>(entries(Nnlocation.class, "akt", "Y", null, null, null, null, "opis", true), Nnlocation.class));
	}

	public Map<String, ListDataSource<?>> getNndodatkiDataSourceMap(MarinaProxy marinaProxy) {
		Map<String, ListDataSource<?>> dataSourceMap = getEmptyDataSourceMap();
		putNnlocationIdIntoDataSourceMap("nnlocationId", dataSourceMap);
		return dataSourceMap;
	}

	public List<Sifrant> getAllSifrantByStringtableAndIdString(String stringtable, String idString) {
		// stringtable takes the "active" slot here; both conditions are plain equalities, sorted
		// by sifra.
		return entries(Sifrant.class, "stringtable", stringtable, "idString", idString, null, null, "sifra", true);
	}

	public List<Sifrant> getAllSifrantByStringtableAndIdString(String stringtable, String idString, String orderProperty, boolean ascending) {
		return entries(Sifrant.class, "stringtable", stringtable, "idString", idString, null, null, orderProperty, ascending);
	}

	public List<Nncertificate> getAllActiveNncertificateByTip(String tip) {
		return entries(Nncertificate.class, "akt", "Y", "tip", tip, null, null, "opis", true);
	}

	public List<Nnclub> getAllActiveNnclubByTip(String tip) {
		return entries(Nnclub.class, "akt", "Y", "tip", tip, null, null, "opis", true);
	}

	public List<Ntipitrans> getAllTransactionPurposesByVrsta(String vrsta) {
		// Sorted by idtransdet, then by id.
		return entries(Ntipitrans.class, null, null, "vrsta", vrsta, null, null, "idtransdet", true);
	}
}
