package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VWebPageTemplate;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class WebPageTemplateEJB extends BaseEJB {

	public List<VWebPageTemplate> getWebPageFilterResultList(MarinaProxy marinaProxy, int start, int count, VWebPageTemplate filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VWebPageTemplate.class, filter, start, count, sortStates);
	}

	public Long getWebPageTemplateFilterResultsCount(MarinaProxy marinaProxy, VWebPageTemplate filter) {
		return countFilterResults(VWebPageTemplate.class, filter);
	}
}
