package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VPlovilabelezke;
import si.galsavo.mm.entities.NplovilabelezkeType;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class VesselNoteEJB extends BaseEJB {

	public List<NplovilabelezkeType> getNplovilabelezkeTypeFilterResultList(MarinaProxy marinaProxy, int start, int count, NplovilabelezkeType filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(NplovilabelezkeType.class, filter, start, count, sortStates);
	}

	public Long getNplovilabelezkeTypeFilterResultsCount(MarinaProxy marinaProxy, NplovilabelezkeType filter) {
		return countFilterResults(NplovilabelezkeType.class, filter);
	}

	public List<VPlovilabelezke> getPlovilabelezkeFilterResultList(MarinaProxy marinaProxy, int start, int count, VPlovilabelezke filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VPlovilabelezke.class, filter, start, count, sortStates);
	}

	public Long getPlovilabelezkeFilterResultsCount(MarinaProxy marinaProxy, VPlovilabelezke filter) {
		return countFilterResults(VPlovilabelezke.class, filter);
	}
}
