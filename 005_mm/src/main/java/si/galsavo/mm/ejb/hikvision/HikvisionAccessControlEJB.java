package si.galsavo.mm.ejb.hikvision;

import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.entities.VNcardCamera;
import si.galsavo.mm.entities.HikEvent;
import si.galsavo.mm.entities.HikCamera;
import si.galsavo.mm.ejb.BaseEJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class HikvisionAccessControlEJB extends BaseEJB {

	public Long getCamerasFilterResultsCount(MarinaProxy marinaProxy, HikCamera filter) {
		return countFilterResults(HikCamera.class, filter);
	}

	public Long getEventFilterResultsCount(MarinaProxy marinaProxy, HikEvent filter) {
		return countFilterResults(HikEvent.class, filter);
	}

	public Long getNcardCamerasFilterResultsCount(MarinaProxy marinaProxy, VNcardCamera filter) {
		return countFilterResults(VNcardCamera.class, filter);
	}
}
