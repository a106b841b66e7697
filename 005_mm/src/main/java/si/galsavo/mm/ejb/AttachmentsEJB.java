package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VNnpriklj;
import si.galsavo.mm.entities.Npriklj;
import si.galsavo.mm.entities.Nnpriklj;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class AttachmentsEJB extends BaseEJB {

	public List<Nnpriklj> getNnprikljFilterResultList(MarinaProxy marinaProxy, int start, int count, Nnpriklj filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(Nnpriklj.class, filter, start, count, sortStates);
	}

	public List<Npriklj> getNprikljFilterResultList(MarinaProxy marinaProxy, int start, int count, Npriklj filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(Npriklj.class, filter, start, count, sortStates);
	}

	public Long getNprikljFilterResultsCount(MarinaProxy marinaProxy, Npriklj filter) {
		return countFilterResults(Npriklj.class, filter);
	}

	public List<VNnpriklj> getVNnprikljFilterResultList(MarinaProxy marinaProxy, int start, int count, VNnpriklj filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VNnpriklj.class, filter, start, count, sortStates);
	}

	public Long getVNnprikljFilterResultsCount(MarinaProxy marinaProxy, VNnpriklj filter) {
		return countFilterResults(VNnpriklj.class, filter);
	}
}
