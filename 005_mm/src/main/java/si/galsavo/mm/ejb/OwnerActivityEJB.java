package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.ActivitiesMail;
import si.galsavo.mm.entities.Activity;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.Locale;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VKupciActivity;
import si.galsavo.mm.entities.VActivitiesMail;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class OwnerActivityEJB extends BaseEJB {

	public List<VActivitiesMail> getActivitiesMailFilterResultList(MarinaProxy marinaProxy, int start, int count, VActivitiesMail filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VActivitiesMail.class, filter, start, count, sortStates);
	}

	public Long getActivitiesMailFilterResultsCount(MarinaProxy marinaProxy, VActivitiesMail filter) {
		return countFilterResults(VActivitiesMail.class, filter);
	}

	public List<VKupciActivity> getVKupciActivityFilterResultList(Locale locale, int start, int count, VKupciActivity filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VKupciActivity.class, filter, start, count, sortStates);
	}

	public Long getVKupciActivityFilterResultsCount(Locale locale, VKupciActivity filter) {
		return countFilterResults(VKupciActivity.class, filter);
	}

	public void checkAndInsertOrUpdateActivitiesMail(MarinaProxy marinaProxy, ActivitiesMail activitiesMail) throws CheckException {
		TailSupport.save(em, activitiesMail);
	}

	public void checkAndInsertOrUpdateKupciActivity(MarinaProxy marinaProxy, Long id, Activity activity) throws CheckException {
		TailSupport.save(em, activity);
	}

	public void deleteActivitiesMail(MarinaProxy marinaProxy, Long id) {
		TailSupport.remove(em, ActivitiesMail.class, id);
	}
}
