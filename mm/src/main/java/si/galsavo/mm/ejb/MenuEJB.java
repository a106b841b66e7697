/*
 * Lists and counts entries through the VMenu type, while saves go through the Menu entity. A save
 * checks menuName and then calls EntitySupport.save.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.Menu;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VMenu;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class MenuEJB extends BaseEJB {

	public List<VMenu> getMenuFilterResultList(MarinaProxy marinaProxy, int start, int count, VMenu filter, LinkedHashMap<String, Boolean> sortStates) {
		// Filtering, paging and ordering are done by the inherited filterResultList over VMenu.
		return filterResultList(VMenu.class, filter, start, count, sortStates);
	}

	public Long getMenuFilterResultsCount(MarinaProxy marinaProxy, VMenu filter) {
		return countFilterResults(VMenu.class, filter);
	}

	// the form marks the name required
	public void checkAndInsertOrUpdateMenu(MarinaProxy marinaProxy, Menu menu) throws CheckException {
		EjbChecks.required(marinaProxy, menu.getMenuName(), "MENU_NAME");
		EntitySupport.save(em, menu);
	}
}
