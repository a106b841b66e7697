package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.UserShortcut;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class UserShortcutEJB extends BaseEJB {

	public List<UserShortcut> getUserShortcutFilterResultList(MarinaProxy marinaProxy, int start, int count, UserShortcut filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(UserShortcut.class, filter, start, count, sortStates);
	}

	public Long getUserShortcutFilterResultsCount(MarinaProxy marinaProxy, UserShortcut filter) {
		return countFilterResults(UserShortcut.class, filter);
	}

	public List<UserShortcut> getUserShortcutsWithParametersByType(MarinaProxy marinaProxy, String nuser, UserShortcut.Type type) {
		return em.createQuery("SELECT u FROM UserShortcut u WHERE u.nuser = :nuser AND u.userShortcutType = :type ORDER BY u.sort, u.idUserShortcut",
				UserShortcut.class).setParameter("nuser", nuser).setParameter("type", type).getResultList();
	}

	public long countUserShortcutsWithParametersByType(MarinaProxy marinaProxy, String nuser, UserShortcut.Type type) {
		return em.createQuery("SELECT COUNT(u) FROM UserShortcut u WHERE u.nuser = :nuser AND u.userShortcutType = :type", Long.class)
				.setParameter("nuser", nuser).setParameter("type", type).getSingleResult();
	}

	public void checkAndInsertOrUpdateUserShortcutWithParameters(MarinaProxy marinaProxy, UserShortcut userShortcut) throws CheckException {
		TailSupport.checkAndSave(em, marinaProxy, userShortcut, null);
	}
}
