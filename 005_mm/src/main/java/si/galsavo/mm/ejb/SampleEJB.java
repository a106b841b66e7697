package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.entities.VMVzorciPs;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class SampleEJB extends BaseEJB {

	public Long getMVzorciPsFilterResultsCount(MarinaProxy marinaProxy, VMVzorciPs filter) {
		return countFilterResults(VMVzorciPs.class, filter);
	}
}
