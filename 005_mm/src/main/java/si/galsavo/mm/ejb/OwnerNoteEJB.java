package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VKupcibelezke;
import si.galsavo.mm.entities.NkupcibelezkeType;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class OwnerNoteEJB extends BaseEJB {

	public List<VKupcibelezke> getKupciBelezkeFilterResultList(MarinaProxy marinaProxy, int start, int count, VKupcibelezke filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VKupcibelezke.class, filter, start, count, sortStates);
	}

	public Long getKupciBelezkeFilterResultsCount(MarinaProxy marinaProxy, VKupcibelezke filter) {
		return countFilterResults(VKupcibelezke.class, filter);
	}

	public List<NkupcibelezkeType> getNkupcibelezkeTypeFilterResultList(MarinaProxy marinaProxy, int start, int count, NkupcibelezkeType filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(NkupcibelezkeType.class, filter, start, count, sortStates);
	}

	public Long getNkupcibelezkeTypeFilterResultsCount(MarinaProxy marinaProxy, NkupcibelezkeType filter) {
		return countFilterResults(NkupcibelezkeType.class, filter);
	}
}
