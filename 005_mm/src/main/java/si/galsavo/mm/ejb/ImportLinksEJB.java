package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VImportLinks;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class ImportLinksEJB extends BaseEJB {

	public List<VImportLinks> getImportLinksFilterResultList(MarinaProxy marinaProxy, int start, int count, VImportLinks filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VImportLinks.class, filter, start, count, sortStates);
	}

	public Long getImportLinksFilterResultsCount(MarinaProxy marinaProxy, VImportLinks filter) {
		return countFilterResults(VImportLinks.class, filter);
	}

	public void updateImportLinksToOk(VImportLinks vImportLinks) {
		TailSupport.save(em, vImportLinks);
	}
}
