/*
 * Stateless bean that lists, counts, saves and removes NcardCameraUser rows and saves NcardCamera
 * rows. Queries go to the inherited filter helpers, and writes go to EntitySupport with the bean's
 * entity manager. Required-field checks run before each save, so a check that throws stops the
 * write.
 */
package si.galsavo.mm.ejb;

import java.util.LinkedHashMap;
import java.util.List;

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

	/**
	 * The card and the name are checked in that order before the save. If the first check throws,
	 * the second never runs and nothing is stored.
	 */
	public void checkAndInsertOrUpdateCameraCardUser(MarinaProxy marinaProxy, NcardCameraUser ncardCameraUser) throws CheckException {
		EjbChecks.required(marinaProxy, ncardCameraUser.getNcard(), "CARD");
		EjbChecks.required(marinaProxy, ncardCameraUser.getName(), "NAME_NS");
		EntitySupport.save(em, ncardCameraUser);
	}

	public void checkAndInsertOrUpdateCardCamera(MarinaProxy marinaProxy, NcardCamera ncardCamera) throws CheckException {
		EjbChecks.required(marinaProxy, ncardCamera.getHikCameras(), "HIK_CAMERAS_NS");
		EntitySupport.save(em, ncardCamera);
	}

	public void deleteCameraCardUser(MarinaProxy marinaProxy, NcardCameraUser ncardCameraUser) {
		EntitySupport.remove(em, ncardCameraUser);
	}

	public List<NcardCameraUser> getCardCameraUserFilterResultList(MarinaProxy marinaProxy, NcardCameraUser filter, LinkedHashMap<String, Boolean> sortStates,
			Integer start, Integer count) {
		// A null start becomes 0 and a null count becomes -1. These are the same values
		// ContractEJB's unpaged overload passes for a full list.
		return filterResultList(NcardCameraUser.class, filter, start == null ? 0 : start, count == null ? -1 : count, sortStates);
	}
}
