package si.galsavo.mm.ejb.stc;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.ScEventParticipantAtt;
import si.galsavo.mm.ejb.BaseEJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class STCEnrollEJB extends BaseEJB {

	public List<ScEventParticipantAtt> getScEventParticipantAttFilterResultList(MarinaProxy marinaProxy, int start, int count, ScEventParticipantAtt filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(ScEventParticipantAtt.class, filter, start, count, sortStates);
	}

	public Long getScEventParticipantAttFilterResultsCount(MarinaProxy marinaProxy, ScEventParticipantAtt filter) {
		return countFilterResults(ScEventParticipantAtt.class, filter);
	}
}
