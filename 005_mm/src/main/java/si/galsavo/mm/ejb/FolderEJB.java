package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.entities.VNmape;
import si.galsavo.mm.entities.VMape;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class FolderEJB extends BaseEJB {

	public Long getMapeFilterResultsCount(MarinaProxy marinaProxy, VMape filter) {
		return countFilterResults(VMape.class, filter);
	}

	public Long getNmapeFilterResultsCount(MarinaProxy marinaProxy, VNmape filter) {
		return countFilterResults(VNmape.class, filter);
	}
}
