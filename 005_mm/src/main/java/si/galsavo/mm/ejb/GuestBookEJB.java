package si.galsavo.mm.ejb;

import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class GuestBookEJB extends BaseEJB {

	@EJB
	private SettingsEJB settings;

	public boolean hasGuestBook() {
		return SettingsEJB.toBoolean(settings.getCustomNastavitev(SettingsEJB.MARINA, null, "GUEST_BOOK_MODULE"));
	}
}
