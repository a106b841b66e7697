package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.entities.VStoritve;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class ServicesEJB extends BaseEJB {

	public Long getMStoritveFilterResultsCount(MarinaProxy marinaProxy, VStoritve filter) {
		return countFilterResults(VStoritve.class, filter);
	}
}
