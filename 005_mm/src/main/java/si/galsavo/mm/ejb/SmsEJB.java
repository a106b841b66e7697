package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.NnsmsStatus;
import si.galsavo.mm.entities.Sms;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VSms;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class SmsEJB extends BaseEJB {

	public List<VSms> getSmsFilterResultList(MarinaProxy marinaProxy, int start, int count, VSms filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VSms.class, filter, start, count, sortStates);
	}

	public Long getSmsFilterResultsCount(MarinaProxy marinaProxy, VSms filter) {
		return countFilterResults(VSms.class, filter);
	}

	public void markSmsAsDeleted(MarinaProxy marinaProxy, Long id) {
		Sms sms = id == null ? null : em.find(Sms.class, id);
		if (sms != null) {
			sms.setStatus(NnsmsStatus.SmsStatus.DELETED.getCode());
		}
	}
}
