/*
 * Pages through the sections of one application form for a lazy table, with the count and page
 * queries both scoped to appForm in the enroll service. When the user has chosen no sort, rows are
 * ordered by section num. Table selection events arriving on the local bus are reposted to the
 * global bus, so the enclosing presenter sees them.
 */
package si.galsavo.mmweb.views.stc.evt.enroll;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.ScAppForm;
import si.galsavo.mm.entities.ScAppFormSection;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class AppFormSectionsTablePresenter extends LazyPresenter<ScAppFormSection> {

	private LinkedHashMap<String, Boolean> propSortStates;
	private ScAppForm appForm;
	private AppFormSectionsTableView view;
	
	public AppFormSectionsTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			AppFormSectionsTableView view, ScAppForm appForm) {
		super(globalEventBus, presenterEventBus, proxy, view, ScAppFormSection.class);
		this.appForm = appForm;
		this.propSortStates = new LinkedHashMap<>();
		this.view = view;
		
		// Used only while the user has chosen no sort; any user sort replaces it.
		this.propSortStates.put("num", true);
		
		this.view.initView(ScAppFormSection.class, "id", Config.DEFAULT_NUM_OF_TABLE_ROWS, null);
	}
	
	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getSTCEnroll().getAppFormSectionsCount(getProxy().getMarinaProxy(), appForm).longValue();
	}
	
    @Override
    public List<ScAppFormSection> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
    	return getProxy().getEjbProxy().getSTCEnroll().getAppFormSections(getProxy().getMarinaProxy(), appForm, 
    			startIndex, count, (userPropSortStates.isEmpty() ? propSortStates : userPropSortStates));
    }
    
    /**
     * Relays selections from the table's private bus to the owning form's bus.
     */
    @Subscribe
	public void tableSelectionChanged(TableSelectionChangedEvent event) {
		getGlobalEventBus().post(event);
	}
}
