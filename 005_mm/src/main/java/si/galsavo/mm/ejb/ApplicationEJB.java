package si.galsavo.mm.ejb;

import javax.ejb.EJB;
import si.galsavo.mm.enums.SNastavitveNaziv;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class ApplicationEJB extends BaseEJB {

	@EJB
	private SettingsEJB settings;

	public boolean isProgramTypeCharter() {
		String programType = settings.getMarinaMarinaStringSetting(SNastavitveNaziv.PROGRAM_TYPE);
		return programType != null && programType.trim().toUpperCase().startsWith("CHARTER");
	}
}
