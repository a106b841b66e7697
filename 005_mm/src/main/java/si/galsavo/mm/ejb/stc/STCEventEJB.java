package si.galsavo.mm.ejb.stc;

import si.galsavo.mm.entities.ScEvent;
import si.galsavo.mm.ejb.BaseEJB;
import javax.ejb.Stateless;

@Stateless
public class STCEventEJB extends BaseEJB implements STCEventEJBLocal {

	public Long getEventParticipantsResultCount(ScEvent filter) {
		return countFilterResults(ScEvent.class, filter);
	}
}
