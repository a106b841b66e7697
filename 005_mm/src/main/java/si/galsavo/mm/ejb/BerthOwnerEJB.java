package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.BerthOwner;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VBerthOwner;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class BerthOwnerEJB extends BaseEJB {

	public List<VBerthOwner> getBerthOwnerFilterResultList(MarinaProxy marinaProxy, int start, int count, VBerthOwner filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VBerthOwner.class, filter, start, count, sortStates);
	}

	public Long getBerthOwnerFilterResultsCount(MarinaProxy marinaProxy, VBerthOwner filter) {
		return countFilterResults(VBerthOwner.class, filter);
	}

	public void checkAndInsertOrUpdateBerthOwner(MarinaProxy marinaProxy, BerthOwner berthOwner) {
		TailSupport.save(em, berthOwner);
	}

	public void markBerthOwnerAsDeleted(MarinaProxy marinaProxy, Long id) {
		TailSupport.markDeleted(em, BerthOwner.class, id);
	}
}
