package si.galsavo.mm.ejb;

import java.util.Arrays;
import java.util.List;
import javax.ejb.EJB;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class KnjizbaExportEJB extends BaseEJB {

	@EJB
	private SettingsEJB settings;

	public List<String> getExportRecordsList() {
		return Arrays.asList(settings.getGlExportRecordTypes(false));
	}
}
