/*
 * Serves berth dimension classes: a filtered, paged list that hides deleted rows, saving and soft
 * deletion, and matching a berth's length and width to a class. A berth gets the first class whose
 * ranges contain it. Width bounds are stored as text and parsed whether they use a comma or a dot
 * as the decimal separator.
 */
package si.galsavo.mm.ejb;

import java.math.BigDecimal;

import si.galsavo.common.utils.StringUtils;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.BerthDimension;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

@Stateless
@LocalBean
public class BerthDimensionEJB extends BaseEJB {

	public List<BerthDimension> getBerthDimensionFilterResultList(MarinaProxy marinaProxy, int start, int count, BerthDimension filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(BerthDimension.class, filter, start, count, sortStates);
	}

	// a dimension marked as deleted leaves the list
	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		// The base predicates are kept and the status rule is added to them, so filter fields
		// still narrow the list. Rows with a null status stay listed.
		List<Predicate> predicates = super.extraPredicates(cb, root, filter);
		predicates.add(cb.or(cb.isNull(root.get("status")), cb.notEqual(root.get("status"), "DELETED")));
		return predicates;
	}

	public Long getBerthDimensionFilterResultsCount(MarinaProxy marinaProxy, BerthDimension filter) {
		return countFilterResults(BerthDimension.class, filter);
	}

	public void checkAndInsertOrUpdateBerthDimension(MarinaProxy marinaProxy, BerthDimension berthDimension) {
		EntitySupport.save(em, berthDimension);
	}

	public void markBerthDimensionAsDeleted(MarinaProxy marinaProxy, Long id) {
		EntitySupport.markDeleted(em, BerthDimension.class, id);
	}

	public List<BerthDimension> getAllActiveBerthDimensions() {
		return EntitySupport.all(em, BerthDimension.class, true);
	}

	/**
	 * A null length matches no class and a null width skips the width test. The caller's list
	 * order decides which of two overlapping classes wins.
	 */
	public BerthDimension getBerthDimensionFromListByDimensions(List<BerthDimension> dimensions, BigDecimal length, BigDecimal width) {
		if (length == null) {
			return null;
		}
		// the first class whose length range, and width range where the berth has a width, hold the berth
		for (BerthDimension dimension : dimensions) {
			if (within(length, dimension.getDimensionFrom(), dimension.getDimensionTo())
					&& (width == null || within(width, number(dimension.getWidthFrom()), number(dimension.getWidthTo())))) {
				return dimension;
			}
		}
		return null;
	}

	private static boolean within(BigDecimal value, BigDecimal from, BigDecimal to) {
		// Both bounds are inclusive and a null bound is open. Value 10 lies within 5..10 and
		// within null..12, but not within 10.5..null.
		return (from == null || from.compareTo(value) <= 0) && (to == null || to.compareTo(value) >= 0);
	}

	private static BigDecimal number(String value) {
		// Text such as "3,5" becomes "3.5" before parsing; null is passed on as null.
		return StringUtils.getBigDecimalFromStr(value == null ? null : value.replace(',', '.'));
	}

	public List<BerthDimension> getAllActiveBerthDimensionsForLegend() {
		// Returns only non-deleted classes flagged 'Y' for the legend, ordered by sort key and
		// then by lower length bound.
		return em.createQuery("SELECT d FROM BerthDimension d WHERE (d.status IS NULL OR d.status <> 'DELETED') AND d.legend = 'Y' ORDER BY d.sort,"
				+ " d.dimensionFrom", BerthDimension.class).getResultList();
	}
}
