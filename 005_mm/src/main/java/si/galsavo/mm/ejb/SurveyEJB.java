package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VSurveyEvents;
import si.galsavo.mm.entities.VSurveyDays;
import si.galsavo.mm.entities.SurveyServices;
import si.galsavo.mm.entities.SurveySend;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class SurveyEJB extends BaseEJB {

	public List<VSurveyDays> getSurveyDaysFilterResultList(MarinaProxy marinaProxy, int start, int count, VSurveyDays filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VSurveyDays.class, filter, start, count, sortStates);
	}

	public Long getSurveyDaysFilterResultsCount(MarinaProxy marinaProxy, VSurveyDays filter) {
		return countFilterResults(VSurveyDays.class, filter);
	}

	public List<VSurveyEvents> getSurveyEventsFilterResultList(MarinaProxy marinaProxy, int start, int count, VSurveyEvents filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VSurveyEvents.class, filter, start, count, sortStates);
	}

	public Long getSurveyEventsFilterResultsCount(MarinaProxy marinaProxy, VSurveyEvents filter) {
		return countFilterResults(VSurveyEvents.class, filter);
	}

	public List<SurveySend> getSurveySendFilterResultList(MarinaProxy marinaProxy, int start, int count, SurveySend filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(SurveySend.class, filter, start, count, sortStates);
	}

	public Long getSurveySendFilterResultsCount(MarinaProxy marinaProxy, SurveySend filter) {
		return countFilterResults(SurveySend.class, filter);
	}

	public List<SurveyServices> getSurveyServicesFilterResultList(MarinaProxy marinaProxy, int start, int count, SurveyServices filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(SurveyServices.class, filter, start, count, sortStates);
	}

	public Long getSurveyServicesFilterResultsCount(MarinaProxy marinaProxy, SurveyServices filter) {
		return countFilterResults(SurveyServices.class, filter);
	}
}
