package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.NcardCamera;
import si.galsavo.mm.exceptions.CheckException;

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

	public void checkAndInsertOrUpdateCameraCardUser(MarinaProxy marinaProxy, NcardCameraUser ncardCameraUser) {
		TailSupport.save(em, ncardCameraUser);
	}

	public void checkAndInsertOrUpdateCardCamera(MarinaProxy marinaProxy, NcardCamera ncardCamera) throws CheckException {
		TailSupport.save(em, ncardCamera);
	}

	public void deleteCameraCardUser(MarinaProxy marinaProxy, NcardCameraUser ncardCameraUser) {
		TailSupport.remove(em, ncardCameraUser);
	}
}
