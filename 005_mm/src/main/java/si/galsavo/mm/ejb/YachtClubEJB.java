package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.YachtClub;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VYachtClub;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class YachtClubEJB extends BaseEJB {

	public List<VYachtClub> getYachtClubFilterResultList(MarinaProxy marinaProxy, int start, int count, VYachtClub filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VYachtClub.class, filter, start, count, sortStates);
	}

	public Long getYachtClubFilterResultsCount(MarinaProxy marinaProxy, VYachtClub filter) {
		return countFilterResults(VYachtClub.class, filter);
	}

	public void checkAndInsertOrUpdateYachtClub(MarinaProxy marinaProxy, YachtClub yachtClub) throws CheckException {
		TailSupport.checkAndSave(em, marinaProxy, yachtClub, null);
	}
}
