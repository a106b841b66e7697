package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.Nuser;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.Nnobjekt;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class BerthLocationEJB extends BaseEJB {

	public List<Nnobjekt> getNnobjektFilterResultList(MarinaProxy marinaProxy, int start, int count, Nnobjekt filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(Nnobjekt.class, filter, start, count, sortStates);
	}

	public Long getNnobjektFilterResultsCount(MarinaProxy marinaProxy, Nnobjekt filter) {
		return countFilterResults(Nnobjekt.class, filter);
	}

	public void checkAndInsertOrUpdateNnobjekt(MarinaProxy marinaProxy, Nnobjekt nnobjekt, Boolean flag) {
		TailSupport.save(em, nnobjekt);
	}

	public void insertOrUpdateAreasForUser(MarinaProxy marinaProxy, Nuser nuser, List<Nnobjekt> list) {
		TailSupport.save(em, nuser);
	}
}
