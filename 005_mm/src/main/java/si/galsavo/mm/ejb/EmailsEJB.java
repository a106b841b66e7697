package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VEmail;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class EmailsEJB extends BaseEJB {

	public List<VEmail> getEmailFilterResultList(MarinaProxy marinaProxy, int start, int count, VEmail filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VEmail.class, filter, start, count, sortStates);
	}

	public Long getEmailFilterResultsCount(MarinaProxy marinaProxy, VEmail filter) {
		return countFilterResults(VEmail.class, filter);
	}
}
