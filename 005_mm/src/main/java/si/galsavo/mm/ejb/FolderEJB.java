package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.Nmape;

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

	public void checkAndInsertOrUpdateNmape(MarinaProxy marinaProxy, Nmape nmape) {
		TailSupport.save(em, nmape);
	}

	public void deleteNmape(MarinaProxy marinaProxy, Long id) {
		TailSupport.remove(em, Nmape.class, id);
	}
}
