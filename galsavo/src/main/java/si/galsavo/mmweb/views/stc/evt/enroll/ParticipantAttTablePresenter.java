/*
 * Feeds a lazily paged table of VScEventParAtt rows for one participant attendance record. The
 * table asks for a row count and for pages, and both calls go to the enroll service with the
 * stored record as the filter. When the table supplies no sort order, pages are sorted by attDate.
 */
package si.galsavo.mmweb.views.stc.evt.enroll;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.ScEventParticipantAtt;
import si.galsavo.mm.entities.VScEventParAtt;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class ParticipantAttTablePresenter extends LazyPresenter<VScEventParAtt> {
	
	/**
	 * The default sort is attDate with flag true. It is used only when the table passes an empty
	 * sort map.
	 */
	private LinkedHashMap<String, Boolean> propSortStates;
	private ScEventParticipantAtt participant;
	
	private List<VScEventParAtt> resultList;
	
	private ParticipantAttTableView view;
	
	public ParticipantAttTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			ParticipantAttTableView view, ScEventParticipantAtt participant) {
		super(globalEventBus, presenterEventBus, proxy, view, VScEventParAtt.class);
		this.participant = participant;
		this.propSortStates = new LinkedHashMap<>();
		this.view = view;
		propSortStates.put("attDate", true);
		this.view.initView(VScEventParAtt.class, "scEventparattId", 10);
	}	

	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getSTCEnroll()
				.getScEventParticipantAttFilterResultsCount(getMarinaProxy(), participant);
	}

	@Override
	public List<VScEventParAtt> getResultList(int firstResult, int maxResults,
			LinkedHashMap<String, Boolean> propSortStates) {
		
		resultList = 
				getProxy().getEjbProxy().getSTCEnroll()
					.getScEventParticipantAttFilterResultList(getMarinaProxy(), firstResult, maxResults, participant,
							propSortStates.isEmpty() ? this.propSortStates : propSortStates);
		return resultList;
	}

}
