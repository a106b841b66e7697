/*
 * Provides paged filtering and counting over cameras and the camera coverage view. It saves
 * cameras and coverage rows after a required-field check and deletes coverage rows outright.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.CameraCoverage;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VCameraCoverage;
import si.galsavo.mm.entities.Nncamera;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class CameraEJB extends BaseEJB {

	/**
	 * Both paging and counting take the same filter object, so a page and its total agree when
	 * they are given the same filter.
	 */
	public List<VCameraCoverage> getCameraCoverageFilterResultList(MarinaProxy marinaProxy, int start, int count, VCameraCoverage filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VCameraCoverage.class, filter, start, count, sortStates);
	}

	public Long getCameraCoverageFilterResultsCount(MarinaProxy marinaProxy, VCameraCoverage filter) {
		return countFilterResults(VCameraCoverage.class, filter);
	}

	public List<Nncamera> getCameraFilterResultList(MarinaProxy marinaProxy, int start, int count, Nncamera filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(Nncamera.class, filter, start, count, sortStates);
	}

	public Long getCameraFilterResultsCount(MarinaProxy marinaProxy, Nncamera filter) {
		return countFilterResults(Nncamera.class, filter);
	}

	public void checkAndInsertOrUpdateCamera(MarinaProxy marinaProxy, Nncamera nncamera) throws CheckException {
		// The name must be set, reported under NAME_NS, before the camera is inserted or updated.
		EjbChecks.required(marinaProxy, nncamera.getName(), "NAME_NS");
		EntitySupport.save(em, nncamera);
	}

	public void checkAndInsertOrUpdateCameraCoverage(MarinaProxy marinaProxy, CameraCoverage cameraCoverage) throws CheckException {
		// A coverage row needs a berth id before it is saved.
		EjbChecks.required(marinaProxy, cameraCoverage.getIdPrivez(), "ID_PRIVEZ");
		EntitySupport.save(em, cameraCoverage);
	}

	public void deleteCameraCoverage(MarinaProxy marinaProxy, Long id) {
		// The row is removed from the database, not marked with a status.
		EntitySupport.remove(em, CameraCoverage.class, id);
	}
}
