/*
 * Stateless bean for video systems and their cameras. It lists, counts and saves NnvideoSystem and
 * VideoSystemCamera entries. It also builds a mobile request to show a berth's live stream,
 * following the berth's camera coverage to a camera and then to that camera's video system.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.VideoSystemCamera;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VVideoSystemCamera;
import si.galsavo.mm.entities.NnvideoSystem;
import si.galsavo.common.data.MobileParamData;
import si.galsavo.common.data.MobileRequestData;
import si.galsavo.common.enums.MobileRequest;
import si.galsavo.mm.entities.CameraCoverage;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class VideoEJB extends BaseEJB {

	public List<VVideoSystemCamera> getVideoSystemCameraFilterResultList(MarinaProxy marinaProxy, int start, int count, VVideoSystemCamera filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VVideoSystemCamera.class, filter, start, count, sortStates);
	}

	public Long getVideoSystemCameraFilterResultsCount(MarinaProxy marinaProxy, VVideoSystemCamera filter) {
		return countFilterResults(VVideoSystemCamera.class, filter);
	}

	public List<NnvideoSystem> getVideoSystemFilterResultList(MarinaProxy marinaProxy, int start, int count, NnvideoSystem filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(NnvideoSystem.class, filter, start, count, sortStates);
	}

	public Long getVideoSystemFilterResultsCount(MarinaProxy marinaProxy, NnvideoSystem filter) {
		return countFilterResults(NnvideoSystem.class, filter);
	}

	public void checkAndInsertOrUpdateVideoSystem(MarinaProxy marinaProxy, NnvideoSystem nnvideoSystem) throws CheckException {
		EjbChecks.required(marinaProxy, nnvideoSystem.getName(), "NAME_NS");
		EntitySupport.save(em, nnvideoSystem);
	}

	public void checkAndInsertOrUpdateVideoSystemCamera(MarinaProxy marinaProxy, VideoSystemCamera videoSystemCamera) throws CheckException {
		// A camera needs an idCamera, because that is the value the live-stream lookup below
		// matches against CameraCoverage.idCamera.
		EjbChecks.required(marinaProxy, videoSystemCamera.getIdCamera(), "CAMERA_NS");
		EntitySupport.save(em, videoSystemCamera);
	}

	public void deleteVideoSystemCamera(MarinaProxy marinaProxy, Long id) {
		EntitySupport.remove(em, VideoSystemCamera.class, id);
	}

	public MobileRequestData getMobileRequestDataForLiveStreamOnBerth(Long idPrivez) {
		// Coverages for the berth are tried in id order, and within each coverage its cameras in
		// id order. The first camera whose video system exists, has a host and is not marked 'N'
		// is used.
		for (CameraCoverage coverage : em.createQuery("SELECT c FROM CameraCoverage c WHERE c.idPrivez = :berth ORDER BY c.id", CameraCoverage.class)
				.setParameter("berth", idPrivez).getResultList()) {
			for (VideoSystemCamera camera : em.createQuery("SELECT v FROM VideoSystemCamera v WHERE v.idCamera = :camera ORDER BY v.id",
					VideoSystemCamera.class).setParameter("camera", coverage.getIdCamera()).getResultList()) {
				NnvideoSystem system = camera.getIdVideoSystem() == null ? null : em.find(NnvideoSystem.class, camera.getIdVideoSystem());
				// A system with act null counts as active, since only 'N' is skipped.
				if (system == null || system.getHost() == null || "N".equals(system.getAct())) {
					continue;
				}
				MobileRequestData data = new MobileRequestData(MobileRequest.SHOW_LIVE_STREAM);
				// The request carries the system's host, port and login fields, the camera's
				// channel and the coverage's preset as named parameters.
				data.getParameters().add(new MobileParamData("host", system.getHost()));
				data.getParameters().add(new MobileParamData("port", system.getPort()));
				data.getParameters().add(new MobileParamData("username", system.getUsername()));
				data.getParameters().add(new MobileParamData("password", system.getPassword()));
				data.getParameters().add(new MobileParamData("channel", camera.getChannel()));
				data.getParameters().add(new MobileParamData("preset", coverage.getCameraPreset()));
				return data;
			}
		}
		// Null when no coverage leads to a usable camera, which includes a berth with no coverage
		// at all.
		return null;
	}
}
