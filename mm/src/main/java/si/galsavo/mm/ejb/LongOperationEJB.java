/*
 * Gives paged, filtered, sorted lists and result counts for long operations (VLongOperation) and
 * for their detail rows (LongOperationDetail). Each pair passes its entity class to the inherited
 * filterResultList and countFilterResults, and the class decides what is queried. With the same
 * filter, a list call and its count call cover the same results, so a caller can page using the
 * count as the total.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VLongOperation;
import si.galsavo.mm.entities.LongOperationDetail;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class LongOperationEJB extends BaseEJB {

	public List<LongOperationDetail> getLongOperationDetailFilterResultList(MarinaProxy marinaProxy, int start, int count, LongOperationDetail filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(LongOperationDetail.class, filter, start, count, sortStates);
	}

	public Long getLongOperationDetailFilterResultsCount(MarinaProxy marinaProxy, LongOperationDetail filter) {
		return countFilterResults(LongOperationDetail.class, filter);
	}

	public List<VLongOperation> getLongOperationFilterResultList(MarinaProxy marinaProxy, int start, int count, VLongOperation filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VLongOperation.class, filter, start, count, sortStates);
	}

	public Long getLongOperationFilterResultsCount(MarinaProxy marinaProxy, VLongOperation filter) {
		return countFilterResults(VLongOperation.class, filter);
	}
}
