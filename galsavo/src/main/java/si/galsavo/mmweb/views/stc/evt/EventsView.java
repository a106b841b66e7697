/*
 * Contract the events presenter drives. initView must come before the form methods, and
 * addEventsTable before addInsertNewEventButton, because the implementation reads the form and
 * table these create. addEventsTable returns the table presenter it builds so the caller can
 * trigger searches.
 */
package si.galsavo.mmweb.views.stc.evt;

import java.time.LocalDate;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.ScEvSub;
import si.galsavo.mm.entities.ScEvent;
import si.galsavo.mm.entities.ScKupci;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface EventsView extends BaseView {
	
	void initView(ScEvent filter, Map<String, ListDataSource<?>> dataSourceMap);
	
	EventsTablePresenter addEventsTable(ProxyData proxyData, ScEvent initFilter, boolean isPortal, 
			Long idKupcaPortal, LocalDate currentDBLocalDate);
	
	void addInsertNewEventButton();
	
	void clearFilterById(String id);
	
	void showResultsOnSearch();
	
	ScEvSub getEvSub();
	
	void setUriFragment(String uri);

	void setFieldVisibleById(String id, boolean visibility);
	
	void setShowMyEventsFieldVisible(boolean visibility);
	
	void setInsertNewEventButtonVisible(boolean visibility);

	void showEventInsertFormView(ScEvent ev);
	
	void showEventPortalFormView(ScEvent ev, ScKupci portalParticipant);

	
}
