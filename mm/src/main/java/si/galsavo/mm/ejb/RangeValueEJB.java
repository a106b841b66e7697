/*
 * Serves the range-value screens. List and count calls pass the VRangeValue filter, paging and
 * sort order to the base class's filterResultList and countFilterResults. The save call checks
 * that reference and value are given, then stores the RangeValue through EntitySupport.save.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.RangeValue;

import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VRangeValue;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class RangeValueEJB extends BaseEJB {

	public List<VRangeValue> getRangeValueFilterResultList(MarinaProxy marinaProxy, int start, int count, VRangeValue filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VRangeValue.class, filter, start, count, sortStates);
	}

	public Long getRangeValueFilterResultsCount(MarinaProxy marinaProxy, VRangeValue filter) {
		return countFilterResults(VRangeValue.class, filter);
	}

	/**
	 * Both EjbChecks.required calls run before EntitySupport.save, so a CheckException from either
	 * leaves the entity unsaved.
	 */
	public void checkAndInsertOrUpdateRangeValue(MarinaProxy marinaProxy, RangeValue rangeValue) throws CheckException {
		EjbChecks.required(marinaProxy, rangeValue.getReference(), "REFERENCE_NS");
		EjbChecks.required(marinaProxy, rangeValue.getValue(), "VALUE_NS");
		EntitySupport.save(em, rangeValue);
	}
}
