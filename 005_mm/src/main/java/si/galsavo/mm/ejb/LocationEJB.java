package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.NnlocationFiles;
import si.galsavo.mm.entities.Nnlocation;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class LocationEJB extends BaseEJB {

	public List<NnlocationFiles> getLocationFilesFilterResultList(MarinaProxy marinaProxy, int start, int count, NnlocationFiles filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(NnlocationFiles.class, filter, start, count, sortStates);
	}

	public Long getLocationFilesFilterResultsCount(MarinaProxy marinaProxy, NnlocationFiles filter) {
		return countFilterResults(NnlocationFiles.class, filter);
	}

	public List<Nnlocation> getLocationFilterResultList(MarinaProxy marinaProxy, int start, int count, Nnlocation filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(Nnlocation.class, filter, start, count, sortStates);
	}

	public Long getLocationFilterResultsCount(MarinaProxy marinaProxy, Nnlocation filter) {
		return countFilterResults(Nnlocation.class, filter);
	}
}
