package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VPriklj;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class AttachmentDetailEJB extends BaseEJB {

	public List<VPriklj> getVPrikljFilterResultList(MarinaProxy marinaProxy, int start, int count, VPriklj filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VPriklj.class, filter, start, count, sortStates);
	}

	public Long getVPrikljFilterResultsCount(MarinaProxy marinaProxy, VPriklj filter) {
		return countFilterResults(VPriklj.class, filter);
	}
}
