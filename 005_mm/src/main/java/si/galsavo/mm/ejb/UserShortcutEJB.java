package si.galsavo.mm.ejb;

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
}
