package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VSRazniDok;
import si.galsavo.mm.entities.VSDokument;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class WarehouseDocumentEJB extends BaseEJB {

	public List<VSDokument> getSDokumentFilterResultList(MarinaProxy marinaProxy, int start, int count, VSDokument filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VSDokument.class, filter, start, count, sortStates);
	}

	public Long getSDokumentFilterResultsCount(MarinaProxy marinaProxy, VSDokument filter) {
		return countFilterResults(VSDokument.class, filter);
	}

	public List<VSRazniDok> getSRazniDokFilterResultList(MarinaProxy marinaProxy, int start, int count, VSRazniDok filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VSRazniDok.class, filter, start, count, sortStates);
	}

	public Long getSRazniDokFilterResultsCount(MarinaProxy marinaProxy, VSRazniDok filter) {
		return countFilterResults(VSRazniDok.class, filter);
	}
}
