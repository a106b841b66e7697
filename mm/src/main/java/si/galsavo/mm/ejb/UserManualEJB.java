/*
 * Lists and counts UserManual rows with the shared BaseEJB filter helpers and saves one; a save
 * needs a description, which is checked before EntitySupport.save runs.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.UserManual;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class UserManualEJB extends BaseEJB {

	public List<UserManual> getUserManualFilterResultList(MarinaProxy marinaProxy, int start, int count, UserManual filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(UserManual.class, filter, start, count, sortStates);
	}

	public Long getUserManualFilterResultsCount(MarinaProxy marinaProxy, UserManual filter) {
		return countFilterResults(UserManual.class, filter);
	}

	public void checkAndInsertOrUpdateUserManual(MarinaProxy marinaProxy, UserManual userManual) throws CheckException {
		EjbChecks.required(marinaProxy, userManual.getDescription(), "DESCRIPTION_NS");
		EntitySupport.save(em, userManual);
	}
}
