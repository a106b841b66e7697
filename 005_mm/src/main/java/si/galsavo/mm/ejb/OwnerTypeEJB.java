package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VNnvrskupAtributi;
import si.galsavo.mm.entities.VNnvrskup;
import si.galsavo.mm.entities.VKupciVrsta;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class OwnerTypeEJB extends BaseEJB {

	public List<VKupciVrsta> getKupciVrstaFilterResultList(MarinaProxy marinaProxy, int start, int count, VKupciVrsta filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VKupciVrsta.class, filter, start, count, sortStates);
	}

	public Long getKupciVrstaFilterResultsCount(MarinaProxy marinaProxy, VKupciVrsta filter) {
		return countFilterResults(VKupciVrsta.class, filter);
	}

	public List<VNnvrskupAtributi> getNnvrskupAtributiFilterResultList(MarinaProxy marinaProxy, int start, int count, VNnvrskupAtributi filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VNnvrskupAtributi.class, filter, start, count, sortStates);
	}

	public Long getNnvrskupAtributiFilterResultsCount(MarinaProxy marinaProxy, VNnvrskupAtributi filter) {
		return countFilterResults(VNnvrskupAtributi.class, filter);
	}

	public List<VNnvrskup> getOwnerTypeFilterResultList(MarinaProxy marinaProxy, int start, int count, VNnvrskup filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VNnvrskup.class, filter, start, count, sortStates);
	}

	public Long getOwnerTypeFilterResultsCount(MarinaProxy marinaProxy, VNnvrskup filter) {
		return countFilterResults(VNnvrskup.class, filter);
	}
}
