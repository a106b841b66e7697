package si.galsavo.mm.ejb.stc;

import si.galsavo.mm.entities.ScEventDetail;
import si.galsavo.mm.ejb.BaseEJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class STCEventDetailEJB extends BaseEJB {

	public Long getEventDetailFilterResultsCount(ScEventDetail filter) {
		return countFilterResults(ScEventDetail.class, filter);
	}
}
