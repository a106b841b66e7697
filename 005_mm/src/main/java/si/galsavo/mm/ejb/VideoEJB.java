package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.VideoSystemCamera;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VVideoSystemCamera;
import si.galsavo.mm.entities.NnvideoSystem;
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
		TailSupport.save(em, nnvideoSystem);
	}

	public void checkAndInsertOrUpdateVideoSystemCamera(MarinaProxy marinaProxy, VideoSystemCamera videoSystemCamera) throws CheckException {
		TailSupport.save(em, videoSystemCamera);
	}

	public void deleteVideoSystemCamera(MarinaProxy marinaProxy, Long id) {
		TailSupport.remove(em, VideoSystemCamera.class, id);
	}
}
