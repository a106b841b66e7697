package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VEmailTemplate;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class EmailTemplateEJB extends BaseEJB {

	public List<VEmailTemplate> getEmailTemplateFilterResultList(MarinaProxy marinaProxy, int start, int count, VEmailTemplate filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VEmailTemplate.class, filter, start, count, sortStates);
	}

	public Long getEmailTemplateFilterResultsCount(MarinaProxy marinaProxy, VEmailTemplate filter) {
		return countFilterResults(VEmailTemplate.class, filter);
	}
}
