/*
 * Lazy data source for the application forms list. Counts and pages come from the enroll service,
 * using the filter bean that AppFormsPresenter also holds and edits, so a new name in that bean
 * shows up on the next search. Rows are sorted by name unless the user picks a sort, which then
 * replaces the default. Table selections are forwarded to the global bus.
 */
package si.galsavo.mmweb.views.stc.evt.enroll;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.ScAppForm;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class AppFormsTablePresenter extends LazyPresenter<ScAppForm> {

	private LinkedHashMap<String, Boolean> propSortStates;
	private ScAppForm filter;
	private AppFormsTableView view;
	
	public AppFormsTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			AppFormsTableView view, ScAppForm filter) {
		super(globalEventBus, presenterEventBus, proxy, view, ScAppForm.class);
		this.filter = filter;
		this.propSortStates = new LinkedHashMap<>();
		this.view = view;
		
		this.propSortStates.put("name", true);
		
		// The key property id and the default page size are set once, when the presenter is
		// created.
		this.view.initView(ScAppForm.class, "id", Config.DEFAULT_NUM_OF_TABLE_ROWS, null);
	}
	
	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getSTCEnroll().getAppFormsCount(getProxy().getMarinaProxy(), filter).longValue();
	}
	
    @Override
    public List<ScAppForm> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
    	return getProxy().getEjbProxy().getSTCEnroll().getAppForms(getProxy().getMarinaProxy(), filter, 
    			startIndex, count, (userPropSortStates.isEmpty() ? propSortStates : userPropSortStates));
    }
    
    @Subscribe
	public void tableSelectionChanged(TableSelectionChangedEvent event) {
		getGlobalEventBus().post(event);
	}
}
