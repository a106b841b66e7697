/*
 * Serves the web resource screens: it pages and counts the VWebResource view through the base
 * class's filter helpers, lists the resources shown on the portal, and checks WebResource rows
 * before inserting or saving them. Insert and update run the same required-field checks before
 * anything is written, so a change to one set of checks usually belongs in the other too.
 */
package si.galsavo.mm.ejb;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.entities.WebResource;
import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VWebResource;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class WebResourceEJB extends BaseEJB {

	public List<VWebResource> getWebResourceFilterResultList(MarinaProxy marinaProxy, int start, int count, VWebResource filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VWebResource.class, filter, start, count, sortStates);
	}

	public Long getWebResourceFilterResultsCount(MarinaProxy marinaProxy, VWebResource filter) {
		return countFilterResults(VWebResource.class, filter);
	}

	public List<WebResource> getActiveWebResourcesForPortal() {
		// Only rows flagged 'Y' for both act and portal are returned, ordered by sort and then by
		// id, so rows with equal sort values keep a fixed order.
		return em.createQuery("SELECT w FROM WebResource w WHERE w.act = 'Y' AND w.portal = 'Y' ORDER BY w.sort, w.idWebResource", WebResource.class)
				.getResultList();
	}

	public void checkAndInsertWebResource(MarinaProxy marinaProxy, WebResource webResource) throws CheckException {
		EjbChecks.required(marinaProxy, webResource.getId(), "ID_NS");
		EjbChecks.required(marinaProxy, webResource.getName(), "NAME_NS");
		EjbChecks.required(marinaProxy, webResource.getUrl(), "URL_NS");
		// The type is demanded only for a resource that is not marked for the portal, as read by
		// getBoolFromEngStr.
		if (!StringUtils.getBoolFromEngStr(webResource.getPortal())) {
			EjbChecks.required(marinaProxy, webResource.getType(), "TYPE_NS");
		}
		// Insert receives the proxy while the update path's save does not.
		EntitySupport.insert(em, marinaProxy, webResource);
	}

	public void checkAndUpdateWebResource(MarinaProxy marinaProxy, WebResource webResource) throws CheckException {
		EjbChecks.required(marinaProxy, webResource.getId(), "ID_NS");
		EjbChecks.required(marinaProxy, webResource.getName(), "NAME_NS");
		EjbChecks.required(marinaProxy, webResource.getUrl(), "URL_NS");
		if (!StringUtils.getBoolFromEngStr(webResource.getPortal())) {
			EjbChecks.required(marinaProxy, webResource.getType(), "TYPE_NS");
		}
		EntitySupport.save(em, webResource);
	}
}
