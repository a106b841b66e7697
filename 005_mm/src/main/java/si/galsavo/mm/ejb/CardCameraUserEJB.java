package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.entities.NcardCameraUser;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class CardCameraUserEJB extends BaseEJB {

	public Long getCardCameraUserFilterResultsCount(MarinaProxy marinaProxy, NcardCameraUser filter) {
		return countFilterResults(NcardCameraUser.class, filter);
	}
}
